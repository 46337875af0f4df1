package app.barcode.design

import kotlin.jvm.internal.DefaultConstructorMarker

// Companion object class of MainFragment; it has no members.
class MainFragmentCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
