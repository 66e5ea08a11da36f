package oracle.oats.admin;

import java.util.Map;

import javax.ejb.Remote;

import oracle.oats.admin.exception.AdminException;
import oracle.oats.db.DBConfig;

/**
 * The server's administration bean: the named database configurations, the one each application
 * uses, and the state of the application server. The server provides it under
 * "oracle_oats_common_AdminServer".
 */
public interface IAdminServer {
	@Remote
	interface AdminServerRemote extends IAdminServer {
	}

	Map listDatabaseConfigs() throws AdminException;

	DBConfig getDatabaseConfig(String name) throws AdminException;

	DBConfig getCurrentDatabaseConfig(String application) throws AdminException;

	void setCurrentDatabaseConfig(String application, String configName) throws AdminException;

	void addDatabaseConfig(DBConfig config) throws AdminException;

	void updateDatabaseConfig(String oldName, DBConfig config) throws AdminException;

	void removeDatabaseConfig(String name) throws AdminException;

	JBossStatus GetJBossStatus() throws AdminException;

	void writeLogString(String text) throws AdminException;
}
