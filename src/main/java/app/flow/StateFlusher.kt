/*
 * Runs an endless suspending loop that waits on the owner for work and, whenever the owner has
 * frame work, builds a FrameCallback over this flusher's lists, key sets and two ValueSets and
 * runs it through the FrameClock. After each frame it hands control back to the owner. The same
 * collections are reused across frames and passed by reference into every callback. The companion
 * empties all of them in one call, and moves the owner's pending queue into a list under the
 * owner's lock.
 */
package app.flow

import app.collections.ValueSet
import kotlinx.coroutines.CoroutineScope

internal class StateFlusher(
    private val owner: StateOwner,
) {
    private var pendingItems = mutableListOf<Any?>()
    private var pendingEvents = mutableListOf<Any?>()
    private var pendingRequests = mutableListOf<Any?>()
    private var seenKeys = mutableSetOf<Any?>()
    private var activeKeys = mutableSetOf<Any?>()
    private var stateA = ValueSet()
    private var stateB = ValueSet()
    /**
     * Set at the start of run and used only inside run's loop, so it is always assigned before
     * withFrame is called.
     */
    private lateinit var input: FrameClock

    suspend fun run(scope: CoroutineScope, t: FrameClock) {
        this.input = t
        while (true) {
            synchronized(owner.lock) {}
            StateOwner.awaitWork(owner)
            // A frame is only requested when the owner reports work for it.
            if (StateOwner.hasFrameWork(owner)) {
                val pal = FrameCallback(owner, stateA, stateB, pendingItems, pendingEvents, seenKeys, pendingRequests, activeKeys)
                input.withFrame(pal)
                StateOwner.afterFrame(owner)
            }
        }
    }

    companion object {
        fun clearAll(
            pendingItems: MutableList<Any?>,
            pendingEvents: MutableList<Any?>,
            pendingRequests: MutableList<Any?>,
            seenKeys: MutableSet<Any?>,
            activeKeys: MutableSet<Any?>,
            stateA: ValueSet,
            stateB: ValueSet,
        ) {
            pendingItems.clear()
            pendingEvents.clear()
            pendingRequests.clear()
            seenKeys.clear()
            activeKeys.clear()
            stateA.clear()
            stateB.clear()
        }

        /**
         * The target list is cleared first, so afterwards it holds only this drain's items.
         * Copying and clearing under one lock makes them a single step for any other code that
         * takes the same lock.
         */
        fun drainQueue(list: MutableList<Any?>, owner: StateOwner) {
            list.clear()
            synchronized(owner.lock) {
                for (item in owner.pendingQueue) {
                    list.add(item)
                }
                owner.pendingQueue.clear()
            }
        }
    }
}
