package repository

import api.ApiClient
import network.ApiResult
import org.json.JSONObject

/** Sign-in, sign-out, profile and password calls. */
class SessionRepository(private val api: ApiClient) {
    suspend fun login(phone: String, password: String): ApiResult<JSONObject> =
        api.post("auth/login", mapOf("phone" to phone, "password" to password))

    suspend fun logout(): ApiResult<JSONObject> = api.post("auth/logout")

    suspend fun profile(): ApiResult<JSONObject> = api.get("user/profile")

    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<JSONObject> =
        api.post("auth/change-password", mapOf("oldPassword" to oldPassword, "newPassword" to newPassword))
}
