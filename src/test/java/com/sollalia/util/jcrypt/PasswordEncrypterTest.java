package com.sollalia.util.jcrypt;

import static org.junit.Assert.assertEquals;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

public class PasswordEncrypterTest {

    @Test
    public void cryptWithoutSalt() {
        // crypt(3) of "secret" with salt "se" is "sefjKaLm7zybE"
        assertEquals("fjKaLm7zybE", PasswordEncrypter.crypt("secret"));
        // Gives the same result as UnixCrypt with the first two password characters as salt, minus
        // those two leading salt characters.
        assertEquals(UnixCrypt.crypt("Passw0rd", "Pa").substring(2), PasswordEncrypter.crypt("Passw0rd"));
        // a short salt is padded with 'A'; a salt character outside [./0-9A-Za-z] goes through the salt table
        assertEquals("K6Gl8p3uxwQ", PasswordEncrypter.crypt("x"));
        assertEquals("uS0OYZ44Mms", PasswordEncrypter.crypt("p@ssw0rd"));
    }
}
