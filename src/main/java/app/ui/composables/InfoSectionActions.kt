/*
 * Serves as one callable for two jobs, chosen by which constructor built it. The seven-callback
 * constructor sets kind 1: invoked with a LazyListScope, it lays out three headed sections of up
 * to two rows each, then a footer. The other constructor sets kind 0 and takes a message setter, a
 * route set, a nested navigator, a route map and the main navigator: invoked with a route string,
 * it dispatches that route. Fields are shared across both kinds, so each field's real type depends
 * on kind and is cast back in invoke. Every route dispatch ends with onDone, and invoke always
 * returns Unit.
 */
package app.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.ui.bid.ItemKeyLambda
import app.ui.lists.ListRowLambda
import app.ui.lists.ListSingletons

class InfoSectionActions : (Any?) -> Any? {
    /**
     * 0 selects route dispatch; any other value, in practice 1, selects the list layout.
     */
    val kind: Int
    /**
     * Holds the row list for kind 1 and the message-setting callback for kind 0.
     */
    val data: Any?
    val onHowToPlay: () -> Unit
    val onDone: () -> Unit
    /**
     * For kind 0, the routes that belong to the nested navigator; for kind 1, a row callback for
     * the second section.
     */
    val targets: Any?
    val onFirst: Any?
    val navController: Any?
    val routes: Any?

    constructor(
        data: List<*>,
        onHowToPlay: () -> Unit,
        onDone: () -> Unit,
        targets: () -> Unit,
        onFirst: () -> Unit,
        navController: () -> Unit,
        routes: () -> Unit,
    ) {
        kind = 1
        this.data = data
        this.onHowToPlay = onHowToPlay
        this.onDone = onDone
        this.targets = targets
        this.onFirst = onFirst
        this.navController = navController
        this.routes = routes
    }

    constructor(
        onHowToPlay: () -> Unit,
        onDone: () -> Unit,
        data: (String) -> Unit,
        targets: Set<*>,
        onFirst: NavHostController?,
        routes: Map<*, *>,
        navController: NavHostController,
    ) {
        kind = 0
        this.onHowToPlay = onHowToPlay
        this.onDone = onDone
        this.data = data
        this.targets = targets
        this.onFirst = onFirst
        this.routes = routes
        this.navController = navController
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val mainNavController = navController as NavHostController
                val route = value as String
                // how_to_play navigates nowhere: it runs onHowToPlay and then onDone.
                if (route == "how_to_play") {
                    onHowToPlay()
                    onDone()
                } else if (route == "chart") {
                    (data as (Any?) -> Any?)("Chart - Select a market from Home to view its chart")
                    onDone()
                } else {
                    // A route goes to the nested navigator only when it is in targets and that
                    // navigator is non-null. Otherwise the routes map translates it for the main
                    // navigator, so a route found in neither place changes nothing but still calls
                    // onDone.
                    val nestedNavController = onFirst as NavHostController?
                    if ((targets as Set<*>).contains(route) &&
                        nestedNavController != null
                    ) {
                        // navigate throws IllegalArgumentException for a destination missing from
                        // the graph; catching it lets the flow still reach onDone.
                        try {
                            nestedNavController!!.navigate(route)
                        } catch (e: IllegalArgumentException) {
                            // an unknown destination is ignored
                        }
                        onDone()
                    } else {
                        val target = (routes as Map<*, *>)[route] as String?
                        if (target != null) {
                            try {
                                mainNavController.navigate(target)
                            } catch (e: IllegalArgumentException) {
                                // an unknown destination is ignored
                            }
                        }
                        onDone()
                    }
                }
            }
            else -> {
                val listScope = value as LazyListScope
                listScope.item(content = ListSingletons.firstHeader)

                val unwrapped = data as List<*>
                // take(2) tolerates a short list and yields zero or one rows, but the subList
                // calls below need at least six entries or they throw IndexOutOfBoundsException.
                val slice = unwrapped.take(2)
                // Each section passes its own slice to ItemKeyLambda with a different second
                // argument (2, 3, 4). It passes the slice to ListRowLambda with section index 0, 1
                // or 2 and that section's callback pair: onHowToPlay/onDone, then targets/onFirst,
                // then navController/routes.
                listScope.items(
                    slice.size,
                    null,
                    ItemKeyLambda(slice, 2),
                    composableLambdaInstance(-1091073711, true, ListRowLambda(slice, onHowToPlay, onDone, 0))
                        .asContent(),
                )

                listScope.item(content = ListSingletons.secondHeader)

                // Entries 2 and 3 form the second section, and entries 4 and 5 form the third;
                // entries past index 5 are never shown.
                val slice1 = unwrapped.subList(2, 4)
                listScope.items(
                    slice1.size,
                    null,
                    ItemKeyLambda(slice1, 3),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ListRowLambda(slice1, targets as () -> Unit, onFirst as () -> Unit, 1),
                    ).asContent(),
                )

                listScope.item(content = ListSingletons.thirdHeader)

                val slice2 = unwrapped.subList(4, 6)
                listScope.items(
                    slice2.size,
                    null,
                    ItemKeyLambda(slice2, 4),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ListRowLambda(slice2, navController as () -> Unit, routes as () -> Unit, 2),
                    ).asContent(),
                )

                listScope.item(content = ListSingletons.footer)
            }
        }
        return Unit
    }
}
