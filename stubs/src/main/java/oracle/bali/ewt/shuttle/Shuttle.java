// Stand-in for the outside UI toolkit's oracle.bali.ewt.shuttle.Shuttle: two pickers with buttons that move the selected items from one to the other; headers go in as components named "FromHeader" and "ToHeader".
// Written from its callers, on Swing.
package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;

public class Shuttle extends JPanel
{
    /** Items are copied to the target and stay in the source list. */
    public static final int MODE_COPY = 1;
    /** Items are moved from the source list to the target. */
    public static final int MODE_MOVE = 0;

    private final JPanel m_from = new JPanel(new BorderLayout());
    private final JPanel m_to = new JPanel(new BorderLayout());
    private final JButton m_add = new JButton(">");
    private final JButton m_remove = new JButton("<");
    private ListPicker m_fromPicker;
    private ListPicker m_toPicker;
    private int m_mode = MODE_MOVE;

    public Shuttle()
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        JPanel buttons = new JPanel(new GridLayout(2, 1, 2, 2));
        buttons.add(m_add);
        buttons.add(m_remove);
        super.add(m_from);
        super.add(buttons);
        super.add(m_to);
        m_add.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                move(m_fromPicker, m_toPicker, m_mode == MODE_MOVE);
            }
        });
        m_remove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                move(m_toPicker, m_fromPicker, true);
            }
        });
    }

    private static void move(ListPicker from, ListPicker to, boolean removeFromSource)
    {
        if (from == null || to == null)
            return;
        JList source = from.getList();
        ListModel target = to.getList().getModel();
        Object[] values = source.getSelectedValues();
        for (int i = 0; i < values.length; i++)
        {
            if (target instanceof DefaultListModel && !((DefaultListModel)target).contains(values[i]))
                ((DefaultListModel)target).addElement(values[i]);
            if (removeFromSource && source.getModel() instanceof DefaultListModel)
                ((DefaultListModel)source.getModel()).removeElement(values[i]);
        }
    }

    public void setMode(int mode)
    {
        m_mode = mode;
    }

    public int getMode()
    {
        return m_mode;
    }

    public void setFromPicker(ListPicker picker)
    {
        if (m_fromPicker != null)
            m_from.remove(m_fromPicker);
        m_fromPicker = picker;
        m_from.add(picker, BorderLayout.CENTER);
        revalidate();
    }

    public void setToPicker(ListPicker picker)
    {
        if (m_toPicker != null)
            m_to.remove(m_toPicker);
        m_toPicker = picker;
        m_to.add(picker, BorderLayout.CENTER);
        revalidate();
    }

    /** "FromHeader" and "ToHeader" go above the pickers; other components are added as usual. */
    public void add(Component c, Object constraints)
    {
        if ("FromHeader".equals(constraints))
            m_from.add(c, BorderLayout.NORTH);
        else if ("ToHeader".equals(constraints))
            m_to.add(c, BorderLayout.NORTH);
        else
            super.add(c, constraints);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        m_add.setEnabled(enabled);
        m_remove.setEnabled(enabled);
    }
}
