/*
 * Runs HTTP requests against one base URL and returns each answer as an ApiResult that holds a
 * parsed JSONObject. get puts its query into the path and post turns its map into a JSON body.
 * Both pass through call, which runs on the IO dispatcher, adds the stored token when there is
 * one, reads either the normal or the error stream, and maps the status code to success or
 * failure. A 401 clears the stored session and then emits a session event. Codes of 500 and above,
 * and unreachable servers, emit messages. Any other failure only returns ApiFailure.
 */
package api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult
import org.json.JSONArray
import org.json.JSONObject
import session.SessionEvents
import storage.AppStorage

/**
 * HTTP + JSON client for the game server. Every call carries the saved session token; a refused
 * session (401) is cleared and reported through [SessionEvents] so the app returns to sign-in;
 * a server fault and an unreachable server are reported there too.
 */
class ApiClient(
    private val baseUrl: String,
    private val storage: AppStorage,
    private val sessionEvents: SessionEvents,
) {
    suspend fun get(path: String, query: Map<String, Any?> = emptyMap()): ApiResult<JSONObject> {
        // Null values are dropped and only values are URL-encoded, so a query of page=2 and q=null
        // becomes "page=2".
        val params = query.filterValues { it != null }.entries.joinToString("&") { (k, v) ->
            "$k=" + URLEncoder.encode(v.toString(), "UTF-8")
        }
        // When every value was null, the path is sent without a "?".
        return call("GET", if (params.isEmpty()) path else "$path?$params", null)
    }

    /**
     * Each body value passes through toJson, so nested maps and collections become JSON objects
     * and arrays.
     */
    suspend fun post(path: String, body: Map<String, Any?> = emptyMap()): ApiResult<JSONObject> =
        call("POST", path, JSONObject().apply { body.forEach { (k, v) -> put(k, toJson(v)) } })

    /**
     * Null becomes JSONObject.NULL so the key stays in the body with a JSON null; map keys are
     * turned into strings, and any other value goes to JSONObject unchanged.
     */
    private fun toJson(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        is Collection<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }

    private suspend fun call(method: String, path: String, body: JSONObject?): ApiResult<JSONObject> =
        withContext(Dispatchers.IO) {
            try {
                // Exactly one slash joins the two parts: a base ending in "/api/" and the path
                // "/bids" give ".../api/bids".
                val conn = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
                conn.requestMethod = method
                // A connect or read timeout raises an IOException, which the catch below turns
                // into the "Cannot reach the server" toast.
                conn.connectTimeout = 10_000
                conn.readTimeout = 15_000
                conn.setRequestProperty("Accept", "application/json")
                storage.token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
                if (body != null) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.outputStream.use { it.write(body.toString().toByteArray()) }
                }
                // Reading responseCode sends the request and waits for the status.
                val code = conn.responseCode
                // errorStream can be null, hence the null-safe read. A blank body becomes an empty
                // JSONObject, so the optString lookups below fall back to their defaults.
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
                val json = if (text.isBlank()) JSONObject() else JSONObject(text)
                when {
                    code in 200..299 -> ApiResult.ApiSuccess(json)
                    code == 401 -> {
                        // The token is read here, before clearSession runs below. No token gives
                        // LoginRequired; otherwise the server's "reason" picks SessionExpired or
                        // SessionInvalidated, and any other reason gives Unauthorized.
                        val event = when {
                            storage.token == null -> SessionEvents.Event.LoginRequired
                            json.optString("reason") == "expired" -> SessionEvents.Event.SessionExpired
                            json.optString("reason") == "invalidated" -> SessionEvents.Event.SessionInvalidated
                            else -> SessionEvents.Event.Unauthorized
                        }
                        storage.clearSession()
                        sessionEvents.emit(event)
                        ApiResult.ApiFailure(json.optString("message", "Please login again"), code)
                    }
                    else -> {
                        // A 404 without a message gives "Server error (404)". Only codes of 500
                        // and above also emit ShowMessage; other 4xx codes just return the
                        // failure.
                        val message = json.optString("message", "Server error ($code)")
                        // A fault of the server itself is shown as a message over the screen.
                        if (code >= 500) sessionEvents.emit(SessionEvents.Event.ShowMessage(message))
                        ApiResult.ApiFailure(message, code)
                    }
                }
            } catch (e: IOException) {
                // A network failure emits a toast and returns a failure with no status code.
                sessionEvents.emit(SessionEvents.Event.ShowToast("Cannot reach the server"))
                ApiResult.ApiFailure(e.message ?: "Network error")
            } catch (e: Exception) {
                ApiResult.ApiFailure(e.message ?: "Network error")
            }
        }
}
