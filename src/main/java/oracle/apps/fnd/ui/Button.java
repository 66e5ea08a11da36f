/*
 * A Forms push button that runs its label through AccessKeyMap to get an access key and hands
 * custom property IDs to a shared CustomIDHandler. Whenever its visibility changes, it regroups
 * the visible buttons on its row so each run of closely spaced buttons is marked at its left and
 * right ends.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.VButton;

public class Button extends VButton implements CustomID {
  public static final String RCS_ID = "$Header: Button.java 115.3 2000/12/11 08:52:12 pkm ship  $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    // If two buttons on the same line are closer than this, they should be
    //  rounded on the sides.
    private static int sMaxGap = 24;

    public void setVisible(boolean value) {
      super.setVisible(value);
      // Regrouping after the change lets a hidden button drop out of its group and a newly shown
      // one join.
      roundButtons();
    }

    private void roundButtons() {

        Container parent = getParent();

        if (parent == null) {
            return;
        }

        Component[] children = parent.getComponents();
        Point location = getLocation();
        int i, j, k;
        int count = 0;
        // Visible Buttons sharing this button's y are packed to the front of the array, and count
        // says how many.
        for (i = 0; i < children.length; i++) {
            if ((children[i] instanceof Button) &&
                (location.y ==  children[i].getLocation().y) &&
                (children[i].isVisible())) {
                children[count++] = children[i];
            }
        }
        Component temp;
        // Exchange sort by x, so groups below run left to right.
        for (i = 0; i < count; i++) {
            for (j = i + 1; j < count; j++) {
                if (children[i].getLocation().x >
                    children[j].getLocation().x) {
                    temp = children[i];
                    children[i] = children[j];
                    children[j] = temp;
                }
            }
        }
        int leftmost;
        // Each group grows while the gap from one button's right edge to the next button's left
        // edge is at most sMaxGap. Example: x=0 w=80, x=90 w=80 and x=300 give gaps 10 and 130, so
        // the groups are {0,1} and {2}. A lone button is both leftmost and rightmost.
        for (leftmost = 0; leftmost < count; leftmost = i + 1) {
            for (i = leftmost; i < count - 1; i++) {
                Rectangle bounds = children[i].getBounds();
                if ((children[i + 1].getLocation().x -
                     (bounds.x + bounds.width)) > sMaxGap) {
                    // Too wide a gap.
                    break;
                }
            }
            // leftmost gives group of children that should go together.
            // i gives position of rightmost member.
            // j used as an iterator
            for (j = leftmost; j <= i; j++) {
                ((Button) children[j]).setLeftmost(false);
                ((Button) children[j]).setRightmost(false);
            }
            ((Button) children[leftmost]).setLeftmost(true);
            ((Button) children[i]).setRightmost(true);
        }
    }


    public boolean setProperty(ID property, Object value) {
        if (property == ID.LABEL) {
            // The value must be a String. A null label passes through getLabel unchanged.
            String newLabel = AccessKeyMap.getLabel((String) value, this);
            return super.setProperty(ID.LABEL, newLabel);
        } else if (cih.isCustomID(property)) {
            return cih.setProperty(this, property, value);
        } else {
            return super.setProperty(property, value);
        }
    }

    private CustomIDHandler cih = CustomIDHandler.getInstance();

    public Object getProperty(ID property) {
        if (cih.isCustomID(property)) {
            return cih.getProperty(this, property);
        } else {
            return super.getProperty(property);
        }
    }
}
