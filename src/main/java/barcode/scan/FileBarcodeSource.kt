package barcode.scan

import app.util.closeQuietly
import okio.BufferedSource
import java.io.File

/**
 * A [BarcodeSource] backed by an open [BufferedSource].
 */
class FileBarcodeSource(
    source: BufferedSource,
    @JvmField
    val fileProvider: () -> File,
    override val metadata: StringUtils?
) : BarcodeSource() {
    private var closed = false
    private val bufferedSource: BufferedSource? = source

    /**
     * Close and the getter lock the same instance, so a read never sees the source half-closed.
     */
    @Synchronized
    override fun close() {
        closed = true
        bufferedSource?.closeQuietly()
    }

    override val source: BufferedSource
        @Synchronized get() {
            // After close, every read fails with IllegalStateException.
            check(!closed) { "closed" }
            // There is no fallback when no source is held.
            return bufferedSource ?: throw NullPointerException()
        }
}
