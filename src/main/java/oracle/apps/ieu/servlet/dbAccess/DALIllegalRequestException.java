/*
 * A checked exception extending Exception rather than SQLException, so a handler for SQLException
 * alone does not catch it; it carries only an optional message.
 */
package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

public class DALIllegalRequestException extends Exception
{
    public static final String RCS_ID = 
    "$Header: DALIllegalRequestException.java 115.5.11510.2 2004/11/24 19:26:08 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );

    public DALIllegalRequestException() { super(); }

    public DALIllegalRequestException(String msg) { super(msg); }

}
