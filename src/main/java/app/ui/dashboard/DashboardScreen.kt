/*
 * Builds the signed-in shell around two navigators. The outer controller passed in handles screens
 * that leave the dashboard; an inner controller remembered here drives the tab and drawer
 * destinations. Balance and the how-to-play link are collected from the dashboard view model, so
 * the bars recompose when they change. The drawer state and a remembered coroutine scope are
 * shared by the menu button, the back handler and the drawer callbacks, because opening and
 * closing the drawer are suspend calls. Drawer actions close the drawer before they run.
 */
package app.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.Screen
import app.navigation.dashboardHome
import app.ui.account.ChangePasswordScreen
import app.ui.bids.BidHistoryScreen
import app.ui.composables.AppBottomBar
import app.ui.composables.AppDrawer
import app.ui.composables.AppTopBar
import app.ui.composables.NavigateAction
import app.ui.composables.NavigateOptionsLambda
import app.ui.funds.BankDetailsScreen
import app.ui.funds.FundsScreen
import app.ui.info.GameRateScreen
import app.ui.info.GameRulesScreen
import app.ui.info.TimeTableScreen
import app.ui.language.LanguageScreen
import app.ui.passbook.PassbookScreen
import app.ui.screens.JackpotScreen
import app.ui.screens.home.HomeScreen
import app.ui.support.SupportScreen
import com.dorvatec.sattamatka.R
import com.dorvatec.sattamatka.ui.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.launch
import referral.ReferralScreen
import starline.StarlineScreen

/**
 * The signed-in shell: top bar with the balance, bottom bar, drawer, and an inner NavHost for the
 * tabs and drawer routes. Market pages, notifications and sign-in open on [navController].
 */
@Composable
fun DashboardScreen(navController: NavHostController) {
    val viewModel: DashboardViewModel = hiltViewModel()
    val balance by viewModel.balance.collectAsState()
    val howToPlayUrl by viewModel.howToPlayUrl.collectAsState()
    val innerNavController = rememberNavController()
    // The inner back stack is read as state, so the bars and drawer recompose on every navigation.
    // Before the first entry exists, the route falls back to "home", the start destination.
    val currentRoute = innerNavController.currentBackStackEntryAsState().value?.destination?.route ?: "home"
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // close() suspends while the drawer animates, so it is launched in the composition's scope
    // rather than called from the click handler.
    val closeDrawer: () -> Unit = { scope.launch { drawerState.close() } }
    // Share and Logout; Logout leaves the dashboard, so it gets the top-level controller.
    val onAction = remember(viewModel, navController) { NavigateAction(viewModel, context, navController, 2) }
    // Back arrows of tab and drawer screens pop only the inner stack; the outer controller's stack
    // is left alone.
    val back: () -> Unit = { innerNavController.popBackStack() }

    // Active only while the drawer is open. When the drawer is closed, this handler steps aside
    // and Back reaches other handlers.
    BackHandler(enabled = drawerState.isOpen) { closeDrawer() }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            // Both navigators are the inner one: every drawer route is registered below.
            AppDrawer(
                currentRoute = currentRoute,
                userName = viewModel.userName,
                phoneNumber = viewModel.phone,
                navController = innerNavController,
                gamesNavigator = innerNavController,
                // Gets the message of an item that opens no screen (Chart).
                onNavigate = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                onActionSelected = { action ->
                    closeDrawer()
                    onAction(action)
                },
                onClose = closeDrawer,
                howToPlayUrl = howToPlayUrl.orEmpty(),
                // The drawer calls this for its How to Play item, shown only when a URL is set.
                onHowToPlayClick = {
                    try {
                        // Uri.parse accepts any string, so a URL that no app can view fails only
                        // at startActivity, as ActivityNotFoundException, which the catch turns
                        // into a toast.
                        howToPlayUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "No app can open $howToPlayUrl", Toast.LENGTH_SHORT).show()
                    }
                },
            )
        },
    ) {
        // The bell opens Notifications on the outer controller. Scaffold reports the bars' sizes
        // as padding, which the NavHost applies so tab screens are not drawn under either bar.
        Scaffold(
            topBar = {
                AppTopBar(
                    menuTitle = stringResource(R.string.app_name),
                    onMenuClick = { scope.launch { drawerState.open() } },
                    onNotificationClick = { navController.navigate(Screen.Notifications.route) },
                    balance = balance,
                )
            },
            bottomBar = {
                AppBottomBar(currentRoute) { route ->
                    innerNavController.navigate(route, NavigateOptionsLambda(innerNavController, 0))
                }
            },
        ) { padding ->
            NavHost(innerNavController, startDestination = "home", modifier = Modifier.padding(padding)) {
                // Home gets the outer controller, but its market callback navigates the inner one.
                // The market card route must therefore be registered in this inner graph, or
                // navigate throws.
                composable("home") { HomeScreen(navController) { innerNavController.navigate(Screen.MarketCard.route) } }
                dashboardHome(navController)
                // hiltViewModel() inside a destination scopes the view model to that back-stack
                // entry: it is cleared when the entry is popped and created again on return.
                composable("bids") { BidHistoryScreen(onBack = back, viewModel = hiltViewModel()) }
                // Passbook receives the inner controller rather than a back callback, so any
                // navigation it does stays in this graph.
                composable("passbook") { PassbookScreen(innerNavController, hiltViewModel()) }
                composable("funds") { FundsScreen(back) }
                composable("bank_details") { BankDetailsScreen(back) }
                composable("support") { SupportScreen(back) }
                composable("change_password") { ChangePasswordScreen(back) }
                composable("language") { LanguageScreen(hiltViewModel(), back) }
                composable("time_table") { TimeTableScreen(back, hiltViewModel()) }
                composable("game_rate") { GameRateScreen(back, hiltViewModel()) }
                composable("game_rules") { GameRulesScreen(back) }
                composable("jackpot_dashboard") { JackpotScreen(back, hiltViewModel()) }
                composable("refer_earn") { ReferralScreen(back) }
                composable("starline_dashboard") { StarlineScreen(back) }
            }
        }
    }
}
