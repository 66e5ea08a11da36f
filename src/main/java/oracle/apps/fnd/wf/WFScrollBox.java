/*
 * Wraps a component in a scroll box whose preferred and maximum preferred sizes both report the
 * width and height stored by setPreferredSize; until that is called both fields are zero, so the
 * box asks for a 0 by 0 area.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class WFScrollBox extends ScrollBox
{
   static public final String RCS_ID =
    "$Header: WFScrollBox.java 120.0 2005/05/07 11:32:34 builduser ship $";
static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );
    int myWidth;
    int myHeight;

    public WFScrollBox(Component c, int width, int height) {
       super(c, width, height);
    }

    public void setPreferredSize(int width, int height) {
       myWidth = width;
       myHeight = height;
    }

    public Dimension getPreferredSize() {
       return  new Dimension (myWidth, myHeight);
    }

    public Dimension getMaximumPreferredSize() {
       return  new Dimension (myWidth, myHeight);
    }
}
