/*
 * Builds the scrollable body of a navigation drawer: a header with a circular title badge, the
 * user's name and phone number, then five titled sections, each made from a list of DrawerItem
 * values and drawn by DrawerSection. Every section gets the same currentRoute. The primary, game
 * verticals, information and account sections each get their own handler object, built inside
 * remember so it is only rebuilt when its inputs change. The actions section forwards taps
 * straight to the caller's onActionSelected. Two NavHostControllers are used: navigator reaches
 * the primary handler and verticalsNavigator the verticals handler, and both go to the information
 * and account handlers.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CurrencyRupee
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import androidx.navigation.NavHostController
import theme.AppColors
import com.dorvatec.sattamatka.GameVerticalsAction

/**
 * Declared on ColumnScope, so it can only be called from inside a Column, such as a drawer sheet;
 * all sections stack top to bottom in one inner Column.
 */
@Composable
fun ColumnScope.DrawerSheetContent(
    appTitle: String,
    userName: String,
    phoneNumber: String,
    visibleRoutes: Set<String>,
    currentRoute: String,
    howToPlayUrl: String?,
    onHowToPlayClick: () -> Unit,
    onCloseDrawer: () -> Unit,
    navigator: NavHostController,
    verticalsNavigator: NavHostController,
    routeMap: Map<String, String>,
    onInfoItemClick: (String) -> Unit,
    onActionSelected: (String) -> Unit
) {
    // verticalScroll lets the drawer scroll when the header and the five sections are taller than
    // the screen, so the lower items stay reachable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ── Header ───────────────────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.drawerBackground)
                .padding(horizontal = 20.dp, vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 56dp white circle that uses the header's background colour for its text, which
                // reverses the header's colours inside the badge.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        appTitle,
                        color = AppColors.drawerBackground,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                }
                // weight(1f) gives this column the width left over after the 56dp badge and the
                // 16dp gap, so long names wrap or clip here rather than pushing the badge out.
                Column(modifier = Modifier.weight(1f)) {
                    // ifEmpty replaces only a zero-length name with "User"; a whitespace-only name
                    // such as " " is shown as it is.
                    Text(
                        userName.ifEmpty { "User" },
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Same rule as the name: only an empty phone string falls back to the
                    // placeholder, drawn at 85% white so it reads as secondary.
                    Text(
                        phoneNumber.ifEmpty { "+91 xxxxxx" },
                        color = Color.White.copy(alpha = 0.85f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // ── Primary nav (PRIMARY) ─────────────────────────────────────────
        val primaryItems = listOf(
            DrawerItem("Home", Icons.Filled.Home, "home", false),
            DrawerItem("My Bids", Icons.Filled.History, "bids", false),
            DrawerItem("Passbook", Icons.Filled.ReceiptLong, "passbook", false),
            DrawerItem("Funds", Icons.Filled.CurrencyRupee, "funds", false)
        )
        // emphasizeFirst is true only for this section, so the first item, Home, is the only entry
        // in the drawer that gets it.
        DrawerSection(
            title = "PRIMARY",
            items = primaryItems,
            currentRoute = currentRoute,
            onItemClick = remember(routeMap, navigator, onCloseDrawer) {
                // Keyed on routeMap, navigator and onCloseDrawer. Recomposing with the same three
                // values reuses this handler instead of making a new one.
                NavigateAction(routeMap, onCloseDrawer, navigator)
            },
            emphasizeFirst = true
        )

        // ── Game verticals ────────────────────────────────────────────────
        val verticalItems = listOf(
            DrawerItem("Main Starline", Icons.Filled.Star, "starline_dashboard", false),
            DrawerItem("Main Jackpot", Icons.Filled.EmojiEvents, "jackpot_dashboard", false)
        )
        // This section's handler gets verticalsNavigator rather than navigator, and neither
        // routeMap nor visibleRoutes.
        DrawerSection(
            title = "GAME VERTICALS",
            items = verticalItems,
            currentRoute = currentRoute,
            onItemClick = remember(verticalsNavigator, onCloseDrawer) {
                GameVerticalsAction(verticalsNavigator, onCloseDrawer)
            },
            emphasizeFirst = false
        )

        // ── Information ───────────────────────────────────────────────────
        val infoItems = mutableListOf<DrawerItem>()
        // A mutable list is used so the optional How to Play entry can be appended after the four
        // fixed entries, which always come first.
        infoItems.add(DrawerItem("Time Table", Icons.Outlined.Schedule, "time_table", false))
        infoItems.add(DrawerItem("Chart", Icons.Outlined.BarChart, "chart", false))
        infoItems.add(DrawerItem("Game Rate", Icons.Outlined.Percent, "game_rate", false))
        infoItems.add(DrawerItem("Game Rules", Icons.Outlined.Gavel, "game_rules", false))
        // The "How to Play" entry only appears when a URL is configured
        if (!howToPlayUrl.isNullOrBlank()) {
            // isNullOrBlank covers null, "" and "   " alike, so any of those hides the item. Any
            // URL with visible characters shows it as the fifth entry, and the URL itself never
            // reaches the list or the handler.
            infoItems.add(DrawerItem("How to Play", Icons.Outlined.PlayCircle, "how_to_play", false))
        }
        // The remember key has seven values; a change to any of them, such as a new visibleRoutes
        // set, rebuilds the handler.
        DrawerSection(
            title = "INFORMATION",
            items = infoItems,
            currentRoute = currentRoute,
            onItemClick = remember(onHowToPlayClick, onCloseDrawer, onInfoItemClick, visibleRoutes, verticalsNavigator, routeMap, navigator) {
                // Info taps have their own handlers. How to Play and generic info items get
                // separate callbacks, and visibleRoutes and routeMap are passed alongside both
                // navigators.
                InfoSectionActions(
                    onHowToPlayClick,
                    onCloseDrawer,
                    onInfoItemClick,
                    visibleRoutes,
                    verticalsNavigator,
                    routeMap,
                    navigator
                )
            },
            emphasizeFirst = false
        )

        // ── Account ───────────────────────────────────────────────────────
        val accountItems = listOf(
            DrawerItem("Refer & Earn", Icons.Outlined.CardGiftcard, "refer_earn", false),
            DrawerItem("Bank Details", Icons.Outlined.AccountBalance, "bank_details", false),
            DrawerItem("Language", Icons.Outlined.Language, "language", false),
            DrawerItem("Change Password", Icons.Outlined.Lock, "change_password", false)
        )
        // Unlike the primary handler, this one also gets visibleRoutes and verticalsNavigator, so
        // those inputs also decide when it is rebuilt.
        DrawerSection(
            title = "ACCOUNT",
            items = accountItems,
            currentRoute = currentRoute,
            onItemClick = remember(visibleRoutes, verticalsNavigator, routeMap, navigator, onCloseDrawer) {
                AccountActions(visibleRoutes, verticalsNavigator, routeMap, onCloseDrawer, navigator)
            },
            emphasizeFirst = false
        )

        // A thin divider at 12% opacity marks the break between the navigation sections above and
        // the actions below.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            thickness = 0.5.dp,
            color = AppColors.dividerColor.copy(alpha = 0.12f)
        )

        // Here the item list is built inline and the handler is onActionSelected passed through
        // without remember, so Share and Logout taps go to the caller. isLogoutSection is set only
        // on this call, and Logout is the only DrawerItem whose fourth argument is true.
        DrawerSection(
            title = "ACTIONS",
            items = listOf(
                DrawerItem("Share", Icons.Outlined.Share, "share", false),
                DrawerItem("Logout", Icons.Outlined.Logout, "logout", true)
            ),
            currentRoute = currentRoute,
            onItemClick = onActionSelected,
            emphasizeFirst = false,
            isLogoutSection = true
        )

        // Bottom padding so the last action does not sit flush against the end of the scrollable
        // area.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
