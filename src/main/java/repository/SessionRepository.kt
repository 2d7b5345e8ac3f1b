/*
 * Wraps the sign-in, sign-out, profile, settings and password endpoints. Each method makes one
 * ApiClient call and returns its ApiResult unchanged, so callers handle success and failure
 * themselves.
 */
package repository

import api.ApiClient
import network.ApiResult
import org.json.JSONObject

/** Sign-in, sign-out, profile, password and app-settings calls. */
class SessionRepository(private val api: ApiClient) {
    /**
     * The body carries the two credentials under the keys "phone" and "password".
     */
    suspend fun login(phone: String, password: String): ApiResult<JSONObject> =
        api.post("auth/login", mapOf("phone" to phone, "password" to password))

    /**
     * The request has no body fields.
     */
    suspend fun logout(): ApiResult<JSONObject> = api.post("auth/logout")

    suspend fun profile(): ApiResult<JSONObject> = api.get("user/profile")

    /** App settings, e.g. the How to Play link. */
    suspend fun settings(): ApiResult<JSONObject> = api.get("app/settings")

    /**
     * Both passwords go in one request, under "oldPassword" and "newPassword".
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<JSONObject> =
        api.post("auth/change-password", mapOf("oldPassword" to oldPassword, "newPassword" to newPassword))
}
