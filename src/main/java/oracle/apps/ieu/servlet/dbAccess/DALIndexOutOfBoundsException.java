/*
 * A SQLException for an index outside the allowed range; besides the usual constructors, one takes
 * the bad index and writes the message.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALIndexOutOfBoundsException extends SQLException 
{
    public static final String RCS_ID = 
    "$Header: DALIndexOutOfBoundsException.java 115.5.11510.2 2004/11/24 19:26:09 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );

    public DALIndexOutOfBoundsException() { super(); }

    public DALIndexOutOfBoundsException(String msg) { super(msg); }

    /**
     * For index 7 the message is 'Attempt to access an illegal index :7'.
     */
    public DALIndexOutOfBoundsException(int index) 
    { 
        super("Attempt to access an illegal index :" + index); 
    }

}
