/*
 * A text field that shows a hand cursor and a raised bevel while the mouse is over it and clears
 * the bevel when the mouse leaves.
 */
package oracle.apps.fnd.ui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.ui.VTextField;

public class CalendarCell extends VTextField implements MouseListener {
    public static final String RCS_ID = "$Header: CalendarCell.java 115.0 99/08/08 21:36:53 porting s $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    public void init(IHandler handler)
    {
        // Initialize the item.
        super.init(handler);

        // Both listeners are attached only once the handler has initialised the item.
        addMouseListener(new CursorChangeListener(this,
                                                  Cursor.HAND_CURSOR));
        addMouseListener(this);

    }

    public void mouseEntered(MouseEvent event) {
        setProperty(ID.BORDER_BEVEL, BorderBevel.RAISED);
    }

    public void mouseExited(MouseEvent event) {
        setProperty(ID.BORDER_BEVEL, BorderBevel.LOWERED);
        // The last call wins, leaving the border with no bevel.
        setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);
    }

    /**
     * Clicks, presses and releases do nothing here.
     */
    public void mouseClicked(MouseEvent event) {}
    public void mousePressed(MouseEvent event) {}
    public void mouseReleased(MouseEvent event) {}
}
