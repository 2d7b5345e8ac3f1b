package session

import storage.AppStorage

/** Keeps the signed-in session; an expired one ends with SessionExpired. */
class SessionManager(private val storage: AppStorage, private val events: SessionEvents) {
    val userName: String get() = storage.userName
    val phone: String get() = storage.phone

    fun saveSession(token: String, userName: String, phone: String, expiresAt: Long) {
        storage.token = token
        storage.userName = userName
        storage.phone = phone
        storage.expiresAt = expiresAt
    }

    /** True for a saved session that has not expired; an expired one is cleared and reported. */
    fun hasValidSession(): Boolean {
        if (storage.token == null) return false
        if (storage.expiresAt in 1 until System.currentTimeMillis()) {
            storage.clearSession()
            events.emit(SessionEvents.Event.SessionExpired)
            return false
        }
        return true
    }

    fun clear() = storage.clearSession()
}
