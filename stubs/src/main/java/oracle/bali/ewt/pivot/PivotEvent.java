// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PivotEvent: an event that moves (pivots) or swaps header items between headers.
// Written from its callers, on Swing.
package oracle.bali.ewt.pivot;

import java.awt.AWTEvent;

public class PivotEvent extends AWTEvent
{
    public static final int PIVOT = 2001;
    public static final int SWAP = 2002;

    private final Object m_destination;
    private final int m_sourceIndex;
    private final int m_destinationIndex;

    public PivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
    {
        super(source, id);
        m_destination = destination;
        m_sourceIndex = sourceIndex;
        m_destinationIndex = destinationIndex;
    }

    public Object getDestination()
    {
        return m_destination;
    }

    public int getSourceIndex()
    {
        return m_sourceIndex;
    }

    public int getDestinationIndex()
    {
        return m_destinationIndex;
    }
}
