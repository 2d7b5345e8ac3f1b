package com.dorvatec.sattamatka.ui.screens.bid

import api.ApiClient
import app.ui.components.BidScreenState
import repository.WalletRepository

private fun motorDigits(state: BidScreenState, least: Int): Set<Char> {
    val text = state.number.trim()
    val digits = text.toSet()
    require(text.all(Char::isDigit) && digits.size >= least) { "Enter at least $least different digits" }
    return digits
}

/** SP Motor: one bid on every single panna made of the entered digits. */
class SpMotorViewModel(api: ApiClient, walletRepository: WalletRepository) : BidViewModel(api, walletRepository) {
    override fun bidsFor(state: BidScreenState): List<Pair<String, String>> =
        BidRules.singlePannas(motorDigits(state, 3)).map { "single_panna" to it }
}

/** DP Motor: one bid on every double panna made of the entered digits. */
class DpMotorViewModel(api: ApiClient, walletRepository: WalletRepository) : BidViewModel(api, walletRepository) {
    override fun bidsFor(state: BidScreenState): List<Pair<String, String>> =
        BidRules.doublePannas(motorDigits(state, 2)).map { "double_panna" to it }
}

/** Half Sangam: an open digit with a close panna, sent as "5-123". */
class HalfSangamViewModel(api: ApiClient, walletRepository: WalletRepository) : BidViewModel(api, walletRepository) {
    override fun bidsFor(state: BidScreenState): List<Pair<String, String>> {
        require(BidRules.isDigits(state.number.trim(), 1)) { "Enter a single open digit (0-9)" }
        require(BidRules.isDigits(state.secondNumber.trim(), 3)) { "Enter a close panna of 3 digits" }
        return listOf("half_sangam" to "${state.number.trim()}-${state.secondNumber.trim()}")
    }
}

/** Full Sangam: an open panna with a close panna, sent as "123-456". */
class FullSangamViewModel(api: ApiClient, walletRepository: WalletRepository) : BidViewModel(api, walletRepository) {
    override fun bidsFor(state: BidScreenState): List<Pair<String, String>> {
        require(BidRules.isDigits(state.number.trim(), 3)) { "Enter an open panna of 3 digits" }
        require(BidRules.isDigits(state.secondNumber.trim(), 3)) { "Enter a close panna of 3 digits" }
        return listOf("full_sangam" to "${state.number.trim()}-${state.secondNumber.trim()}")
    }
}

/** Jodi Bulk: several jodis, separated by spaces or commas, at one amount. */
class JodiBulkViewModel(api: ApiClient, walletRepository: WalletRepository) : BidViewModel(api, walletRepository) {
    override fun bidsFor(state: BidScreenState): List<Pair<String, String>> {
        val jodis = state.number.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.distinct()
        require(jodis.isNotEmpty() && jodis.all { BidRules.isDigits(it, 2) }) { "Enter jodis of 2 digits, separated by spaces" }
        return jodis.map { "jodi" to it }
    }
}
