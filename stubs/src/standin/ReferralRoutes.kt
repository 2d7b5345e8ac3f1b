// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import org.json.JSONArray
import org.json.JSONObject

/** Refer & Earn: the user's code, stats and referrals, page by page. */
fun StandInServer.referralRoutes() {
    route("GET", "referrals") { req ->
        val user = req.user
        val mine = list("referrals").objects().filter { it.optString("referrer") == user.getString("phone") }
        val shown = if (req.string("tab") == "earned") mine.filter { it.optDouble("bonus") > 0 } else mine
        val page = req.long("page").toInt().coerceAtLeast(1)
        val items = JSONArray()
        for (referral in shown.drop((page - 1) * PAGE).take(PAGE)) {
            // Only the last four digits of a referred user's phone are shown
            items.put(JSONObject(referral.toString()).put("phone", "******" + referral.optString("phone").takeLast(4)))
        }
        JSONObject().put("code", user.optString("referralCode")).put("items", items)
            .put("hasMore", shown.size > page * PAGE).put("totalReferrals", mine.size)
            .put("totalEarned", mine.sumOf { it.optDouble("bonus") })
    }
}

private const val PAGE = 10
