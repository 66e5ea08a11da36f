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

    /**
     * Adds the items (transferables holding the objects) to the list, when its model can take
     * them.
     * @return whether any item was added
     */
    public boolean addSelectedItems(java.awt.datatransfer.Transferable[] items)
    {
        if (items == null || !(m_list.getModel() instanceof javax.swing.DefaultListModel))
            return false;
        javax.swing.DefaultListModel model = (javax.swing.DefaultListModel)m_list.getModel();
        boolean added = false;
        for (int i = 0; i < items.length; i++)
        {
            Object o = null;
            java.awt.datatransfer.DataFlavor[] flavors = items[i] == null ? null : items[i].getTransferDataFlavors();
            for (int f = 0; o == null && flavors != null && f < flavors.length; f++)
            {
                try
                {
                    o = items[i].getTransferData(flavors[f]);
                }
                catch (Exception e)
                {
                    // the next flavor is tried
                }
            }
            if (o != null)
            {
                model.addElement(o);
                added = true;
            }
        }
        return added;
    }
}
