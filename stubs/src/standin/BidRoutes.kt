// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** Bids, bid history, wins and passbook. */
fun StandInServer.bidRoutes() {
    route("GET", "bids/settings") { req ->
        req.user
        JSONObject().put("minBid", minBid())
    }
    // Places a list of bids on one market: all are checked, then the total is debited at once.
    route("POST", "bids") { req ->
        val user = req.user
        val market = (list("markets").objects() + list("jackpotMarkets").objects())
            .firstOrNull { it.getLong("id") == req.long("marketId") } ?: throw HttpError(404, "Market not found")
        if (!market.optBoolean("open", true)) throw HttpError(400, "${market.getString("name")} is closed for bidding")
        val bids = req.body.optJSONArray("bids")?.objects().orEmpty()
        if (bids.isEmpty()) throw HttpError(400, "Add at least one bid")
        for (bid in bids) {
            val type = bid.optString("gameType")
            val number = bid.optString("number")
            if (!validNumber(type, number)) throw HttpError(400, "Invalid number $number for $type")
            if (bid.optDouble("amount", 0.0) < minBid()) throw HttpError(400, "Minimum bid amount is Rs ${minBid()}")
        }
        val total = bids.sumOf { it.getDouble("amount") }
        if (total > user.getDouble("balance")) throw HttpError(400, "Insufficient wallet balance")
        user.put("balance", user.getDouble("balance") - total)
        val now = System.currentTimeMillis()
        val placed = JSONArray()
        for (bid in bids) {
            val stored = JSONObject().put("id", newId()).put("phone", user.getString("phone"))
                .put("marketId", market.getLong("id")).put("marketName", market.getString("name"))
                .put("gameType", bid.getString("gameType")).put("number", bid.getString("number"))
                .put("amount", bid.getDouble("amount")).put("status", "pending")
                .put("time", now).put("date", dateText(now))
            list("bids").put(stored)
            placed.put(stored)
        }
        JSONObject().put("message", "${bids.size} bid(s) placed").put("balance", user.getDouble("balance"))
            .put("bids", placed)
    }
    route("GET", "bids") { req -> newestFirst(ownEntries("bids", req.user)) }
    route("GET", "wins") { req -> newestFirst(ownEntries("wins", req.user)) }
    // The passbook is computed from the bids (debits), wins (credits) and other transactions.
    route("GET", "passbook") { req ->
        val user = req.user
        val entries = ownEntries("bids", user).map {
            entry(it, "debit", it.getDouble("amount"),
                "Bid ${it.getString("marketName")} ${it.getString("gameType")} ${it.getString("number")}")
        } + ownEntries("wins", user).map {
            entry(it, "credit", it.getDouble("winAmount"),
                "Win ${it.getString("marketName")} ${it.getString("gameType")} ${it.getString("number")}")
        } + ownEntries("transactions", user).map {
            entry(it, it.getString("type"), it.getDouble("amount"), it.getString("note"))
        }
        newestFirst(entries)
    }
}

/** Records a credit or debit ("credit"/"debit") in the user's passbook; the caller changes the balance. */
fun StandInServer.addTransaction(user: JSONObject, type: String, amount: Double, note: String) {
    val now = System.currentTimeMillis()
    list("transactions").put(
        JSONObject().put("id", newId()).put("phone", user.getString("phone")).put("type", type)
            .put("amount", amount).put("note", note).put("time", now).put("date", dateText(now)),
    )
}

private fun StandInServer.minBid(): Double = data.getJSONObject("settings").optDouble("minBid", 10.0)

private fun StandInServer.ownEntries(name: String, user: JSONObject): List<JSONObject> =
    list(name).objects().filter { it.optString("phone") == user.getString("phone") }

private fun newestFirst(items: List<JSONObject>): JSONArray = JSONArray(items.sortedByDescending { it.optLong("time") })

private fun entry(source: JSONObject, type: String, amount: Double, note: String): JSONObject =
    JSONObject().put("id", source.getLong("id")).put("type", type).put("amount", amount).put("note", note)
        .put("time", source.optLong("time")).put("date", source.optString("date"))

private fun dateText(time: Long): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Date(time))

/** Number format of each game type, as the app checks it. */
private fun validNumber(type: String, number: String): Boolean {
    fun panna(n: String) = n.length == 3 && n.all(Char::isDigit)
    return when (type) {
        "single" -> number.length == 1 && number[0].isDigit()
        "jodi" -> number.length == 2 && number.all(Char::isDigit)
        "single_panna" -> panna(number) && number.toSet().size == 3
        "double_panna" -> panna(number) && number.toSet().size == 2
        "triple_panna" -> panna(number) && number.toSet().size == 1
        "half_sangam" -> number.length == 5 && number[0].isDigit() && number[1] == '-' && panna(number.substring(2))
        "full_sangam" -> number.length == 7 && number[3] == '-' && panna(number.take(3)) && panna(number.takeLast(3))
        else -> false
    }
}
