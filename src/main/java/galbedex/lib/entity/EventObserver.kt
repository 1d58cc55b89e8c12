/*
 * Skips a null Event, one that any reader has already taken, and null content, because let runs
 * only on a non-null value.
 */
package galbedex.lib.entity

import androidx.lifecycle.Observer

/**
 * Calls onEvent with an Event's content the first time it is observed, and never again.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
