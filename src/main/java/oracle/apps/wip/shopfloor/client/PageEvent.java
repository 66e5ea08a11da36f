package oracle.apps.wip.shopfloor.client;

import java.awt.AWTEvent;

/**
 * Job Operation Page related events that are fired from the different Tabs on the Page.
 *
 */
public class PageEvent extends AWTEvent
{
  /**
   * $Header: PageEvent.java 120.0 2005/05/25 08:24:26 appldev noship $
   */
  public static final String RCS_ID = "$Header: PageEvent.java 120.0 2005/05/25 08:24:26 appldev noship $";

  private static final int BACKFLUSH_EVENT_START = 2000;

  public static final int OK_BUTTON_PRESSED = BACKFLUSH_EVENT_START + 1;
  public static final int CANCEL_BUTTON_PRESSED = BACKFLUSH_EVENT_START + 2;

  private Object objPassedAlong;

  public PageEvent(Object source, int eventId, Object objectToPass)
  {
    super(source, eventId);
    objPassedAlong = objectToPass;
  }

  public Object getPassedObject()
  {
    return objPassedAlong;
  }

}
