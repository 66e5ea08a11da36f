package oracle.dss.dataView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * A page item: the members of one layer of the page edge, the current one selected. Choosing
 * a member turns the view to its page and tells the property listeners.
 */
public class DataviewPageItem extends JComboBox
{
    private final PagingControl m_control;
    private final int m_layer;
    private final List m_slices = new ArrayList();
    private boolean m_updating;

    public DataviewPageItem(PagingControl control, int layer)
    {
        m_control = control;
        m_layer = layer;
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int i = getSelectedIndex();
                if (m_updating || i < 0)
                    return;
                m_control.changePage(((Integer)m_slices.get(i)).intValue());
                firePropertyChange("page", null, getSelectedValue());
            }
        });
    }

    public int getLayer()
    {
        return m_layer;
    }

    /** Adds a member, which starts at the slice of the page edge. */
    public void addMember(int slice, Object label)
    {
        m_updating = true;
        m_slices.add(new Integer(slice));
        addItem(label == null ? "" : label);
        m_updating = false;
    }

    /** Selects the member that starts at the slice, without turning the page. */
    public void selectSlice(int slice)
    {
        int i = m_slices.indexOf(new Integer(slice));
        if (i < 0)
            return;
        m_updating = true;
        setSelectedIndex(i);
        m_updating = false;
    }

    public Object getSelectedValue()
    {
        return getSelectedItem();
    }

    public void setAppearance(ViewStyle style)
    {
        if (style == null)
            return;
        setFont(style.getFont());
        if (style.getForeground() != null)
            setForeground(style.getForeground());
        if (style.getBackground() != null)
            setBackground(style.getBackground());
    }
}
