// Stand-in for Firebase Sessions' event logger (Firebase can't be had here): its member `a` encodes
// an event into the bytes that are sent.
package com.google.firebase.sessions

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray = event.toString().toByteArray()
    }
}
