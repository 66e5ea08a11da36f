/*
 * Identifies a cache user; its only member redeclares toString, which every Object already
 * supplies.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

public interface User {
    static final String RCS_ID="$Header: User.java 115.6 2002/11/25 17:14:12 sjchen ship $";
    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
    public String toString();
    
}
