// Stand-in for the outside UI toolkit's oracle.bali.ewt.button.DialogButtonBar: the row of buttons at the bottom of a dialog: help on the left, OK and Cancel on the right.
// Written from its callers, on Swing.
package oracle.bali.ewt.button;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class DialogButtonBar extends JPanel
{
    public static final String CONSTRAINT_HELP = "help";
    public static final String CONSTRAINT_YES = "yes";
    public static final String CONSTRAINT_NO = "no";
    public static final String CONSTRAINT_CANCEL = "cancel";

    private final JPanel m_left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel m_right = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    public DialogButtonBar()
    {
        super(new BorderLayout());
        super.add(m_left, BorderLayout.WEST);
        super.add(m_right, BorderLayout.EAST);
    }

    public void add(Component c, Object constraints)
    {
        if (CONSTRAINT_HELP.equals(constraints))
            m_left.add(c);
        else
            m_right.add(c);
    }
}
