package app.barcode.screen

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state; only the synthetic marker constructor exists.
class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
