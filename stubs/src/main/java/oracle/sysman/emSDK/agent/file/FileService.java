// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.file;

import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;

/** The agent's file service: the folders of the applications installed with the agent. */
public class FileService {

	private static final FileService INSTANCE = new FileService();

	public static FileService getInstance() {
		return INSTANCE;
	}

	public ApplicationFileServer getApplicationFileServer(FetchletContext context) {
		return new ApplicationFileServer(context);
	}
}
