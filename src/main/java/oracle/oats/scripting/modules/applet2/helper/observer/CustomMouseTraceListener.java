/*
 * Callback that receives the mouse event, the newly tracked component and the previously tracked
 * ones.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface CustomMouseTraceListener extends EventListener {
        public void trackCompChanged(MouseEvent mev, Object newComp, Object[] oldComp);
    }
