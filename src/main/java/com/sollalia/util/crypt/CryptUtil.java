package com.sollalia.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

/**
 * Encrypts and decrypts text with AES in GCM mode; the key is derived from the
 * given key string and a random salt, and the encrypted text is the Base64 of
 * salt, IV and cipher text.
 */
public final class CryptUtil {

    private static final Logger logger = Logger.getLogger(CryptUtil.class);

    private static final String ALGORITHM = "AES";

    private static final int SALT_SIZE = 16;

    private static final int IV_SIZE = 12;

    private static final SecureRandom random = new SecureRandom();

    private CryptUtil() {
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] saltAndIv = new byte[SALT_SIZE + IV_SIZE];
            random.nextBytes(saltAndIv);
            byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, key, saltAndIv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ArrayUtils.addAll(saltAndIv, encrypted));
        } catch (GeneralSecurityException e) {
            logger.error("Error encrypting text", e);
            return null;
        }
    }

    public static String deCrypt(String text, String key) throws GeneralSecurityException {
        byte[] input = Base64.getDecoder().decode(text);
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE, key, input).doFinal(input, SALT_SIZE + IV_SIZE,
                input.length - SALT_SIZE - IV_SIZE);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /** The cipher for a text that starts with its salt and IV; the key is derived from the key string and the salt. */
    private static Cipher getCipher(int mode, String key, byte[] saltAndIv) throws GeneralSecurityException {
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
                new PBEKeySpec(key.toCharArray(), Arrays.copyOf(saltAndIv, SALT_SIZE), 65536, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(derived, ALGORITHM), new GCMParameterSpec(128, saltAndIv, SALT_SIZE, IV_SIZE));
        return cipher;
    }
}
