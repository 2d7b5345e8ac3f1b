package app.ui.screens.home

import org.json.JSONObject

/** One market as the server lists it; result is "***-*" until a panna is declared. */
data class Market(
    val id: Long,
    val name: String,
    val openTime: String,
    val closeTime: String,
    val result: String,
    val isOpen: Boolean,
    val lastResultDate: String = "",
) {
    val hasResult: Boolean get() = result.isNotBlank() && '*' !in result.substringBefore('-')

    companion object {
        fun from(json: JSONObject) = Market(
            json.getLong("id"), json.getString("name"), json.optString("openTime"),
            json.optString("closeTime"), json.optString("result"), json.optBoolean("open"),
            json.optString("lastResultDate"),
        )
    }
}

/** The home market list; retry reloads it after an error. */
data class MarketCardUiState(
    val isLoading: Boolean = false,
    val items: List<Market> = emptyList(),
    val error: String? = null,
    val retry: () -> Unit = {},
)
