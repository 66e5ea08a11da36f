/*
 * Interface for a handle to data: getData yields the data or throws ReferenceException,
 * copyPromise returns another Promise, and dispose ends the handle's use.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface Promise {

    public final static String RCS_ID="$Header: Promise.java 115.7 2002/11/25 17:10:46 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public Object getData() throws ReferenceException;

    public Promise copyPromise();

    public void dispose();

}
