/*
 * Builds the scheduler workbench's horizontal toolbar and lays it out. The constructor loads help
 * texts from the message dictionary unless fake data is used. CreateButtons then adds buttons,
 * separators, a stretching spacer and a go-to-date field, and routes every button's action to the
 * workbench tool action. Item ids come from a running counter that also counts separators and the
 * label; they are kept in static fields, and the enable/disable methods look them up through
 * getItemById. layoutCanvas places items at their preferred sizes and gives the spacer whatever
 * length is left, while two listeners keep the date field and the timeline's starting time in
 * step.
 */
package oracle.apps.wps.gantt.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.WorkbenchToolbar;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToolTip;
import oracle.ewt.util.ImmInsets;

public class SchedulerWorkbenchToolbar extends WorkbenchToolbar
{
    public static final   String            RCS_ID            = "$Header: SchedulerWorkbenchToolbar.java 120.0 2005/05/24 17:31:46 appldev noship $";


  /**
   * getIcon scales every icon to this width and the matching height, so the size of the source
   * image does not change the toolbar's layout.
   */
  public static final int ICON_WIDTH = 18;
  public static final int ICON_HEIGHT = 18;

    /**
     * CreateButtons hands out these item ids. They are static, so building any toolbar reassigns
     * them for every instance. RELOAD_BUTTON and AUTOMATIC_MANUAL_BUTTON are assigned only when
     * WPS is installed.
     */
    protected static int  AUTOMATIC_MANUAL_BUTTON, RELOAD_BUTTON,
            SHOW_GRAPH_BUTTON, SAVE_BUTTON,
            REFRESH_BUTTON, REFRESH_RESOURCE_LOAD_BUTTON,
            TODAY_BUTTON, GOTO_DATE_TEXT_FIELD;

  //Default texts, replaced from the message dictionary unless fake data is used
  protected String SAVE_BUTTON_TEXT = "Save (u)";
  protected String RELOAD_BUTTON_TEXT = "Take Shopfloor Snapshot (u)";
  protected String REFRESH_BUTTON_TEXT = "Revert and Refresh (u)";
  protected String AUTOMATIC_MANUAL_BUTTON_TEXT = "Automatic/Manual Scheduling (u)";
  protected String SHOW_GRAPH_BUTTON_TEXT = "Show/Hide Resource Load(u)";
  protected String REFRESH_RESOURCE_LOAD_BUTTON_TEXT = "Refresh Resource Load (u)";
  protected String TODAY_TEXT= "Go to Today(u)";
  protected String DATE_LABEL = "Go to(u):";

  //Keep a reference to the ToolBarSeparator used as spacer
  private ToolBarSeparator spacer;
  /**
   * Supplies the fake-data, read-only and WPS-installed flags, the user context, and the shared
   * tool action that every button reports to.
   */
  protected SchedulerWorkbench workbench;
  private DateField dateField;

/**
 * Creates a default Scheduler Workbench Toolbar with a padding of 10.
 * @param workbench The Scheduler Workbench object.
 */  
  public SchedulerWorkbenchToolbar(SchedulerWorkbench workbench)
  {
    this(workbench, 10);
  }
  
/**
 * Creates a Scheduler Workbench Toolbar.
 * @param workbench The Scheduler Workbench object.
 * @param padding The padding for the Toolbar.
 */
  public SchedulerWorkbenchToolbar(SchedulerWorkbench workbench, int padding)
  {
    super(padding);
    this.workbench=workbench;
    // The strings must be loaded before CreateButtons runs, because the help texts and the date
    // label are read only once, while the items are built. Changing a text field later does not
    // update the toolbar.
    if (!this.workbench.isFakeData()) 
      initMessageStrings();

    CreateButtons();
  }

  //Initialize the String variables with values from message dictionary
  private void initMessageStrings()
  {
    if(workbench.isFakeData())
      return;
    // The user context is reached only on this non-fake path.
    MessageDictionary msgDict = workbench.getUserContext().getMessageDictionary();

    SAVE_BUTTON_TEXT = msgDict.getMessageText("WPS", "SAVE_REFRESH_PROMPT");
    REFRESH_BUTTON_TEXT = msgDict.getMessageText("WPS", "REVERT_REFRESH_PROMPT");
    RELOAD_BUTTON_TEXT = msgDict.getMessageText("WPS", "TAKE_SHOPFLOOR_SNAPSHOT");
    AUTOMATIC_MANUAL_BUTTON_TEXT =msgDict.getMessageText("WPS", "AUTOMATIC_MANUAL_SCHEDULING");
    SHOW_GRAPH_BUTTON_TEXT = msgDict.getMessageText("WPS", "SHOW_HIDE_RESOURCE_LOAD");
    REFRESH_RESOURCE_LOAD_BUTTON_TEXT = msgDict.getMessageText("WPS", "REFRESH_RESOURCE_LOAD");
    TODAY_TEXT = msgDict.getMessageText("WPS", "GOTO_TODAY");
    // A colon and a space are appended here, whereas the default text already contains its colon.
    DATE_LABEL = msgDict.getMessageText("WPS", "GOTO_DATE") + ": ";
    
  }

    protected void CreateButtons()
  {
    // Running counter shared by all items. Separators, the spacer and the date label also advance
    // it without getting a stored id, so each id equals the item's position in the order added.
    // With WPS installed the ids are Save 0, Refresh 1, Reload 3, Automatic/Manual 5, Show graph
    // 7, Refresh load 8, date field 11 and Today 12. Without WPS they are Show graph 3, Refresh
    // load 4, date field 7 and Today 8.
    int buttonIndex = 0;

    //*** Set the component to draw tool tips
    setToolTipValue(new ToolBarToolTip(this));

    SAVE_BUTTON = buttonIndex++;
    ToolBarButton save = createToolBarButton(SAVE_BUTTON, "afsave.gif");
    save.setHelpText(SAVE_BUTTON_TEXT);
    save.addToolBarActionListener(workbench.getToolAction());
    // Editing actions start disabled in read-only mode, and setWorkbenchInModalState applies the
    // same rule again.
    save.setEnabled(!workbench.isReadOnly());
    addItem(save);

    REFRESH_BUTTON = buttonIndex++;
    ToolBarButton refresh = createToolBarButton(REFRESH_BUTTON, "wpsrever.gif");
    refresh.setHelpText(REFRESH_BUTTON_TEXT);
    refresh.addToolBarActionListener(workbench.getToolAction());
    addItem(refresh);

    //** Add a separator
    addItem(new ToolBarSeparator(false));
    // Counts the separator's slot so the next id matches the next position.
    buttonIndex++;

    // The snapshot and Automatic/Manual controls, each followed by a separator, exist only when
    // WPS is installed. Otherwise Show graph comes straight after the first separator.
    if(workbench.isWPSInstalled()) {
      RELOAD_BUTTON = buttonIndex++;
      ToolBarButton reload = createToolBarButton(RELOAD_BUTTON, "wpreload.gif");
      reload.setHelpText(RELOAD_BUTTON_TEXT);
      reload.addToolBarActionListener(workbench.getToolAction());
      reload.setEnabled(!workbench.isReadOnly());
      addItem(reload);

      //** Add a separator.
      ToolBarSeparator separator = new ToolBarSeparator(true);
      addItem(separator);

      buttonIndex++;
      AUTOMATIC_MANUAL_BUTTON = buttonIndex++;
      // Built as a ToolBarCheck, so it keeps an on/off state between clicks.
      ToolBarButton range = createToolBarToggleButton(AUTOMATIC_MANUAL_BUTTON, "wpauto.gif");
      range.addToolBarActionListener(workbench.getToolAction());
      range.setHelpText(AUTOMATIC_MANUAL_BUTTON_TEXT);
      range.setEnabled(!workbench.isReadOnly());
      addItem(range);

      //** Add a separator.
      addItem(new ToolBarSeparator(false));
      buttonIndex++;

    }//<- END of (workbench.isWPSInstalled())

    SHOW_GRAPH_BUTTON = buttonIndex++;
    ToolBarButton graph = createToolBarToggleButton(SHOW_GRAPH_BUTTON, "wpsgraph.gif");
    graph.setHelpText(SHOW_GRAPH_BUTTON_TEXT);
    graph.addToolBarActionListener(workbench.getToolAction());
    addItem(graph);

    REFRESH_RESOURCE_LOAD_BUTTON = buttonIndex++;
    ToolBarButton refreshResourceLoad = createToolBarButton(REFRESH_RESOURCE_LOAD_BUTTON, "wprgraph.gif");
    refreshResourceLoad.setHelpText(REFRESH_RESOURCE_LOAD_BUTTON_TEXT);
    refreshResourceLoad.addToolBarActionListener(workbench.getToolAction());
    // Starts disabled and is enabled later only through setLoadGraphVisible,
    // setRefreshResLoadDisabled or setWorkbenchInModalState.
    refreshResourceLoad.setEnabled(false);
    addItem(refreshResourceLoad);

    //** Add a separator
    spacer = new ToolBarSeparator(false);
    // This separator is the stretchable gap. layoutCanvas finds it by reference and gives it all
    // the leftover length, so the items after it sit at the far end.
    addItem(spacer);
    buttonIndex++;

    setFont(new Font("Dialog", Font.PLAIN , 12));
    addItem(new ToolBarComponentWrapper(new LWLabel(DATE_LABEL)));
    buttonIndex++;

    GOTO_DATE_TEXT_FIELD = buttonIndex++;
    // The field starts at the current time and is formatted with the user context's date-time
    // format.
    dateField = new DateField(workbench.getUserContext().getDateTimeFormat(), new Date(System.currentTimeMillis()));

    dateField.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent event)
      {
        // Only Enter acts. An entry that fails validateField leaves the timeline where it is; a
        // valid one is passed to hopTime as milliseconds.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
          if(!dateField.validateField()) {
            return;
          }

          //The date is valid, so move the timeline to it
          workbench.getToolAction().hopTime(dateField.getDate().getTime());
        }
      }
    });

    
    // Any Starting Time change fired by the timeline manager is copied into the field, not only a
    // change made from this field.
    workbench.getTimelineManager().addPropertyChangeListener(new PropertyChangeListener() {
       public void propertyChange(PropertyChangeEvent evt) {
          String name = evt.getPropertyName();
          if(name.equals("Starting Time")) {
            dateField.setDate(new Date(workbench.getTimelineManager().getStartingTime()));
          }
       }
    });


    // Wrapped together with its id so that getItemById can find it for enabling and disabling.
    addItem(new ToolBarComponentWrapper(dateField, GOTO_DATE_TEXT_FIELD));

    TODAY_BUTTON = buttonIndex++;
    ToolBarButton today = createToolBarButton(TODAY_BUTTON, "wpstoday.gif");
    today.setHelpText(TODAY_TEXT);
    today.addToolBarActionListener(workbench.getToolAction());
    addItem(today);
  }

  /**
   *  Layout the canvas. Calculate the preferred size required to display
   *  all the items on the ToolBarCanvas.  The item preferred sizes are used,
   *  and the spacer item takes up the remaining length.
   *
   * @return required size.
   */
  public Dimension layoutCanvas ()
  {
    // --------------------------------------------------------------------------------------------
    // Get inner size.
    // --------------------------------------------------------------------------------------------

    Dimension oInnerSize = getInnerSize ();
    Point     oLocation  = new Point (0, 0);

    // --------------------------------------------------------------------------------------------
    // Get readingDirection and alignment info.
    // --------------------------------------------------------------------------------------------

    int           iItemCount           = getItemCount ();
    ToolBarItem[] oItemArray           = getItems ();
    boolean       bHorizontal          = isHorizontal ();
    // Centre line across the main axis; the second pass centres each item on it.
    int           iMidPosition         = (bHorizontal)? (oInnerSize.height / 2) : (oInnerSize.width / 2);

    if (bHorizontal == true)
    {
      int iActualAlignment = getActualAlignment ();

      // For any alignment other than 1, items start shifted by the slack between the inner size
      // and the preferred width less the border insets, and alignment 3 takes half of it. For
      // example, an inner width of 800, a preferred width of 700 and insets of 20 give 800 − 680 =
      // 120, or 60 for alignment 3.
      if (iActualAlignment != 1)
      {
        Dimension   oSize    = getPreferredSize ();
        ImmInsets   oInsets  = getBorderInsets ();
        Dimension   oPadding = new Dimension (oInsets.left + oInsets.right,
                                              oInsets.top + oInsets.bottom);

        oSize.width = oSize.width - oPadding.width;

        oLocation.x = (oInnerSize.width - oSize.width);

        if (iActualAlignment == 3)
        {
          oLocation.x = oLocation.x / 2;
        }
      }
    }

    // Items are walked first to last, except when the toolbar is horizontal and the reading
    // direction is not 1. In that case they are walked last to first, which mirrors the layout.
    boolean        bForward     = ((getActualReadingDirection () == 1) || (bHorizontal == false));
    int            iCurrentItem = (bForward == true)? 0 : (iItemCount - 1);

    Dimension [] oSizeArray = new Dimension [iItemCount];
    Dimension    oItemSize  = null;
    Dimension    oPrefSize  = null;

    // First pass: each visible item is resized to its preferred size and its size is recorded.
    // Hidden items leave a null entry in oSizeArray.
    while ((iCurrentItem >= 0) &&
            (iCurrentItem < iItemCount))
    {
      ToolBarItem oItem = oItemArray [iCurrentItem];

      if (oItem.isVisible () == true)
      {
        oItemSize = oItem.getSize ();
        oPrefSize = oItem.getPreferredSize ();

        if ((oItemSize.width != oPrefSize.width) || (oItemSize.height != oPrefSize.height))
        {
          oItem.setSize (oPrefSize.width, oPrefSize.height);

          oItemSize = oItem.getSize ();
        }

        oSizeArray [iCurrentItem] = oItemSize;
      }

      if (bForward == true)
      {
        iCurrentItem++;
      }
      else
      {
        iCurrentItem--;
      }
    }

    int dactualTotalWidth = 0;
    int dspacerItemIdx = 0;
    int dwidth = 0;
    int dleftPadding = 0;
    int didx=0;

    //Get the index of the spacer item first
    dspacerItemIdx = getItemIndex(spacer);

    for(; didx < iItemCount; didx++)
      {
        if (didx == dspacerItemIdx) continue;
        dactualTotalWidth += (bHorizontal)? (oSizeArray[didx].width):(oSizeArray[didx].height);
      }

    // Now set the spacer length with rest of the length minus left padding
    dwidth = (bHorizontal)? (oInnerSize.width):(oInnerSize.height);

    //Now calculate left padding
    dleftPadding = 0;
    // dleftPadding is 0 here, so the result is simply the inner length minus the other items.
    dwidth = dwidth - dactualTotalWidth - dleftPadding;

    if (bHorizontal) {
      oSizeArray[dspacerItemIdx].width = dwidth;
    } else {
      oSizeArray[dspacerItemIdx].height = dwidth;
    }


    if (bForward == true)
    {
      iCurrentItem = 0;
    }
    else
    {
      iCurrentItem = iItemCount - 1;
    }

    // Second pass: visible items are placed end to end along the main axis, each centred across
    // it. An item 22 high on an inner height of 30 gets y = 15 − 11 = 4.
    while ((iCurrentItem >= 0) &&
           (iCurrentItem < iItemCount))
    {
      ToolBarItem oItem = oItemArray [iCurrentItem];

      if (oItem.isVisible () == true)
      {
        oItemSize = oSizeArray [iCurrentItem];
        if (bHorizontal == true)
        {
          oLocation.y  = iMidPosition - (oItemSize.height / 2);

          oItem.setLocation(oLocation.x, oLocation.y);

          oLocation.x += oItemSize.width;
        }
        else
        {
          oLocation.x  = iMidPosition - (oItemSize.width / 2);

          oItem.setLocation (oLocation.x, oLocation.y);

          oLocation.y += oItemSize.height;
        }
      }

      if (bForward == true)
     {
        iCurrentItem++;
      }
      else
      {
        iCurrentItem--;
      }
    }

    // The returned main-axis length is where the last item ended, including any alignment offset.
    if (bHorizontal == true)
    {
      return (new Dimension (oLocation.x, oInnerSize.height));
    }
    else
    {
      return (new Dimension (oInnerSize.width, oLocation.y));
    }
  }

  protected ToolBarButton createToolBarButton(int id, String iconName)
  {
    ToolBarButton button;
    Image icon = getIcon(iconName);
    button = new ToolBarButton(id, icon);
    return button;
  }

  protected ToolBarButton createToolBarToggleButton(int id, String iconName)
  {
    ToolBarButton button;
    Image icon = getIcon(iconName);
    // The ToolBarCheck is returned as a ToolBarButton. Callers that need its state cast it back,
    // as setLoadGraphVisible does.
    button = new ToolBarCheck(id, icon);
    // Callers register the tool action themselves, as CreateButtons does.
    return button;
  }

  protected Image getIcon(String iconName)
  {
    // A null image is returned unscaled and reaches the button constructor as null.
    Image icon = workbench.getAppletContextSupplier()._getImage(iconName);
    if (icon != null ) {
      icon = icon.getScaledInstance(ICON_WIDTH, ICON_HEIGHT, java.awt.Image.SCALE_SMOOTH);
    }
    return icon;
  }

  /**
   * Disables every control except the Today button, or re-enables them as read-only mode and the
   * graph state allow. This assumes the WPS-only ids were assigned.
   */
  public void setWorkbenchInModalState(boolean value)
  {
    // editable is false while modal or while the workbench is read-only.
    boolean editable = !value && !workbench.isReadOnly();
    getItemById(REFRESH_BUTTON).setEnabled(!value);
    getItemById(SAVE_BUTTON).setEnabled(editable);
    getItemById(AUTOMATIC_MANUAL_BUTTON).setEnabled(editable);
    getItemById(RELOAD_BUTTON).setEnabled(editable);
    getItemById(SHOW_GRAPH_BUTTON).setEnabled(!value);
    // The cast holds because createToolBarToggleButton made the Show graph item. Refresh load
    // follows the check's state, as it does in setLoadGraphVisible.
    getItemById(REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(!value && ((ToolBarCheck)getItemById(SHOW_GRAPH_BUTTON)).getState());
    getItemById(GOTO_DATE_TEXT_FIELD).setEnabled(!value);
  }

  /**
   * Enables or disables Refresh, Save and Automatic/Manual together, without consulting read-only
   * mode.
   */
  public void setAutomaticDraggingDisabled(boolean value)
  {
    getItemById(REFRESH_BUTTON).setEnabled(!value);
    getItemById(SAVE_BUTTON).setEnabled(!value);
    getItemById(AUTOMATIC_MANUAL_BUTTON).setEnabled(!value);
  }
  /**
   * Covers the same three controls as setAutomaticDraggingDisabled, plus Reload.
   */
  public void setReadonlyModeEnabled(boolean value)
  {
    getItemById(REFRESH_BUTTON).setEnabled(!value);
    getItemById(SAVE_BUTTON).setEnabled(!value);
    getItemById(AUTOMATIC_MANUAL_BUTTON).setEnabled(!value);
    getItemById(RELOAD_BUTTON).setEnabled(!value);
  }
  public void setRefreshResLoadDisabled(boolean value)
  {
    getItemById(REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(!value);
  }
  
  /**
   * Keeps the Show graph check and the Refresh load button in step: the button is enabled exactly
   * when the check is set.
   */
  public void setLoadGraphVisible(boolean value){
    ToolBarCheck check = (ToolBarCheck)getItemById(SHOW_GRAPH_BUTTON);
    check.setState(value);
    getItemById(REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(value);
  }
}
