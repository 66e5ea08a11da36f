/*
 * Static byte-level helpers for challenge-response computation: random nonces from one shared
 * SHA1PRNG, MD4 and MD5 digests, HMAC-MD5, string encoding, and DES keyed from 7-byte slices.
 * encryptDESL chains createDESKey and encryptDES to turn a 21-byte key into a 24-byte result, and
 * concat joins byte arrays. Lookup failures trip an assert and otherwise yield null.
 */
package oracle.oats.util.auth;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oracle.oats.util.OatsSecurityProvider;

import sun.security.provider.MD4;

public class Algorithms {

	/**
	 * Created once in the static block and shared by every getNonce call; if the SHA1PRNG lookup
	 * fails it stays null.
	 */
	private static SecureRandom SECURE_RANDOM; 
	public static final String ENCODING_UTF_16LE = "UTF-16LE";
	public static final String ENCODING_ASCII = "US-ASCII";

	static {
		try {
			SECURE_RANDOM = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException iae) {
			assert (false) : "can't find SHA1PRNG - provider not registered?";
		}
	}

	public static byte[] Z(int length){
		return new byte[length];
	}

	public static byte[] getNonce(int count) {
		byte[] nonce = new byte[count];
		SECURE_RANDOM.nextBytes(nonce);
		return nonce;
	}

	public static byte[] getMD4Hash(byte[] bytes) {
		MessageDigest md = MD4.getInstance();
		return md.digest(bytes);
	}

	public static byte[] getMD5Hash(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return md.digest(bytes);
		} catch (NoSuchAlgorithmException nsae) {
			assert (false) : "can't find MD5 - provider not registered?";
			return null;
		}
	}

	public static byte[] getHMACMD5(byte[] input, byte[] key) {
		SecretKeySpec signingKey = new SecretKeySpec(key, "HmacMD5");
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(signingKey);
			return mac.doFinal(input);
		} catch (NoSuchAlgorithmException nsae) {
			assert (false) : "can't find HMAC-MD5 (HmacMD5) - provider not registered?";
			return null;
		} catch (InvalidKeyException ike) {
			assert (false) : "non-HMAC-MD5 key for HMAC-MD5 - impossible";
			return null;
		}
	}

	public static byte[] getBytes(String s, String encoding) {
		try {
			return s.getBytes(encoding);
		} catch (UnsupportedEncodingException uee) {
			assert (false) : encoding + " is not supported";
			return null;
		}
	}

	/**
	 * Spreads the 56 bits of source[offset..offset+6] over 8 key bytes, 7 bits per byte in the
	 * high bits with bit 0 cleared, so source needs at least offset+7 bytes. For i=1 the low bit
	 * of source[offset] moves to bit 7 and the top six bits of source[offset+1] fill bits 6..1;
	 * byte 7 takes the low seven bits of source[offset+6] shifted up one. The array is then passed
	 * through OatsSecurityProvider.setOddParity.
	 */
	public static byte[] createDESKey(byte[] source, int offset) {
		byte[] key = new byte[8];
		for (int i=0; i<key.length; i++){
			switch(i) {
				case 0:
					key[i] = (byte)((source[i+offset] & 0xfe) );
					break;
				case 7:
					key[i] = (byte)(source[i-1+offset] << 1);
					break;
				default:
					key[i] = (byte)((((source[i-1+offset] << (key.length-i)) | ((source[i+offset] & 0xFF) >>> i)) & 0xfe));
					break;
				}
		}
		key = OatsSecurityProvider.setOddParity(key);
		return key;
	}

	public static byte[] encryptDES(Cipher cipher, byte[] plainText, byte[] key) {
		SecretKeySpec desKey = new SecretKeySpec(key, "DES");
		try {
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			return cipher.doFinal(plainText);
		} catch (InvalidKeyException ike) {
			assert (false) : "non-DES key for DES encryption - impossible";
			return null;
		} catch (IllegalBlockSizeException ibse) {
			assert (false) : "non-DES block size - impossible";
			return null;
		} catch (BadPaddingException bpe) {
			assert (false) : "there should be no padding - impossible";
			return null;
		}
	}

	/**
	 * Keys come from the 7-byte slices at offsets 0, 7 and 14, so key must hold at least 21 bytes;
	 * the first 8 bytes of each of the three encryptions of the same plainText sit side by side in
	 * the 24-byte result.
	 */
	public static byte[] encryptDESL(Cipher cipher, byte[] plainText, byte[] key) {
		byte[] key1 = createDESKey(key, 0);
		byte[] key2 = createDESKey(key, 7);
		byte[] key3 = createDESKey(key, 14);

		byte[] enc1 = encryptDES(cipher, plainText, key1);
		byte[] enc2 = encryptDES(cipher, plainText, key2);
		byte[] enc3 = encryptDES(cipher, plainText, key3);

		byte[] output = new byte[24];
		System.arraycopy(enc1, 0, output, 0, 8);
		System.arraycopy(enc2, 0, output, 8, 8);
		System.arraycopy(enc3, 0, output, 16, 8);

		return output;
	}

	/**
	 * Two passes: the first checks that every argument is a byte[] and sums the lengths, throwing
	 * with the argument's position on anything else, null included; the second copies each array
	 * in order. No arguments gives an empty array.
	 */
	public static byte[] concat(Object ...byteArrays ) {
		int resultingArraySize = 0;
		int i =0;
		for (Object obj: byteArrays) {
			if (obj instanceof byte[]) {
				byte[] bytes = (byte[]) obj;
				resultingArraySize += bytes.length;
			} else {
				throw new RuntimeException("Unknown type. Only byte[] are supported[" + i +"]: " + obj);
			}
			i++;
		}

		byte[] concat = new byte[resultingArraySize];
		int arrayIndex = 0;
		for (Object obj: byteArrays) {
			if (obj instanceof byte[]) {
				byte[] bytes = (byte[]) obj;
				System.arraycopy(bytes, 0, concat, arrayIndex, bytes.length);
				arrayIndex += bytes.length;
			}
		}

		return concat;
	}

}
