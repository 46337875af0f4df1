package app.scanner3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, looked up through its wrappers; fails when there is none. */
val Context.activity: Activity
    get() = generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
