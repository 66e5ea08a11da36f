package oracle.oats.utilities;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Gives the credentials token that a host (agent manager) expects, by agent name or by host
 * and port.
 */
public interface HostAuthenticator {

	String getToken(String agent);

	String getToken(String hostName, int port);

	/** The token hashed with the salt the host sent. */
	String getToken(String hostName, int port, byte[] salt);

	TokenBase getTokenBase(String hostName, int port);

	/**
	 * A user name and password pair. Its token is the Base64 of "username:password" (UTF-8); the
	 * salted token is the hex SHA-256 of the salt followed by those bytes.
	 */
	class TokenBase {

		private final String m_username;
		private final String m_password;

		public TokenBase(String username, String password) {
			m_username = username;
			m_password = password;
		}

		public String getUsername() {
			return m_username;
		}

		private byte[] credentials() {
			try {
				return (m_username + ":" + m_password).getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}

		public String getToken() {
			return Base64.getEncoder().encodeToString(credentials());
		}

		public String getToken(byte[] salt) {
			try {
				MessageDigest md = MessageDigest.getInstance("SHA-256");
				if (salt != null)
					md.update(salt);
				byte[] digest = md.digest(credentials());
				StringBuilder sb = new StringBuilder();
				for (byte b : digest)
					sb.append(String.format("%02x", b & 0xff));
				return sb.toString();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}

		/** True when both the user name and the password match. */
		public boolean tokenEquals(String username, String password) {
			return m_username != null && m_username.equals(username) && m_password != null
					&& m_password.equals(password);
		}
	}
}
