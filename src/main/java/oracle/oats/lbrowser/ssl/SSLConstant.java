/*
 * Holds global SSL settings as static fields. Comparing SSL_VERSION with the SSL and TLS codes
 * decides which protocol JSSEWrapper requests.
 */
package oracle.oats.lbrowser.ssl;

public final class SSLConstant {
	public static final int SSL = 0;

	public static final int TLS = 1;

	public static boolean SSL_DEBUG = false;

	public static boolean SSL_BUGS = true;

	public static int SSL_VERSION = SSL;

	public static final String SSL_STR = "SSL";
	
	public static final String TLS_STR = "TLS";
}
