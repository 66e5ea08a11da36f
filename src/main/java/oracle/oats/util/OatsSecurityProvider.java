package oracle.oats.util;

/**
 * Key helpers for the authentication code.
 */
public class OatsSecurityProvider {

	/** Sets the low bit of each byte so that each byte has an odd number of one bits (DES keys). */
	public static byte[] setOddParity(byte[] key) {
		for (int i = 0; i < key.length; i++) {
			int b = key[i] & 0xfe;
			key[i] = (byte) ((Integer.bitCount(b) % 2 == 0) ? b | 1 : b);
		}
		return key;
	}

	/** Makes sure a provider of DES ciphers is installed, appending one when the runtime has none. */
	public static void initAppend() {
		if (java.security.Security.getProviders("Cipher.DES") == null)
			java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
	}
}
