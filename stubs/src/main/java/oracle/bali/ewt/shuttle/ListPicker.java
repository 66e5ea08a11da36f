// Stand-in for the outside UI toolkit's oracle.bali.ewt.shuttle.ListPicker: a scrolled list that items are picked from or moved to.
// Written from its callers, on Swing.
package oracle.bali.ewt.shuttle;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListPicker extends JScrollPane
{
    private final JList m_list;

    public ListPicker(JList list)
    {
        super(list);
        m_list = list;
    }

    public JList getList()
    {
        return m_list;
    }
}
