package com.sollalia.util.jcrypt;

import static org.junit.Assert.assertEquals;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

public class PasswordEncrypterTest {

    @Test
    public void cryptWithoutSalt() {
        // crypt(3) of "secret" with salt "se" is "sefjKaLm7zybE"
        assertEquals("fjKaLm7zybE", PasswordEncrypter.crypt("secret"));
        assertEquals(UnixCrypt.crypt("Passw0rd", "Pa").substring(2), PasswordEncrypter.crypt("Passw0rd"));
    }
}
