// Stand-in for Google's datatransport synchronization guard (the code names its critical section).
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    interface CriticalSection<T> {
        fun execute(): T
    }
}
