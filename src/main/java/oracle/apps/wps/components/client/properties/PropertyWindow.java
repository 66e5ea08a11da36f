/*
 * Lightweight window for one property panel, owned by the workbench main window and registered
 * with its desktop on creation. open() sizes and shows it; close() removes its key from the
 * Property registry before closing, which reactivates another window.
 */
package oracle.apps.wps.components.client.properties;

import java.awt.Dimension;

import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class PropertyWindow extends LWWindow {
    public static final String RCS_ID = "$Header: PropertyWindow.java 120.0 2005/05/24 17:37:18 appldev noship $";

    private Workbench workbench;

    private Property property;

    private Object key;

    public PropertyWindow(Workbench workbench, Property property, Object key, WindowType type,
        boolean MOAL) {
        super(type, workbench.getMainWindow(), MOAL);
        this.workbench = workbench;
        this.property = property;
        this.key = key;
        workbench.getDesktop().addWindow(PropertyWindow.this);
        pack();
    }

    private String getText(String app, String tag) {
        return workbench.getUserContext().getMessageDictionary().getMessageText(app, tag);
    }

    public void open() {
        workbench.getDesktop().freezeRepaints();
        pack();
        // Widens the packed minimum by 50 pixels, so a 300 by 200 minimum opens at 350 by 200.
        setSize(new Dimension(getMinimumSize().width + 50, getMinimumSize().height));
        this.setVisible(true);
        this.setActive(true);
        workbench.getDesktop().unfreezeRepaints();
    }

    /**
     * Windows built with a null key were never registered, so only keyed windows are removed from
     * the registry.
     */
    public boolean close() {
        if (key != null) {
            property.removePropertyWindow(key);
        }
        return super.close();
    }

    protected void _setWindowSize() {
        // Try to maintain the user-resized size, or set the window
        // to the minimum size, in case a new layout requires it.
        this.doLayout();
        Dimension minSize = this.getMinimumSize();
        Dimension prefSize = this.getMinimumSize();
        Dimension currentSize = this.getSize();
        // Keeps the larger of minimum and current size per dimension: a minimum of 350 by 200 with
        // a current 500 by 180 gives 500 by 200.
        int ww = Math.max(minSize.width, Math.max(prefSize.width, currentSize.width));
        int wh = Math.max(minSize.height, Math.max(prefSize.height, currentSize.height));
        this.setSize(ww, wh);
    }
}
