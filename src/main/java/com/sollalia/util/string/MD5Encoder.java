/*
 * Hashes text with MD5 over its UTF-8 bytes and returns the 16-byte digest in standard Base64.
 * encodeAndEscape runs encode and then rewrites some characters of the result as short
 * parenthesised tokens. Both methods return null for null input or when the digest cannot be made,
 * and failures are only logged.
 */
package com.sollalia.util.string;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * Computes Base64-encoded MD5 digests of text.
 */

public final class MD5Encoder
{
	private static final Logger _log =
		Logger.getLogger("com.sollalia.util.MD5Encoder");

	/**
	 * Returns null when text is null or when either checked exception is caught. Otherwise it
	 * returns 24 characters: 16 digest bytes encode to 24 Base64 characters, ending in two '='
	 * padding characters.
	 */
	public static String encode(String text)
	{
		String md5String = null;
		if (text != null)
		{
			try
			{
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] hash = md.digest(text.getBytes("UTF-8"));
				md5String = Base64.getEncoder().encodeToString(hash);
			}
			catch (UnsupportedEncodingException e)
			{
				_log.error("Error obtaining UTF-8 encoding to encode text", e);
			}
			catch (NoSuchAlgorithmException nsae)
			{
				_log.error("Error loading algorithm MD5", nsae);
			}
		}
		return md5String;
	}

	/**
	 * Of the characters matched below, only '/' and '=' occur in standard Base64 output. A digest
	 * ending in '==' therefore ends here in '(eq)(eq)'.
	 */
	public static String encodeAndEscape(String text)
	{
		String md5String = encode(text);
		if (md5String != null)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < md5String.length(); i++)
			{
				switch (md5String.charAt(i))
				{
					case '\\':
						sb.append("(_)");
						break;
					case '/':
						sb.append("(')");
						break;
					case '"':
						sb.append("(')");
						break;
					case ':':
						sb.append("(o)");
						break;
					case '?':
						sb.append("(q)");
						break;
					case '<':
						sb.append("(lt)");
						break;
					case '>':
						sb.append("(gt)");
						break;
					case '|':
						sb.append("(b)");
						break;
					case '*':
						sb.append("(a)");
						break;
					case '=':
						sb.append("(eq)");
						break;
					default:
						sb.append(md5String.charAt(i));
						break;
				}
			}
			md5String = sb.toString();
		}
		return md5String;
	}
}
