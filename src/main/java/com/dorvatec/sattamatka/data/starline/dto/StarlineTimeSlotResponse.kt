package com.dorvatec.sattamatka.data.starline.dto

import org.json.JSONObject

/** One starline draw time; Java reads gameId and startTime as fields. */
data class StarlineTimeSlotResponse(
    val id: Long,
    @JvmField val gameId: Long,
    /** "HH:mm", so text order is time order. */
    @JvmField val startTime: String,
    val time: String,
    val result: String,
    val isOpen: Boolean,
) {
    companion object {
        fun from(json: JSONObject) = StarlineTimeSlotResponse(
            json.getLong("id"), json.optLong("gameId"), json.optString("startTime"),
            json.optString("time"), json.optString("result", "***-*"), json.optBoolean("open"),
        )
    }
}

/** One placed starline bet as the history lists it. */
data class StarlineHistoryItem(
    val id: Long,
    val slotTime: String,
    val gameType: String,
    val number: String,
    val amount: Double,
    val status: String,
    val date: String,
) {
    companion object {
        fun from(json: JSONObject) = StarlineHistoryItem(
            json.getLong("id"), json.optString("slotTime"), json.optString("gameType"), json.optString("number"),
            json.optDouble("amount"), json.optString("status"), json.optString("date"),
        )
    }
}
