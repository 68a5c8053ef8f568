/*
 * Turns a string into UTF-8 bytes and calls the subclass's decodeAtom over and over, with chunks
 * of 4, until it throws StreamEndException. It tracks a running line length that resets every 72
 * units.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splits the input into chunks for decodeAtom. The running line length never exceeds 72.
 */
public abstract class LineCoder {

    public final byte[] decode(String inputString) {
        // A null input is reported through the Kotlin parameter check rather than a plain
        // NullPointerException.
        if (inputString == null) {
            Intrinsics.checkNotNullParameter(inputString, "inputString");
            throw null;
        }
        byte[] inBytes = inputString.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(inBytes, "(this as java.lang.String).getBytes(charset)");
        ByteArrayInputStream inStream = new ByteArrayInputStream(inBytes);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        PushbackInputStream inBuffer = new PushbackInputStream(inStream);
        int lineLen = 0;
        while (true) {
            try {
                // lineLen starts at 0 and goes up in steps of 4, reaching at most 68. At 68 the
                // next atom brings it to exactly 72, so the second branch runs and the count goes
                // back to 0. That makes 18 atoms per line.
                if (lineLen + 4 < 72) {
                    decodeAtom(inBuffer, outStream, 4);
                    lineLen += 4;
                } else if (lineLen + 4 == 72) {
                    decodeAtom(inBuffer, outStream, 4);
                    lineLen = 0;
                } else {
                    decodeAtom(inBuffer, outStream, 72 - lineLen);
                    lineLen = 0;
                }

            } catch (StreamEndException ex) {
                // StreamEndException is the only way out of the loop, and any other exception
                // thrown by decodeAtom propagates to the caller.
                break;
            }
        }

        byte[] out = outStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(out, "outStream.toByteArray()");
        return out;
    }

    /**
     * Must throw StreamEndException once input is exhausted, or decode loops forever.
     */
    public abstract void decodeAtom(PushbackInputStream inBuffer, OutputStream outStream,
                             int lineMax) throws StreamEndException;
}
