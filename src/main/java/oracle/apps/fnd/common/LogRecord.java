/*
 * Holds no data. It only records its version header under its package name, found by cutting the
 * class name at its last dot.
 */
package oracle.apps.fnd.common;

public class LogRecord
{
    public static final String RCS_ID =
        "$Header: LogRecord.java 120.0 2005/05/07 09:28:31 appldev noship $";                                       
    private static final String _self = LogRecord.class.getName();
    public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));
}
