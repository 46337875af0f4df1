package barcode.scan

import okio.BufferedSource
import java.io.Closeable

/**
 * A closeable source of data to decode.
 */
sealed class BarcodeSource : Closeable {

    /**
     * Returns the [BufferedSource] to read from.
     *
     * @throws IllegalStateException If the source is closed.
     */
    abstract val source: BufferedSource

    /**
     * Returns the metadata of the source, if any.
     */
    abstract val metadata: StringUtils?
}
