// Stand-in for Play services' Task failure listener (Play services can't be had here).
package com.google.android.gms.tasks

interface OnFailureListener {
    fun onFailure(exception: Exception)
}
