package oracle.apps.jtf.clientUtil;

import oracle.apps.fnd.common.VersionInfo;

// Work performed on a separate thread that can be stopped through a
// modal thread work indicator.
public interface ThreadWorker
{
    /**
     * Registered under the same package name as the other client utility interfaces.
     */
    static String RCS_ID = "$Header: ThreadWorker.java 115.0 2000/01/05 13:45:26 pkm ship      $";
    static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

    // Stops the work thread shown by the given indicator.
    public void          stopWorkThread(ModalThreadWorkIndicator workIndicator);
}
