/*
 * Listener interface with a single argument-free callback, guiReady, that carries no event data.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.util.EventListener;

public interface GUIReadyListener extends EventListener{

    void guiReady();
}
