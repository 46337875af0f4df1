// Stand-in for Play services' Task completion listener (Play services can't be had here).
package com.google.android.gms.tasks

interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
