package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;

/**
 * This is a empty panel used for instantiating the TreeProperty panel.
 * This is used instead of a LWContainer in order to "hook" various methods
 * for special functionality.
 ***/


public class TreePropertyPanel extends LWContainer
{
  public static final String RCS_ID = "$Header: TreePropertyPanel.java 120.0 2005/05/07 09:43:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  public TreePropertyPanel()
  {
    // Key events must be enabled because a plain container does not receive them.
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Overrides Component.isFocusTraversable to control user
   * interface focus traversal.
   ***/
  public boolean isFocusTraversable()
  {
    // Always focusable so the panel can take focus and get key events.
    return true;
  }

  /**
   * Overrides LWComponent.getMinimumSize to allow a zero minimum size.
   ***/
  public Dimension getMinimumSize()
  {
    // A zero minimum size lets a layout shrink the panel away completely.
    return new Dimension(0, 0);
  }
}
