// Stand-in for Play services' OnCanceledListener (see Task).
package com.google.android.gms.tasks

fun interface OnCanceledListener {
    fun onCanceled()
}
