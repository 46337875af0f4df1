// Stand-in for Play services' Task success listener (Play services can't be had here).
package com.google.android.gms.tasks

interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
