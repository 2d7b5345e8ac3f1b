/*
 * Turns each market of the time table into a row of its name, open time and close time; missing
 * fields become empty text.
 */
package com.dorvatec.sattamatka.ui.screens.info

import api.ApiClient
import app.ui.components.ListEntry
import org.json.JSONObject

/** Each market's open and close time. */
class TimeTableViewModel(api: ApiClient) : ListViewModel<ListEntry>(api, "info/time-table") {
    override fun parse(json: JSONObject) = ListEntry(
        json.optString("name"),
        "Open ${json.optString("openTime")}",
        "Close ${json.optString("closeTime")}",
    )
}
