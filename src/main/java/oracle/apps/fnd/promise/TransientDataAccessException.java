/*
 * A DataAccessException for transient failures that carries the PrimaryKey involved. Its three
 * constructors forward the key, an optional message and an optional cause, given first, directly
 * to the superclass.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class TransientDataAccessException extends DataAccessException {

    public final static String RCS_ID="$Header: TransientDataAccessException.java 115.2 2002/11/25 17:11:19 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public TransientDataAccessException(PrimaryKey source) {
        super(source);
    }

    public TransientDataAccessException(PrimaryKey source, String message) {
        super(source, message);
    }

    public TransientDataAccessException(Throwable throwable, PrimaryKey pk, String message) {
        super(throwable, pk, message);
    }
}
