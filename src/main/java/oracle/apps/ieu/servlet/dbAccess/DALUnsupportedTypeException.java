package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/********************************************************
 * This class is thrown when the datatypes used by the 
 * passed in data have not yet been supported in this 
 * version.
 *
 */

public class DALUnsupportedTypeException extends SQLException
{

    public static final String RCS_ID = "$Header: DALUnsupportedTypeException.java 115.6.11510.2 2004/11/24 19:26:14 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    public DALUnsupportedTypeException()
    {
    }

    public DALUnsupportedTypeException(int unsupportedType)
    {
        super("Type <" + unsupportedType + "> not supported in this release");
    }
}
