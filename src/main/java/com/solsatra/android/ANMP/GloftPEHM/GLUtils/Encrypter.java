/*
 * Encrypts and decrypts strings with AES in ECB mode and carries the ciphertext as Base64 text.
 * The key string is built once at class load by getValue and is Base64-decoded on every call.
 * crypt first pads the input with spaces to a multiple of 16 characters, so readers such as
 * getHDIDFV strip spaces after decrypting.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import biz.source_code.base64Coder.Base64Coder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encrypter {

	private Encrypter(){
		
	}
	
	public static String PadString(String iStr)
	{
		String oStr=iStr;
		// A length that is already a multiple of 16 gives aSize 16 and returns the input
		// unchanged. For example, 20 characters give 20 % 16 = 4, so aSize is 12 and the result is
		// 32 characters.
		int aSize = 16 - (iStr.length() % 16 );
		if(aSize==0||aSize>=16)
			return oStr;
		StringBuffer buffer = new StringBuffer( iStr.length() + aSize + 1);
		buffer.insert(0, iStr);
		while (aSize > 0)
		{
			buffer.append(" ");
			aSize--;
		}
		oStr = buffer.toString();
		return oStr;
	}
	private static String aesKey = getValue();
	public static String crypt(String msgStr){
		byte[] buf = null;
		try{
			msgStr=PadString(msgStr);

			SecretKeySpec skeySpec = new SecretKeySpec(Base64Coder.decodeLines(aesKey), "ECB");
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
	        c.init(Cipher.ENCRYPT_MODE, skeySpec);
	        buf = c.doFinal(msgStr.getBytes());
		}
		catch(Exception te){
		}
		return new String(Base64Coder.encode(buf));
	}
	
	public static String decrypt(String msgStr){
		byte[] buf = null;
		try{
			SecretKeySpec skeySpec = new SecretKeySpec(Base64Coder.decodeLines(aesKey), "ECB");
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
	        c.init(Cipher.DECRYPT_MODE, skeySpec);
	        buf = c.doFinal(Base64Coder.decodeLines(msgStr));
		}
		catch(Exception te){
		}
		return new String(buf);
	}
	
	// Builds the Base64 key string from a start byte and successive deltas (placeholder values)
	private static String getValue()
    {
         byte[] bb1=new byte[25];

         byte[] bb={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,-4,0,0};
         bb1[0]=65;
         int i=1;
         // bb[0] is never read, and only the first 24 of the 25 bytes form the returned string.
         while(i<24)
         {
        	 bb1[i]=(byte) (bb1[i-1]+bb[i]);
                 i++;
         }
        
         return new String(bb1,0,24);
    }
	
}
