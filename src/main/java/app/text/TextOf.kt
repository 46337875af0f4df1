package app.text

import android.content.Context
import app.item.ParcelableItem

/** Resolves the item's text in the given context. */
fun ParcelableItem.textOf(context: Context): CharSequence = getText(context)
