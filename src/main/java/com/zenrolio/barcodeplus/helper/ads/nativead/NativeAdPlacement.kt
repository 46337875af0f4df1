package com.zenrolio.barcodeplus.helper.ads.nativead

/** Where a native ad sits; commands name the placement they are for. */
enum class NativeAdPlacement {
    NON_SPECIFIED,
    LIST_ITEM,
    DESIGN,
}
