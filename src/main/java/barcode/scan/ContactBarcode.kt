package barcode.scan

import app.context.ContextHolder
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

/**
 * A class to decode barcodes from a source.
 *
 * @constructor Creates a [BarcodeDecoder] to decode barcodes from a source.
 */
class ContactBarcode(
    @JvmField
    val source: BarcodeSource,

    @JvmField
    val cache: ContextHolder,

    @JvmField
    val dispatcher: Semaphore = Semaphore(Int.MAX_VALUE),

    @JvmField
    val mode: FetchBarcodeContinuation = FetchBarcodeContinuation.RESPECT_PERFORMANCE
) : BarcodeDecoder {

    @Deprecated("Binary compatibility only.", level = DeprecationLevel.HIDDEN)
    constructor(source: BarcodeSource, cache: ContextHolder) : this(source, cache)

    @Deprecated("Binary compatibility only.", level = DeprecationLevel.HIDDEN)
    constructor(
        source: BarcodeSource,
        cache: ContextHolder,
        dispatcher: Semaphore = Semaphore(Int.MAX_VALUE)
    ) : this(source, cache, dispatcher)

    override suspend fun decode(): EmailBarcode {
        // Decoding runs interruptibly while a permit is held.
        dispatcher.acquire()
        // The permit is taken before the try, so release runs only once acquire has succeeded;
        // cancelling while waiting releases nothing.
        return try {
            // Cancelling the coroutine interrupts the thread running the blocking decode instead
            // of waiting for it to finish.
            runInterruptible {
                decodeBlock(this@ContactBarcode)
            }
        } finally {
            // Release is in finally so a failing or cancelled decode still returns its permit.
            dispatcher.release()
        }
    }
}
