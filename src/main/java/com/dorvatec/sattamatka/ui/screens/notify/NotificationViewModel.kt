package com.dorvatec.sattamatka.ui.screens.notify

import api.ApiClient
import app.ui.components.ListEntry
import com.dorvatec.sattamatka.ui.screens.info.ListViewModel
import org.json.JSONObject

/** The signed-in user's notifications, newest first as the server sends them. */
class NotificationViewModel(api: ApiClient) : ListViewModel<ListEntry>(api, "notifications") {
    override fun parse(json: JSONObject) =
        ListEntry(json.optString("title"), json.optString("message"), json.optString("time"))
}
