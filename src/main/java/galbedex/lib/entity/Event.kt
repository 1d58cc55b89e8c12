/*
 * hasBeenHandled flips once and never back, so a re-delivered Event gives null from
 * getContentIfNotHandled. peekContent neither checks nor sets the flag.
 */
package galbedex.lib.entity

/**
 * A value sent once through LiveData: getContentIfNotHandled gives it to the first reader only.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
