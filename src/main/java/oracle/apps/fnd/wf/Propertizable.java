/*
 * Declares one method that returns a Vector of an object's properties; this interface does not fix
 * the element type.
 */
package oracle.apps.fnd.wf;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public interface Propertizable
{
    public static final String RCS_ID="$Header: Propertizable.java 120.0 2005/05/07 11:31:42 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  public Vector getProperties();
}
