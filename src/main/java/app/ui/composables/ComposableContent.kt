package app.ui.composables

import androidx.compose.runtime.internal.ComposableLambda

/**
 * composableLambdaInstance(...) as lazy-list content. An `as` cast to a composable function type
 * fails at run time: Kotlin checks the arity and ComposableLambda reports 2 (its first FunctionN).
 */
@Suppress("UNCHECKED_CAST")
fun <T> ComposableLambda.asContent(): T = this as T
