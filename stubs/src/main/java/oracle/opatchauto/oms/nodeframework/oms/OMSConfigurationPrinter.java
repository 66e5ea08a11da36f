// Stand-in for the patching tool's printer of the management server domain's configuration (not part of this
// program): writes what the product-driver stand-in knows to configuration.txt in the session's log folder.
package oracle.opatchauto.oms.nodeframework.oms;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import model.SystemInstance;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.nodeframework.OPatchAutoLogger;

public class OMSConfigurationPrinter {

	public static void printGCDomainConfigurationGraph(String oracleHome, String cookedPatchDir, SystemInstance system, boolean log)
			throws IOException {
		String text = "Oracle home: " + system.getOracleHome() + "\nManagement server host(s): " + String.join(", ", system.getHosts()) + "\n";
		File dir = new File(OPatchOMSEnv.getLogFileLocation(oracleHome), cookedPatchDir);
		dir.mkdirs();
		Files.write(new File(dir, "configuration.txt").toPath(), text.getBytes());
		if (log)
			OPatchAutoLogger.println(text);
	}
}
