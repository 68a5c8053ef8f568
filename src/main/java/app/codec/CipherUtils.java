package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app keeps (login name, password, ids, bank details) and decrypts them
 * again. The same input always gives the same output, so stored ciphertexts can be compared.
 */
public final class CipherUtils {
    /**
     * The padding rounds output up to whole 16-byte blocks. Example: a 5-byte value gives 16
     * bytes, which is 24 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "rallarexInvoice1".getBytes(StandardCharsets.UTF_8);

    public final String encrypt(String plain) {
        // NO_WRAP leaves out line breaks; decrypt must decode with the same flag.
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public final String decrypt(String encrypted) {
        // A wrong key or altered text fails at the padding check and comes out as
        // IllegalStateException.
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public final String decode(String encrypted) {
        return decrypt(encrypted);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            // A new Cipher is made on each call, so no cipher state is shared between threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
