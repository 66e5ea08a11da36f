/*
 * Sorts JavaTestObject items by their "parentPosition" point attribute, then by their own
 * "position". Items lacking a parent position fall back to positions alone. When only one item has
 * a parent position, the other item's own position is compared against it.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.util.Comparator;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class CompInfoPosComparator implements Comparator<JavaTestObject>
{
    public int compare(JavaTestObject info1, JavaTestObject info2)
    {

        Point pp1 = info1.getPointAttribute("parentPosition");
        Point pp2 = info2.getPointAttribute("parentPosition");
        Point p1 = info1.getPointAttribute("position");
        Point p2 = info2.getPointAttribute("position"); 
		
        if( pp1 == null && pp2 == null)
        { // parent comps not used just check positions
	        if( p1 == null)
	        	return p2!=null?-1:0;
        	return p1.compareTo(p2);
        }
        // When only the first item lacks a parent position, its own position is compared with the
        // second's parent position, and a null own position sorts it first.
        if( pp1 == null )
        {
        	if( p1 == null )
        		return -1;
        	return p1.compareTo(pp2);
        }
        if( pp2 == null)
        {
        	if( p2 == null )
        		return 1;
        	return pp1.compareTo(p2);
        }
        // sort on parents first then by component
        int result = pp1.compareTo(pp2);
        if( result == 0 )
        {
	        if( p1 == null)
	        	return p2!=null?-1:0;
	        result = p1.compareTo(p2);
        }
        return result;
    }
}
