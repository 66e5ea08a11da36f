package oracle.apps.ieu.ui.plugins.status;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * One-dimensional data source holding header items in a Vector.
 */
public class GenericHeaderDataSource implements OneDDataSource

{
   public static final String RCS_ID =
    "$Header: GenericHeaderDataSource.java 115.3.11510.2 2004/11/24 19:26:44 devuser ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    /**
     * Holds the header items of this data source.
     */
    private int m_pItems;
    private ListenerManager m_plistenerManager;
    private Vector m_headerDVec ;
    private boolean m_debug = false ;

    /**
     * Constructs an object of the GenericHeaderDataSource class.
     */
    public GenericHeaderDataSource()
    {
        m_pItems = 0;
        m_headerDVec = new Vector();
    }

    /**
     * Adds the specified data source listener to receive data source events
     * from this data source.
     */
    public void addDataSourceListener(OneDDataSourceListener gdsl)
    {
        if (m_plistenerManager == null)
        {
            m_plistenerManager = new ListenerManager();
        }

        m_plistenerManager.addListener(gdsl);
    }

    /**
     * Removes the specified data source listener so that it no longer
     * receives data source events from this data source.
     */
    public void removeDataSourceListener(OneDDataSourceListener gdsl)
    {
        if ((m_plistenerManager == null) || (gdsl == null))
        {
            return;
        }

        m_plistenerManager.removeListener(gdsl);
    }

    /**
     * Returns the number of items in this data source.
     */
    public int getItemCount()
    {
        return m_pItems;
    }

    /**
     * Returns the data item at the specified position in this data source.
     */
    public Object getData(int i)
    {


        return m_headerDVec.elementAt(i);
    }

    /**
     * Sets the data item at the specified position in this data source
     * to the specified value.
     */
    public void setData(int i, Object obj)
    {
       // Grows the Vector by one placeholder and bumps the count when i is at or past the end; setElementAt
       // still throws if i is beyond the size.
       if (m_headerDVec.size() <= i )
       {
           m_pItems = m_pItems +1;
           m_headerDVec.addElement(new Object());
       }
       m_headerDVec.setElementAt(obj,i);

    }

}
