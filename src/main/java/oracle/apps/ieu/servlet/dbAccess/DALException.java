/*
 * A SQLException that keeps its own nested cause in m_detail instead of passing it to the
 * superclass. When a cause is set, getMessage appends the cause's toString after '; nested
 * exception is:' on a new tabbed line. Both printStackTrace overloads then print this exception's
 * string form followed by the cause's stack trace, in place of this exception's own frames. With
 * no cause they behave as SQLException does.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class DALException extends SQLException 
{
    public static final String RCS_ID = 
    "$Header: DALException.java 115.5.11510.2 2004/11/24 19:26:07 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );

    public DALException(){ super(); }

    public DALException(String msg) { super(msg); }

    public DALException(String msg, Throwable t)
    { 
        super(msg);
        m_detail = t;  
    }

    public String getMessage() 
    {
        if(m_detail == null) return super.getMessage();
        return super.getMessage() + "; nested exception is: \n\t" +
               m_detail.toString();
    }

    public Throwable getNextedException()
    {
        return m_detail;
    }

    public void printStackTrace(PrintStream ps)
    {
        if(m_detail == null) {
            super.printStackTrace(ps);
            return;
        }

        // Holding the stream's lock keeps the heading and the cause's trace together against other
        // code that locks the same stream.
        synchronized(ps) {
            ps.println(this);
            m_detail.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw)
    {
        if(m_detail == null) {
            super.printStackTrace(pw);
            return;
        }

        synchronized(pw) {
            pw.println(this);
            m_detail.printStackTrace(pw);
        }
    }

    protected Throwable m_detail;
}
