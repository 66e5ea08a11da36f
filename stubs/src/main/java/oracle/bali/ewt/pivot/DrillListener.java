// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.DrillListener: hears drill events.
// Written from its callers.
package oracle.bali.ewt.pivot;

public interface DrillListener extends java.util.EventListener
{
    public void headerCellDrill(DrillEvent e);
    public void headerCellDrillRequest(DrillEvent e);
}
