// Stand-in for the Firebase SDK, which can't be had here: the entry point of the Firebase services
// that the app names. Each service keeps what it is told in memory, where the app and tests read it back.
package com.google.firebase

object Firebase
