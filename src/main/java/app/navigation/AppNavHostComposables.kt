/*
 * Declares the app's navigation graph: a single NavHost that maps each route from Screen to a
 * composable screen, starting at the auth screen. Destinations that take arguments read them from
 * the back stack entry's bundle, fall back to fixed defaults when a value is absent, and pass them
 * to the screen with a back callback. Nearly every destination handles back by popping the shared
 * NavHostController, so navigating forward pushes entries and each screen's back action removes
 * its own. A separate NavGraphBuilder extension adds the market card destination to whatever graph
 * calls it.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.auth.AuthScreen
import app.ui.common.AboutScreen
import app.ui.common.HelpScreen
import app.ui.common.TermsScreen
import app.ui.dashboard.CrossMarketScreen
import app.ui.dashboard.DashboardScreen
import app.ui.dashboard.HistoryScreen
import app.ui.dashboard.NotificationsScreen
import app.ui.funds.FundsScreen
import app.ui.funds.WithdrawScreen
import app.ui.game.GameBidScreen
import app.ui.game.MarketHistoryScreen
import app.ui.game.MarketInfoScreen
import app.ui.game.MarketResultsScreen
import app.ui.gameinfo.MarketHeaderScreen
import app.ui.marketcard.MarketCardScreen
import app.ui.profile.ProfileScreen
import app.ui.result.ResultScreen
import app.ui.wallet.WalletScreen
import com.dorvatec.sattamatka.ui.screens.auth.AuthViewModel
import com.dorvatec.sattamatka.ui.screens.bid.MarketBidScreen
import com.dorvatec.sattamatka.ui.screens.bid.MarketChartScreen
import com.dorvatec.sattamatka.ui.screens.bid.MarketDetailScreen
import com.dorvatec.sattamatka.ui.screens.bid.MarketResultScreen
import com.dorvatec.sattamatka.ui.screens.bid.MarketStatsScreen
import com.dorvatec.sattamatka.ui.screens.bid.PannaBidScreen
import com.dorvatec.sattamatka.ui.screens.bid.SangamBidScreen
import com.dorvatec.sattamatka.ui.screens.notice.NoticeScreen
import java.net.URLDecoder
import referral.ReferralScreen
import starline.StarlineScreen
import starline.StarlineSlotScreen

// ─── AppNavHost ─────────────────────────────────────
private val marketArguments = listOf(
    navArgument("marketId") { type = NavType.LongType },
    navArgument("marketName") { type = NavType.StringType }
)

/**
 * Hosts every destination on the given controller; the caller owns the controller and must pass
 * the same instance that screens such as the dashboard use to navigate.
 */
@Composable
fun AppNavHost(
    navController: NavHostController
) {
    // Auth is the start destination, so the graph is always entered at login before any other
    // screen is reachable without an explicit navigate call.
    NavHost(
        navController = navController,
        startDestination = Screen.Auth.route
    ) {
        composable(Screen.Auth.route) {
            // hiltViewModel scopes this view model to the Auth back stack entry, so it is cleared
            // once that entry is popped after login.
            val viewModel: AuthViewModel = hiltViewModel()
            AuthScreen(viewModel) {
                navController.navigate(Screen.Dashboard.route) {
                    // Popping up to Auth inclusively removes the login screen from the back stack,
                    // so pressing back on the dashboard leaves the graph instead of returning to
                    // login.
                    popUpTo(Screen.Auth.route) { inclusive = true }
                }
            }
        }
        composable(Screen.Dashboard.route) {
            // The dashboard gets the controller itself rather than callbacks, so it drives its own
            // forward navigation to the other routes.
            DashboardScreen(navController)
        }
        // The shared marketArguments list declares marketId as a Long and marketName as a String;
        // the values are only filled if the route pattern carries matching placeholders.
        // Bundle.getLong returns 0 for a missing key, so the 0L fallback only takes effect when
        // the arguments bundle itself is null.
        composable(Screen.MarketBid.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            // getString returns null for a missing key, so the name falls back to "Market" both
            // when the key is absent and when there is no bundle.
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            // Back pops this entry and returns to the screen that navigated here; the same pattern
            // repeats for each market destination below.
            MarketBidScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketChart.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketChartScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketDetail.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketDetailScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketResult.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketResultScreen(marketId, marketName, { navController.popBackStack() })
        }
        // Panna bids need a third String argument on top of the market pair, so the argument list
        // is spelled out instead of reusing marketArguments.
        composable(
            route = Screen.PannaBid.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.LongType },
                navArgument("marketName") { type = NavType.StringType },
                navArgument("pannaType") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            // A missing panna type defaults to "SINGLE_PANNA"; the screen receives the raw string,
            // so any value in the route is passed through unchecked here.
            val pannaType = backStackEntry.arguments?.getString("pannaType") ?: "SINGLE_PANNA"
            PannaBidScreen(marketId, marketName, pannaType, { navController.popBackStack() })
        }
        composable(Screen.MarketStats.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketStatsScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketInfo.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketInfoScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketResults.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketResultsScreen(marketId, marketName, { navController.popBackStack() })
        }
        composable(Screen.MarketHistory.route, arguments = marketArguments) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            MarketHistoryScreen(marketId, marketName, { navController.popBackStack() })
        }
        // Same shape as the panna route, with sangamType in place of pannaType, read inline; a
        // missing type becomes "HALF_SANGAM".
        composable(Screen.SangamBid.route, arguments = listOf(
            navArgument("marketId") { type = NavType.LongType },
            navArgument("marketName") { type = NavType.StringType },
            navArgument("sangamType") { type = NavType.StringType },
        )) { backStackEntry ->
            SangamBidScreen(
                backStackEntry.arguments?.getLong("marketId") ?: 0L,
                backStackEntry.arguments?.getString("marketName") ?: "Market",
                backStackEntry.arguments?.getString("sangamType") ?: "HALF_SANGAM",
                { navController.popBackStack() }
            )
        }
        composable(
            route = Screen.GameBid.route,
            arguments = listOf(
                navArgument("marketId") { type = NavType.LongType },
                navArgument("marketName") { type = NavType.StringType },
                navArgument("gameType") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val marketId = backStackEntry.arguments?.getLong("marketId") ?: 0L
            val marketName = backStackEntry.arguments?.getString("marketName") ?: "Market"
            // The game type fallback is the lowercase "single", unlike the upper-case fallbacks
            // used for panna and sangam types.
            val gameType = backStackEntry.arguments?.getString("gameType") ?: "single"
            GameBidScreen(marketId, marketName, gameType, { navController.popBackStack() })
        }
        // The destinations from here on take no route arguments and only receive a back callback.
        composable(Screen.Funds.route) {
            FundsScreen({ navController.popBackStack() })
        }
        composable(Screen.Withdraw.route) {
            WithdrawScreen({ navController.popBackStack() })
        }
        composable(Screen.Notifications.route) {
            NotificationsScreen({ navController.popBackStack() })
        }
        composable(Screen.Wallet.route) {
            WalletScreen({ navController.popBackStack() })
        }
        composable(Screen.Profile.route) {
            ProfileScreen({ navController.popBackStack() })
        }
        composable(Screen.Notices.route) {
            NoticeScreen({ navController.popBackStack() })
        }
        composable(Screen.History.route) {
            // Both callbacks given to the history screen pop the back stack, so either action it
            // triggers leaves the screen the same way.
            HistoryScreen({ navController.popBackStack() }, { navController.popBackStack() })
        }
        composable(Screen.Referral.route) {
            ReferralScreen({ navController.popBackStack() })
        }
        composable(Screen.Help.route) {
            HelpScreen({ navController.popBackStack() })
        }
        composable(Screen.Terms.route) {
            TermsScreen({ navController.popBackStack() })
        }
        composable(Screen.About.route) {
            // The trailing lambda form passes the same back callback as the other screens.
            AboutScreen { navController.popBackStack() }
        }
        composable(Screen.Result.route) {
            ResultScreen({ navController.popBackStack() })
        }
        // Starline slots are addressed by a Long slotId and a String slotTime; the same 0L
        // fallback rule as the market routes applies to slotId.
        composable(
            route = Screen.StarlineSlot.route,
            arguments = listOf(
                navArgument("slotId") { type = NavType.LongType },
                navArgument("slotTime") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val slotId = backStackEntry.arguments?.getLong("slotId") ?: 0L
            // An absent time becomes an empty string, which decodes to an empty string below
            // without error.
            val slotTime = backStackEntry.arguments?.getString("slotTime") ?: ""
            // The slot time is passed URL-encoded in the route
            StarlineSlotScreen(slotId, URLDecoder.decode(slotTime, "UTF-8"), { navController.popBackStack() })
        }
        composable(Screen.Starline.route) {
            StarlineScreen({ navController.popBackStack() })
        }
        composable(
            route = Screen.GameInfo.route,
            arguments = listOf(
                navArgument("gameId") { type = NavType.LongType },
                navArgument("gameName") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val gameId = backStackEntry.arguments?.getLong("gameId") ?: 0L
            // An absent game name becomes an empty string; like the slot time, it is decoded as
            // UTF-8 before the header screen sees it, with the same handling of "+" and malformed
            // escapes.
            val gameName = backStackEntry.arguments?.getString("gameName") ?: ""
            // The game name is passed URL-encoded in the route
            MarketHeaderScreen(gameId, URLDecoder.decode(gameName, "UTF-8"), { navController.popBackStack() })
        }
        // Cross-market is the last destination registered in the host; it takes no arguments and
        // only pops back.
        composable(Screen.CrossMarket.route) {
            CrossMarketScreen({ navController.popBackStack() })
        }
    }
}

// ─── Dashboard ──────────────────────────────────────
fun NavGraphBuilder.dashboardHome(navController: NavHostController) {
    // Registers the market card destination on the receiver graph builder; the screen gets the
    // controller directly, so it handles its own navigation and back behaviour instead of a pop
    // callback.
    composable(Screen.MarketCard.route) {
        MarketCardScreen(navController)
    }
}
