// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The selection column of a table: one radio button per row, the selected row given.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataBoundValue;

public class SingleSelectionBean extends BaseWebBean
{
    private int m_selectedIndex;

    public SingleSelectionBean(int selectedIndex, String text)
    {
        super(MARLIN_NAMESPACE, "singleSelection", null);
        m_selectedIndex = selectedIndex;
        setText(text);
    }

    public int getSelectedIndex()
    {
        return m_selectedIndex;
    }

    /** Takes the disabled state of each row from the row's data object, under the key. */
    public void setDisabledBinding(String key)
    {
        setAttributeValue(DISABLED_ATTR, new DataBoundValue(null, null, key));
    }

    /** No row selected until setSelectedIndex. */
    public SingleSelectionBean()
    {
        this(-1, null);
    }

    public void setSelectedIndex(int selectedIndex)
    {
        m_selectedIndex = selectedIndex;
    }
}
