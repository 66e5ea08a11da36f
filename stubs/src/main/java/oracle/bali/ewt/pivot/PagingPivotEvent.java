// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PagingPivotEvent: a pivot that involves the paging control.
// Written from its callers.
package oracle.bali.ewt.pivot;

public class PagingPivotEvent extends PivotEvent
{
    public PagingPivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
    {
        super(source, id, destination, sourceIndex, destinationIndex);
    }
}
