// Stand-in for the outside UI toolkit's oracle.bali.ewt.border.GrayPane: a pane with a grey border around its content.
// Written from its callers, on Swing.
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GrayPane extends JPanel
{
    public GrayPane(Component content)
    {
        super(new BorderLayout());
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
                                                     BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        if (content != null)
            add(content, BorderLayout.CENTER);
    }
}
