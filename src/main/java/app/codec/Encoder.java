package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder: turns 1 to 3 input bytes into one 4-character atom, padded with '='.
 * Base64Codec feeds it 57-byte blocks, one 76-character line each.
 */
public final class Encoder extends StreamCoder {

    static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Writes the atom for buf[offset .. offset+len), len being 1, 2 or 3.
     */
    public final void encodeAtom(OutputStream out, byte[] buf, int offset, int len) throws IOException {
        // Masking with 0xff turns each signed byte into 0 to 255, so the right shifts below never
        // bring in sign bits.
        int b0 = buf[offset] & 0xff;
        int b1 = len > 1 ? buf[offset + 1] & 0xff : 0;
        int b2 = len > 2 ? buf[offset + 2] & 0xff : 0;
        out.write(ALPHABET[b0 >>> 2]);
        out.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
        // With len 2, the bytes 0x4D 0x61 give indices 19, 22 and 4 and then one '=', which is
        // "TWE=".
        out.write(len > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
        out.write(len > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
