/*
 * Orders AWT components by on-screen location, top to bottom then left to right, breaking ties by
 * height and then width.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Comparator;

public class CompPosComparator implements Comparator<Component>
{
    public int compare(Component c1, Component c2)
    {

        Point pt1 = c1.getLocationOnScreen();
        Point pt2 = c2.getLocationOnScreen();

        // Subtraction gives the sign directly: y 10 versus 25 yields -15, so c1 sorts first.
        int iCompare = pt1.y-pt2.y;
        if( iCompare == 0 )
	    	iCompare = pt1.x - pt2.x;

        Dimension dm1 = c1.getSize();
        Dimension dm2 = c2.getSize();
        if( iCompare == 0 )
	    	iCompare = dm1.height - dm2.height;
        if( iCompare == 0 )
	    	iCompare = dm1.width - dm2.width;

        return iCompare;
    }
}
