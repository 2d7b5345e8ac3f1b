/*
 * Builds the app's navigation UI with Jetpack Compose: a top bar, a bottom bar with a raised
 * centre Home button, drawer rows and sections, and the drawer sheet. Callers pass the current
 * route as a string along with callbacks. Each component decides what is highlighted by comparing
 * that string with an item's route, and reports taps by calling back with that item's route. The
 * components share no state; the only state is per-component remembered interaction sources and
 * animated values. AppDrawer works out route sets and user initials and hands them, with its
 * navigators and callbacks, to DrawerSheetContent.
 */
@file:JvmName("NavigationComponents")

package app.ui.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CurrencyRupee
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.outlined.CurrencyRupee
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import theme.AppColors

/**
 * The menu button and title both sit inside the title slot, so navigationIcon is left empty. The
 * balance is shown through Double.toString, so 1500.0 appears as "1500.0".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    menuTitle: String,
    onMenuClick: () -> Unit,
    onNotificationClick: () -> Unit,
    balance: Double,
) {
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onMenuClick) {
                    Icon(Icons.Default.Menu, contentDescription = null)
                }
                Text(menuTitle)
            }
        },
        navigationIcon = {},
        actions = {
            Text(balance.toString())
            IconButton(onClick = onNotificationClick) {
                Icon(Icons.Default.Notifications, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.Primary,
            scrolledContainerColor = AppColors.Primary,
        ),
    )
}

@Composable
fun AppBottomBar(
    currentRoute: String,
    onNavigate: (String) -> Unit
) {
    // The list order matters: index 2 must stay Home, because both the spacer in the row and the
    // raised button read position 2. Moving another item there would put the wrong route on the
    // raised button and hide that item's tab.
    val items = listOf(
        NavigationItem(
            label = "My Bids",
            route = "bids",
            selectedIcon = Icons.Default.History,
            unselectedIcon = Icons.Outlined.History,
        ),
        NavigationItem(
            label = "Passbook",
            route = "passbook",
            selectedIcon = Icons.Default.ReceiptLong,
            unselectedIcon = Icons.Outlined.ReceiptLong,
        ),
        NavigationItem(
            label = "Home",
            route = "home",
            selectedIcon = Icons.Default.Home,
            unselectedIcon = Icons.Outlined.Home,
        ),
        NavigationItem(
            label = "Funds",
            route = "funds",
            selectedIcon = Icons.Default.CurrencyRupee,
            unselectedIcon = Icons.Outlined.CurrencyRupee,
        ),
        NavigationItem(
            label = "Support",
            route = "support",
            selectedIcon = Icons.Default.SupportAgent,
            unselectedIcon = Icons.Outlined.SupportAgent,
        ),
    )

    // Bar surface at the bottom with a raised Home button rising above it.
    val barContentHeight = 56.dp
    val density = LocalDensity.current
    // The system navigation bar inset comes back in pixels and is converted to dp. This lets the
    // white surface reach down behind the system bar while the tabs stay above it.
    val navBottom = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    val barTotalHeight = navBottom + barContentHeight
    val homeDiameter = 54.dp          // raised circle diameter
    val homeRise = 22.dp              // how far the box extends above the bar
    // Worked example with a 24dp inset: barTotalHeight is 80dp and boxHeight is 102dp. The 62dp
    // Home box at the top spans 0 to 62dp and the surface starts at 22dp, so the circle overlaps
    // the bar by 40dp.
    val boxHeight = homeRise + barTotalHeight

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight)
    ) {
        // Bar surface aligned to the bottom of the box.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(barTotalHeight)
                .align(Alignment.BottomCenter),
            color = Color.White,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            shadowElevation = 12.dp,
        ) {
            // The row is only barContentHeight tall and is placed at the top of the surface, so
            // the inset strip below it stays empty white.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(barContentHeight),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At index 2 a spacer as wide as the Home circle keeps the centre clear.
                // SpaceAround then spreads the four real tabs evenly around that gap.
                items.forEachIndexed { index, item ->
                    if (index == 2) {
                        // Room for the raised Home button.
                        Spacer(modifier = Modifier.width(homeDiameter))
                    } else {
                        BottomBarTab(
                            item = item,
                            selected = currentRoute == item.route,
                            onClick = { onNavigate(item.route) }
                        )
                    }
                }
            }
        }

        // Raised Home circle — pinned to the top of the box so it rises above the bar surface.
        val homeItem = items[2]
        // Home is highlighted only on an exact match with the "home" route. Nested routes do not
        // highlight it.
        val isHomeSelected = currentRoute == homeItem.route
        // When Home is active, the scale eases to 1.08 over 200 ms and back to 1 when it is not.
        val homeScale by animateFloatAsState(
            targetValue = if (isHomeSelected) 1.08f else 1f,
            animationSpec = tween(200),
            label = "homeScale"
        )
        // The outer box is 8dp wider than the button so the ring shows around it. Scaling in
        // graphicsLayer enlarges the ring and button together at draw time without changing layout
        // size, so the bar does not shift.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 0.dp)
                .size(homeDiameter + 8.dp)
                .graphicsLayer {
                    scaleX = homeScale
                    scaleY = homeScale
                },
            contentAlignment = Alignment.Center
        ) {
            // Ring behind the Home button.
            Box(
                modifier = Modifier
                    .size(homeDiameter + 8.dp)
                    .clip(CircleShape)
                    .background(AppColors.Primary)
            )
            // Passing onClick to Surface makes the whole circle clickable. Its shadow deepens from
            // 6dp to 10dp while Home is active.
            Surface(
                onClick = { onNavigate(homeItem.route) },
                modifier = Modifier
                    .size(homeDiameter)
                    .shadow(
                        elevation = if (isHomeSelected) 10.dp else 6.dp,
                        shape = CircleShape,
                        ambientColor = AppColors.Accent.copy(alpha = 0.25f),
                        spotColor = AppColors.Accent.copy(alpha = 0.25f),
                    ),
                shape = CircleShape,
                color = AppColors.Accent,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Default.Home,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

@Composable
fun BottomBarTab(
    item: NavigationItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, tapping a tab shows no ripple; the animated pill is the only feedback.
    val interaction = remember { MutableInteractionSource() }
    val tint = AppColors.Accent
    val inactive = Color(0xFF78909C)
    // bgAlpha goes from 0 to 1 and is multiplied by 0.12 below, so the pill behind the icon fades
    // in to a 12% tint of the accent colour.
    val bgAlpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = tween(200),
        label = "tabBg"
    )
    Column(
        modifier = Modifier
            .width(64.dp)
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            )
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 13dp corner radius is half of the 26dp height, so the pill has fully rounded ends.
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(26.dp)
                .clip(androidx.compose.foundation.shape.RoundedCornerShape(13.dp))
                .background(tint.copy(alpha = bgAlpha * 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (selected) item.selectedIcon else item.unselectedIcon,
                contentDescription = item.label,
                modifier = Modifier.size(20.dp),
                tint = if (selected) tint else inactive
            )
        }
        Spacer(modifier = Modifier.height(1.dp))
        Text(
            text = item.label,
            color = if (selected) tint else inactive,
            fontSize = 10.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
            maxLines = 1,
        )
    }
}

/**
 * Modifier order matters here. The first padding leaves a 12dp margin, then clip and background
 * draw the rounded highlight, then clickable makes only that highlight area tappable, and the last
 * padding insets the content. The row is active when the route matches exactly. Colour gives
 * item.selected priority (red) over active (accent), while font weight checks active first
 * (SemiBold) and item.selected second (Medium).
 */
@Composable
fun DrawerItemRow(
    item: DrawerItem,
    currentRoute: String,
    onNavigate: (String) -> Unit,
    selected: Boolean,
) {
    val isActive = currentRoute == item.route
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .height(52.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (isActive) AppColors.Accent.copy(alpha = 0.12f) else Color.Transparent
            )
            .clickable { onNavigate(item.route) }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = item.icon,
            contentDescription = item.label,
            modifier = Modifier.size(26.dp),
            tint = if (item.selected) Color(0xFFE74C3C)
            else if (isActive) AppColors.Accent
            else AppColors.TextSecondary
        )
        Text(
            text = item.label,
            color = if (item.selected) Color(0xFFE74C3C)
            else if (isActive) AppColors.Accent else AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = if (isActive) FontWeight.SemiBold
            else if (item.selected) FontWeight.Medium else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Draws an uppercase-style header and then one row per item. With an empty list, only the header
 * and the trailing 8dp spacer appear. onItemClick may return a value, so it is wrapped in a lambda
 * to match the row's Unit callback. emphasizeFirst is passed through to every row as its selected
 * argument.
 */
@Composable
fun DrawerSection(
    title: String,
    items: List<DrawerItem>,
    currentRoute: String,
    onItemClick: (String) -> Any?,
    emphasizeFirst: Boolean,
    isLogoutSection: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = AppColors.TextSecondary.copy(alpha = 0.60f),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
        )
        // Rows are passed currentRoute unchanged, so each row works out its own active state.
        items.forEach { item ->
            DrawerItemRow(item, currentRoute, { onItemClick(it) }, emphasizeFirst)
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

// ── Drawer ────────────────────────────────────────────────────────────────────────────────

@Composable
fun AppDrawer(
    currentRoute: String,
    userName: String,
    phoneNumber: String,
    navController: NavHostController,
    gamesNavigator: NavHostController,
    onNavigate: (String) -> Unit,
    onActionSelected: (String) -> Unit,
    onClose: () -> Unit,
    howToPlayUrl: String,
    onHowToPlayClick: () -> Unit,
) {
    val mainRoutes = setOf(
        "home", "bids", "passbook", "funds", "bank_details", "change_password", "language",
        "time_table", "game_rate", "game_rules", "chart"
    )
    // Only these four keys are mapped, each to the same route name. The mapping is handed to the
    // sheet as routeMap.
    val routeMap = mapOf("home" to "home", "bids" to "bids", "passbook" to "passbook", "funds" to "funds")
    // This set, not mainRoutes, is what the sheet receives as visibleRoutes. It includes
    // refer_earn but not home or chart.
    val myProfileRoutes = setOf("bank_details", "change_password", "language", "time_table", "game_rate", "game_rules", "refer_earn")

    // Splits on single spaces, keeps the first character of each non-empty part, takes at most two
    // and uppercases them. For example, "alpha beta gamma" gives "AB". Double spaces produce empty
    // parts, which mapNotNull drops. An empty name yields nothing and falls back to "U".
    val initials = userName.split(" ").mapNotNull { it.firstOrNull() }.take(2)
        .map { it.uppercaseChar() }.joinToString("").ifEmpty { "U" }

    // The sheet is capped at 300dp wide. The computed initials are passed as appTitle.
    ModalDrawerSheet(
        modifier = Modifier.widthIn(max = 300.dp),
        drawerContainerColor = Color.White,
        drawerContentColor = AppColors.TextPrimary,
    ) {
        // Both navigators and both callbacks are passed through unchanged. onNavigate becomes
        // onInfoItemClick and onClose becomes onCloseDrawer.
        DrawerSheetContent(
            currentRoute = currentRoute,
            userName = userName,
            phoneNumber = phoneNumber,
            appTitle = initials,
            navigator = navController,
            verticalsNavigator = gamesNavigator,
            onInfoItemClick = onNavigate,
            onCloseDrawer = onClose,
            howToPlayUrl = howToPlayUrl,
            onHowToPlayClick = onHowToPlayClick,
            onActionSelected = onActionSelected,
            routeMap = routeMap,
            visibleRoutes = myProfileRoutes
        )
    }
}
