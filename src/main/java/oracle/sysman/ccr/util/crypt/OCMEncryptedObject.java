package oracle.sysman.ccr.util.crypt;

/** An encrypted value (Base64) and the mechanism it was encrypted with. */
public class OCMEncryptedObject {

	private static final String AES = "AES";
	private static final String DES = "DES";

	private final String data;
	private final String mechanism;

	OCMEncryptedObject(String data, String mechanism) {
		this.data = data;
		this.mechanism = mechanism;
	}

	public String getencryptData() {
		return data;
	}

	public String getencryptMechanism() {
		return mechanism;
	}

	public static String getAesAlg() {
		return AES;
	}

	public static String getDesAlg() {
		return DES;
	}
}
