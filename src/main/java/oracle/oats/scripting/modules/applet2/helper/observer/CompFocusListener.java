/*
 * Callback interface that receives the component whose focus changed; CompFocusMulticaster can
 * chain several of them.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Component;
import java.util.EventListener;

public interface CompFocusListener extends EventListener  {
    public void compFocusChanged(Component c);
}
