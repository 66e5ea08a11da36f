package oracle.oats.core;

/** The load-generation part of a session: its auto-pilot and its virtual-user manager. */
public interface IWgSession {
	IAutoPilotSession getAutoPilot();

	IVUManager getVUManager();
}
