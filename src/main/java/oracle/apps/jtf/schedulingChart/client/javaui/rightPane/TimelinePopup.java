/*
 * Builds a right-click menu over the timeline that lists the zoom levels from a TimelineDef,
 * followed by a separator and a scale slider. The menu opens on popup-trigger mouse events. Each
 * level item carries its level number as its action command, so actionPerformed can parse it, mark
 * the item selected and pass the number to TimelineModeManager.setMode. Items are found again by
 * comparing label text with the label mapped from the level number. destroy detaches this listener
 * from the items and empties the menu.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaMessages;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.apps.jtf.schedulingChart.common.TimelineDef;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

// -----------------------------------------------------------------------------
public class TimelinePopup extends MouseAdapter implements ActionListener
// -----------------------------------------------------------------------------
{
  // =============================================================================

  public static final String RCS_ID =
        "$Header: TimelinePopup.java 115.5 2004/09/29 01:19:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion (RCS_ID,
                "oracle.apps.jtf.schedulingChart.client.javaui.RightPane");

  // =============================================================================
  LWPopupMenu           m_popupMenu = new LWPopupMenu ();
  /**
   * This is only a scratch variable for the loop in destroy.
   */
  LWMenuItem            m_menuItem;
  TimelineModeManager   m_timelineModeManager;
  Timeline              m_timeline;
  /**
   * The field starts at the definition's default level. It changes only when setMenuItemSelected
   * finds an item for a level.
   */
  private int           m_iModeSelected;

  // ---------------------------------------------------------------------------
  public TimelinePopup (TimelineModeManager timelineModeManager,
      Timeline timeline, TimelineDef timelineDef)
  // ---------------------------------------------------------------------------
  {
    int           iNumModes;
    LWMenuItem    menuItem = null;
    ModeDef[]     modeDefs = timelineDef.getModes ();

    // save
    m_timelineModeManager   = timelineModeManager;
    m_timeline              = timeline;

    // The default level is read here but applied only after all items exist, because
    // setMenuItemSelected searches the built menu.
    m_iModeSelected = timelineDef.getDefTimelineMode ().getMode ();

    iNumModes   = modeDefs.length;

    // One menu item is added per level definition, in the order the definitions appear.
    for (int i = 0; i < iNumModes; i++)
    {
      switch (modeDefs [i].getMode ())
      {
        case 0:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_15_MINUTES);
        break;

        case 1:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_30_MINUTES);
        break;

        case 2:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_HOURS);
        break;

        case 3:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_THREE_HOURS);
        break;

        case 4:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_SIX_HOURS);
        break;

        case 5:
          menuItem = new LWMenuItem (BeanAreaMessages.MSG_DAYS);
        break;
      }

      // The action command is the level number as text, for example "3" for the three-hour item.
      // actionPerformed turns it back into an int.
      menuItem.setActionCommand (String.valueOf (modeDefs [i].getMode ()));
      menuItem.addActionListener (this);

      ((Container) m_popupMenu).add (menuItem);
    }

    // Adds a separator and then the slider
    ((Container) m_popupMenu).add (new LWMenuSeparator ());
    ((Container) m_popupMenu).add (new TimelineScaleSlider (m_timelineModeManager));

    // When initialized, the menu item keeps track of what mode is set.
    setMenuItemSelected (m_iModeSelected);
  }

  // ---------------------------------------------------------------------------
  public void destroy ()
  // ---------------------------------------------------------------------------
  {
    // After this method, mouse events would reach a null m_popupMenu, so this listener must
    // already be removed from the timeline.
    m_timelineModeManager   = null;
    m_timeline              = null;

    // Remove listeners from items
    int componentCount = ((BaseMIContainer) m_popupMenu).getContent ().getComponentCount ();

    // Only LWMenuItem children lose the listener. The separator and the slider are skipped, and
    // the slider's manager reference is not cleared here.
    for (int j=0; j<componentCount; j++)
    {
        if (((BaseMIContainer) m_popupMenu).getContent ().getComponent (j) instanceof LWMenuItem)
        {
            m_menuItem = (LWMenuItem)((BaseMIContainer) m_popupMenu).getContent ().getComponent (j);
            m_menuItem.removeActionListener (this);
        }
    }

    ((BaseMIContainer) m_popupMenu).removeAll ();

    m_popupMenu = null;
  }

  // ---------------------------------------------------------------------------
  public void mousePressed (MouseEvent e)
  // ---------------------------------------------------------------------------
  {
    // Platforms differ on whether the popup trigger comes with the press or the release. Handling
    // both covers either case. The menu opens at the event's coordinates relative to m_timeline.
    if (e.isPopupTrigger ())
      m_popupMenu.popup (m_timeline, e.getX (), e.getY ());
  }

  // ---------------------------------------------------------------------------
  public void mouseReleased (MouseEvent e)
  // ---------------------------------------------------------------------------
  {
    mousePressed (e);
  }

  // ---------------------------------------------------------------------------
  public void mouseClicked (MouseEvent e)
  // ---------------------------------------------------------------------------
  {
  }

  // ----------------------------------------------------------------------------
  private String conv2MenuItemLabel (int mode)
  // ----------------------------------------------------------------------------
  {
    // With the mode we can find the corresponding menu item string
    String  menuLabel = "";

    // The labels match those chosen in the constructor, which lets findMenuItem locate an item by
    // its text. A level outside 0 to 5 gives an empty label.
    switch (mode)
    {
      case 0:
        menuLabel = BeanAreaMessages.MSG_15_MINUTES;
      break;

      case 1:
        menuLabel = BeanAreaMessages.MSG_30_MINUTES;
      break;

      case 2:
        menuLabel = BeanAreaMessages.MSG_HOURS;
      break;

      case 3:
        menuLabel = BeanAreaMessages.MSG_THREE_HOURS;
      break;

      case 4:
        menuLabel = BeanAreaMessages.MSG_SIX_HOURS;
      break;

      case 5:
        menuLabel = BeanAreaMessages.MSG_DAYS;
      break;
    }

    return menuLabel;
  }

  // -----------------------------------------------------------------------------
  private LWMenuItem findMenuItem (int mode)
  // -----------------------------------------------------------------------------
  {
    // This returns the first item whose label equals the wanted one, ignoring case, or null if
    // none does. If two definitions share a level, only the first of their items is ever found.
    LWMenuItem  menuItem = null;
    String    menuItemToFind = conv2MenuItemLabel (mode);

    int componentCount = ((BaseMIContainer) m_popupMenu).getContent ().getComponentCount ();

    for (int j=0; j<componentCount; j++)
    {
        if (((BaseMIContainer) m_popupMenu).getContent ().getComponent (j) instanceof LWMenuItem)
        {
            menuItem = (LWMenuItem)((BaseMIContainer) m_popupMenu).getContent ().getComponent (j);

            if (menuItemToFind.equalsIgnoreCase (menuItem.getLabel ()))
            {
                return menuItem;
            }
        }
    }

    return null;
  }

  // -----------------------------------------------------------------------------
  private void setMenuItemSelected (int mode)
  // -----------------------------------------------------------------------------
  {
    // When no item matches, both the selection and m_iModeSelected stay as they were. Other items
    // are not deselected here.
    LWMenuItem menuItem = findMenuItem (mode);

    if (menuItem != null)
    {
      menuItem.setSelected (true);
      m_iModeSelected = mode;
    }
  }

  // -----------------------------------------------------------------------------
  public int getSelectedMode ()
  // -----------------------------------------------------------------------------
  {
    return m_iModeSelected;
  }

  // -----------------------------------------------------------------------------
  public void actionPerformed (ActionEvent e)
  // -----------------------------------------------------------------------------
  {
    // A command that is not an integer throws NumberFormatException. It is caught below, leaving
    // the menu and the displays unchanged. The selection is updated before setMode, so if setMode
    // throws, the menu already shows the new level.
    String  actionCommand = e.getActionCommand ();

    try
    {
      // Convert the action command to an integer/mode
      int   mode = new Integer (actionCommand).intValue ();

      // After finding the selected menu item, select it.
      setMenuItemSelected (mode);

      // Set the menu item/mode on to the timeline.
      m_timelineModeManager.setMode (mode);
    }
    catch (Exception exception)
    {
      // The failure is only printed and the caller is not told.
      exception.printStackTrace ();
    }
  }
}
