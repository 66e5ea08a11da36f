// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Reads the selection of a table from a submitted form.
package oracle.cabo.ui.beans.table;

import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.data.DataObject;

public class SelectionUtils
{
    /**
     * The selected row indices: the values of key "selected" of the data (a comma-separated
     * list, or one index), or an empty array.
     */
    public static int[] getSelectedIndices(DataObject data)
    {
        Object v = data == null ? null : data.selectValue(null, "selected");
        if (v == null)
            return new int[0];
        List l = new ArrayList();
        String[] parts = v.toString().split(",");
        for (int i = 0; i < parts.length; i++)
        {
            try
            {
                l.add(Integer.valueOf(parts[i].trim()));
            }
            catch (NumberFormatException e)
            {
                // not an index
            }
        }
        int[] a = new int[l.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = ((Integer)l.get(i)).intValue();
        return a;
    }
}
