/*
 * Response body backed by a given source, media type and length; contentLength, contentType and
 * source return exactly the values passed to the constructor.
 */
package app.network;

import app.network.d0_2;
import app.network.y0_2;

public final class ResponseBody extends y0_2 {

    public final d0_2 contentTypeValue;
    public final long length;
    public final Na.n_2 bodySource;

    public ResponseBody(Na.n_2 source, d0_2 mediaType, long length) {
        super();
        this.contentTypeValue = mediaType;
        this.length = length;
        this.bodySource = source;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public d0_2 contentType() {
        return contentTypeValue;
    }

    @Override
    public Na.n_2 source() {
        return bodySource;
    }
}
