// Stand-in for the game's server (not rebuilt here): a plain HTTP + JSON server that keeps its
// state in memory, seeded from stubs/seed.json, and answers only the calls api.ApiClient makes.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class HttpError(val code: Int, message: String, val reason: String? = null) : Exception(message)

class Request(
    val method: String,
    val query: Map<String, String>,
    val body: JSONObject,
    val params: Map<String, String>,
    private val currentUser: JSONObject?,
) {
    /** The signed-in user; a call without a valid session is refused with 401. */
    val user: JSONObject get() = currentUser ?: throw HttpError(401, "Please login again")

    fun string(name: String): String = body.optString(name, query[name] ?: params[name] ?: "")
    fun double(name: String): Double = string(name).toDoubleOrNull() ?: 0.0
    fun long(name: String): Long = string(name).toLongOrNull() ?: 0L
}

class StandInServer(seed: String = defaultSeed()) {
    /** The whole server state; route files read and change it under the server's lock. */
    val data = JSONObject(seed)
    private val sessions = mutableMapOf<String, Pair<String, Long>>() // token -> phone, expiry
    private val invalidated = mutableSetOf<String>() // tokens ended by a later sign-in
    private val routes = mutableListOf<Triple<String, Regex, (Request) -> Any>>()
    private var server: HttpServer? = null
    private var nextId = 1000L

    init {
        authRoutes()
        marketRoutes()
        bidRoutes()
        fundsRoutes()
        starlineRoutes()
        referralRoutes()
        infoRoutes()
    }

    fun newId(): Long = synchronized(this) { ++nextId }

    /** Registers a handler; `{name}` segments of the path become request params. */
    fun route(method: String, path: String, handler: (Request) -> Any) {
        val pattern = Regex("^/" + path.trim('/').replace(Regex("\\{(\\w+)}"), "(?<$1>[^/]+)") + "$")
        routes += Triple(method, pattern, handler)
    }

    fun users(): List<JSONObject> = data.getJSONArray("users").objects()

    fun user(phone: String): JSONObject? = users().firstOrNull { it.getString("phone") == phone }

    fun list(name: String): JSONArray = data.optJSONArray(name) ?: JSONArray().also { data.put(name, it) }

    fun openSession(phone: String): Pair<String, Long> {
        val expiry = System.currentTimeMillis() + data.getJSONObject("settings").optLong("sessionHours", 24) * 3_600_000
        val token = UUID.randomUUID().toString()
        synchronized(this) {
            // One session per user: a new sign-in ends the older ones.
            sessions.filterValues { it.first == phone }.keys.forEach { sessions.remove(it); invalidated += it }
            sessions[token] = phone to expiry
        }
        return token to expiry
    }

    /** Lets every open session run out, as time would. */
    fun expireSessions() = synchronized(this) { sessions.replaceAll { _, (phone, _) -> phone to 0L } }

    fun closeSession(token: String) = synchronized(this) { sessions.remove(token) }

    fun dropSessionsOf(phone: String) = synchronized(this) { sessions.values.removeAll { it.first == phone } }

    /** Ends every open session, as a server restart or a forced sign-out would. */
    fun dropSessions() = synchronized(this) { sessions.clear() }

    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() = server?.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (code, json) = try {
            200 to answer(exchange)
        } catch (e: HttpError) {
            e.code to JSONObject().put("message", e.message).put("reason", e.reason ?: "")
        } catch (e: Exception) {
            500 to JSONObject().put("message", e.toString())
        }
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): JSONObject {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = exchange.requestBody.bufferedReader().readText()
        val body = if (text.isBlank()) JSONObject() else JSONObject(text)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        synchronized(this) {
            if (token in invalidated) throw HttpError(401, "Signed in on another device", "invalidated")
            val session = token?.let { sessions[it] }
            if (session != null && session.second < System.currentTimeMillis()) {
                sessions.remove(token)
                throw HttpError(401, "Session expired", "expired")
            }
            val user = session?.let { user(it.first) }
            // Every call but sign-in needs a session.
            if (user == null && path != "/auth/login") throw HttpError(401, "Please login again")
            for ((method, pattern, handler) in routes) {
                val match = pattern.matchEntire(path) ?: continue
                if (method != exchange.requestMethod) continue
                val names = Regex("\\(\\?<(\\w+)>").findAll(pattern.pattern).map { it.groupValues[1] }
                val params = names.associateWith { URLDecoder.decode(match.groups[it]!!.value, "UTF-8") }
                val result = handler(Request(method, query, body, params, user))
                return result as? JSONObject ?: JSONObject().put("items", result)
            }
        }
        throw HttpError(404, "No such call: ${exchange.requestMethod} $path")
    }

    companion object {
        fun defaultSeed(): String =
            (File("stubs/seed.json").takeIf { it.exists() } ?: File("../stubs/seed.json")).readText()
    }
}

fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

fun main(args: Array<String>) {
    val port = StandInServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stand-in server on http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
