package com.dorvatec.sattamatka.ui.screens.lang

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import storage.AppStorage

/** The app language: the saved choice is the current one on every start. */
class LanguageViewModel(private val storage: AppStorage) : ViewModel() {
    val languages = listOf("en" to "English", "hi" to "Hindi", "mr" to "Marathi")

    private val _current = MutableStateFlow(storage.language)
    val current: StateFlow<String> = _current

    fun select(code: String) {
        storage.language = code
        _current.value = code
    }
}
