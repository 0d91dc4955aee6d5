/*
 * Wraps byte streams so that data written is encrypted and data read is decrypted with a
 * password-based cipher whose key comes from the NFC-normalized password. getOutputStream builds
 * an encrypt cipher with a fresh random salt and, when randomSalt is set, writes that salt to the
 * raw stream ahead of any ciphertext. getInputStream reads the same number of bytes back off the
 * front before wrapping the rest. Both directions share the static settings below, and checked
 * crypto and I/O failures surface as InternalErrorException.
 */
package com.sollalia.util.crypt;

import com.sollalia.util.exceptions.InternalErrorException;
import com.ibm.icu.text.Normalizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ArrayUtils;

public final class StreamCryptUtil {

	private static final String SECURE_RANDOM_ALGORITHM = "SHA1PRNG";
	
	/**
	 * Shared by both directions: a stream must be read with the same salt size, iteration count,
	 * algorithm and randomSalt value it was written with.
	 */
	private static int saltSizeBytes = 8;
	private static int keyObtentionIterations = 1000;
	private static String algorithm = "PBEWithMD5AndDES";
	private static SecureRandom random = null;
	private static boolean randomSalt = true;

	private StreamCryptUtil(){
	}
	
	public static InputStream getInputStream(
			InputStream streamToReadEncrypted,
			String password) throws InternalErrorException {
		
		Cipher decryptCipher = null;
		
		try {
			// This call consumes the salt bytes from the stream, so it must come before the
			// CipherInputStream wraps it; reads then begin at the ciphertext.
			decryptCipher = StreamCryptUtil.getDecryptCipher(streamToReadEncrypted, password);
		} catch (InvalidKeyException e) {
			throw new InternalErrorException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new InternalErrorException(e);
		} catch (InvalidKeySpecException e) {
			throw new InternalErrorException(e);
		} catch (NoSuchPaddingException e) {
			throw new InternalErrorException(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InternalErrorException(e);
		} catch (IOException e) {
			throw new InternalErrorException(e);
		}		
		return new CipherInputStream(streamToReadEncrypted, decryptCipher);
	}
	
	public static OutputStream getOutputStream(
			OutputStream streamToWriteEncrypted,
			String password) throws InternalErrorException {
		
		Cipher encryptCipher = null;
		
		try {
			// The salt is written to the raw stream here, before the caller writes any data
			// through the returned wrapper.
			encryptCipher = StreamCryptUtil.getEncryptCipher(streamToWriteEncrypted, password);
		} catch (InvalidKeyException e) {
			throw new InternalErrorException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new InternalErrorException(e);
		} catch (InvalidKeySpecException e) {
			throw new InternalErrorException(e);
		} catch (NoSuchPaddingException e) {
			throw new InternalErrorException(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InternalErrorException(e);
		} catch (IOException e) {
			throw new InternalErrorException(e);
		}		
		// Closing the returned stream is what finishes the cipher and writes the final padded
		// block.
		return new CipherOutputStream(streamToWriteEncrypted, encryptCipher);
	}
	
	private static Cipher getDecryptCipher(
			InputStream streamToReadEncrypted,
			String password)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			IOException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException {
		
		Cipher decryptCipher = null;
		
		SecretKey key = generateSecretKey(password);
		byte[] salt = null;
		
		if (randomSalt){
			// the salt is stored at the beginning of the encrypted stream
			byte[] messageSalt = new byte[saltSizeBytes];
			// IOUtils.read keeps reading until the buffer is full or the stream ends; on a stream
			// shorter than saltSizeBytes the missing bytes stay zero.
			IOUtils.read(streamToReadEncrypted, messageSalt);
	 		salt = ArrayUtils.subarray(messageSalt, 0, saltSizeBytes);
		} else {
			salt = generateZeroSalt(saltSizeBytes);
		}
		PBEParameterSpec parameterSpec = new PBEParameterSpec(
				salt,
				keyObtentionIterations);
		decryptCipher = Cipher.getInstance(algorithm);
		decryptCipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);

		return decryptCipher;
	}

	private static Cipher getEncryptCipher(
			OutputStream streamToWriteEncrypted,
			String password)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IOException {
		
		Cipher encryptCipher = null;
		byte[] salt = null;

		SecretKey key = generateSecretKey(password);
		
		// A new salt per call means the same data and password give different ciphertext on each
		// call.
		salt = generateRandomSalt(saltSizeBytes);
		
		PBEParameterSpec parameterSpec = new PBEParameterSpec(
				salt,
				keyObtentionIterations);

		encryptCipher = Cipher.getInstance(algorithm);
		encryptCipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec);

		if (randomSalt){
			streamToWriteEncrypted.write(salt);
		}
		return encryptCipher;
	}

	private static byte[] generateZeroSalt(int lengthBytes){
		
        byte[] result = new byte[lengthBytes];
        Arrays.fill(result, (byte)0);
 
        return result;		
	}

	private static byte[] generateRandomSalt(int lengthBytes)
	        throws NoSuchAlgorithmException {

        byte[] salt = new byte[lengthBytes];
        // Created on first use and then reused for every later salt.
        if(random == null) {
        	random = SecureRandom.getInstance(SECURE_RANDOM_ALGORITHM);
        }
        random.nextBytes(salt);
        return salt;
    }

	private static SecretKey generateSecretKey(String password)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		SecretKey key = null;
		// NFC folds composed and decomposed forms of the same text, such as é as one code point or
		// as e plus a combining accent, into one form so both yield the same key.
		password = Normalizer.normalize(password, Normalizer.NFC);
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
		key = factory.generateSecret(pbeKeySpec);
		return key;
	}
	
}
