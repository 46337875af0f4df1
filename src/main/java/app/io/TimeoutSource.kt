/*
 * Wraps a BufferedSource so every chunk that is read is also copied and emitted to a second sink,
 * which is closed at end of stream. The closed flag makes sure the connection is aborted, or the
 * sink closed, at most once across read failures, end of stream and close.
 */
package app.io

import app.internal.discard
import app.network.Connection
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutSource(
    private val source: BufferedSource,
    private val connection: Connection,
    private val sink: BufferedSink
) : Source {

    private var closed: Boolean = false

    override fun close() {
        if (!closed && !this.discard(TimeUnit.MILLISECONDS)) {
            closed = true
            connection.abort()
        }
        source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val response = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                connection.abort()
            }
            throw e
        }

        if (response == -1L) {
            if (!closed) {
                closed = true
                this.sink.close()
            }
            return -1L
        }

        // Mirror the bytes just read into the sink
        val offset = sink.size - response
        sink.copyTo(this.sink.buffer, offset, response)
        this.sink.emit()
        return response
    }

    override fun timeout(): Timeout = source.timeout()
}
