package oracle.apps.wip.progress.client;

import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * <P>
 * Lightweight window for progress displays.
 * </P>
 */
class ProgressWindow extends LWWindow
{
  /** class Id identification string */
  public static final String RCS_ID = "$Header: ProgressWindow.java 120.0 2005/05/25 07:49:28 appldev noship $";



}
