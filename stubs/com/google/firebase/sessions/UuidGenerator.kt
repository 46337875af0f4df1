package com.google.firebase.sessions

import java.util.UUID

/**
 * Stand-in for Firebase Sessions' UUID source (Firebase can't be had here): a random UUID each call.
 */
interface UuidGenerator {
    fun next(): UUID = UUID.randomUUID()
}
