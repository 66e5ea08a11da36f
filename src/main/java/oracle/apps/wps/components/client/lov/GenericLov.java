/*
 * Builds and shows a two-column name and description list-of-values window driven by a supplied
 * executor. The constructor fixes the button and column labels. It loads them from the user's
 * message dictionary unless the workbench reports fake data, in which case the built-in English
 * defaults stay. Each call to show creates a fresh Lov and links it and the executor to each
 * other. It then adds the Lov to the desktop and makes it the visible, focused, active window.
 */
package oracle.apps.wps.components.client.lov;

import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class GenericLov
{

  public static final String RCS_ID = "$Header: GenericLov.java 120.0 2005/05/24 18:07:27 appldev noship $";

  protected String FIND_BUTTON = "Find<u>";
  protected String OK_BUTTON = "OK<u>";
  protected String CANCEL_BUTTON = "CANCEL<u>";
  protected String NAME_LABEL = "Name <u>";
  protected String DESCRIPTION_LABEL = "Description <u>";

  protected String[] LOV_COLUMN_HEADERS;

  /**
   * The third column has zero width, matching the empty third header.
   */
  protected int[] LOV_COLUMN_WIDTHS =
  { 100,150, 0 };

  public static int LOV_ROWS_VISIBLE = 10; // Number of rows visible in LOV
                                           // browser
  public static int LOV_ROWS_TO_GET = 5000; // Number of rows returned by LOV
                                            // executor.
  private Workbench workbench;
  private LovExecutor executor;
  public Lov lov;
  private LWWindow _window;

  public GenericLov(Workbench workbench, LWWindow window, LovExecutor executor)
  {

    this.workbench = workbench;
    this._window = window;
    this.executor = executor;

    // With fake data no dictionary lookup happens, so the default strings above are used.
    if (!workbench.isFakeData())
    {
      initMessageStrings();
    }


    // Built after the labels are final, so the headers use the loaded text rather than the
    // defaults.
    LOV_COLUMN_HEADERS = new String[]
    { NAME_LABEL, DESCRIPTION_LABEL,"" };
  }

  public void show()
  {
    // A new Lov is made on every call, and the public lov field points at the latest one. Up to
    // LOV_ROWS_TO_GET rows are fetched and LOV_ROWS_VISIBLE are shown at once.
    lov = new Lov(_window, false, LOV_ROWS_TO_GET, LOV_ROWS_VISIBLE);
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setColumnHeaders(LOV_COLUMN_HEADERS, LOV_COLUMN_WIDTHS);

    lov.setButtonLabels(FIND_BUTTON, OK_BUTTON, CANCEL_BUTTON);

    lov.updateList();

    workbench.getDesktop().addWindow(lov);    
    lov.pack();
    lov.requestFocus();
    lov.setVisible(true);
    lov.setActive(true);
  }

  protected void initMessageStrings()
  {
    FndMessageDictionary messageDictionary = (FndMessageDictionary) workbench
        .getUserContext().getMessageDictionary();

    // All five keys are loaded in one batch before any text is read from the dictionary.
    Vector messages = new Vector();
    messages.addElement(new Resource("WPS", "FIND"));
    messages.addElement(new Resource("FND", "HE_OK"));
    messages.addElement(new Resource("FND", "HE_CANCEL"));
    messages.addElement(new Resource("WPS", "PROMPT_PERSON_NAME"));
    messages.addElement(new Resource("WPS", "DESCRIPTION"));
    
    // load the resources
    messageDictionary.loadResources(messages);

    // get the message labels and save them
    FIND_BUTTON = messageDictionary.getMessageText("WPS", "FIND");
    OK_BUTTON = messageDictionary.getMessageText("FND", "HE_OK");
    CANCEL_BUTTON = messageDictionary.getMessageText("FND", "HE_CANCEL");
    NAME_LABEL = messageDictionary.getMessageText("WPS","PROMPT_PERSON_NAME");
    DESCRIPTION_LABEL = messageDictionary.getMessageText("WPS","DESCRIPTION");
  }

}
