/*
 * Parses each entry of the notices list into a Notice for the notice board.
 */
package com.dorvatec.sattamatka.ui.screens.notice

import api.ApiClient
import com.dorvatec.sattamatka.ui.screens.info.ListViewModel
import org.json.JSONObject

data class Notice(val id: Long, val title: String, val body: String, val date: String)

/** The notice board. */
class NoticeViewModel(api: ApiClient) : ListViewModel<Notice>(api, "notices") {
    /**
     * Missing fields become 0 for the id and empty text for the rest.
     */
    override fun parse(json: JSONObject) =
        Notice(json.optLong("id"), json.optString("title"), json.optString("body"), json.optString("date"))
}
