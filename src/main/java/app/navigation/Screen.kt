/*
 * Declares each navigation route as a singleton that holds a fixed pattern; with turns a pattern
 * into a concrete destination by filling its brace placeholders.
 */
package app.navigation

import android.net.Uri

/** Every route of the app; placeholders match the navArguments that AppNavHost declares. */
sealed class Screen(val route: String) {
    /**
     * The sign-in screen's route is "splash"; ActionCallback navigates here after logout.
     */
    object Auth : Screen("splash")
    object Dashboard : Screen("dashboard")
    object MarketBid : Screen("market_bid/{marketId}/{marketName}")
    object MarketChart : Screen("market_chart/{marketId}/{marketName}")
    object MarketDetail : Screen("market_detail/{marketId}/{marketName}")
    object MarketResult : Screen("market_result/{marketId}/{marketName}")
    object PannaBid : Screen("panna_bid/{marketId}/{marketName}/{pannaType}")
    object MarketStats : Screen("market_stats/{marketId}/{marketName}")
    object MarketInfo : Screen("market_info/{marketId}/{marketName}")
    object MarketResults : Screen("market_results/{marketId}/{marketName}")
    object MarketHistory : Screen("market_history/{marketId}/{marketName}")
    object SangamBid : Screen("sangam_bid/{marketId}/{marketName}/{sangamType}")
    object GameBid : Screen("game_bid/{marketId}/{marketName}/{gameType}")
    object Funds : Screen("add_funds")
    object Withdraw : Screen("withdraw")
    object Notifications : Screen("notifications")
    object Wallet : Screen("wallet")
    object Profile : Screen("profile")
    object Notices : Screen("notices")
    object History : Screen("history")
    object Referral : Screen("referral")
    object Help : Screen("help")
    object Terms : Screen("terms")
    object About : Screen("about")
    object Result : Screen("result")
    object StarlineSlot : Screen("starline_slot/{slotId}/{slotTime}")
    object Starline : Screen("starline")
    object GameInfo : Screen("game_info/{gameId}/{gameName}")
    object CrossMarket : Screen("cross_market")
    object MarketCard : Screen("market_card")

    /** Fills the placeholders in order; text values are URI-encoded. */
    fun with(vararg values: Any): String {
        // Counts the placeholders already filled, so each match takes the next argument.
        var index = 0
        // Placeholders are filled left to right, so MarketBid.with(7, "Gold Day") gives
        // "market_bid/7/Gold%20Day". Uri.encode also escapes "/", so a name cannot add path
        // segments. Passing fewer arguments than placeholders throws IndexOutOfBoundsException,
        // and extra arguments are ignored.
        return Regex("\\{[^}]+}").replace(route) { Uri.encode(values[index++].toString()) }
    }
}
