package com.zenrolio.barcodeplus.ui.screen.scanner

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The scanner's file saver: it saves in [context]'s storage, in [scope], under names from [fileNameProvider]. */
class AndroidFileSaver(
    val context: Context,
    val scope: CoroutineScope,
    val fileNameProvider: ScannerFileNameProvider,
)

/** Names the files that the scanner saves. */
class ScannerFileNameProvider
