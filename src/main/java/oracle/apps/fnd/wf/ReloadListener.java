/*
 * Callback that a reassignment's caller implements; Reassign calls reloadRole with the picked name
 * and display name after the server accepts it.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

/** ReloadListener.java 
 */

public interface ReloadListener 
{

    public static final String RCS_ID="$Header: ReloadListener.java 120.0 2005/05/07 11:31:47 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

        public void reload();
        public void reloadRole(String nm, String dName);
}
