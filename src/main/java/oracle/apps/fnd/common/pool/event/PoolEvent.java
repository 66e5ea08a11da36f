/*
 * Wraps a JDBC Connection as the source of a pool event and renders the event as a bracketed
 * string built from the class header, its identity hash and EventObject's own description.
 */
package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;
import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

/**
 * PoolEvent is a specialized EventObject responsible for passing AppsPool events
 */
public class PoolEvent extends EventObject {

    /** RCS header */
    public static final String RCS_ID =
        "$Header: PoolEvent.java 120.0 2005/05/07 09:30:42 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

    /**
     * EventObject keeps the connection as the event source and throws IllegalArgumentException
     * when it is null, so every pool event carries a connection.
     */
    public PoolEvent (Connection connection) {
        super(connection);
    }

    /**
     * Creates a string representation of this object.
     */
    public String toString() {

        StringBuffer toStringCache;

        toStringCache = new StringBuffer();

        toStringCache.append("[");
        toStringCache.append(RCS_ID);
        toStringCache.append(" @");
        toStringCache.append(Integer.toHexString(this.hashCode()));
        toStringCache.append(" extends ");
        // EventObject's description adds the class name and the source connection, so the
        // connection appears inside this bracketed text; the braces that follow stay empty because
        // this class has no fields of its own.
        toStringCache.append(super.toString());
        toStringCache.append(" {");

        // DO NOTHING

        toStringCache.append("}]");

        return toStringCache.toString();
    }
}
