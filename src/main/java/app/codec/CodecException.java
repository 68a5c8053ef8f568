/*
 * A checked IOException subtype that carries only a message.
 */
package app.codec;

import java.io.IOException;

public final class CodecException extends IOException {
    public CodecException(String s) {
        super(s);
    }
}
