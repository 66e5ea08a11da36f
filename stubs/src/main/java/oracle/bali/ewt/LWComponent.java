// Stand-in for the outside UI toolkit's oracle.bali.ewt.LWComponent: a lightweight component.
// Written from its callers, on Swing.
package oracle.bali.ewt;

import javax.swing.JComponent;
import javax.swing.UIManager;

import oracle.bali.ewt.painter.PaintContext;

public class LWComponent extends JComponent
{
    /** The context that painters of this component paint in. */
    public PaintContext getPaintContext()
    {
        return new PaintContext(this);
    }

    /** Data for this component's painters, by key; none unless a subclass gives some. */
    public Object getPaintData(Object key)
    {
        return getClientProperty(key);
    }

    public void updateUI()
    {
        super.updateUI();
        setFont(UIManager.getFont("Label.font"));
    }
}
