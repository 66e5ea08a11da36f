// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An indexed list of data objects.
package oracle.cabo.ui.data;

public interface DataSet extends DataObject
{
    public int getLength();
    public int getIndex();
    public void setIndex(int index);
    /** The data object at the index. */
    public DataObject getItem(int index);
}
