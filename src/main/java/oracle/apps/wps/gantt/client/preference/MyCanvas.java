/*
 * Base class for preference canvases: each supplies a title, a widget container, a changed flag
 * and a set of pending changes, and all share default button labels and list-of-values settings.
 */
package oracle.apps.wps.gantt.client.preference;

import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.ewt.lwAWT.LWContainer;

public abstract class MyCanvas
{
  public static final String RCS_ID = "$Header: MyCanvas.java 120.0 2005/05/24 17:54:55 appldev noship $";

  public abstract String getCanvasTitle();

  public abstract boolean isChanged();
  public abstract LWContainer getContainer();

  public abstract PreferenceImpl getChanges();

  /**
   * Clears only the shared flag; any subclass per-field flags and pending changes are left as they
   * are.
   */
  public void ignoreChanges()
  {
    isChanged = false;
  }

  protected boolean        isChanged = false;


  public String FIND_BUTTON = "Find<u>";
  public String OK_BUTTON = "OK<u>";
  public String CANCEL_BUTTON = "CANCEL<u>";
  public String[] LOV_COLUMN_HEADERS = { "Name<u>", "Description<u>" };
  /**
   * These are static, so a change here affects every canvas; the two widths pair with the two
   * column headers.
   */
  public static int[] LOV_COLUMN_WIDTHS = { 100, 150 };
  public static int LOV_ROWS_VISIBLE = 10;
  public static int LOV_ROWS_TO_GET = 5000;
}
