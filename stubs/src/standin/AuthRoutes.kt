// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import org.json.JSONObject

/** Sign-in, sign-out, profile, password and wallet balance. */
fun StandInServer.authRoutes() {
    route("POST", "auth/login") { req ->
        val user = user(req.string("phone"))
        if (user == null || user.getString("password") != req.string("password")) {
            throw HttpError(400, "Invalid phone number or password")
        }
        val (token, expiry) = openSession(user.getString("phone"))
        JSONObject().put("token", token).put("expiresAt", expiry)
            .put("user", JSONObject().put("name", user.getString("name")).put("phone", user.getString("phone")))
    }
    route("POST", "auth/logout") { req ->
        dropSessionsOf(req.user.getString("phone"))
        JSONObject().put("message", "Logged out")
    }
    route("GET", "user/profile") { req ->
        JSONObject(req.user.toString()).apply { remove("password") }
    }
    route("POST", "auth/change-password") { req ->
        val user = req.user
        if (user.getString("password") != req.string("oldPassword")) throw HttpError(400, "Current password is wrong")
        if (req.string("newPassword").length < 6) throw HttpError(400, "New password must have at least 6 characters")
        user.put("password", req.string("newPassword"))
        JSONObject().put("message", "Password changed")
    }
    route("GET", "wallet/balance") { req -> JSONObject().put("balance", req.user.getDouble("balance")) }
    // App-wide settings from the state: the How to Play link (absent or blank hides it).
    route("GET", "app/settings") { _ ->
        JSONObject().put("howToPlayUrl", data.getJSONObject("settings").optString("howToPlayUrl"))
    }
}
