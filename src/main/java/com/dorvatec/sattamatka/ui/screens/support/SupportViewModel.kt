/*
 * Turns each server contact object into an ActionEntry and orders the rows by type: phone first,
 * then WhatsApp, then email, then any other type.
 */
package com.dorvatec.sattamatka.ui.screens.support

import api.ApiClient
import app.ui.components.ActionEntry
import com.dorvatec.sattamatka.ui.screens.info.ListViewModel
import org.json.JSONObject

/** Support contacts from the server, grouped as calls, WhatsApp, then e-mail. */
class SupportViewModel(api: ApiClient) : ListViewModel<ActionEntry>(api, "support/contacts") {
    override fun parse(json: JSONObject) =
        ActionEntry(json.optString("label"), json.optString("value"), json.optString("type"))

    /**
     * A type missing from TYPES gets index TYPES.size (3), so an "sms" row sorts after every
     * "email" row (index 2). sortedBy is stable, so rows of the same type keep the order the
     * server sent them in.
     */
    override fun arrange(rows: List<ActionEntry>) = rows.sortedBy { row -> TYPES.indexOf(row.type).takeIf { it >= 0 } ?: TYPES.size }

    companion object {
        val TYPES = listOf("phone", "whatsapp", "email")
    }
}
