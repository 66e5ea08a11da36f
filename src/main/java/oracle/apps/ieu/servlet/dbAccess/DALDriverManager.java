/*
 * Sets up the servlet link for this data access layer and hands out connections over it. register
 * has to run first: it initializes the shared ServletManager with the URL and the JSP flag, maps
 * the statement-data class name to its request processor class name, and only after both succeed
 * sets the initialized flag. getConnection() checks that flag and returns a new DALConnection on
 * the URL that ServletManager holds, one per call.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.ServletManager;

public class DALDriverManager extends ServletManager
{
    public static final String RCS_ID = 
    "$Header: DALDriverManager.java 115.8.11510.2 2004/11/24 19:26:07 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );


    private DALDriverManager() {} // no instance

    protected final static String HANDLE_OBJECT = "oracle.apps.ieu.servlet.dbAccess.DALStatementData";

    protected final static String PROCESSOR = "oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor";

    protected static boolean s_initialized;


    public static void register(String url) throws SQLException
    {
        register(url, ServletManager.USE_JSP);
    }

    public static void register(String url, boolean useJsp) throws SQLException
    {

        try {
            ServletManager.initialize(url, useJsp);
            ServletManager.registerProcessor(HANDLE_OBJECT, PROCESSOR);
        }
        catch(Exception e) {
            // Any failure in either step, checked or not, is rethrown as a DALException, which is
            // a SQLException, with the cause as its nested detail, and the flag stays false.
            throw new DALException("Register Exception", e);
        }
        s_initialized = true;
    }

    public static Connection getConnection(String url) throws SQLException
    {
        checkState();
        throw new DALUnimplementedException("DriverManager<getConnection(String)>");

    }

    public static Connection getConnection() throws SQLException
    {
        checkState();
        return new DALConnection(ServletManager.s_url);
    }

    private static void checkState() throws DALException {

        if(!s_initialized) {
            IllegalStateException e =  new IllegalStateException("Driver Manager not Initialized");
            throw new DALException("Init Exception", e);
        }

    }

    public static boolean isInitialized()
    {
        return s_initialized;
    }

}
