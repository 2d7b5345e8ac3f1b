/*
 * Carries app-wide session events over a SharedFlow. Any code can call emit without suspending,
 * and collectors of events receive each event.
 */
package session

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide session events; the app's root collects them with AuthResultCollector. */
class SessionEvents {
    sealed class Event {
        class ShowMessage(@JvmField val message: String) : Event()
        object Unauthorized : Event()
        object SessionExpired : Event()
        object SessionInvalidated : Event()
        object LoginRequired : Event()
        class ShowToast(@JvmField val message: String) : Event()
    }

    /**
     * No replay: an event sent while nothing collects is lost. The 16 extra slots hold events for
     * slow collectors.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    fun emit(event: Event) {
        // tryEmit does not suspend, so emit can be called from ordinary code. Its false result,
        // when all 16 buffer slots are full, is ignored, and that event is dropped.
        _events.tryEmit(event)
    }
}
