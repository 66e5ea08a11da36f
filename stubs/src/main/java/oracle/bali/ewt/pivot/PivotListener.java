// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PivotListener: hears pivots and swaps.
// Written from its callers, on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PivotListener extends EventListener
{
    public void pivot(PivotEvent e);
    public void swap(PivotEvent e);
}
