/*
 * Builds the scheduling workbench's menu bar: top-level menus, a popup submenu for each, and items
 * that each carry a fixed action command string and report to the one listener object returned by
 * workbench.getToolAction(). The constructor first swaps the default labels for localized message
 * texts unless the workbench runs on fake data, then creates the top-level menus, then builds and
 * attaches the submenus. This order matters because each label is read when its item is
 * constructed, and submenus are attached to top-level menu fields that must already exist. Several
 * items and menus are kept in fields so later calls can enable or disable them for read-only mode,
 * modal state or drag-and-drop mode, and the debug menu exists only when isDebugTools() is true.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.WorkbenchMenu;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;

/** Scheduler Workbench Menu */

/*
* Menu Structure:
*
* TLAs                File/Edit/View/Schedule/Window/Tools/Help
* File                Revert and Refresh/Save and Refresh/Exit
* Edit                Cut/Copy/Paste/Clear Selected/Select All
* View                Bar Inspector/Resource Load/Refresh Resource Load/Filter...
* Schedule            Manual/Automatic drag and drop/Take shopfloor snapshot/Schedule multiple work orders/View all exceptions
* Tools               WIP Parameters/Create/Modify Work Orders/Item Supply Demand/Discrete Workstation
* Window              Contains list of open windows
* Help                About/Library
*
*/

public class SchedulerWorkbenchMenu extends WorkbenchMenu
{
  public static final String RCS_ID="$Header: SchedulerWorkbenchMenu.java 120.0 2005/05/24 17:30:44 builder noship $";


// top level menu titles
  protected String FILE_TEXT = "File <u>";
  /**
   * The *_TEXT fields are non-final instance fields so initMessageStrings can overwrite them
   * before any item is built. The *_ACTION constants are static and never change, and they are the
   * strings the shared listener receives to tell one item's event from another's.
   */
  protected static final String FILE_ACTION = "file";
  protected String FILE_COMMIT_TEXT = "Save and Refresh<u>";
  protected static final String FILE_COMMIT_ACTION = "commit";
  protected String FILE_ROLLBACK_TEXT = "Revert and Refresh<u>";
  protected static final String FILE_ROLLBACK_ACTION = "rollback";
  protected String FILE_EXIT_TEXT = "Exit Scheduling Workbench <u>";
  protected static final String FILE_EXIT_ACTION = "quit";

  protected String EDIT_TEXT = "Edit <u>";
  protected static final String EDIT_ACTION = "edit";

  protected String EDIT_CUT_TEXT = "Cut <u>";
  protected static final String EDIT_CUT_ACTION = "cut";
  protected String EDIT_COPY_TEXT = "Copy <u>";
  protected static final String EDIT_COPY_ACTION = "copy";
  protected String EDIT_PASTE_TEXT = "Paste <u>";
  protected static final String EDIT_PASTE_ACTION = "paste";
  protected String EDIT_CLEAR_TEXT = "Clear Selected <u>";
  protected static final String EDIT_CLEAR_ACTION = "clear";
  protected String EDIT_SELECTALL_TEXT = "Select All <u>";
  protected static final String EDIT_SELECTALL_ACTION = "select all";

  protected String VIEW_TEXT = "View <u>";
  protected static final String VIEW_ACTION = "view";
  protected String VIEW_BAR_INSPECTOR_TEXT = "Bar Inspector <u>";
  protected static final String VIEW_BAR_INSPECTOR_ACTION = "bar inspector";
  protected String VIEW_LOAD_GRAPH_TEXT = "Resource Load <u>";
  protected static final String VIEW_LOAD_GRAPH_ACTION = "toggle load graph";
  protected String VIEW_REFRESH_LOAD_GRAPH_TEXT = "Refresh Resource Load <u>";
  protected static final String VIEW_REFRESH_LOAD_GRAPH_ACTION = "refresh load graph";
  protected String VIEW_FILTER_TEXT = "Filter... <u>";
  protected static final String VIEW_FILTER_ACTION = "filter";

  protected String SCHEDULE_TEXT = "Schedule <u>";
  protected static final String SCHEDULE_ACTION = "schedule";

  protected String SCHEDULE_MANUAL_DND_MODE_TEXT = "Manual drag and drop<u>";
  protected static final String SCHEDULE_MANUAL_DND_MODE_ACTION = "manual dnd mode";
  protected String SCHEDULE_AUTOMATIC_DND_MODE_TEXT = "Automatic drag and drop<u>";
  protected static final String SCHEDULE_AUTOMATIC_DND_MODE_ACTION = "automatic dnd mode";
  protected String SCHEDULE_LOAD_FINITE_TEXT = "Take Shopfloor Snapshot <u>";
  protected String SCHEDULE_RELOAD_FINITE_TEXT = "Update Shopfloor Snapshot <u>";
  /**
   * The snapshot item in createScheduleMenu sends this command, while its label is
   * SCHEDULE_LOAD_FINITE_TEXT.
   */
  protected static final String SCHEDULE_RELOAD_FINITE_ACTION = "finite scheduler";

  protected String SCHEDULE_RESCHED_SHOP_FLOOR_TEXT = "Schedule Multiple Work Orders... <u>";
  /**
   * Public, unlike the other labels, so code outside this class and package can read it;
   * initMessageStrings localizes it along with the rest.
   */
  public String SCHEDULE_CANCEL_SHOP_FLOOR_TEXT = "Cancel Scheduling Request... <u>";
  protected static final String SCHEDULE_RESCHED_SHOP_FLOOR_ACTION = "schedule discrete jobs";

  protected String SCHEDULE_ADJUST_RES_CAP_TEXT = "Adjust Resource Capacity... <u>";
  protected static final String SCHEDULE_ADJUST_RES_CAP_ACTION = "adjust resource capacity";

  protected String SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT = "View All Exceptions... <u>";
  protected static final String SCHEDULE_VIEW_ALL_EXCEPTIONS_ACTION = "view all exceptions";

  protected String TOOLS_TEXT = "Tools <u>";
  protected static final String TOOLS_ACTION = "tools";

  protected String TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT = "Create/Modify Work Orders...<u>";
  protected static final String TOOLS_CREATE_VIEW_MODIFY_JOB_ACTION = "discrete jobs";

  protected String TOOLS_WIP_PARAMETERS_TEXT = "WIP Parameters...<u>";
  protected static final String TOOLS_WIP_PARAMETERS_ACTION = "wip parameters";

  protected String TOOLS_DISCRETE_WORKSTATION_TEXT = "Show Discrete Workstation... <u>";
  protected static final String TOOLS_DISCRETE_WORKSTATION_ACTION = "discrete workstation";

  protected String TOOLS_ITEM_SUPPLY_DEMAND_TEXT = "View Item Supply/Demand... <u>";
  protected static final String TOOLS_ITEM_SUPPLY_DEMAND_ACTION = "supply demand";

  protected String WINDOW_TEXT = "Windows <u>";
  protected static final String WINDOW_ACTION = "window";
  protected static final String WINDOW_ITEM_ACTION = "window item";

  protected String HELP_TEXT = "Help <u>";
  protected static final String HELP_ACTION = "help";
  protected String HELP_ABOUT_TEXT = "About Scheduling Workbench... <u>";
  protected static final String HELP_ABOUT_ACTION = "Help About";
  protected String HELP_LIBRARY_TEXT = "Library <u>";
  protected static final String HELP_LIBRARY_ACTION = "Help Library";

  // debug (developer) menu items (developer only)
  protected static final String DEBUG_TEXT = "Debug (private)";
  /**
   * The debug labels are static final and never pass through the message dictionary, so they
   * always show this fixed English text, and they are built only when the workbench reports debug
   * tools.
   */
  protected static final String DEBUG_ACTION = "debug";

  protected static final String DEBUG_WRITEBACK_CACHE_TEXT = "Write-back client cache (no dump)";
  protected static final String DEBUG_WRITEBACK_CACHE_ACTION = "writeback";
  protected static final String DEBUG_DUMP_CACHE_TEXT = "Dump client cache (no repopulate)";
  protected static final String DEBUG_DUMP_CACHE_ACTION = "dump";

  protected static final String DEBUG_RECALCULATE_GANTT_TEXT = "Recalculate Gantt Chart";
  protected static final String DEBUG_RECALCULATE_GANTT_ACTION = "recalculateGantt";
  protected static final String DEBUG_RECALCULATE_TREE_TEXT = "Recalculate Tree";
  protected static final String DEBUG_RECALCULATE_TREE_ACTION = "recalculateTree";
  protected static final String DEBUG_RECALCULATE_ALL_TEXT = "Recalculate All";
  protected static final String DEBUG_RECALCULATE_ALL_ACTION = "recalculateAll";

  protected static final String DEBUG_CLEAR_UI_CHUNKS_TEXT = "Remove UI-association information";
  protected static final String DEBUG_CLEAR_UI_CHUNKS_ACTION = "clearUIChunks";

  protected static final String DEBUG_CLEAR_ORDERING_TEXT = "Remove discovery information";
  protected static final String DEBUG_CLEAR_ORDERING_ACTION = "clearOrdering";
  
  // Discrete Job - Debug menu item - start
  protected static final String DEBUG_DUMP_JOB_TEXT = "Print work order's contents on client and server...";
  /**
   * Debug commands for inspecting work orders, handled by the same shared listener as every other
   * item.
   */
  protected static final String DEBUG_DUMP_JOB_ACTION = "printJob";
  
  protected static final String DEBUG_LIST_JOBS_TEXT = "List all work orders in cache";
  protected static final String DEBUG_LIST_JOBS_ACTION = "listJobs";
  
  protected static final String DEBUG_LIST_JOBS_AND_SUBELEMENTS_TEXT = "List all work orders and subelements in cache";
  protected static final String DEBUG_LIST_JOBS_AND_SUBELEMENTS_ACTION = "listJobsAndSubelements";
  // Discrete Job - Debug menu item - end

  protected SchedulerWorkbench workbench;

   // member variables for items that need to be disabled/enabled because of readonly mode
  protected LWMenuItem commitItem;
  /**
   * commitItem and rollbackItem are kept so SetReadonlyModeEnabled can toggle them after the menus
   * are built.
   */
  protected LWMenuItem rollbackItem;

  /**
   * Top-level menus. scheduleMenu is always constructed even when it is left off the bar, so the
   * enable calls below never see null; debugMenu stays null unless isDebugTools() is true.
   */
  protected LWMenu fileMenu;
  protected LWMenu editMenu;
  protected LWMenu viewMenu;
  protected LWMenu toolsMenu;
  protected LWMenu windowMenu;
  protected LWMenu helpMenu;
  protected LWMenu scheduleMenu;
  protected LWMenu debugMenu;

  /**
   * Popup submenus, each created by the matching create*Menu method and attached in
   * CreateSubMenus.
   */
  protected LWPopupMenu fileSubMenu;
  protected LWPopupMenu editSubMenu;
  protected LWPopupMenu viewSubMenu;
  protected LWPopupMenu scheduleSubMenu;
  protected LWPopupMenu windowSubMenu;
  protected LWPopupMenu toolsSubMenu;
  protected LWPopupMenu helpSubMenu;
  protected LWPopupMenu debugSubMenu;

  /**
   * Item references are filled in by the create*Menu methods during construction and are null
   * before CreateSubMenus runs.
   */
  LWMenuItem cutItem;
  LWMenuItem copyItem;
  LWMenuItem pasteItem;
  LWMenuItem clearItem;
  LWMenuItem selectallItem;
  LWMenuItem filterItem;
  LWMenuItem adjustResCapMenuItem;
  LWMenuItem reschedShopFloorMenuItem;
  LWMenuItem viewAllExceptionsMenuItem;


  LWMenuItem refreshRLMenuItem;
  LWMenuItem finiteSchedMenuItem;
  LWMenuItem wipParameterMenuItem;
  LWMenuItem createJobMenuItem;
  LWMenuItem discreteWKStnMenuItem; 
  LWMenuItem itemSupDemandMenuItem;
  /**
   * The two drag-and-drop mode items are always enabled or disabled together, both at construction
   * and in setEnableDndMode.
   */
  LWRadioButtonMenuItem manualDnDItem;
  LWRadioButtonMenuItem automaticDnDItem;

  /**
   * Checkbox items register a property change listener rather than an action listener, so the
   * shared listener learns of changes to their checked state.
   */
  LWCheckboxMenuItem barInspectorItem;
  LWCheckboxMenuItem showRLMenuItem;

  LWMenuItem aboutItem;
  LWMenuItem libraryItem;

  /**
   * The workbench must be non-null and must answer isFakeData, isDebugTools, isWPSInstalled,
   * isReadOnly and getToolAction during construction, because every step below calls it.
   */
  public SchedulerWorkbenchMenu(SchedulerWorkbench workbench)
  {
    super();
    this.workbench = workbench;
    // With fake data no user context is consulted, and the menus keep the default English labels
    // declared above.
    if ( !this.workbench.isFakeData() )
      initMessageStrings();

    // Must run after the labels are settled, because each LWMenu copies its title when it is
    // constructed.
    CreateTopLevelMenus();
    // Must run after CreateTopLevelMenus, because it attaches submenus to the menu fields created
    // there and would throw NullPointerException otherwise.
    CreateSubMenus();
  }

  /**
   * Replaces each default label with the text the message dictionary returns for an application
   * code and a message name. Only labels change; the action commands stay fixed, so the listener's
   * dispatch is the same in every language. The guard repeats the constructor's check, so a direct
   * call on fake data leaves the labels alone.
   */
  private void initMessageStrings()
  {
    if (workbench.isFakeData() )
          return;
    // Requires a user context with a message dictionary; on real data a null at either step would
    // throw NullPointerException here.
    MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary(); 
    FILE_TEXT = messageDictionary.getMessageText("FND", "HE_FILE");
    FILE_COMMIT_TEXT = messageDictionary.getMessageText("WPS", "SAVE_REFRESH_PROMPT"); 
    FILE_ROLLBACK_TEXT = messageDictionary.getMessageText("WPS", "REVERT_REFRESH_PROMPT"); 
    FILE_EXIT_TEXT = messageDictionary.getMessageText("FND", "HE_EXIT");   
    EDIT_TEXT = messageDictionary.getMessageText("FND", "HE_EDIT");   
    EDIT_CUT_TEXT = messageDictionary.getMessageText("FND", "HE_CUT");     
    EDIT_COPY_TEXT = messageDictionary.getMessageText("FND", "HE_COPY");   
    EDIT_PASTE_TEXT = messageDictionary.getMessageText("FND", "HE_PASTE");
    EDIT_CLEAR_TEXT = messageDictionary.getMessageText("WPS", "CLEAR_SELECTED_PROMPT");
    EDIT_SELECTALL_TEXT = messageDictionary.getMessageText("WPS", "SELECT_ALL_PROMPT");
    VIEW_TEXT = messageDictionary.getMessageText("FND", "HE_VIEW");
    VIEW_BAR_INSPECTOR_TEXT = messageDictionary.getMessageText("WPS", "BAR_INSPECTOR");
    VIEW_LOAD_GRAPH_TEXT = messageDictionary.getMessageText("WPS",  "MENU_RESOURCE_LOAD");
    VIEW_REFRESH_LOAD_GRAPH_TEXT = messageDictionary.getMessageText("WPS",  "REFRESH_RESOURCE_LOAD");
    VIEW_FILTER_TEXT = messageDictionary.getMessageText("WPS",  "FILTER_JOBS_ELLIPSE_PROMPT");
    SCHEDULE_TEXT = messageDictionary.getMessageText("WPS", "MENUTITLE_SCHEDULE");
    SCHEDULE_LOAD_FINITE_TEXT = messageDictionary.getMessageText("WPS", "TAKE_SHOPFLOOR_SNAPSHOT");
    SCHEDULE_RELOAD_FINITE_TEXT = messageDictionary.getMessageText("WPS", "RELOAD_FINITE_SCHEDULER");
    SCHEDULE_MANUAL_DND_MODE_TEXT = messageDictionary.getMessageText("WPS", "MANUAL_MODE_PROMPT");
    SCHEDULE_AUTOMATIC_DND_MODE_TEXT = messageDictionary.getMessageText("WPS", "AUTOMATIC_MODE_PROMPT");
    SCHEDULE_RESCHED_SHOP_FLOOR_TEXT = messageDictionary.getMessageText("WPS",  "MENU_SCHEDULE_SHOPFLOOR");
    SCHEDULE_CANCEL_SHOP_FLOOR_TEXT = messageDictionary.getMessageText("WPS",  "MENU_SCHEDULE_CANCEL_SHOPFLOOR");
    SCHEDULE_ADJUST_RES_CAP_TEXT = messageDictionary.getMessageText("WPS", "ADJUST_RESOURCE_CAPACITY");
    SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT = messageDictionary.getMessageText("WPS", "MENU_VIEW_ALL_EXCEPTIONS");
    TOOLS_TEXT = messageDictionary.getMessageText("WPS", "TOOLS");
    TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT = messageDictionary.getMessageText("WPS", "MENU_EDIT_DISCRETE_JOBS");
    TOOLS_WIP_PARAMETERS_TEXT = messageDictionary.getMessageText("WPS", "MENU_WIP_PARAMETERS");
    TOOLS_DISCRETE_WORKSTATION_TEXT = messageDictionary.getMessageText("WPS", "MENU_DISCRETE_WORKSTATION");
    TOOLS_ITEM_SUPPLY_DEMAND_TEXT = messageDictionary.getMessageText("WPS", "ITEM_SUPPLY_DEMAND");
    WINDOW_TEXT = messageDictionary.getMessageText("WPS", "MENUTITLE_WINDOWS");
    HELP_TEXT = messageDictionary.getMessageText("FND", "HE_HELP");   
    HELP_ABOUT_TEXT = messageDictionary.getMessageText("WPS", "ABOUT_SCHED_WKBCH_ELLIPSES");  
    HELP_LIBRARY_TEXT = messageDictionary.getMessageText("FND", "HE_LIBRARY_MENU");
  }

  /**
   * Creates the top-level menus, gives each its action command and adds them to the bar in display
   * order: File, Edit, View, Schedule, Window, Tools, Help, then Debug.
   */
  protected void CreateTopLevelMenus()
  {
    // construct root menu items
    fileMenu = new LWMenu(FILE_TEXT,null);
    editMenu = new LWMenu(EDIT_TEXT,null);
    viewMenu = new LWMenu(VIEW_TEXT,null);
    scheduleMenu = new LWMenu(SCHEDULE_TEXT,null);
    windowMenu = new LWMenu(WINDOW_TEXT,null);
    toolsMenu = new LWMenu(TOOLS_TEXT,null);
    helpMenu = new LWMenu(HELP_TEXT,null);

        // construct the action commands
    fileMenu.setActionCommand(FILE_ACTION);
    // Each top-level menu gets an action command of its own so events from it can be told apart
    // from those of the items.
    editMenu.setActionCommand(EDIT_ACTION);
    viewMenu.setActionCommand(VIEW_ACTION);
    scheduleMenu.setActionCommand(SCHEDULE_ACTION);
    windowMenu.setActionCommand(WINDOW_ACTION);
    toolsMenu.setActionCommand(TOOLS_ACTION);
    helpMenu.setActionCommand(HELP_ACTION);

    
    // The debug menu is constructed only in debug mode; otherwise debugMenu stays null.
    if(workbench.isDebugTools())
    {
      debugMenu = new LWMenu(DEBUG_TEXT,null);
      debugMenu.setActionCommand(DEBUG_ACTION);
    }

    // construct the menu bar in the correct order
    add(fileMenu);
    add(editMenu);
    add(viewMenu);
    // Schedule appears on the bar only when isWPSInstalled() is true, but it is still built, gets
    // its submenu and is toggled by the enable methods below.
    if (workbench.isWPSInstalled())
       add(scheduleMenu);
    add(windowMenu);
    add(toolsMenu);
    add(helpMenu);

    // isDebugTools() is asked again here and must give the same answer as above; if it turned true
    // between the two calls, add would receive a null menu.
    if (workbench.isDebugTools())
      add(debugMenu);
  }

  /**
   * Builds every submenu and then attaches each to its top-level menu; item fields such as
   * commitItem become non-null only after this runs.
   */
  protected void CreateSubMenus()
  {
    fileSubMenu = createFileMenu();
    editSubMenu = createEditMenu();
    viewSubMenu = createViewMenu();
    scheduleSubMenu = createScheduleMenu();
    windowSubMenu = createWindowMenu();
    toolsSubMenu = createToolsMenu();
    helpSubMenu =  createHelpMenu();
    if (workbench.isDebugTools())
      debugSubMenu = createDebugMenu();
    // attach the submenus to the top level menus
    fileMenu.setSubMenu(fileSubMenu);
    // Attaching follows building so each popup is complete when it is attached.
    editMenu.setSubMenu(editSubMenu);
    viewMenu.setSubMenu(viewSubMenu);
    scheduleMenu.setSubMenu(scheduleSubMenu);
    windowMenu.setSubMenu(windowSubMenu);
    toolsMenu.setSubMenu(toolsSubMenu);
    helpMenu.setSubMenu(helpSubMenu);
    // Same condition as the build step above; debugMenu and debugSubMenu are both non-null only
    // when it is true.
    if (workbench.isDebugTools())
      debugMenu.setSubMenu(debugSubMenu);
  }

  /**
   * Builds the File popup: Revert and Refresh, Save and Refresh, a separator, then Exit. All three
   * items send their commands to the shared tool action.
   */
  protected LWPopupMenu createFileMenu()
  {
    LWMenuItem item;
    LWPopupMenu menu = new LWPopupMenu();

    rollbackItem = new LWMenuItem(FILE_ROLLBACK_TEXT);
    rollbackItem.addActionListener(workbench.getToolAction());
    rollbackItem.setActionCommand(FILE_ROLLBACK_ACTION);
    menu.add(rollbackItem);

    commitItem = new LWMenuItem(FILE_COMMIT_TEXT);
    commitItem.addActionListener(workbench.getToolAction());
    commitItem.setActionCommand(FILE_COMMIT_ACTION);
    // Only commit is disabled for read-only at construction; rollback starts enabled, and
    // SetReadonlyModeEnabled later toggles both together.
    commitItem.setEnabled(!workbench.isReadOnly());
    menu.add(commitItem);
    // Separates the two refresh commands from Exit.
    menu.add(new LWMenuSeparator());

    item = new LWMenuItem(FILE_EXIT_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(FILE_EXIT_ACTION);
    menu.add(item);

    return menu;
  }

  /**
   * Builds the Edit popup: Cut, Copy, Paste, a separator, Clear Selected and Select All. Unlike
   * File and Schedule, read-only mode disables the whole popup instead of single items.
   */
  protected LWPopupMenu createEditMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

    cutItem = new LWMenuItem(EDIT_CUT_TEXT);
    cutItem.addActionListener(workbench.getToolAction());
    cutItem.setActionCommand(EDIT_CUT_ACTION);
    menu.add(cutItem);    
    
    copyItem = new LWMenuItem(EDIT_COPY_TEXT);
    copyItem.addActionListener(workbench.getToolAction());
    copyItem.setActionCommand(EDIT_COPY_ACTION);
    menu.add(copyItem);    
    
    pasteItem = new LWMenuItem(EDIT_PASTE_TEXT);
    pasteItem.addActionListener(workbench.getToolAction());
    pasteItem.setActionCommand(EDIT_PASTE_ACTION);
    menu.add(pasteItem);    
    menu.add(new LWMenuSeparator());


    clearItem = new LWMenuItem(EDIT_CLEAR_TEXT);
    clearItem.addActionListener(workbench.getToolAction());
    clearItem.setActionCommand(EDIT_CLEAR_ACTION);
    menu.add(clearItem);    

    selectallItem = new LWMenuItem(EDIT_SELECTALL_TEXT);
    selectallItem.addActionListener(workbench.getToolAction());
    selectallItem.setActionCommand(EDIT_SELECTALL_ACTION);
    menu.add(selectallItem);
    
    // The shared tool action is registered as a popup menu listener here too, so it receives this
    // popup's events as well as item actions.
    menu.addPopupMenuListener(workbench.getToolAction());
    // Set only at construction; none of the methods below change the Edit popup, so a later switch
    // out of read-only mode leaves it as set here.
    menu.setEnabled(!workbench.isReadOnly());
    return menu;
  }

  /**
   * Builds the View popup: the Bar Inspector checkbox, a separator, the Resource Load checkbox,
   * Refresh Resource Load, a separator, then Filter. Nothing here depends on read-only mode.
   */
  protected LWPopupMenu createViewMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

    barInspectorItem = new LWCheckboxMenuItem(VIEW_BAR_INSPECTOR_TEXT);
    barInspectorItem.setActionCommand(VIEW_BAR_INSPECTOR_ACTION);
    // A property change listener is used for the checkbox, so its command string travels with a
    // state change rather than an action event.
    barInspectorItem.addPropertyChangeListener(workbench.getToolAction());
    menu.add(barInspectorItem);

    

    menu.add(new LWMenuSeparator());

    // Like the bar inspector, this checkbox starts with the default checked state set by its
    // constructor; nothing here sets it.
    showRLMenuItem = new LWCheckboxMenuItem(VIEW_LOAD_GRAPH_TEXT);
    showRLMenuItem.setActionCommand(VIEW_LOAD_GRAPH_ACTION);
    showRLMenuItem.addPropertyChangeListener(workbench.getToolAction());
    menu.add(showRLMenuItem);
    
    refreshRLMenuItem = new LWMenuItem(VIEW_REFRESH_LOAD_GRAPH_TEXT);
    refreshRLMenuItem.addActionListener(workbench.getToolAction());
    refreshRLMenuItem.setActionCommand(VIEW_REFRESH_LOAD_GRAPH_ACTION);
    menu.add(refreshRLMenuItem);    

    menu.add(new LWMenuSeparator());

    filterItem = new LWMenuItem(VIEW_FILTER_TEXT);
    filterItem.addActionListener(workbench.getToolAction());
    filterItem.setActionCommand(VIEW_FILTER_ACTION);
    menu.add(filterItem);    
    
    menu.addPopupMenuListener(workbench.getToolAction());
    return menu;
  }

  /**
   * Builds the Schedule popup: two drag-and-drop mode radio items, the snapshot item, Schedule
   * Multiple Work Orders and View All Exceptions, separated into groups.
   */
  protected LWPopupMenu createScheduleMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

    manualDnDItem = new LWRadioButtonMenuItem(SCHEDULE_MANUAL_DND_MODE_TEXT);
    manualDnDItem.setActionCommand(SCHEDULE_MANUAL_DND_MODE_ACTION);
    manualDnDItem.addPropertyChangeListener(workbench.getToolAction());
    menu.add(manualDnDItem);    

    automaticDnDItem = new LWRadioButtonMenuItem(SCHEDULE_AUTOMATIC_DND_MODE_TEXT);
    automaticDnDItem.setActionCommand(SCHEDULE_AUTOMATIC_DND_MODE_ACTION);
    automaticDnDItem.addPropertyChangeListener(workbench.getToolAction());
    menu.add(automaticDnDItem);    

    // In read-only mode both mode items start disabled; setEnableDndMode can enable them again
    // later.
    manualDnDItem.setEnabled(!workbench.isReadOnly());
    automaticDnDItem.setEnabled(!workbench.isReadOnly());

    menu.add(new LWMenuSeparator());

    finiteSchedMenuItem = new LWMenuItem(SCHEDULE_LOAD_FINITE_TEXT);
    finiteSchedMenuItem.addActionListener(workbench.getToolAction());
    // Labeled with the load text but sends the reload command; SetReadonlyModeEnabled also toggles
    // this item.
    finiteSchedMenuItem.setActionCommand(SCHEDULE_RELOAD_FINITE_ACTION);
    finiteSchedMenuItem.setEnabled(!workbench.isReadOnly());
    menu.add(finiteSchedMenuItem);    

    menu.add(new LWMenuSeparator());

    // Kept in a field so getRescheduleShopfloorMenuItem can hand it to other code.
    reschedShopFloorMenuItem = new LWMenuItem(SCHEDULE_RESCHED_SHOP_FLOOR_TEXT);
    reschedShopFloorMenuItem.addActionListener(workbench.getToolAction());
    reschedShopFloorMenuItem.setActionCommand(SCHEDULE_RESCHED_SHOP_FLOOR_ACTION);
    menu.add(reschedShopFloorMenuItem);    

    
    menu.add(new LWMenuSeparator());
    // A separator above this item places View All Exceptions in a group of its own.
    viewAllExceptionsMenuItem = new LWMenuItem(SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT);
    viewAllExceptionsMenuItem.addActionListener(workbench.getToolAction());
    viewAllExceptionsMenuItem.setActionCommand(SCHEDULE_VIEW_ALL_EXCEPTIONS_ACTION);
    menu.add(viewAllExceptionsMenuItem);    
    
    menu.addPopupMenuListener(workbench.getToolAction());
    return menu;
  }
  
  /**
   * Builds the Tools popup: WIP Parameters, Create/Modify Work Orders, Item Supply/Demand, a
   * separator, then Discrete Workstation.
   */
  protected LWPopupMenu createToolsMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    wipParameterMenuItem  = new LWMenuItem(TOOLS_WIP_PARAMETERS_TEXT);
    wipParameterMenuItem.addActionListener(workbench.getToolAction());
    wipParameterMenuItem.setActionCommand(TOOLS_WIP_PARAMETERS_ACTION);
    menu.add(wipParameterMenuItem);
    
      createJobMenuItem = new LWMenuItem(TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT);
      createJobMenuItem.addActionListener(workbench.getToolAction());
      createJobMenuItem.setActionCommand(TOOLS_CREATE_VIEW_MODIFY_JOB_ACTION);
      menu.add(createJobMenuItem);
    
      itemSupDemandMenuItem = new LWMenuItem(TOOLS_ITEM_SUPPLY_DEMAND_TEXT);
      itemSupDemandMenuItem.addActionListener(workbench.getToolAction());
      itemSupDemandMenuItem.setActionCommand(TOOLS_ITEM_SUPPLY_DEMAND_ACTION);
      menu.add(itemSupDemandMenuItem);

      menu.add(new LWMenuSeparator());
    
      // Always created and added; the entity type check below only disables it, so it stays
      // visible but greyed out. That check casts the workbench to SchedulerWorkbenchImpl, which
      // throws ClassCastException for any other implementation.
      discreteWKStnMenuItem = new LWMenuItem(TOOLS_DISCRETE_WORKSTATION_TEXT);
      discreteWKStnMenuItem.addActionListener(workbench.getToolAction());
      discreteWKStnMenuItem.setActionCommand(TOOLS_DISCRETE_WORKSTATION_ACTION);
      menu.add(discreteWKStnMenuItem);    
    
      // the discrete workstation is not available for entity type 6
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 6)
        discreteWKStnMenuItem.setEnabled(false);

    menu.addPopupMenuListener(workbench.getToolAction());
    return menu;
  }
  
 
  /**
   * Returns an empty popup; the only thing set up here is the shared popup menu listener.
   */
  protected LWPopupMenu createWindowMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();
    menu.addPopupMenuListener(workbench.getToolAction());
    return menu;
  }

  /**
   * Builds the Help popup with About and Library, separated. Listeners are added after each item
   * is placed, which is fine because no event can fire in between.
   */
  protected LWPopupMenu createHelpMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

    aboutItem = new LWMenuItem(HELP_ABOUT_TEXT);
    aboutItem.setActionCommand(HELP_ABOUT_ACTION);
    menu.add(aboutItem);
    aboutItem.addActionListener(workbench.getToolAction());
  
    menu.add(new LWMenuSeparator());    
    
    libraryItem = new LWMenuItem(HELP_LIBRARY_TEXT);
    libraryItem.setActionCommand(HELP_LIBRARY_ACTION);
    menu.add(libraryItem);
    libraryItem.addActionListener(workbench.getToolAction());
    return menu;
  }
  
  /**
   * Builds the debug popup in groups: cache dump and write-back, clearing UI-association and
   * discovery data, Gantt and tree recalculation, and work order dumps and listings. One local
   * variable is reused, and each item keeps its own action command.
   */
  protected LWPopupMenu createDebugMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

    // dump client cache
    LWMenuItem item = new LWMenuItem(DEBUG_DUMP_CACHE_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_DUMP_CACHE_ACTION);
    menu.add(item);    

    // write back client cache
    item = new LWMenuItem(DEBUG_WRITEBACK_CACHE_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_WRITEBACK_CACHE_ACTION);
    menu.add(item);    

    menu.add(new LWMenuSeparator());

    // remove UI-association information
    item = new LWMenuItem(DEBUG_CLEAR_UI_CHUNKS_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_CLEAR_UI_CHUNKS_ACTION);
    menu.add(item);    

    // clear ordering information
    item = new LWMenuItem(DEBUG_CLEAR_ORDERING_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_CLEAR_ORDERING_ACTION);
    menu.add(item);    

    menu.add(new LWMenuSeparator());

    // recalculate gantt
    item = new LWMenuItem(DEBUG_RECALCULATE_GANTT_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_RECALCULATE_GANTT_ACTION);
    menu.add(item);    

    // recalculate tree
    item = new LWMenuItem(DEBUG_RECALCULATE_TREE_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_RECALCULATE_TREE_ACTION);
    menu.add(item);    

    // recalculate all
    item = new LWMenuItem(DEBUG_RECALCULATE_ALL_TEXT);
    item.addActionListener(workbench.getToolAction());
    item.setActionCommand(DEBUG_RECALCULATE_ALL_ACTION);
    menu.add(item);    
    
    menu.add(new LWMenuSeparator());
    
    // Debug actions for discrete job - start
		// dump a work order's contents in the client and server state
		item = new LWMenuItem(DEBUG_DUMP_JOB_TEXT);
		item.addActionListener(workbench.getToolAction());
		item.setActionCommand(DEBUG_DUMP_JOB_ACTION);
		menu.add(item);
    
		// list all work orders available in the cache
		item = new LWMenuItem(DEBUG_LIST_JOBS_TEXT);
		item.addActionListener(workbench.getToolAction());
		item.setActionCommand(DEBUG_LIST_JOBS_ACTION);
		menu.add(item);
    
		// list all work orders available in the cache along with all of their subelements
		item = new LWMenuItem(DEBUG_LIST_JOBS_AND_SUBELEMENTS_TEXT);
		item.addActionListener(workbench.getToolAction());
		item.setActionCommand(DEBUG_LIST_JOBS_AND_SUBELEMENTS_ACTION);
		menu.add(item);
    // Debug actions for discrete job - end
    
    return menu;
  }

  /**
   * Returns the stored schedule-multiple-work-orders item, which is non-null once construction has
   * finished.
   */
  @Override
  public LWMenuItem getRescheduleShopfloorMenuItem() 
  {
	  return reschedShopFloorMenuItem;
  }
  
  /**
   * The argument is true for read-only mode and is inverted: true disables commit, rollback and
   * the snapshot item, and false enables all three. The Edit popup and the drag-and-drop items are
   * not touched.
   */
  @Override
  public void SetReadonlyModeEnabled(boolean enabled)
  {
    commitItem.setEnabled(!enabled);
    rollbackItem.setEnabled(!enabled);
    finiteSchedMenuItem.setEnabled(!enabled);
  }

  /**
   * Unlike the other setters this one is not inverted: true enables both drag-and-drop mode items.
   */
  public void setEnableDndMode(boolean enabled)
  {
    manualDnDItem.setEnabled(enabled);
    automaticDnDItem.setEnabled(enabled);
  }
  /**
   * Inverted like SetReadonlyModeEnabled: true disables File, View, Tools and Schedule, leaving
   * Edit, Window, Help and Debug as they are. Schedule is toggled even when it is not on the bar.
   */
  @Override
  public void setWorkbenchInModalState(boolean enabled)
  {
     fileMenu.setEnabled(!enabled);
     viewMenu.setEnabled(!enabled);
     toolsMenu.setEnabled(!enabled);
     scheduleMenu.setEnabled(!enabled);
  }

  /**
   * Writes the same four enabled flags as setWorkbenchInModalState with the same inversion, so
   * whichever of the two methods runs last decides the state of these menus. For example, a modal
   * true then this method with false leaves all four menus enabled.
   */
  public void setAutomaticDraggingDisabled(boolean enabled)
  {   
     fileMenu.setEnabled(!enabled);
     viewMenu.setEnabled(!enabled);
     toolsMenu.setEnabled(!enabled);
     scheduleMenu.setEnabled(!enabled);
  }

}
