package oracle.oats.common.databank.datasource.database;

import java.io.Serializable;

/**
 * The password of a databank's database as the script keeps it: in plain text, Base64,
 * obfuscated, or encrypted with the script password.
 */
public class DatabasePassword implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum EncryptMethod {
		PLAIN, BASE64, OBFUSCATED, ENCRYPTED
	}

	private final String password;
	private final EncryptMethod method;

	public DatabasePassword(String password, EncryptMethod method) {
		this.password = password;
		this.method = method == null ? EncryptMethod.PLAIN : method;
	}

	public String getPassword() {
		return password;
	}

	public EncryptMethod getEncryptionMethod() {
		return method;
	}

	/** Whether the password is plain text, ready to use. */
	public boolean isResolved() {
		return method == EncryptMethod.PLAIN;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DatabasePassword && String.valueOf(password).equals(String.valueOf(((DatabasePassword) o).password))
				&& method == ((DatabasePassword) o).method;
	}

	@Override
	public int hashCode() {
		return String.valueOf(password).hashCode();
	}
}
