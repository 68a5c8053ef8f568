package app.codec;

import java.io.IOException;

/**
 * Signals that the input has run out. LineCoder.decode stops its loop on it.
 */
public final class StreamEndException extends IOException {
    /**
     * Thrown when the end of stream is detected
     */
    public StreamEndException() {
        super();
    }
}
