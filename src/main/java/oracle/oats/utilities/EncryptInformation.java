package oracle.oats.utilities;

import java.io.Serializable;

/**
 * A script's encryption password with the salt its key is made with.
 */
public class EncryptInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String password;
	private byte[] salt;

	public EncryptInformation() {
	}

	public EncryptInformation(String password, byte[] salt) {
		this.password = password;
		this.salt = salt;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public byte[] getSalt() {
		return salt;
	}

	public void setSalt(byte[] salt) {
		this.salt = salt;
	}
}
