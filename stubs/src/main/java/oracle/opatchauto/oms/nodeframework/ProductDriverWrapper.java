// Stand-in for the patching tool's driver of the management server product (not part of this program). The real
// driver reads the server domain's configuration through the application server and the repository; this one
// knows the one server of this host, of the Oracle home it was started for, with no standby site.
package oracle.opatchauto.oms.nodeframework;

import java.io.File;
import java.net.InetAddress;

import model.SystemInstance;

public class ProductDriverWrapper {

	private static String oracleHome;

	public static void init(String home) {
		oracleHome = home;
	}

	/** As init; the repository password is not needed by the stand-in. */
	public static void initRepoDriver(String home, char[] repositoryPassword) {
		init(home);
	}

	/** Homes of the 12.1.0.3 release need older deployment steps; the stand-in's server is of this release. */
	public static boolean isPS3OMSHome(String home) {
		return false;
	}

	public static SystemInstance getSystemInstance() {
		return new SystemInstance(oracleHome, getLocalHostAddress());
	}

	public static Object getProductDriver() {
		return getSystemInstance();
	}

	/** The home's name: its folder's name. */
	public static String getHomeName(String coreOracleHome, String home) {
		return new File(home).getName();
	}

	public static String getLocalHostAddress() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return "localhost";
		}
	}
}
