/*
 * Marker combining PrimaryKey with Serializable and adding no methods, so code can require keys to
 * be serializable by type.
 */
package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public interface SerializablePrimaryKey extends PrimaryKey,Serializable {

    public final static String RCS_ID="$Header: SerializablePrimaryKey.java 115.5 2002/11/25 17:11:09 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

}
