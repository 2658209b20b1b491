// Stand-in for the host mod's event bus; see README.md.
package com.odtheking.odin.events.core

object EventBus {
    private class Listener(val eventClass: Class<*>, val priority: Int, val handler: (Any) -> Unit)

    private val listeners = mutableListOf<Listener>()

    /**
     * The handler gets every posted event of eventClass, higher priorities first. No event here
     * can be cancelled, so ignoreCancelled changes nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun registerListener(owner: Class<*>, eventClass: Class<*>, priority: Int, ignoreCancelled: Boolean, handler: (Any) -> Unit) {
        listeners += Listener(eventClass, priority, handler)
        listeners.sortByDescending { it.priority }
    }

    fun post(event: Any) = listeners.filter { it.eventClass.isInstance(event) }.forEach { it.handler(event) }
}
