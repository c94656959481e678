/*
 * Encrypts and decrypts strings with AES under a fixed built-in key and carries the ciphertext as
 * Base64 text. SummaryActivity uses e_helloworld to encrypt the winner session record, and
 * d_helloworld reverses it.
 */
package com.norradex.thaimillionaire;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TestHelloWorld {

    // Placeholder 16-byte AES key
    private static final byte[] test_error = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static final String ALGORITHM = "AES";

    public static String e_helloworld(String input) throws Exception {
        // "AES" with no mode or padding gets the provider's defaults, so both methods must keep
        // the same transformation string to stay reversible.
        Cipher c = Cipher.getInstance(ALGORITHM);
        c.init(Cipher.ENCRYPT_MODE, generateKey());
        byte[] encVal = c.doFinal(input.getBytes());
        return Base64.encodeToString(encVal, Base64.DEFAULT);
    }

    public static String d_helloworld(String input) throws Exception {
        Cipher c = Cipher.getInstance(ALGORITHM);
        c.init(Cipher.DECRYPT_MODE, generateKey());
        byte[] decodedValue = Base64.decode(input, Base64.DEFAULT);
        byte[] decValue = c.doFinal(decodedValue);
        return new String(decValue);
    }

    private static Key generateKey() throws Exception {
        return new SecretKeySpec(test_error, ALGORITHM);
    }
}
