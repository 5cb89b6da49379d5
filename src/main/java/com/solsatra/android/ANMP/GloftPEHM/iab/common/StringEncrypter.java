/*
 * Encrypts strings with AES-CBC and PKCS5 padding, under a key that PBKDF2-HMAC-SHA1 derives from
 * the key text and a salt in 1000 iterations, 128 bits long. Each encrypt draws a fresh random IV,
 * so the same text encrypts differently every time. Both the IV and the salt are written into the
 * output, and decrypt reads them back from there. The SecureRandom is shared by all instances, for
 * IVs and tokens.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab.common;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the billing records kept in preferences: AES with a key made from the key text and a
 * salt. The salt travels inside the encrypted text, so any instance with the same key decrypts
 * it, whatever its own salt.
 */
public class StringEncrypter
{
	private static final SecureRandom random = new SecureRandom();
	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * The AES block size; the IV must be exactly 16 bytes.
	 */
	private static final int IV_LENGTH = 16;
	private final String key;
	private final byte[] salt;

	public StringEncrypter(String key, String salt)
	{
		this.key = key;
		// Kept as UTF-8 bytes, so encrypt writes the byte length, not the character count.
		this.salt = salt.getBytes(UTF8);
	}

	/**
	 * Gives Base64 of the salt's length (one byte), the salt, the IV and the AES text.
	 */
	public String encrypt(String text)
	{
		try
		{
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			byte[] data = cipher(Cipher.ENCRYPT_MODE, this.salt, iv).doFinal(text.getBytes(UTF8));
			// For example, the salt "abc" (3 bytes) and the text "hi" (2 bytes, padded to one
			// 16-byte block) give 1 + 3 + 16 + 16 = 36 bytes, which is 48 Base64 characters.
			ByteBuffer out = ByteBuffer.allocate(1 + this.salt.length + IV_LENGTH + data.length);
			out.put((byte) this.salt.length).put(this.salt).put(iv).put(data);
			return Base64.encode(out.array());
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An empty text (a slot never written) gives "". Other text that this key did not encrypt
	 * throws IllegalArgumentException.
	 */
	public String decrypt(String text)
	{
		// A null text throws NullPointerException here, outside the try.
		if (text.length() == 0)
		{
			return "";
		}
		try
		{
			ByteBuffer in = ByteBuffer.wrap(Base64.decode(text));
			// & 0xff reads the length byte as 0 to 255 rather than as a negative number.
			byte[] textSalt = new byte[in.get() & 0xff];
			in.get(textSalt);
			byte[] iv = new byte[IV_LENGTH];
			in.get(iv);
			// Everything after the IV is ciphertext.
			byte[] data = new byte[in.remaining()];
			in.get(data);
			return new String(cipher(Cipher.DECRYPT_MODE, textSalt, iv).doFinal(data), UTF8);
		}
		catch (Exception e)
		{
			// Bad Base64, a truncated buffer, a wrong key and bad padding all end here as the same
			// IllegalArgumentException.
			throw new IllegalArgumentException("Not a text of this key", e);
		}
	}

	/**
	 * A random token of 16 bytes in Base64.
	 */
	public String generateToken()
	{
		// 16 random bytes give 24 Base64 characters, the last two being padding.
		byte[] token = new byte[16];
		random.nextBytes(token);
		return Base64.encode(token);
	}

	private Cipher cipher(int mode, byte[] salt, byte[] iv) throws GeneralSecurityException
	{
		// A new key factory and derivation on every call, so each encrypt and each decrypt pays
		// for the 1000 iterations.
		SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		byte[] secret = factory.generateSecret(new PBEKeySpec(this.key.toCharArray(), salt, 1000, 128)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
		return cipher;
	}

	/**
	 * Returns the stored resource text unchanged.
	 */
	public static String getString(int id)
	{
		return SUtils.getContext().getString(id);
	}
}
