/*
 * A ReferenceException for a stale reference. Its constructors forward the key, an optional
 * message and an optional cause to ReferenceException, which keeps the cause in its own throwable
 * field.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class StaleReferenceException extends ReferenceException {

    public final static String RCS_ID="$Header: StaleReferenceException.java 115.6 2002/11/25 17:11:14 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public StaleReferenceException(PrimaryKey source) {
        super(source);
    }

    public StaleReferenceException(PrimaryKey source, String message) {
        super(source, message);
    }

    public StaleReferenceException(Throwable throwable, PrimaryKey pk, String message) {
        super(throwable, pk, message);
    }
}
