package oracle.oats.core;

import java.io.Serializable;
import java.util.List;

import oracle.oats.exception.OperationFailedException;

/**
 * A recorded action of a session that can be played back against a session manager; it names
 * the repository files that the playback needs.
 */
public interface IHistoricalSessionAction extends Serializable {
	void playback(String repository, ISessionMgr session) throws OperationFailedException;

	List listNecessaryFiles();

	String getDescription();
}
