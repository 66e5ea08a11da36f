package oracle.apps.fnd.hierarchy.client;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * An implementation of
 * {@link oracle.ewt.dataSource.OneDDataSource OneDDataSource} which models
 * a parent item in the tree.  It is not a public interface; use the
 * {@link TreeControl TreeControl} API to work with tree items.
 */
public class TreeDataSource implements OneDDataSource, DTreeItemFactory
{
    public static final String RCS_ID = "$Header: TreeDataSource.java 120.1 2005/10/21 12:39:20 rou ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * Set initial children array size
     */
    public static int       ARRAYSIZE = 20;

    protected DataManager   m_server;
    protected TreeItemFactory      m_factory;
    protected KeyInfo       m_key;
    protected LinkData[]    m_children;
    protected int           m_numItems;

    private ListenerManager m_listeners;

    /**
     * Constructs a tree data source
     *
     * @param key A KeyInfo object that identifies this tree item
     * @param server A DataManager object that supplies the data
     * @param factory A TreeItemFactory for creating items
     */
    public TreeDataSource(KeyInfo key, DataManager server, TreeItemFactory factory)
    {
        m_key    = key;
        m_server = server;
        m_factory = factory;
        // Minus one marks the child count as not yet known; getItemCount reports -1 until
        // instantiateChildren has run.
        m_numItems = -1;
    }

    /**
     * Instantiate all the children node related to this DataSource
     */
    public void instantiateChildren()
    {
        // Runs at most once: after a successful load m_children is non-null and later calls do
        // nothing.
        if(m_children == null)
        {
            int old_numItems;
            LinkData[] tmp = new LinkData[ARRAYSIZE];

            // An unknown count (-1) is treated as zero, so the first load fires a single "added"
            // event covering every child.
            old_numItems = Math.max(m_numItems, 0);
            m_numItems = m_server.getNumChildren(m_key,tmp);
            if (m_numItems < 0)
            {
                m_numItems = 0;
            }
            else
            {
                m_children = new LinkData[m_numItems];

                // Only the first ARRAYSIZE links come from the server here; later slots stay null
                // and createItem fetches them on demand.
                for (int i = 0; (i < m_numItems) && (i < ARRAYSIZE); i++)
                {
                    m_children[i] = tmp[i];
                }
                
                // 2001 = items added, 2002 = items removed
                if (m_numItems > old_numItems)
                {
                    // Example: count goes from 0 to 5, so listeners get "5 items added at index
                    // 0".
                    processEvent(new OneDDataSourceEvent(this,
                        2001, 0, (m_numItems - old_numItems)));
                }
                else if (m_numItems < old_numItems)
                {
                    // Example: count falls from 8 to 3; the event reports 5 removed, starting at
                    // the old count of 8.
                    processEvent(new OneDDataSourceEvent(this,
                        2002, old_numItems, (old_numItems - m_numItems)));
                }
            }
        }
    }

    /**
     * Returns the count of items that are children of m_key
     *
     * @return an int count of the number of items
     */
    public int getItemCount()
    {
      return m_numItems;
    }

    /**
     * Returns the KeyInfo key enclosing the KeyInfo keys of the childred
     *
     * @return the KeyInfo key
     */
    public KeyInfo getParentKey()
    {
      return m_key;
    }


    /**
     * Creates a tree item associated with the child item
     *
     * @param parent a DTreeDeferringParent that holds the new item
     * @param index an int index of the item
     */
    public synchronized DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
        if (index == -1)            // asked to expand a leaf node
          return null;
        if (index >= m_numItems)    // asked to expand a non-node item
          return null;

        // A null slot is a child not yet fetched. The server returns the whole block of ARRAYSIZE
        // links that holds the index.
        if (m_children[index] == null)
        {
          try
          {
            LinkData[] tmp = m_server.getLink(m_key, index);
            if (tmp == null)
                return null;
            
            // Example: with ARRAYSIZE 20, index 47 gives offset 7 and start 40, so tmp[0] goes
            // into slot 40.
            int offset = index%ARRAYSIZE;
            int start = index-offset;
            for (int i=0; i<tmp.length; i++)
            {
                // Slots that are already filled are kept, so items added or updated on the client
                // are not overwritten.
                if (m_children[start+i] == null)
                    m_children[start+i] = tmp[i];
            }
          } catch (Exception e) {
            // Any failure while fetching is reported as "no item" instead of being thrown to the
            // tree.
            return null;
          }
        }

        return m_factory.createTreeItem(m_children[index]);
    }

    /**
     * Adds a child item to the data set.
     *
     * @param LinkData data, which is the info that needs to be added to the nodes.
     * @param int index index in m_children to add data
     * @return newKid - result from the data manager, negative if it fails.
     */
    public int addChild(LinkData data, int index)
    {
        int newKid  = 0;
        // The children must be loaded before the server insert, so the local array and count exist
        // for addChildToDTree.
        instantiateChildren();
        newKid = m_server.addChild(m_key, data, index);

        // The client array and listeners change only when the server reports success, which is a
        // non-negative result.
        if (newKid >= 0)
            addChildToDTree(data, index);

        return newKid;

    }

    /**
     * Removes a child item from this TreeDataItem.
     *
     * @param childIndex index of the child
     * @return int result from the data manager, negative if it fails
     */
    public int removeChild(int childIndex)
    {
      int kidIndex = m_server.removeChild(m_key, childIndex);

      if (kidIndex >= 0)
        removeChildFromDTree(childIndex);
    
      return kidIndex;
    }

    /**
     * Assigns whatever new items are in the LinkData to the data actually
     * returned from the tree for item associated with <code>index.
     *
     * @param LinkData data, which is the info that needs to be updated to the nodes.
     * @param int index index in m_children to add data
     * @return newKid - result from the data manager, negative if it fails.
     */
    public int updateChild(int index, TreeData data)
    {
        int newKid  = 0;
        newKid = m_server.updateChild(m_key, (LinkData)data, index);

        // The existing LinkData is updated in place, so items already built from it see the new
        // values.
        if (newKid >= 0)
            m_children[index].copy(data);

        return newKid;
    }

    /**
     * Sets the new child in the tree, sets up the new items in the client side data tree
     * 
     * @param data is the LinkData for the new child
     * @param index is the index of the new tree item in m_children
     */ 
    public void addChildToDTree(LinkData data, int index)
    {
        // The event is built before the array changes, but listeners are told only after the
        // shift, when the new child is in place.
        OneDDataSourceEvent eventToFire = new OneDDataSourceEvent
          (this, 2001, index, 1);
        if (m_numItems >= m_children.length)
        {
            // Capacity doubles when full. An empty array grows to ARRAYSIZE instead, because
            // doubling zero would leave no room.
            int tmp = (m_numItems==0) ? ARRAYSIZE : m_numItems*2;
            LinkData[] tmpChildren = new LinkData[tmp];
            System.arraycopy(m_children, 0, tmpChildren, 0, m_numItems);
            m_children = tmpChildren;
        }
        
        m_numItems++;

        // Moves the entries from index onward up by one slot. Index must be between 0 and the old
        // count.
        System.arraycopy(m_children, index, m_children, index+1, m_numItems - index - 1);
        m_children[index] = data;

        // Now send the event
        processEvent(eventToFire);
    }

    /**
     * Removes a child from the client tree, sets up and fires events so that the size
     * of the tree fits the previous, changed values.
     */
    public void removeChildFromDTree(int childIndex)
    {
        OneDDataSourceEvent eventToFire = new OneDDataSourceEvent
          (this, 2002, childIndex, 1);

        // Listeners are told of the removal before the array is compacted, so during the callback
        // the old entries are still in the array.
        m_numItems--;

        // Now send the event
        processEvent(eventToFire);

        System.arraycopy(m_children, childIndex+1, m_children, childIndex, m_numItems - childIndex);
        // Clears the now-unused last slot, so the array no longer holds a reference to the removed
        // child.
        m_children[m_numItems] = null;
    }

    /**
     * Returns the data item associated with index.
     *
     * @param index an int index of the data item
     * @return the data associated with that index
     */
    public Object getData(int index)
    {
      return m_children[index];
    }

    /**
     * Sets the data associated with a specific index.
     *
     * @param index an int index where the data is set
     * @param data the data to set at the index
     */
    public void setData(int index, Object data)
    {
      // disable the ability to set data externally
    }

    /**
     *  Adds an OneDDataSourceListener to listen to events from this
     *  data source.
     *
     *  @param l - An OneDDataSourceListener
     */
    public void addDataSourceListener(OneDDataSourceListener l)
    {
      if (m_listeners == null)
      {
        m_listeners = new ListenerManager();
      }
      m_listeners.addListener(l);
    }

    /**
     *  Removes an OneDDataSourceListener from the list of
     *  listeners.
     *
     *  @param l - the listener to remove.
     */
    public void removeDataSourceListener(OneDDataSourceListener l)
    {
      // The listener manager is created only by addDataSourceListener, so it does not exist until
      // a listener has been added.
      m_listeners.removeListener(l);
    }

    protected void
    processEvent(OneDDataSourceEvent e)
    {
      if (m_listeners != null)
      {
        Enumeration listeners = m_listeners.getListeners();
        if (listeners != null)
        {
          int id = e.getID();
          while (listeners.hasMoreElements())
          {
            OneDDataSourceListener listener =
              (OneDDataSourceListener) listeners.nextElement();
            // The IDs are the added, removed and invalidated event codes from instantiateChildren
            // and the add/remove paths; any other ID is ignored.
            switch (id)
            {
              case 2001:
                listener.itemsAdded(e);
                break;
              case 2002:
                listener.itemsRemoved(e);
                break;
              case 2003:
                listener.invalidateItems(e);
                break;
            }
          }
        }
      }
    }
}
