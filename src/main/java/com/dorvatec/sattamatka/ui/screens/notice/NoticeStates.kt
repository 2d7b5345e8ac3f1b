@file:JvmName("NoticeStates")

package com.dorvatec.sattamatka.ui.screens.notice

import androidx.compose.runtime.MutableState

/** Whether a notice's open/closed state is open. */
fun getFlag(state: MutableState<*>): Boolean = state.value == true
