package com.sollalia.util.jcrypt;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Traditional Unix crypt(3). Salt characters outside [./0-9A-Za-z] are
 * mapped into that alphabet.
 */
public final class jcrypt {

    private static final String SALT_CHARS =
            "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private jcrypt() {
    }

    public static String crypt(String salt, String original) {
        StringBuilder validSalt = new StringBuilder();
        for (int i = 0; i < Math.min(2, salt.length()); i++) {
            char c = salt.charAt(i);
            validSalt.append(SALT_CHARS.indexOf(c) >= 0 ? c : SALT_CHARS.charAt(c % SALT_CHARS.length()));
        }
        return UnixCrypt.crypt(original, validSalt.toString());
    }
}
