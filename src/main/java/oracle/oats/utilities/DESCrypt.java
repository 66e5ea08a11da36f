package oracle.oats.utilities;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of short texts (older stored passwords): DES/ECB/PKCS5Padding with the first
 * eight bytes of the key text (zero-padded), the cipher text in Base64.
 */
public class DESCrypt {

	private final SecretKey m_key;

	public DESCrypt(String key) throws GeneralSecurityException {
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
		m_key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
	}

	public String encrypt(String plain) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, m_key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String encoded) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, m_key);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
	}
}
