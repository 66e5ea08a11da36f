// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PagingPivotListener: hears pivots and swaps with the paging control.
// Written from its callers.
package oracle.bali.ewt.pivot;

public interface PagingPivotListener extends java.util.EventListener
{
    public void pivot(PagingPivotEvent e);
    public void swap(PagingPivotEvent e);
}
