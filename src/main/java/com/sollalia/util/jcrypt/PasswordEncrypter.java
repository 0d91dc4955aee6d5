package com.sollalia.util.jcrypt;

/**
 * Password Encrypter
 */
public class PasswordEncrypter {

	/**
	 * Private constructor for helper class
	 */
	private PasswordEncrypter() {
		// Prevent instantiation
	}
	
    /**
     * Encrypts a password
     * @param clearPassword The password to encrypt in clear text
     * @return encryptedPassword The encrypted password
     */
    public static final String crypt(String clearPassword) {
        // encrypt password (note that the real salt is the first two chars of result)
        String encryptedPasswordWithSalt = jcrypt.crypt(clearPassword ,clearPassword);

        // remove salt to obtain encrypted password
        String encryptedPassword = encryptedPasswordWithSalt.substring(2);

        // This is jcrypt's output without its first two characters; an output shorter than two
        // characters makes substring throw.
        return encryptedPassword;
    }
}
