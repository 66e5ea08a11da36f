/*
 * Builds and opens a list-of-values window for picking an asset number, writing into a single text
 * component. The constructor makes the executor once; each show creates a new Lov owned by the
 * filter window, links it with that executor, titles it with the asset number text and uses this
 * class's two headers with the canvas widths and button labels. The Lov is then added to the
 * desktop and the filter window region marked busy until the executor's close clears it.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterAssetNumLov {

  public static final String RCS_ID =
      "$Header: FilterAssetNumLov.java 120.0 2005/05/24 17:52:06 appldev noship $";

  public String ASSET_NUMBER = "Asset Number<u>";
  public String ASSET_GROUP = "Asset Group<u>";


  /**
   * The elements keep the strings the two fields held at construction; initMessageStrings
   * reassigns the fields but not these elements.
   */
  public String LOV_COLUMN_HEADERS[] = {
                                 ASSET_NUMBER,
                                 ASSET_GROUP
                                 };


  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  public FilterAssetNumLov(SchedulerWorkbench workbench, LWTextComponent textComp,
      FilterCanvas filterCanvas)
  {
    this.workbench = workbench;
    fui = filterCanvas;
    // Two columns, matching the header array.
    executor = new FilterAssetNumLovExecutor(workbench, textComp, LOV_COLUMN_HEADERS.length);
  }

  public void initMessageStrings()
  {
   // Both labels come from the same WPS message dictionary; the constructor does not call this
   // method.
   MessageDictionary msgDic = workbench.getUserContext().getMessageDictionary();

   ASSET_NUMBER = msgDic.getMessageText("WPS", "ASSET_NUMBER");
   ASSET_GROUP = msgDic.getMessageText("WPS", "ASSET_GROUP");

  }

  public void show()
  {
    // Instantiate the lov on FilterWindow
    lov = new Lov(workbench.getFilter().getFilterWindow(),
                            false,
                            fui.LOV_ROWS_TO_GET,
                            fui.LOV_ROWS_VISIBLE);
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(ASSET_NUMBER);
    // Headers come from this class's array while widths and button labels come from the filter
    // canvas.
    lov.setColumnHeaders(LOV_COLUMN_HEADERS,fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(fui.FIND_BUTTON,fui.OK_BUTTON,fui.CANCEL_BUTTON);
    lov.updateList();

    // Add the claimed window as an auxiliary window.
    workbench.getDesktop().addWindow(lov);

    // Disable the FilterWindow again.
    ((AbstractWindow)(workbench.getFilter().getFilterWindow())).setRegionLocallyBusy(true);
  }
}
