package com.google.firebase.sessions

/**
 * Stand-in for Firebase Sessions' process data manager (Firebase can't be had here): only the
 * called member, the process's own UUID as text, taken from [UuidGenerator].
 */
class ProcessDataManagerImpl {
    companion object {
        @JvmStatic
        fun c(uuidGenerator: UuidGenerator): String = uuidGenerator.next().toString()
    }
}
