package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Components capable of generating a shortcut (that is,
 * generated a tab-event or a form-activate event must implement
 * this interface. This is how the framework will get to
 * know if the next focus-change will lead to a shortcut
 * activation.
 */
public interface ShortcutSource
{
    public static final String RCS_ID =
                "$Header: ShortcutSource.java 115.2 99/07/17 00:42:35 porting ship $";
    public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /** Are we currently capable of generating a shortcut
     *  We should return true if the key event might lead to
     *  a shortcut activation. Typically, for a typeable component
     *  this is a tab key event, while for other components it
     *  may be other keys like ESC.
     */
    public boolean isPossibleShortcut(KeyEvent ke);
}
