package a3

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Multi-selection of list items by stable key, in the form of androidx.recyclerview.selection
 * (which the registry does not serve): a long press on an item selects it; while anything is
 * selected, a tap toggles the tapped item. Observers hear of every change; the adapter asks
 * isSelected when it binds a row.
 */
class SelectionTracker<K : Any> private constructor(
    private val recyclerView: RecyclerView,
    private val detailsLookup: ItemDetailsLookup<K>,
    private val predicate: SelectionPredicate<K>,
) {
    private val selection = Selection<K>()
    private val observers = ArrayList<SelectionObserver<K>>()

    fun getSelection(): Selection<K> = selection

    fun hasSelection(): Boolean = selection.size() > 0

    fun isSelected(key: K?): Boolean = key != null && selection.contains(key)

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    fun select(key: K): Boolean {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false
        if (!predicate.canSelectMultiple()) selection.keys.clear()
        selection.keys.add(key)
        notifyChanged()
        return true
    }

    fun deselect(key: K): Boolean {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false
        selection.keys.remove(key)
        notifyChanged()
        return true
    }

    /** Selects (or deselects) every key the predicate allows; observers hear once. */
    fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean {
        var changed = false
        for (key in keys) {
            if (selection.contains(key) != selected && predicate.canSetStateForKey(key, selected)) {
                if (selected) selection.keys.add(key) else selection.keys.remove(key)
                changed = true
            }
        }
        if (changed) notifyChanged()
        return changed
    }

    fun clearSelection(): Boolean {
        if (selection.size() == 0) return false
        selection.keys.clear()
        notifyChanged()
        observers.forEach { it.onSelectionCleared() }
        return true
    }

    private fun notifyChanged() {
        recyclerView.adapter?.notifyDataSetChanged()
        observers.forEach { it.onSelectionChanged() }
    }

    private fun onItemTouched(event: MotionEvent, longPress: Boolean): Boolean {
        val key = detailsLookup.getItemDetails(event)?.getSelectionKey() ?: return false
        return when {
            longPress -> select(key)
            !hasSelection() -> false
            isSelected(key) -> deselect(key)
            else -> select(key)
        }
    }

    private fun attach() {
        // The lifting of a long press ends that press; it is no tap that would deselect the item again.
        var longPressed = false
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                longPressed = true
                onItemTouched(e, longPress = true)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) longPressed = false
                detector.onTouchEvent(e)
                // The lift that ends a long press is taken here, so the row's click listener never
                // sees it. In selection mode a tap changes the selection instead of opening the item.
                return e.actionMasked == MotionEvent.ACTION_UP && (longPressed || hasSelection() && onItemTouched(e, longPress = false))
            }
        })
    }

    class Selection<K> : Iterable<K> {
        internal val keys = LinkedHashSet<K>()

        fun size(): Int = keys.size

        fun contains(key: K): Boolean = key in keys

        override fun iterator(): Iterator<K> = keys.toList().iterator()
    }

    abstract class SelectionObserver<K> {
        open fun onSelectionChanged() = Unit

        open fun onSelectionCleared() = Unit
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean

        open fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

        abstract fun canSelectMultiple(): Boolean
    }

    class Builder<K : Any>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true

            override fun canSelectMultiple() = true
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> = SelectionTracker(recyclerView, detailsLookup, predicate).also { it.attach() }
    }
}

/** Maps adapter positions to selection keys. */
abstract class ItemKeyProvider<K> {
    abstract fun getKey(position: Int): K?
}

/** Finds the item under a touch. */
abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(event: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}

/** Type of the selection keys. */
class StorageStrategy<K> private constructor(val type: Class<K>) {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy(Long::class.javaObjectType)
    }
}
