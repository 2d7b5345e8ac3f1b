package com.dorvatec.sattamatka.ui.screens.bid

import java.util.Locale

/** Number formats of the game types, panna lists for the motor games, and amount text. */
object BidRules {
    fun label(gameType: String): String = when (gameType) {
        "single" -> "Single Digit"
        "jodi" -> "Jodi Digit"
        "single_panna" -> "Single Panna"
        "double_panna" -> "Double Panna"
        "triple_panna" -> "Triple Panna"
        "half_sangam" -> "Half Sangam"
        "full_sangam" -> "Full Sangam"
        "sp_motor" -> "SP Motor"
        "dp_motor" -> "DP Motor"
        "jodi_bulk" -> "Jodi Bulk"
        else -> gameType
    }

    fun isValid(gameType: String, number: String): Boolean = when (gameType) {
        "single" -> isDigits(number, 1)
        "jodi" -> isDigits(number, 2)
        "single_panna" -> isDigits(number, 3) && number.toSet().size == 3
        "double_panna" -> isDigits(number, 3) && number.toSet().size == 2
        "triple_panna" -> isDigits(number, 3) && number.toSet().size == 1
        else -> false
    }

    fun hint(gameType: String): String = when (gameType) {
        "single" -> "Enter a single digit (0-9)"
        "jodi" -> "Enter a jodi of 2 digits"
        "single_panna" -> "Enter a panna of 3 different digits"
        "double_panna" -> "Enter a panna of 3 digits with exactly two the same"
        "triple_panna" -> "Enter a panna of 3 equal digits"
        else -> "Enter a valid number"
    }

    fun isDigits(text: String, length: Int): Boolean = text.length == length && text.all(Char::isDigit)

    /** A panna is written with its digits ascending, 0 counting as 10 (e.g. 190). */
    fun panna(digits: List<Char>): String = digits.sortedBy { if (it == '0') 10 else it - '0' }.joinToString("")

    /** Every single panna (3 different digits) made of the given digits. */
    fun singlePannas(digits: Set<Char>): List<String> {
        val list = digits.sorted()
        return list.indices.flatMap { i ->
            (i + 1 until list.size).flatMap { j -> (j + 1 until list.size).map { k -> panna(listOf(list[i], list[j], list[k])) } }
        }.sorted()
    }

    /** Every double panna (one digit twice, another once) made of the given digits. */
    fun doublePannas(digits: Set<Char>): List<String> =
        digits.flatMap { a -> digits.filter { it != a }.map { b -> panna(listOf(a, a, b)) } }.sorted()

    fun rupees(amount: Double): String =
        "₹" + if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format(Locale.US, "%.2f", amount)
}
