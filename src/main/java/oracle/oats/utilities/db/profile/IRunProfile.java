package oracle.oats.utilities.db.profile;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.exceptions.AbstractDbException;

/**
 * Interface used to define common methods for an
 * IRunProfile object to be used by
 * any entity that performs Results Database access.
 */
public interface IRunProfile
{
	/**
	 * Starts the Results Database.
	 */
	void start() throws AbstractDbException;
	/**
	 * Must follow a successful start, since the implementations here use the system that start
	 * builds.
	 */
	void stop() throws AbstractDbException;
	/**
	 * Null until start has built the database system.
	 */
	IDatabaseSystem getDatabaseSystem();
	int getPortNumber();
	void setSessionGuid(String sessionGuid);
	String getSessionGuid();
	/**
	 * Whether the connection should create the database if it does not exist.
	 */
	boolean createDb();
	String getDbname();
	String getDriver();
}
