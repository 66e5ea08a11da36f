// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An indexed list of data objects.
package oracle.cabo.ui.data;

public interface DataObjectList
{
    public int getLength();
    public DataObject getItem(int index);
}
