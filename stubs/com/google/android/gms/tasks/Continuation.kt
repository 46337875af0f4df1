// Stand-in for Play services' Task continuation (Play services can't be had here).
package com.google.android.gms.tasks

interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
