/*
 * A DataNotInsertableException raised about a PrimaryKey. Its three constructors pass the key, an
 * optional message and an optional underlying cause straight to the superclass.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class PrimaryKeyUnavailableException extends DataNotInsertableException {

    public final static String RCS_ID="$Header: PrimaryKeyUnavailableException.java 115.6 2002/11/25 17:10:41 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public PrimaryKeyUnavailableException(PrimaryKey source) {
        super(source);
    }

    public PrimaryKeyUnavailableException(PrimaryKey source, String message) {
        super(source, message);
    }

    /**
     * The cause comes first, matching the superclass order of cause, key, message.
     */
    public PrimaryKeyUnavailableException(Throwable throwable, PrimaryKey pk, String message) {
        super(throwable, pk, message);
    }
}
