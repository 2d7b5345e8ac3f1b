package com.dorvatec.sattamatka.ui.screens.jackpot

import api.ApiClient
import com.dorvatec.sattamatka.domain.model.JackpotMarket
import com.dorvatec.sattamatka.ui.screens.info.ListViewModel
import org.json.JSONObject

/** The jackpot markets with their times, result and whether bids are taken now. */
class JackpotViewModel(api: ApiClient) : ListViewModel<JackpotMarket>(api, "jackpot/markets") {
    override fun parse(json: JSONObject) = JackpotMarket(
        json.optLong("id"), json.optString("name"), json.optString("openTime"),
        json.optString("closeTime"), json.optString("result"), json.optBoolean("open"),
    )
}
