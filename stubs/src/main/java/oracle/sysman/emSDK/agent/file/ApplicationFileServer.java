// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.file;

import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;

/**
 * The folder of an application installed with the agent; here the agent's environment names it
 * under APPLICATION_DIR_<name> (e.g. APPLICATION_DIR_BEACON).
 */
public class ApplicationFileServer {

	private final FetchletContext context;

	ApplicationFileServer(FetchletContext context) {
		this.context = context;
	}

	public String getApplicationDirectoryPath(String application, String subPath) throws NoSuchApplicationException {
		String dir = context.getEnvironment().getProperty("APPLICATION_DIR_" + application);
		if (dir == null)
			throw new NoSuchApplicationException("No application " + application);
		return subPath == null ? dir : new java.io.File(dir, subPath).getPath();
	}
}
