package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

/**
 * An Attributes class specializing in the ConnectionAttributes used
 * with Connections.
 *
 *
 *
 **/

public class ConnectionAttributes extends SelectionAttributes
                                  implements Const, Cloneable
{
public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: ConnectionAttributes.java 120.0 2005/05/07 09:30:36 builder noship $",oracle.apps.fnd.common.pool.ConnectionAttributes.class);

/***********************************************************************/

    public ConnectionAttributes()

    {
        super();

    }

    /**
     * Constructs a new ConnectionAttributes with the specified ConnectionManager and Connection.
     * @param connectionmanager the connection manager
     * @param connection the connection
    **/
    public ConnectionAttributes(oracle.apps.fnd.security.ConnectionManager connectionmanager,java.sql.Connection connection)
    {
        // Takes the database id, environment store, log and error stack from the manager, so the
        // manager must not be null here.
        super(connectionmanager);

        this.setConnection(connection);

    }

    /**
     * Constructs a new ConnectionAttributes with with the Connection.
     * @param connection the Connection.
    **/
    public ConnectionAttributes(java.sql.Connection connection)
    {
        this();

        // Uses the no-argument constructor, so no manager-derived attributes are set, only the
        // connection.
        this.setConnection(connection);

    }

    /**
     * Returns the active connection associated with this attribute set, null if none.
     * @return  the active connection, null if none.
    **/
    public java.sql.Connection getConnection()
    {
        // Returns null when no connection was stored; the cast fails if another type was stored
        // under CONNECTION.
        return( (java.sql.Connection)this.get(CONNECTION) );
    }

    /**
     * Sets the current database connection associated with this attribute set.
     * @param connection  the current database connection.
     * @return this Attributes
    **/
    public ConnectionAttributes setConnection( java.sql.Connection connection )
    {
        // The cast assumes set returns this object, which keeps calls chainable.
        return( (ConnectionAttributes)this.set(CONNECTION,connection) );
    }

    public Object clone()
    {
        return( super.clone() );
    }

}
