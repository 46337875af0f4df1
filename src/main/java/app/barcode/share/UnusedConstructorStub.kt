package app.barcode.share

import kotlin.jvm.internal.DefaultConstructorMarker

// Only reachable through the synthetic marker constructor.
class UnusedConstructorStub(marker: DefaultConstructorMarker?)
