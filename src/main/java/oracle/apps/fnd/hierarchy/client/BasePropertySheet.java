package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Font;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Class BasePropertySheet. Base class containing common APIs and constants
 * required to implement Property Sheets providing property details for nodes
 * in a Tree Window.
 * <p>
 *
 */
public abstract class BasePropertySheet extends LWContainer
                                        implements TreePropertySheet
{
  /**
   * <code>BasePropertySheet</code> constructor.
   * @param type A node type identifier.
   * @param repository The class responsible for initializing resources used in the tree application.
   */
  public BasePropertySheet(int type, TreeRepository repository)
  {
    m_repository = repository;
  }

  public BasePropertySheet(TreeRepository repository)
  {
    m_repository = repository;
  }

  /**
   * Create the tree panel for the main property sheet content.
   */
  protected abstract LWContainer layoutPanel();

  /**
   * Initializes components for the panel.
   */
  public void init()
  {
    // create the tree panel
    m_treePanel = layoutPanel();

    // get the button panel (sok link button, etc.)
    m_buttonPanel = createButtonPanel();

    // set layout manager and add components to panel
    setLayout(new DirectionalBorderLayout());
    // layoutPanel() must not return null, because the panel is added here and setFont later calls
    // invalidate on it.
    add(m_treePanel, "Center");

    // Subclasses that keep the default createButtonPanel get no South region.
    if (m_buttonPanel != null)
    {
      add(m_buttonPanel, "South");
    }
  }

  /**
   * Return the panel created to hold the button.
   * @return LWContainer
   */
  protected LWContainer createButtonPanel()
  {
    // Default is no button panel; subclasses override this to add one below the tree panel.
    return null;
  }

  /**
   * Return the panel.
   * @return LWContainer
   */
  public LWContainer getPanel()
  {
    return this;
  }

  /**
   * Return the data currently displayed in this component.
   * @return The data currently being displayed.
   */
  public TreeData getCurrentData()
  {
    return m_currData;
  }

  /**
   * Set the data currently displayed in this component.
   * @param data The data to display.
   */
  public void setCurrentData(TreeData data)
  {
    m_currData = data;
  }

  /**
   * Update the property sheet display.
   * @param data The data to update the property sheet with.
   */
  public void update(TreeData data)
  {
    // updateData runs before m_currData changes, so during that call getCurrentData still returns
    // the previous data.
    updateData(data);
    m_currData = data;
    // Lays the container out again after the subclass has changed its components.
    validate();
  }

  public abstract void updateData(TreeData data);

  /**
   * Clear the property sheet display.
   */
  public void clear()
  {
    // Passing null means updateData must accept null as "show nothing", and getCurrentData returns
    // null afterwards.
    update((TreeData) null);
  }

  /**
   * Set the font that this Component uses unless
   * explicitly changed in the respective method for each
   * property sheet type, on initialization. All font related
   * methods call invalidate() and validate() after changing
   * the font.
   * @param font The font to be used by this component.
   */
  public void setFont(Font font)
  {
    m_font = font;
    super.setFont(font);
    // Before init() m_treePanel is still null, so only this container is validated then.
    if (m_treePanel != null)
    {
      m_treePanel.invalidate();
    }
    validate();
  }

  /**
   * Add a TreeNodeEventListener.
   * This will cause any registered TreeNodeEventListener objects to receive
   * TreeNodeEvent events as they occur.
   * @param listener The new listener to add.
   */
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
    // The listener manager is created lazily, so a sheet with no listeners keeps it null.
    if (m_treeNodeListeners == null)
    {
      m_treeNodeListeners = new ListenerManager();
    }
    m_treeNodeListeners.addListener(listener);
  }

  /**
   * Remove a TreeNodeEventListener.
   * @param listener The listener to remove.
   */
  public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
  {
    if (m_treeNodeListeners != null)
    {
      m_treeNodeListeners.removeListener(listener);
    }
  }

  /**
   * Process the tree node event.
   * @param event The event received on the property sheet object.
   */
  protected void processEventImpl(AWTEvent event)
  {
    if (event instanceof TreeNodeEvent)
    {
      TreeNodeEvent sue = (TreeNodeEvent) event;

      // With no registered listeners, tree node events are dropped here.
      if (m_treeNodeListeners != null)
      {
        Enumeration list = m_treeNodeListeners.getListeners();

        switch (event.getID())
        {
          // tree node updated
          case TreeEvent.TREEDATA_UPDATED:
            while (list.hasMoreElements())
            {
              TreeNodeEventListener l = (TreeNodeEventListener) list.nextElement();
              l.treeNodeUpdated(sue);
            }
          break;
        }
      }
    }
  }

  /**
   * The tree repository interface used in this application
   * to gain access to the associated tree repository object.
   * A repository object manages the resources and data objects
   * relevant to the specific implementation of the tree.
   * @return The repository being used by this tree.
   */
  public TreeRepository getRepository()
  {
    return m_repository;
  }

  public String getText(String s1, String s2)
  {
    return m_repository.getResourceManager().getResourceText(s1, s2);
  }

  protected LWContainer   m_treePanel;    // the main tree panel
  protected LWContainer   m_buttonPanel;  // the button panel (sok, etc)
  // font to be used for all property sheets, unless changed in each
  // implementation explicitly for each property sheet
  protected Font          m_font;

  /**
   * Neither constructor sets this, so it stays 0 unless a subclass assigns it.
   */
  protected int            m_type;      // current type of nodes
  private TreeData         m_currData;  // the current data displayed in the property sheet
  private ListenerManager  m_treeNodeListeners;
  private TreeRepository   m_repository;

  public static final String RCS_ID =
    "$Header: BasePropertySheet.java 120.1 2005/06/06 17:43:09 dehu ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
}
