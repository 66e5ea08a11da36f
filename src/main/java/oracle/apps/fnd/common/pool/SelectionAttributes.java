package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Attributes;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.ConnectionManager;

/**
 * <code>SelectionAttributes</code> is an Attributes object that contains
 * attributes related to the selection of objects in an object pool of a
 * particular type. The Attributes include an ENVIRONMENT_STORE, APPS_LOG,
 * and DB_ID
 *
 *
 **/
public class SelectionAttributes extends Attributes
                                 implements Const, Cloneable
{
public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: SelectionAttributes.java 120.0 2005/05/07 09:30:41 builder noship $", oracle.apps.fnd.common.pool.SelectionAttributes.class);

/***********************************************************************/

    public SelectionAttributes()
    {
        // Starts with room for 8 entries, which covers the fixed attribute set.
        super(8);
    }

    /**
     * Constructs a new SelectionAttributes with the specified ConnectionManager
     * @param connectionmanager the connection manager
    **/
    public SelectionAttributes(ConnectionManager connectionmanager)
    {
        // Runs the base constructor first so the map exists before attributes are added.
        this();

        // The manager must not be null; each value below is copied once, so later changes on the
        // manager are not reflected here.
        this.setConnectionManager(connectionmanager);

        this.setDatabaseId(connectionmanager.getDatabaseId());
        this.setEnvironmentStore(connectionmanager.getEnvironmentStore());
        this.setLog(connectionmanager.getLog());
        this.setErrorStack(connectionmanager.getErrorStack());
    }


    /**
     * Returns the Connection Manager attribute, which defines the apps context for this connection.
     * @return ConnectionManager the connection manager object associated with this connection attribute set.
    **/
    public ConnectionManager getConnectionManager()
    {
        return( (ConnectionManager)this.get(CONNECTION_MANAGER) );
    }

    /**
     * Sets the connection manager attribute for the attribute set.
     * @param con the ConnectionManager
     * @return this Attributes
     * @see #getConnectionManager
    **/
    private SelectionAttributes setConnectionManager(ConnectionManager con)
    {
        // Private, so the manager can only be set at construction and is never replaced
        // afterwards.
        return( (SelectionAttributes)this.set(CONNECTION_MANAGER,con) );
    }

    /**
     * Returns the EnvironmentStore instance.
     * @return EnvironmentStore the env object stored in this object
    **/
    public EnvironmentStore getEnvironmentStore()
    {
        return( (EnvironmentStore)this.get(ENVIRONMENT_STORE) );
    }

    /**
     * Sets the EnvironmentStore instance for the connection manager.
     * @param env the EnvironmentStore
     * @return this Attributes
     * @see #getEnvironmentStore
    **/
    public SelectionAttributes setEnvironmentStore(EnvironmentStore env)
    {
        return( (SelectionAttributes)this.set(ENVIRONMENT_STORE,env) );
    }

    /**
     * Returns the Log interface.
     * @return Log the Log stored in this object
    **/
    public Log getLog()
    {
        return( (Log)this.get(APPS_LOG) );
    }


    /**
     * Returns the AppsLog implementation of the Log instance from getLog, null if it is not of type AppsLog.
     * @return AppsLog if the Log is from that class, null otherwise.
    **/
    public AppsLog getAppsLog()
    {
        // Returns null either when no log is set or when the log is not an AppsLog.
        Log log = getLog();

        if (log instanceof AppsLog)
        {
            return( (AppsLog) log);
        }
        return( null);
    }

    /**
     * Sets the Log interface instance for this connection. The Log is stored under the
     * {@link Const#APPS_LOG} key in the attributes map.
     * @param log the log interface
     * @return this Attributes
     * @see #getLog
    **/

    public SelectionAttributes setLog(Log log)
    {
        return( (SelectionAttributes)this.set(APPS_LOG,log) );
    }


    /**
     * Returns the ErrorStack instance.
     * @return ErrorStack the Errorstack stored in in this object
    **/
    public ErrorStack getErrorStack()
    {
        return( (ErrorStack)this.get(ERROR_STACK) );
    }

    /**
     * Sets the ErrorStack interface associated with this connection manager attribute set.
     * @param errorstack the errorstack interface.
     * @return this Attributes
    **/

    public SelectionAttributes setErrorStack(ErrorStack errorstack)
    {
        return( (SelectionAttributes)this.set(ERROR_STACK, errorstack) );
    }

    /**
     * Retrieves the Apps Data Base Id in the attributes map.
     * @return String the Database Id
    **/
    public String getDatabaseId()
    {
        return( (String)this.get(DB_ID));
    }

    /**
     * Sets the Apps Data Base Id associated with this connection manager attribute set's environment.
     * @param dbID the Database Id
     * @return this Attributes
    **/
    public SelectionAttributes setDatabaseId(String dbID)
    {
        // The cast assumes set returns this same object; each setter relies on this so calls can
        // be chained.
        return( (SelectionAttributes)this.set(DB_ID,dbID));
    }

    /**
     * Retrieves the Session Id in the attributes map.
     * @return String the Session Id
    **/
    public String getSessionId()
    {
        // Nothing in this class sets the session id at construction, so this returns null until
        // setSessionId is called.
        return( (String)this.get(SESSION_ID) );

    }


    /**
     * Sets the Session Id associated with this object
     * @param sessionId The session Id
     * @return this Attributes
    **/
    public SelectionAttributes setSessionId(String sessionId)
    {
        return( (SelectionAttributes)this.set(SESSION_ID, sessionId) );
    }

    public Object clone()
    {
        // Depends on the Attributes clone for how the map and its values are copied.
        return( super.clone() );
    }

}
