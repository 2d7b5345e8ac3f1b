/*
 * Wraps one private SharedPreferences file in typed properties. Each getter returns the stored
 * value or a default, and each setter writes through apply(), which updates memory at once and
 * saves to disk in the background.
 */
package storage

import android.content.Context

/** Small key-value store of the session and user settings (SharedPreferences). */
class AppStorage(context: Context) {
    private val prefs = context.getSharedPreferences("satta_prefs", Context.MODE_PRIVATE)

    /**
     * Null when no token is stored. expiresAt reads 0 when unset.
     */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()
    var expiresAt: Long
        get() = prefs.getLong("expires_at", 0L)
        set(value) = prefs.edit().putLong("expires_at", value).apply()
    var userName: String
        get() = prefs.getString("user_name", "").orEmpty()
        set(value) = prefs.edit().putString("user_name", value).apply()
    var phone: String
        get() = prefs.getString("phone", "").orEmpty()
        set(value) = prefs.edit().putString("phone", value).apply()
    var language: String
        get() = prefs.getString("language", "en").orEmpty()
        set(value) = prefs.edit().putString("language", value).apply()
    var balance: Double
        get() = prefs.getFloat("balance", 0f).toDouble()
        set(value) = prefs.edit().putFloat("balance", value.toFloat()).apply()

    /**
     * Removes only the session keys and leaves language alone, so the chosen language stays after
     * logout.
     */
    fun clearSession() {
        prefs.edit().remove("token").remove("expires_at").remove("user_name").remove("phone").remove("balance").apply()
    }
}
