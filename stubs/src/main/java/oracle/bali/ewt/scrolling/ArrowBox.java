// Stand-in for the outside UI toolkit's oracle.bali.ewt.scrolling.ArrowBox: a box that shows a component too wide for it
// and scrolls it sideways.
// Written from its callers, on Swing.
package oracle.bali.ewt.scrolling;

import javax.swing.JScrollPane;

public class ArrowBox extends JScrollPane
{
    public ArrowBox()
    {
        super(VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setBorder(null);
    }

    /** The component shown in the box, or null. */
    public java.awt.Component getViewportView()
    {
        return getViewport().getView();
    }
}
