// Stand-in for Play services' OnCompleteListener (see Task).
package com.google.android.gms.tasks

fun interface OnCompleteListener<in T> {
    fun onComplete(task: Task<T>)
}
