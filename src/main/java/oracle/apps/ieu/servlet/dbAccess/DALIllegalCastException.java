/*
 * A SQLException that adds no state beyond an optional message, so callers can tell it apart from
 * other SQL errors only by its class.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALIllegalCastException extends SQLException 
{
    public static final String RCS_ID = 
    "$Header: DALIllegalCastException.java 115.5.11510.2 2004/11/24 19:26:08 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );

    public DALIllegalCastException(){ super(); }

    public DALIllegalCastException(String msg) { super(msg); }
}
