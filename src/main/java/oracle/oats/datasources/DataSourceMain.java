/*
 * Runs one SNMP process-enumeration discovery from the command line. It sets up console logging,
 * gets the server's DataCollectorManager, configures it with null arguments, submits the request,
 * then keeps the main thread alive.
 */
package oracle.oats.datasources;

import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class DataSourceMain {
	public static void main(String[] args) {
		BasicConfigurator.configure();
		Logger log = Logger.getLogger(DataSourceMain.class);

		try {
			// Rethrows any exception raised while the server built its manager; the outer catch
			// logs it.
			DataSourceServer server = DataSourceServer.getInstance();
			DataCollectorManager fwm = server.getDCManager();
			fwm.configure(null, null);

			Properties props = new Properties();
			props.setProperty("CommunityString", "public");
			props.setProperty("HostName", "10.8.9.48");
			props.setProperty("Port", "161");
			props.setProperty("Timeout", "15");
			props.setProperty("SnmpVersion", "0");
			props.setProperty("ActionType", "EnumerateProcesses");
			props.setProperty("itemdatatype", "Process");
			props.setProperty("DebugMode", "true");

			OneDiscoverRequest discReq = new OneDiscoverRequest("1", "SNMP", props, null);
			fwm.startOneDiscoverRequest(discReq);

			try {
				synchronized (DataSourceMain.class) {
					// Waits up to 600000 ms, ten minutes, on the class monitor so discovery can
					// run; an interrupt ends the wait early and is ignored.
					DataSourceMain.class.wait(600000);
				}
			} catch (InterruptedException e) {
			}
		} catch (Throwable error) {
			log.warn("error during execution", error);
			error.printStackTrace();
		}
	}
}
