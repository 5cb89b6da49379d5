/*
 * Checks purchase data against its signature and builds a PurchaseInfo only when they match. vp
 * requires non-null data and a non-empty signature, then passes gk(InAppBilling.gk()) as the key
 * to v. v verifies SHA1withRSA over the data's bytes against the Base64-decoded signature. Any
 * failure gives false from v and null from vp.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64DecoderException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;

class SignatureVerifier
{
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	public static PublicKey generatePublicKey(KeyFactory keyFactory, X509EncodedKeySpec keySpec)
	{
		try
		{
			return keyFactory.generatePublic(keySpec);
		}
		catch (InvalidKeySpecException e)
		{
			// An invalid key spec surfaces as an unchecked IllegalArgumentException, so callers
			// need not declare it.
			throw new IllegalArgumentException(e);
		}
	}

	public static native int bq(PublicKey key, String signedData, String signature);

	public static native PublicKey gk(String encodedPublicKey);

	public static native long gn();

	public static native boolean in(long nativeObjectHandle);

	public static native void rn(long nativeObjectHandle);

	public static boolean v(PublicKey key, String signedData, String signature)
	{
		boolean result = false;
		try
		{
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
			sig.initVerify(key);
			// getBytes uses the platform default charset, which must match the bytes that were
			// signed.
			sig.update(signedData.getBytes());
			if (sig.verify(Base64.decode(signature)))
			{
				result = true;
			}
		}
		catch (NoSuchAlgorithmException e){}
		catch (InvalidKeyException e) {}
		catch (SignatureException e) {}
		catch (Base64DecoderException e) {}

		return result;
	}

	public static PurchaseInfo vp(String signedData, String signature)
	{
		PurchaseInfo purchaseInfo = null;

		if (signedData != null)
		{
			if (!TextUtils.isEmpty(signature))
			{
				if (v(gk(InAppBilling.gk()), signedData, signature))
				{
					try
					{
						// A JSON parse failure leaves the result null even after a valid
						// signature.
						purchaseInfo = new PurchaseInfo(signedData, signature);
					}
					catch (JSONException e) {}
				}
			}
		}

		return purchaseInfo;
	}
}
