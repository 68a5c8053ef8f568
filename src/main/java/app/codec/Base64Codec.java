/*
 * Encodes bytes through the Encoder in 57-byte blocks, each split into 3-byte atoms, with a line
 * break after every full block, and then replaces '+' with '*' and '/' with '-' in the text.
 * decode undoes that substitution, passes the text to the Decoder and reads the resulting bytes as
 * UTF-8.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class Base64Codec {

    public Encoder encoder = new Encoder();
    public Decoder decoder = new Decoder();

    public final String encode(byte[] bytes) {

        Encoder enc = encoder;
        Objects.requireNonNull(enc);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
        String base64String;
        try {
            // Each 57-byte block is cut into atoms of 3, and only the last atom can be shorter;
            // for example, a 5-byte block becomes one atom of 3 and one of 2.
            byte[] buf = new byte[57];
            enc.output = new PrintStream(outStream);
            while (true) {
                int len = enc.readBlock(inStream, buf);
                if (len == 0) {
                    break;
                }
                for (int offset = 0; offset < len; offset += 3) {
                    enc.encodeAtom(outStream, buf, offset, offset + 3 <= len ? 3 : len - offset);
                }
                // A short block means the input has run out, so no line break follows it. Input of
                // exactly 57 bytes still gets a break, and the next readBlock then returns 0.
                if (len < 57) {
                    break;
                }
                enc.output.println();
            }
            // ISO-8859-1 maps each output byte to one char, and any failure becomes an Error.
            base64String = outStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }

        return String.valueOf(base64String).replace("+", "*").replace("/", "-");
    }

    public final String decode(String str) {

        // This must reverse the substitution in encode before the Decoder sees the text.
        str = str.replace("*", "+").replace("-", "/");

        byte[] decodeData = decoder.decode(str);

        return new String(decodeData, StandardCharsets.UTF_8);
    }

}
