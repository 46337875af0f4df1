// Stand-in for Firebase's component provider (Firebase can't be had here): hands out its value.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
