// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.file;

public class NoSuchApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchApplicationException(String message) {
		super(message);
	}
}
