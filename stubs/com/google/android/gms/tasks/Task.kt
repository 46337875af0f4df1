// Stand-in for Play services' Task: an already finished result, handed to the listeners at once.
package com.google.android.gms.tasks

class Task<out T> private constructor(private val result: T?, private val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    fun addOnSuccessListener(listener: (T) -> Any?): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) listener.onFailure(exception)
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    // A finished task is never cancelled.
    fun addOnCanceledListener(listener: OnCanceledListener): Task<T> = this

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)

        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
