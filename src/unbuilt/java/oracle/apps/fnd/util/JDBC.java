package oracle.apps.fnd.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public class JDBC
        implements DatabaseClass
{

    public static final String RCS_ID =
            "$Header: JDBC.java 120.3 2006/06/08 23:24:09 rnix noship $";

    /**
     * Looks up the Class once and caches it in jdbcClass, so the field is set as soon as the class
     * initialises.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            (JDBC.jdbcClass == null ? (JDBC.jdbcClass =
                                  loadClass(
                    "oracle.apps.fnd.util.JDBC")) :
             JDBC.jdbcClass));

    static Class jdbcClass;

    /**
     * Utility method to "safely" close a database connection
     */
    public static void close(Connection con) {
        try {
            if (con != null) con.close();
        } catch (Exception e) {}
    }

    /**
     * Utility method to "safely" close a result set
     */
    public static void close(ResultSet rs) {
        try {
            if (rs != null) rs.close();
        } catch (Exception e) {}
    }

    /**
     * Utility method to "safely" close a statement
     */
    public static void close(Statement st) {
        try {
            if (st != null) st.close();
        } catch (Exception e) {}
    }

    /**
     * Utility method to "safely" close a statement and a result set
     */
    public static void close(Statement st, ResultSet rs) {
        // The result set is closed before the statement that produced it.
        close(rs);
        close(st);
    }

    /**
     * Returns closed state of a connection
     */
    public static boolean isClosed(Connection con) {
        // A null connection, or one whose state cannot be read, is reported as closed.
        if (null == con) return true;
        try {
            return con.isClosed();
        } catch (SQLException sqle) {
            return true;
        }
    }

    /**
     * Returns parsed integer value from CallableStatement ResultSet.
     *
     * If the value is <code>null</code> then <code>valueIfNull</code>
     * is returned.  This avoid the problem of default ints from call
     * ResultSets getting assigned a non-NULL value.
     *
     * @param cst          CallableStatement from which to retreive result
     * @param pos          The index of the parameter in the result set
     * @param valueIfNull  Value to return when result if <code>null</code>
     */
    public static int getInt(CallableStatement cst, int pos, int valueIfNull)
            throws SQLException
    {
        // JDBC returns 0 for SQL NULL. wasNull must be checked right after this getter and before
        // any other read, so the two calls must stay together.
        int value = cst.getInt(pos);

        if (cst.wasNull()) value = valueIfNull;

        return value;
    }

    /**
     * Returns parsed integer value from CallableStatement ResultSet.
     *
     * If the value is <code>null</code> then <code>-1</code> is returned.
     * This avoid the problem of default ints from call ResultSets getting
     * assigned a non-NULL value.
     *
     * @param cst          CallableStatement from which to retreive result
     * @param pos          The index of the parameter in the result set
     */
    public static int getInt(CallableStatement cst, int pos)
            throws SQLException
    {
        return getInt(cst, pos, -1);
    }

    /**
     * Sets longs with call to null check and default.
     * Will not set null, defaults to defLong.
     */
    public static long setLong(PreparedStatement pst, int pos, String intns,
                               long defLong)
            throws SQLException
    {
        // A null or unparsable string binds the default instead, e.g. "12x" binds defLong. The
        // value actually bound is returned.
        long more = defLong;

        if (null != intns)
        try {
            more = Long.parseLong(intns);
        } catch (NumberFormatException e) { /* default */
        };

        pst.setLong(pos, more);

        return more;
    }

    /**
     * Sets longs with call to null check and default.
     * Will not set null, defaults to -1L.
     */
    public static long setLong(PreparedStatement pst, int pos, String intns)
            throws SQLException
    {
        return setLong(pst, pos, intns, -1L);
    }

    /**
     * Returns boolean value from CallableStatement ResultSet.
     *
     * @param cst          CallableStatement from which to retreive result
     * @param pos          The index of the parameter in the result set
     */
    static public boolean getBoolean(CallableStatement cst, int pos)
            throws SQLException
    {
        String isY = null;
        boolean ret = false;

        isY = cst.getString(pos);

        // Only "Y", "T" or "TRUE" in any case give true; null, "N" and any other value give false.
        if ("Y".equalsIgnoreCase(isY)
            || ("T".equalsIgnoreCase(isY) || "TRUE".equalsIgnoreCase(isY)))
            ret = true;

        return ret;
    }

    /**
     * Never returns normally when loading fails. A missing class is wrapped in
     * NoClassDefFoundError with the original as its cause.
     */
    static Class loadClass(String clsName) {
        try {
            try {
                return Class.forName(clsName);
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError().initCause(cnfe);
            }
        } catch (Throwable te) {
            throw rethrow(te);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, be thrown without
     * being declared. The declared RuntimeException return is never produced; it only lets callers
     * write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
