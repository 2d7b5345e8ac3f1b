@file:JvmName("StarlineStates")

package starline

import androidx.compose.runtime.MutableState

/** Opens or closes a starline dropdown. */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
