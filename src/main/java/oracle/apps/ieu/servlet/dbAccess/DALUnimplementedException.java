package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/********************************************************
 * This class is thrown when the methods called on 
 * DAL-DB classes have not yet been implemented in this 
 * version.
 *
 */

public class DALUnimplementedException extends SQLException
{
    public static final String RCS_ID = "$Header: DALUnimplementedException.java 115.5.11510.2 2004/11/24 19:26:13 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    public DALUnimplementedException()
    {
    }

    public DALUnimplementedException(String methodName)
    {
	super(methodName + " Not Implemented in this release");
    }
}
