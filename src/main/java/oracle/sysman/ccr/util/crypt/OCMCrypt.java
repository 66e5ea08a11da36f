package oracle.sysman.ccr.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the proxy password kept in the configuration with a key made from a seed that is kept
 * beside it. New values use AES (seed "v2"); values of the older mechanism, DES, still decrypt
 * with the original seed.
 */
public class OCMCrypt {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** A new random seed. */
	public String genOCMProxyKey() {
		byte[] seed = new byte[24];
		RANDOM.nextBytes(seed);
		return Base64.getEncoder().encodeToString(seed);
	}

	public OCMEncryptedObject encrypt(String value, String seed) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = new byte[16];
			RANDOM.nextBytes(iv);
			cipher.init(Cipher.ENCRYPT_MODE, key(seed, "AES", 16), new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, iv.length + data.length);
			System.arraycopy(data, 0, out, iv.length, data.length);
			return new OCMEncryptedObject(Base64.getEncoder().encodeToString(out), OCMEncryptedObject.getAesAlg());
		} catch (GeneralSecurityException e) {
			// every JDK has AES/CBC/PKCS5Padding
			throw new IllegalStateException(e);
		}
	}

	/** Decrypts with AES when the v2 seed is given, else with DES and the original seed. */
	public String decrypt(String encrypted, String seed, String seedV2) throws GeneralSecurityException {
		byte[] in;
		try {
			in = Base64.getDecoder().decode(encrypted);
		} catch (IllegalArgumentException e) {
			throw new GeneralSecurityException("Not an encrypted value", e);
		}
		boolean aes = seedV2 != null;
		String useSeed = aes ? seedV2 : seed;
		if (useSeed == null)
			throw new GeneralSecurityException("No seed to decrypt with");
		int ivLength = aes ? 16 : 8;
		if (in.length <= ivLength)
			throw new GeneralSecurityException("Not an encrypted value");
		Cipher cipher = Cipher.getInstance(aes ? "AES/CBC/PKCS5Padding" : "DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(useSeed, aes ? "AES" : "DES", aes ? 16 : 8),
				new IvParameterSpec(Arrays.copyOf(in, ivLength)));
		return new String(cipher.doFinal(in, ivLength, in.length - ivLength), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec key(String seed, String algorithm, int length) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, length), algorithm);
	}
}
