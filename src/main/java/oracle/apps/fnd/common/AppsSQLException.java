/*
 * Wraps a JDBC SQLException in an AppsException, reusing its message and optionally an ErrorStack,
 * and keeps the original exception for getSQLException.
 */
package oracle.apps.fnd.common;

import java.sql.SQLException;

public class AppsSQLException extends AppsException {

    public static final String RCS_ID="$Header: AppsSQLException.java 120.0 2005/05/07 09:27:39 appldev noship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AppsSQLException.class);

    private SQLException mException;

    public AppsSQLException (SQLException e) {
        super (e.getMessage());
        setSQLException(e);
    }

    public AppsSQLException (SQLException e, ErrorStack errorStack) {
        super (e.getMessage(), errorStack);
        setSQLException(e);
    }

    /**
     * Returns its argument, so a subclass can store and pass on the exception in one step.
     */
    protected SQLException setSQLException(SQLException e) {
        mException = e;
        return e;
    }

    public SQLException getSQLException() {
        return mException;
    }

}
