// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.CollapseListener: hears collapse events.
// Written from its callers.
package oracle.bali.ewt.pivot;

public interface CollapseListener extends java.util.EventListener
{
    public void collapse(CollapseEvent e);
}
