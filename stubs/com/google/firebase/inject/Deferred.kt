// Stand-in for Firebase's deferred component (Firebase can't be had here): its handler is told the
// provider once the component is there.
package com.google.firebase.inject

interface Deferred<T> {
    interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }
}
