// Stand-in for Play services' OnFailureListener: what a Task tells of its failure.
package com.google.android.gms.tasks

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}
