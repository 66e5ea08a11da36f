package oracle.oats.utilities;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption: the key is made from the password and salt (PBKDF2 with SHA-256),
 * data is encrypted with AES/GCM and a fresh 12-byte nonce that leads the Base64 text.
 * A wrong password makes decrypt fail. Obfuscated values are encrypted the same way with an
 * empty password.
 */
public class PBECryptService extends EncryptionService {

	private static final int ITERATIONS = 10000;
	private static final int NONCE_LENGTH = 12;

	private final byte[] salt;
	private volatile SecretKeySpec key;
	private volatile boolean hasPassword;

	protected PBECryptService(String password, byte[] salt) {
		this.salt = salt;
		updatePassword(password);
	}

	public static PBECryptService createPBECryptService(EncryptInformation info) {
		return new PBECryptService(info.getPassword(), info.getSalt());
	}

	private SecretKeySpec makeKey(String password) {
		try {
			PBEKeySpec spec = new PBEKeySpec((password == null ? "" : password).toCharArray(), salt, ITERATIONS, 128);
			byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			return new SecretKeySpec(k, "AES");
		} catch (Exception e) {
			throw new IllegalStateException("Cannot make the encryption key", e);
		}
	}

	@Override
	public void updatePassword(String password) {
		key = makeKey(password);
		hasPassword = password != null && password.length() > 0;
	}

	@Override
	public boolean hasPassword() {
		return hasPassword;
	}

	@Override
	public String obfuscate(String data) {
		return encrypt(data, makeKey(""));
	}

	@Override
	public String encrypt(String data) {
		return encrypt(data, key);
	}

	private static String encrypt(String data, SecretKeySpec key) {
		try {
			byte[] nonce = new byte[NONCE_LENGTH];
			new SecureRandom().nextBytes(nonce);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
			byte[] enc = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			return java.util.Base64.getEncoder().encodeToString(ByteBuffer.allocate(nonce.length + enc.length).put(nonce).put(enc).array());
		} catch (Exception e) {
			throw new IllegalStateException("Encryption failed", e);
		}
	}

	@Override
	public String decrypt(String encrypted) {
		return decrypt(encrypted, key);
	}

	@Override
	public String deobfuscate(String obfuscated) {
		return decrypt(obfuscated, makeKey(""));
	}

	private static String decrypt(String encrypted, SecretKeySpec key) {
		try {
			byte[] all = java.util.Base64.getDecoder().decode(encrypted);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, NONCE_LENGTH));
			return new String(cipher.doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("The value cannot be decrypted with this password", e);
		}
	}
}
