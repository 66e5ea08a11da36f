/*
 * Declares the callback that tabs on a page use to report their button presses.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.EventListener;

/**
 * Listener for page events.
 *
 */
public interface PageEventListener extends EventListener
{
  /**
   * $Header: PageEventListener.java 120.0 2005/05/25 08:24:48 appldev noship $
   */
  public static final String RCS_ID = "$Header: PageEventListener.java 120.0 2005/05/25 08:24:48 appldev noship $";

  /**
   * The event's id tells which control button was pressed, such as OK or Cancel.
   */
  public abstract void controlButtonPressed(PageEvent e);

}
