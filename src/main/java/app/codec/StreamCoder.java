package app.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public abstract class StreamCoder {
    public PrintStream output;

    /**
     * reads all the bytes it can fill in the array.
     *
     * @param buf input byte array to read into
     * @return number of bytes it has read - 0 means end of stream.
     */
    public final int readBlock(InputStream inStream, byte buf[]) {
        // i is declared outside the loop so the count survives a break at end of stream.
        int i;
        int c;

        try {
            for (i = 0; i < buf.length; ++i) {
                if ((c = inStream.read()) == -1)
                    break;
                buf[i] = (byte) c;
            }
        } catch (IOException e) {
            // The IOException is rethrown unchanged without being declared, so callers still see
            // an IOException.
            throw rethrow(e);
        }
        return i;
    }

    // rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original exception passes through as is.
        throw (T) thrown;
    }
}
