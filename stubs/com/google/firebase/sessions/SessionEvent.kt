// Stand-in for Firebase Sessions' session event (Firebase can't be had here).
package com.google.firebase.sessions

data class SessionEvent(val eventType: String, val sessionId: String)
