/*
 * Passes strings to CryptUtil with one fixed hex key held in a constant; deCrypt returns null
 * instead of throwing when decryption fails with any exception.
 */
package com.sollalia.util.crypt.tools;

import com.sollalia.util.crypt.CryptUtil;

public class ToolsUtil {

	//NO EDITAR!!!!!!!!!!!!!!!!!!!!!!!!
	private static final String hexKey="REPLACE_WITH_HEX_KEY";
	
	public final static String ENC_PREF =new String(new byte[] {101, 110, 99, 114, 121, 112, 116, 101, 100, 58});	

	public static String encrypt(String str) {		
			return CryptUtil.encrypt(str,hexKey);		
	}

	public static String deCrypt(String str) {
		String result=null;
		try {
			result= CryptUtil.deCrypt(str, hexKey);
		} catch (Exception e) {
		}
		return result;

	}
	
}
