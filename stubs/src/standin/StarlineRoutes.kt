// Part of the stand-in for the game's server (not rebuilt here): the calls of one area, answered from the in-memory state.
package standin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** Starline slots, bets and history. */
fun StandInServer.starlineRoutes() {
    route("GET", "starline/slots") { req ->
        req.user
        JSONObject().put("slots", list("starlineSlots")).put("rates", data.optJSONObject("starlineRates") ?: JSONObject())
            .put("date", SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date()))
    }
    route("POST", "starline/bets") { req ->
        val user = req.user
        val slot = list("starlineSlots").objects().firstOrNull { it.getLong("id") == req.long("slotId") }
            ?: throw HttpError(400, "No such time slot")
        if (slot.getLong("gameId") != req.long("gameId")) throw HttpError(400, "Invalid slot - missing game ID")
        if (!slot.optBoolean("open")) throw HttpError(400, "Betting is closed for ${slot.getString("time")}")
        val type = req.string("gameType")
        val number = req.string("number")
        val length = when (type) {
            "SINGLE_DIGIT" -> 1
            "SINGLE_PANNA", "DOUBLE_PANNA", "TRIPLE_PANNA" -> 3
            else -> throw HttpError(400, "Unknown game type $type")
        }
        if (number.length != length || !number.all(Char::isDigit)) throw HttpError(400, "Invalid number format for $type")
        val amount = req.double("amount")
        val minBid = data.getJSONObject("settings").optDouble("minBid", 10.0)
        if (amount < minBid) throw HttpError(400, "Minimum bet is \u20b9${minBid.toInt()}")
        if (amount > user.getDouble("balance")) throw HttpError(400, "Insufficient wallet balance")
        user.put("balance", user.getDouble("balance") - amount)
        val id = newId()
        list("starlineBets").put(
            JSONObject().put("id", id).put("phone", user.getString("phone")).put("slotId", slot.getLong("id"))
                .put("gameType", type).put("number", number).put("amount", amount)
                .put("date", SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date())),
        )
        JSONObject().put("id", id).put("balance", user.getDouble("balance"))
            .put("message", "Bet placed on ${slot.getString("time")}")
    }
    route("GET", "starline/history") { req ->
        val phone = req.user.getString("phone")
        val slots = list("starlineSlots").objects().associateBy { it.getLong("id") }
        val bets = list("starlineBets").objects().filter { it.getString("phone") == phone }.reversed()
        val page = req.long("page").toInt().coerceAtLeast(1)
        val size = req.long("size").toInt().takeIf { it > 0 } ?: 10
        val items = JSONArray()
        for (bet in bets.drop((page - 1) * size).take(size)) {
            val slot = slots[bet.getLong("slotId")]
            // "380-1": the panna before the dash, the digit after it; stars until declared
            val result = slot?.optString("result").orEmpty()
            val won = if (bet.getString("gameType") == "SINGLE_DIGIT") result.substringAfter("-") else result.substringBefore("-")
            val status = when {
                result.isEmpty() || result.startsWith("*") -> "pending"
                won == bet.getString("number") -> "won"
                else -> "lost"
            }
            items.put(JSONObject(bet.toString()).put("slotTime", slot?.optString("time").orEmpty()).put("status", status))
        }
        JSONObject().put("items", items).put("hasMore", bets.size > page * size)
    }
}
