package oracle.dss.util.gui.layout;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane around one part of the layout crosstab; the horizontal bar is shown only when
 * asked for.
 */
public class CrosstabScrollPane extends JScrollPane
{
    public CrosstabScrollPane(Component view)
    {
        this(view, true);
    }

    public CrosstabScrollPane(Component view, boolean horizontalBar)
    {
        super(view, VERTICAL_SCROLLBAR_AS_NEEDED,
              horizontalBar ? HORIZONTAL_SCROLLBAR_AS_NEEDED : HORIZONTAL_SCROLLBAR_NEVER);
    }
}
