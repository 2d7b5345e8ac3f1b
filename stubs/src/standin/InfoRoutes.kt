// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import org.json.JSONArray
import org.json.JSONObject

/** Notifications, notices, jackpot, referrals, information and account settings. */
fun StandInServer.infoRoutes() {
    // A notification without a phone goes to everyone; newest first.
    route("GET", "notifications") { req ->
        val phone = req.user.getString("phone")
        JSONArray(list("notifications").objects()
            .filter { it.optString("phone", phone) == phone }
            .sortedByDescending { it.optString("time") })
    }
    route("GET", "notices") { JSONArray(list("notices").objects().filter { it.optBoolean("active", true) }) }
    route("GET", "jackpot/markets") { list("jackpotMarkets") }
    route("GET", "info/time-table") {
        JSONArray(list("markets").objects().map { market ->
            JSONObject().put("name", market.getString("name"))
                .put("openTime", market.getString("openTime")).put("closeTime", market.getString("closeTime"))
        })
    }
    route("GET", "info/game-rates") { list("gameRates") }
    route("GET", "info/rules") { JSONObject().put("text", data.getString("gameRules")) }
    route("GET", "support/contacts") { list("supportContacts") }
}
