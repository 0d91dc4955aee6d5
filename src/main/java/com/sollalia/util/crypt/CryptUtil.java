/*
 * Symmetric text encryption with AES. Both directions build their cipher from the same key
 * derivation, so text encrypted with a key string decrypts only with that same string. Plaintext
 * is handled as UTF-8 bytes, and ciphertext travels as Base64.
 */
package com.sollalia.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Encrypts and decrypts text with AES; the key is derived from the given key
 * string, and the encrypted text is Base64.
 */
public final class CryptUtil {

    private static final Logger logger = Logger.getLogger(CryptUtil.class);

    private static final String ALGORITHM = "AES";

    private CryptUtil() {
    }

    public static String encrypt(String text, String key) {
        try {
            // Failures are logged and returned as null instead of thrown, unlike deCrypt, so
            // callers must check for null.
            byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (GeneralSecurityException e) {
            logger.error("Error encrypting text", e);
            return null;
        }
    }

    public static String deCrypt(String text, String key) throws GeneralSecurityException {
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher getCipher(int mode, String key) throws GeneralSecurityException {
        // The key string is hashed with SHA-256, and the first 16 of its 32 bytes become a 128-bit
        // AES key, so a key string of any length yields a valid key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // The bare algorithm name leaves the mode and padding to the provider's default for AES.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), ALGORITHM));
        return cipher;
    }
}
