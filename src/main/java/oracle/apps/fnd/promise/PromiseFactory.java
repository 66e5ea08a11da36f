/*
 * Finds Promises by PrimaryKey and describes itself: it exposes its DataSupplier, the
 * PrimaryKeyTypes it lists, and for each key type the interface its produced Promises implement.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface PromiseFactory {

    public final static String RCS_ID="$Header: PromiseFactory.java 115.2 2002/11/25 17:10:52 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public DataSupplier getDataSupplier();

    public Promise findPromise(PrimaryKey key) throws DataAccessException,NotEnoughReferenceStateException;

    public PrimaryKeyType[] getPrimaryKeyTypes();

    public Class getProducedPromiseInterface(PrimaryKeyType pkt);

}
