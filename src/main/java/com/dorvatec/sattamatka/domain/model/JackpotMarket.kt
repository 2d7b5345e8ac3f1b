/*
 * Holds one jackpot market's name, open and close times, result and open flag.
 */
package com.dorvatec.sattamatka.domain.model

data class JackpotMarket(
    val id: Long,
    val name: String,
    val openTime: String,
    val closeTime: String,
    val result: String,
    val isOpen: Boolean,
)
