// Stand-in for Play services' Task success continuation (Play services can't be had here).
package com.google.android.gms.tasks

interface SuccessContinuation<T, R> {
    fun then(result: T): Task<R>
}
