// Stand-in for Google's datatransport (not on Maven Central in the form the code names): turns a
// value into the form it is sent in.
package com.google.android.datatransport

interface Transformer<T, U> {
    fun apply(input: T): U
}
