/*
 * Button that recomputes corner rounding each time its visibility is set, for every visible button
 * of this class in the same row of its parent. Buttons are split into runs by the horizontal gaps
 * between them. The first button of each run is marked leftmost and the last is marked rightmost.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.ui.VButton;

public class RoundedButton extends VButton
{
    public static final String RCS_ID = "$Header: RoundedButton.java 115.1 99/07/17 00:42:30 porting s $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");

    /**
     * Largest gap in pixels, from one button's right edge to the next button's x, that still keeps
     * the two buttons in one run.
     */
    private static int sMaxGap = 24;

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        roundButtons();
    }

    private void roundButtons()
    {
        Container cont = getParent();
        if (cont != null)
        {
            Component [] comp = cont.getComponents();

            Point loc = getLocation();

            int bCount = 0;

            // First, collect all the buttons in the same row as this button.
            for (int i = 0; i < comp.length;i++)
            {
                if (( comp[i] instanceof RoundedButton) &&
                    (loc.y == comp[i].getLocation().y) && (comp[i].isVisible()))
                {
                    // Matches are packed into the front of the array, and only the first bCount
                    // entries are used after this. A button that was just hidden fails the
                    // isVisible test, so its neighbours regroup without it.
                    comp[bCount++] = comp[i];
                }
            }

            // Secondly, sort these buttons by x coordinates
            for (int i = 0; i < bCount;i++)
            {
                for (int j = i + 1; j < bCount;j++)
                {
                    if (comp[i].getLocation().x > comp[j].getLocation().x)
                    {
                        Component tmp = comp[i];
                        comp[i] = comp[j];
                        comp[j] = tmp;
                    }
                }
            }

            // Finally, determine (contiguous) button groups and square off appropriate corners
            for (int i = 0;i < bCount;)
            {
                int j = i;
                while (j < (bCount - 1))
                {
                    Rectangle container = comp[j].getBounds();

                    // For example, a button at x 0 with width 80 followed by one at x 100 leaves a
                    // gap of 20, so the second joins the run; a gap of 30 would start a new run. A
                    // lone button ends up both leftmost and rightmost.
                    if (((comp[j + 1].getLocation().x - (container.x + container.width)) <= sMaxGap))
                        j++;
                    else
                        break;
                }

                for (int xx = i;xx <= j;xx++)
                {
                    ((RoundedButton)comp[xx]).setLeftmost(false);
                    ((RoundedButton)comp[xx]).setRightmost(false);
                }

                ((RoundedButton)comp[i]).setLeftmost(true);
                ((RoundedButton)comp[j]).setRightmost(true);

                i = j+1;
            }
        }
    }
}
