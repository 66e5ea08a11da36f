package oracle.oats.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.exception.OperationFailedException;

/**
 * The recorded history of a session: the controller actions in the order they were taken, so
 * that the session can be played back against a repository.
 */
public class HistoricalSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_sessionName;
	private final List<IHistoricalSessionAction> m_actions = new ArrayList<IHistoricalSessionAction>();

	public HistoricalSession(String sessionName) {
		m_sessionName = sessionName;
	}

	public String getSessionName() {
		return m_sessionName;
	}

	public void addAction(IHistoricalSessionAction action) {
		m_actions.add(action);
	}

	public List<IHistoricalSessionAction> getActions() {
		return m_actions;
	}

	/** Every file the actions need, in action order. */
	public List listNecessaryFiles() {
		List files = new ArrayList();
		for (IHistoricalSessionAction action : m_actions)
			files.addAll(action.listNecessaryFiles());
		return files;
	}

	/** Plays each action back, in order, against the session. */
	public void playback(String repository, ISessionMgr session) throws OperationFailedException {
		for (IHistoricalSessionAction action : m_actions)
			action.playback(repository, session);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("<HistoricalSession name=\"").append(m_sessionName).append("\">");
		for (IHistoricalSessionAction action : m_actions)
			sb.append("<action>").append(action.getDescription()).append("</action>");
		return sb.append("</HistoricalSession>").toString();
	}
}
