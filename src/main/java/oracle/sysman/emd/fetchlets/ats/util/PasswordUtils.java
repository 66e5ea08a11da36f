package oracle.sysman.emd.fetchlets.ats.util;

/** The password hash the script runtime checks; the same scheme as oracle.oats.utilities.PasswordUtils. */
public class PasswordUtils {

	/** An unsalted digest of the password (see oracle.oats.utilities.PasswordUtils). */
	public static String hashPasswordSaltless(String password) throws java.security.NoSuchAlgorithmException {
		return oracle.oats.utilities.PasswordUtils.hashPasswordSaltless(password);
	}
}
