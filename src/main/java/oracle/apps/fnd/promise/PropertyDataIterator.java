/*
 * A data iterator that also reads and writes named properties keyed by any Object. Reading can
 * fail as stale, unreadable or transient, and writing as stale, immutable or transient, each
 * reported by its own checked exception.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface PropertyDataIterator extends DataIterator {

    public final static String RCS_ID="$Header: PropertyDataIterator.java 115.7 2002/11/25 17:10:57 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public Object getProperty(Object name)
         throws StaleReferenceException,
                DataNotReadableException,
                TransientDataAccessException;

    public void setProperty(Object name,Object data)
         throws StaleReferenceException,
                DataImmutableException,
                TransientDataAccessException;

}
