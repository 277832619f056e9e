/*
 * Wraps an OkHttp response body so that reading it reports progress. source() builds one buffered
 * source over the wrapped body on first use. Every read through that source calls the listener
 * with the bytes read so far, the total length and whether the end was reached. Content type and
 * length come straight from the wrapped body.
 */
package sports.ru.rabona.presentation.view.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Passes the body through and tells the listener how many bytes have been read so far.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Built on the first source() call and reused afterwards, so later calls do not restart the
     * running total.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At the end of the stream read is -1, and adding 0 keeps the total intact.
                    // For a 1000-byte body read in one call, the last update reports 1000, 1000,
                    // true.
                    total += read != -1 ? read : 0;
                    // OkHttp reports contentLength as -1 when the length is unknown, and that
                    // value is passed through to the listener unchanged.
                    listener.update(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
