package app.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder: each call of decodeAtom reads one atom of up to lineMax characters (line breaks
 * and blanks skipped) and writes the 1 to 3 bytes it stands for. A character outside the Base64
 * alphabet, or an atom of a single character, fails with CodecException.
 */
public final class Decoder extends LineCoder {

    /**
     * Indexed by character code below 128. -1 marks a character outside the alphabet.
     */
    private static final int[] VALUES = new int[128];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < Encoder.ALPHABET.length; i++) {
            VALUES[Encoder.ALPHABET[i]] = i;
        }
    }

    @Override
    public void decodeAtom(PushbackInputStream inBuffer, OutputStream outStream, int lineMax)
            throws StreamEndException {
        try {
            int[] atom = new int[4];
            int count = 0;
            int padding = 0;
            // At most 4 characters per atom. '=' counts toward the limit, so a padded atom of 2
            // data characters ends after 4 reads.
            while (count + padding < Math.min(lineMax, 4)) {
                int c = inBuffer.read();
                if (c == -1) {
                    break;
                }
                if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue;
                }
                if (c == '=') {
                    padding++;
                    continue;
                }
                // A data character after '=' is rejected. The c >= 128 test keeps the index inside
                // VALUES.
                if (padding > 0 || c >= 128 || VALUES[c] < 0) {
                    throw new CodecException("Base64: bad character '" + (char) c + "'");
                }
                atom[count++] = VALUES[c];
            }
            // A clean end of input with nothing read signals the end of the stream, not an error.
            if (count == 0) {
                if (padding > 0) {
                    throw new CodecException("Base64: padding without data");
                }
                throw new StreamEndException();
            }
            // One character holds only 6 bits, less than a byte.
            if (count == 1) {
                throw new CodecException("Base64: not enough characters for an atom");
            }
            // 2 characters give 1 byte and 3 give 2. Example: values 19, 22, 5, 46 give bytes 77,
            // 97, 110.
            outStream.write((atom[0] << 2) | (atom[1] >>> 4));
            if (count > 2) {
                outStream.write(((atom[1] << 4) | (atom[2] >>> 2)) & 0xff);
            }
            if (count > 3) {
                outStream.write(((atom[2] << 6) | atom[3]) & 0xff);
            }
        } catch (StreamEndException e) {
            throw e;
        } catch (IOException e) {
            // CodecException is not declared here; it reaches the caller of decode unchanged.
            throw Decoder.<RuntimeException>rethrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException, and the cast is erased, so a checked IOException leaves
     * unwrapped and undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
