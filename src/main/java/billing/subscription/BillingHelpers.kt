/*
 * Stateless static helpers: integer-to-name lookups for camera, capture, layout and subscription
 * states, small list and map builders, null-checked wrappers, and compare-and-set loops over
 * atomic field updaters and an AtomicReferenceArray. The helpers share no state, and each
 * compare-and-set helper touches only the object passed to it.
 */
package billing.subscription

import android.graphics.Path

import cells.CellNeighborhood
import elements.Element
import items.ItemHandle
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.internal.Intrinsics
import slots.CasEntry
import slots.CasOwner
import sync.CasBox
import sync.CasErrorHolder
import sync.CasLink
import sync.CasNode
import sync.CasSlot
import sync.CasTask
import sync.CasWaiter
import values.ByteValue
import values.IntValue
import values.LongValue
import values.ShortValue

object BillingHelpers {
    /**
     * Maps camera state codes 1 to 10 to names; any other code yields the literal text "null"
     * rather than a null reference, unlike requireCameraStateName.
     */
    @JvmStatic
    fun cameraStateName(state: Int): String = when (state) {
        10 -> "CONFIGURED"
        9 -> "OPENED"
        8 -> "OPENING"
        7 -> "REOPENING"
        6 -> "REOPENING_QUIRK"
        5 -> "CLOSING"
        4 -> "PENDING_OPEN"
        3 -> "INITIALIZED"
        2 -> "RELEASING"
        1 -> "RELEASED"
        else -> "null"
    }

    /**
     * Capture state codes 1 to 8; unknown codes also give the text "null".
     */
    @JvmStatic
    fun captureStateName(state: Int): String = when (state) {
        8 -> "RELEASED"
        7 -> "RELEASING"
        6 -> "CLOSED"
        5 -> "OPENED"
        4 -> "OPENING"
        3 -> "GET_SURFACE"
        2 -> "INITIALIZED"
        1 -> "UNINITIALIZED"
        else -> "null"
    }

    @JvmStatic
    fun layoutStateName(
        state: Int
    ): String = when (state) {
        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }

    /**
     * When cell is null, checkNotNullParameter throws and names paramName in the message; cell is
     * only checked, and a new empty Path is returned.
     */
    @JvmStatic
    fun newPath(
      cell: CellNeighborhood?,
      paramName: String
    ): Path {
        Intrinsics.checkNotNullParameter(cell, paramName)
        return Path()
    }

    /**
     * Unlike the camera, capture and layout lookups, an unknown code here throws
     * NullPointerException instead of returning text.
     */
    @JvmStatic
    fun subscriptionStatusName(state: Int): String = when (state) {
        5 -> "canceled"
        4 -> "no_ads_premium"
        3 -> "premium"
        2 -> "no_ads"
        1 -> "free"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    @JvmStatic
    fun addAndCreateHandle(list: ArrayList<in ItemHandle>, handle: ItemHandle): ItemHandle {
        list.add(handle)
        return ItemHandle()
    }

    @JvmStatic
    fun invokeWithByte(value: Byte, function: (ByteValue) -> Any?): Any? {
        return function.invoke(ByteValue(value))
    }

    @JvmStatic
    fun invokeWithInt(value: Int, function: (IntValue) -> Any?): Any? {
        return function.invoke(IntValue(value))
    }

    @JvmStatic
    fun invokeWithLong(value: Long, function: (LongValue) -> Any?): Any? {
        return function.invoke(LongValue(value))
    }

    @JvmStatic
    fun invokeWithShort(value: Short, function: (ShortValue) -> Any?): Any? {
        return function.invoke(ShortValue(value))
    }

    /** Formats the first [count] arguments and appends the result to [builder]. */
    @JvmStatic
    fun appendFormatted(
        args: Array<Any?>,
        count: Int,
        format: String,
        expression: String,
        builder: StringBuilder
    ): String {
        // copyOf(count) truncates or pads with nulls, so with three args and count 2 only the
        // first two reach the format, while count 4 adds a null fourth argument; a negative count
        // throws.
        val formatted = String.format(format, *args.copyOf(count))
        // expression serves only as the text of the exception raised if the formatted value were
        // null.
        Intrinsics.checkNotNullExpressionValue(formatted, expression)
        builder.append(formatted)
        return builder.toString()
    }

    @JvmStatic
    fun <K, V> putNewListInLinkedHashMap(map: LinkedHashMap<in K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map.put(key, list)
        return list
    }

    @JvmStatic
    fun <K, V> putNewListInMap(map: MutableMap<in K, in ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map.put(key, list)
        return list
    }

    @JvmStatic
    fun <T> checkedIterator(
        iterable: Iterable<T>?,
        iterableName: String,
        function: Function1<*, *>?,
        functionName: String
    ): Iterator<T> {
        // Both checks use the given names in their messages; function is only checked and is never
        // called.
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return iterable!!.iterator()
    }

    @JvmStatic
    fun listOfElement(element: Element?): List<Element?> {
        val elements = arrayOf(element)
        val list = ArrayList<Element?>(1)
        val item = elements[0]
        // A null element throws NullPointerException here, so the result never holds null despite
        // its element type.
        Objects.requireNonNull(item)
        list.add(item)
        // The returned list is read-only; adding to it throws.
        return Collections.unmodifiableList(list)
    }

    @JvmStatic
    fun listOfElements(first: Element?, second: Element?): List<Element?> {
        val elements = arrayOf(first, second)
        val list = ArrayList<Element?>(2)
        for (i in 0 until 2) {
            val item = elements[i]
            // Either null argument throws before any list is returned.
            Objects.requireNonNull(item)
            list.add(item)
        }
        return Collections.unmodifiableList(list)
    }

    // The compare-and-set helpers below retry while the current value still equals the expected one.

    @JvmStatic
    fun compareAndSetBoxNode(box: CasBox, expected: CasNode?, update: CasNode?) {
        // Returns nothing in either case, so callers cannot tell whether the swap happened or
        // another thread changed the node first.
        val updater = CasBox.nodeUpdater
        do {
            if (updater.compareAndSet(box, expected, update)) {
                return
            }
        } while (updater.get(box) === expected)
    }

    @JvmStatic
    fun setNodeNextIfNull(node: CasNode, next: CasNode?) {
        val updater = CasNode.nextUpdater
        do {
            // Only a null next field is replaced; once any thread has set it, the loop ends and
            // leaves it unchanged.
            if (updater.compareAndSet(node, null, next)) {
                return
            }
        } while (updater.get(node) === null)
    }

    @JvmStatic
    fun setSlotLinkIfNull(slot: CasSlot, waiter: CasWaiter?): Boolean {
        val updater = CasSlot.linkUpdater
        do {
            if (updater.compareAndSet(slot, null, waiter)) {
                return true
            }
        } while (updater.get(slot) === null)
        // Returning false means another thread had already linked a waiter into this slot.
        return false
    }

    @JvmStatic
    fun compareAndSetSlotState(slot: CasSlot, expected: Any?, update: CasSlot?): Boolean {
        val updater = CasSlot.stateUpdater
        do {
            if (updater.compareAndSet(slot, expected, update)) {
                return true
            }
        } while (updater.get(slot) === expected)
        return false
    }

    @JvmStatic
    fun compareAndSetError(holder: CasErrorHolder, expected: CasWaiter?, error: Throwable?): Boolean {
        val updater = CasErrorHolder.stateUpdater
        do {
            if (updater.compareAndSet(holder, expected, error)) {
                return true
            }
        } while (updater.get(holder) === expected)
        return false
    }

    @JvmStatic
    fun compareAndClearHolder(holder: CasErrorHolder, expected: Any?): Boolean {
        val updater = CasErrorHolder.stateUpdater
        do {
            if (updater.compareAndSet(holder, expected, null)) {
                return true
            }
        } while (updater.get(holder) === expected)
        return false
    }

    @JvmStatic
    fun compareAndSetLinkNext(link: CasLink, expected: CasLink?, update: CasLink?): Boolean {
        val updater = CasLink.nextUpdater
        do {
            if (updater.compareAndSet(link, expected, update)) {
                return true
            }
        } while (updater.get(link) === expected)
        return false
    }

    @JvmStatic
    fun setTaskLinkIfNull(task: CasTask, next: CasTask?): Boolean {
        val updater = CasSlot.linkUpdater
        do {
            if (updater.compareAndSet(task, null, next)) {
                return true
            }
        } while (updater.get(task) === null)
        return false
    }

    @JvmStatic
    fun compareAndClearOwnerEntry(owner: Any, expected: CasEntry?): Boolean {
        val updater = CasOwner.entryUpdater
        do {
            if (updater.compareAndSet(owner, expected, null)) {
                return true
            }
        } while (updater.get(owner) === expected)
        return false
    }

    @JvmStatic
    fun compareAndClearArrayEntry(array: AtomicReferenceArray<in CasEntry?>, index: Int, expected: CasEntry?): Boolean {
        // The same retry rule as the updater helpers, applied to one index of the array; an
        // out-of-range index throws.
        do {
            if (array.compareAndSet(index, expected, null)) {
                return true
            }
        } while (array.get(index) === expected)
        return false
    }

    @JvmStatic
    fun compareAndSetLinkPrev(link: CasLink, expected: CasLink?, update: CasLink?): Boolean {
        val updater = CasLink.prevUpdater
        do {
            if (updater.compareAndSet(link, expected, update)) {
                return true
            }
        } while (updater.get(link) === expected)
        return false
    }

    @JvmStatic
    fun requireCameraStateName(state: Int): String = when (state) {
        1 -> "RELEASED"
        2 -> "RELEASING"
        3 -> "INITIALIZED"
        4 -> "PENDING_OPEN"
        5 -> "CLOSING"
        6 -> "REOPENING_QUIRK"
        7 -> "REOPENING"
        8 -> "OPENING"
        9 -> "OPENED"
        10 -> "CONFIGURED"
        else -> throw NullPointerException()
    }
}
