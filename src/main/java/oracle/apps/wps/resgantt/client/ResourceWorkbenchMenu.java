/*
 * Builds the workbench's menu bar: File, View, Schedule, Tools, Windows and Help menus, plus a
 * Debug menu when the workbench reports debug tools, each opening a popup of items. The
 * constructor first replaces the default labels with dictionary texts unless the workbench fakes
 * data. It then creates the top-level menus, and after that their popups, since a popup can only
 * be attached to a menu that already exists. Every item sends its events to the one listener
 * returned by workbench.getToolAction(), tagged with an action command constant from this class.
 * Calls from outside later toggle single items for read-only mode and whole menus for modal and
 * dragging states.
 */
package oracle.apps.wps.resgantt.client;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.WorkbenchMenu;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * Class to handle the Resource Workbench Menu
 */
public class ResourceWorkbenchMenu extends WorkbenchMenu
{
  /**
   * Version identifier held as a public constant; nothing in this class reads it.
   */
  public final static String RCS_ID =
    "$Header: ResourceWorkbenchMenu.java 120.0 2005/05/24 17:52:53 appldev noship $";

  //Menus defaults, used when the MessageDictionary texts are not loaded
  protected String FILE_TEXT = "File <u>";
  /**
   * Action commands are static final and never localized, unlike the label fields, which are
   * per-instance and may be reassigned by initMessageStrings; each item hands its command string
   * to the shared listener, so renaming one changes what that listener receives.
   */
  protected final static String FILE_ACTION = "file";

  /**
   * Label fields are not final so initMessageStrings can overwrite them on this instance before
   * any menu is built.
   */
  protected String FILE_COMMIT_TEXT = "Save<u>";
  protected final static String FILE_COMMIT_ACTION = "commit";

  protected String FILE_ROLLBACK_TEXT = "Revert<u>";
  protected final static String FILE_ROLLBACK_ACTION = "rollback";

  protected String FILE_REFRESH_TEXT = "Refresh <u>";
  protected final static String FILE_REFRESH_ACTION = "refresh";

  protected String FILE_EXIT_TEXT = "Exit Scheduling Workbench <u>";
  protected final static String FILE_EXIT_ACTION = "quit";

  /**
   * The Edit labels are never looked up in initMessageStrings, so they keep these defaults even
   * when dictionary texts are loaded.
   */
  protected String EDIT_TEXT = "Edit <u>";
  protected final static String EDIT_ACTION = "edit";

  protected String EDIT_CUT_TEXT = "Cut <u>";
  protected final static String EDIT_CUT_ACTION = "cut";

  protected String EDIT_COPY_TEXT = "Copy <u>";
  protected final static String EDIT_COPY_ACTION = "copy";

  protected String EDIT_PASTE_TEXT = "Paste <u>";
  protected final static String EDIT_PASTE_ACTION = "paste";

  protected String EDIT_CLEAR_TEXT = "Clear Selected <u>";
  protected final static String EDIT_CLEAR_ACTION = "clear";

  protected String EDIT_SELECTALL_TEXT = "Select All <u>";
  protected final static String EDIT_SELECTALL_ACTION = "select all";

  protected String VIEW_TEXT = "View <u>";
  protected final static String VIEW_ACTION = "view";

  protected String VIEW_LOAD_GRAPH_TEXT = "Resource Load <u>";
  /**
   * Command of the Resource Load checkbox, which reports through a property change listener rather
   * than an action listener; see createViewMenu.
   */
  protected final static String VIEW_LOAD_GRAPH_ACTION = "toggle load graph";

  protected String VIEW_REFRESH_LOAD_GRAPH_TEXT = "Refresh Resource Load <u>";
  protected final static String VIEW_REFRESH_LOAD_GRAPH_ACTION =
    "refresh load graph";

  protected String SCHEDULE_TEXT = "Schedule <u>";
  protected final static String SCHEDULE_ACTION = "schedule";

  protected String SCHEDULE_LOAD_FINITE_TEXT =
    "Take Shopfloor Snapshot <u>";
  protected String SCHEDULE_RELOAD_FINITE_TEXT =
    "Update Shopfloor Snapshot <u>";
  protected final static String SCHEDULE_RELOAD_FINITE_ACTION =
    "finite scheduler";

  protected String SCHEDULE_RESCHED_SHOP_FLOOR_TEXT =
    "Schedule Multiple Work Orders... <u>";
  /**
   * Unlike the other labels this one is public, so outside code can read or replace it; it is
   * still reassigned from the dictionary like the rest.
   */
  public String SCHEDULE_CANCEL_SHOP_FLOOR_TEXT =
    "Cancel Scheduling Request... <u>";
  protected final static String SCHEDULE_RESCHED_SHOP_FLOOR_ACTION =
    "schedule discrete jobs";

  protected String SCHEDULE_ADJUST_RES_CAP_TEXT =
    "Adjust Resource Capacity... <u>";
  protected final static String SCHEDULE_ADJUST_RES_CAP_ACTION =
    "adjust resource capacity";

  protected String SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT =
    "View All Exceptions... <u>";
  protected final static String SCHEDULE_VIEW_ALL_EXCEPTIONS_ACTION =
    "view all exceptions";

  protected String TOOLS_TEXT = "Tools <u>";
  protected final static String TOOLS_ACTION = "tools";

  protected String TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT =
    "Create/Modify Work Orders...<u>";
  protected final static String TOOLS_CREATE_VIEW_MODIFY_JOB_ACTION =
    "discrete jobs";

  protected String TOOLS_WIP_PARAMETERS_TEXT = "WIP Parameters...<u>";
  protected final static String TOOLS_WIP_PARAMETERS_ACTION =
    "wip parameters";

  protected String TOOLS_DISCRETE_WORKSTATION_TEXT =
    "Show Discrete Workstation... <u>";
  protected final static String TOOLS_DISCRETE_WORKSTATION_ACTION =
    "discrete workstation";

  protected String TOOLS_ITEM_SUPPLY_DEMAND_TEXT =
    "View Item Supply/Demand... <u>";
  protected final static String TOOLS_ITEM_SUPPLY_DEMAND_ACTION =
    "supply demand";

  protected String WINDOW_TEXT = "Windows <u>";
  protected final static String WINDOW_ACTION = "window";
  protected final static String WINDOW_ITEM_ACTION = "window item";

  protected String HELP_TEXT = "Help <u>";
  protected final static String HELP_ACTION = "help";

  protected String HELP_ABOUT_TEXT = "About Scheduling Workbench... <u>";
  protected final static String HELP_ABOUT_ACTION = "Help About";

  protected String HELP_LIBRARY_TEXT = "Library <u>";
  protected final static String HELP_LIBRARY_ACTION = "Help Library";

  /**
   * Debug labels and commands are all static final, so they are never localized; the Debug menu
   * that uses them is built only when workbench.isDebugTools() is true.
   */
  protected final static String DEBUG_TEXT = "Debug (private)";
  protected final static String DEBUG_ACTION = "debug";

  protected final static String DEBUG_WRITEBACK_CACHE_TEXT =
    "Write-back client cache (no dump)";
  protected final static String DEBUG_WRITEBACK_CACHE_ACTION = "writeback";

  protected final static String DEBUG_DUMP_CACHE_TEXT =
    "Dump client cache (no repopulate)";
  protected final static String DEBUG_DUMP_CACHE_ACTION = "dump";

  protected final static String DEBUG_RECALCULATE_GANTT_TEXT =
    "Recalculate Gantt Chart";
  protected final static String DEBUG_RECALCULATE_GANTT_ACTION =
    "recalculateGantt";

  protected final static String DEBUG_RECALCULATE_TREE_TEXT =
    "Recalculate Tree";
  protected final static String DEBUG_RECALCULATE_TREE_ACTION =
    "recalculateTree";

  protected final static String DEBUG_RECALCULATE_ALL_TEXT =
    "Recalculate All";
  protected final static String DEBUG_RECALCULATE_ALL_ACTION =
    "recalculateAll";

  protected final static String DEBUG_CLEAR_UI_CHUNKS_TEXT =
    "Remove UI-association information";
  protected final static String DEBUG_CLEAR_UI_CHUNKS_ACTION =
    "clearUIChunks";

  protected final static String DEBUG_CLEAR_ORDERING_TEXT =
    "Remove discovery information";
  protected final static String DEBUG_CLEAR_ORDERING_ACTION =
    "clearOrdering";

  protected final static String DEBUG_JENCHANG_TEXT = "Debug devone text";
  protected final static String DEBUG_JENCHANG_ACTION = "debugdevone";

  protected final static String DEBUG_SJCHEN_TEXT = "Print Stuff..";
  protected final static String DEBUG_SJCHEN_ACTION = "devtwoaction";

  protected final static String DEBUG_DUMP_JOB_TEXT =
    "Print work order's contents on client and server...";
  protected final static String DEBUG_DUMP_JOB_ACTION = "printJob";

  protected final static String DEBUG_LIST_JOBS_TEXT =
    "List all work orders in cache";
  protected final static String DEBUG_LIST_JOBS_ACTION = "listJobs";

  protected final static String DEBUG_LIST_JOBS_AND_SUBELEMENTS_TEXT =
    "List all work orders and subelements in cache";
  protected final static String DEBUG_LIST_JOBS_AND_SUBELEMENTS_ACTION =
    "listJobsAndSubelements";


  /**
   * Owning workbench, supplying the fake-data, debug-tools and read-only flags, the user context
   * for message texts and the shared tool action listener; every builder method reads it.
   */
  protected ResourceWorkbench workbench;
  // Items needing to be controlled in read only mode
  protected LWMenuItem commitItem;
  /**
   * Together with commitItem, refreshItem, adjustResCapMenuItem and reschedShopFloorMenuItem,
   * these are the five items whose enabled state follows read-only mode, set once when built and
   * again by SetReadonlyModeEnabled.
   */
  protected LWMenuItem rollbackItem;
  protected LWMenuItem refreshItem;
  /**
   * Top-level menus in the bar; fileMenu, viewMenu, toolsMenu and scheduleMenu are the four that
   * the modal and dragging methods switch on and off.
   */
  protected LWMenu fileMenu;
  protected LWMenu editMenu;
  protected LWMenu viewMenu;
  protected LWMenu toolsMenu;

  // Windows menu doesn't need change or toggle of enable state
  protected LWMenu windowMenu;
  protected LWMenu helpMenu;
  protected LWMenu scheduleMenu;
  /**
   * Stays null unless workbench.isDebugTools() is true during construction.
   */
  protected LWMenu debugMenu;

  // Sub menu's for arming/disarming
  protected LWPopupMenu fileSubMenu;
  protected LWPopupMenu editSubMenu;
  protected LWPopupMenu viewSubMenu;
  protected LWPopupMenu scheduleSubMenu;
  protected LWPopupMenu windowSubMenu;
  protected LWPopupMenu toolsSubMenu;
  protected LWPopupMenu helpSubMenu;
  /**
   * Like debugMenu, stays null without debug tools.
   */
  protected LWPopupMenu debugSubMenu;

  /**
   * Assigned only by createEditMenu.
   */
  protected LWMenuItem cutItem, copyItem, pasteItem;
  protected LWMenuItem clearItem, selectallItem;
  /**
   * Package-private items kept in fields so later calls can change them; adjustResCapMenuItem and
   * reschedShopFloorMenuItem are toggled by SetReadonlyModeEnabled, and the latter is also
   * returned by getRescheduleShopfloorMenuItem.
   */
  LWMenuItem adjustResCapMenuItem;
  LWMenuItem reschedShopFloorMenuItem;
  LWMenuItem viewAllExceptionsMenuItem;
  LWMenuItem refreshRLMenuItem;
  LWMenuItem finiteSchedMenuItem;
  LWMenuItem wipParameterMenuItem;
  LWMenuItem createJobMenuItem;
  LWMenuItem discreteWKStnMenuItem;
  LWMenuItem itemSupDemandMenuItem;
  LWCheckboxMenuItem barInspectorItem;
  /**
   * Checkbox for the resource load graph; its check state is watched through the property change
   * listener registered in createViewMenu.
   */
  LWCheckboxMenuItem showRLMenuItem;

  LWMenuItem aboutItem, libraryItem;

  /**
   * Contruction for the Resource Workbench Menu
   */
  public ResourceWorkbenchMenu(ResourceWorkbench workbench)
  {
    // Assigned before anything else because initMessageStrings and both builders call methods on
    // workbench.
    this.workbench = workbench;
    // default texts are kept when faking data
    if (!workbench.isFakeData())
    {
      // Must run before the builders: each label string is handed to a menu constructor as the
      // item is built, so a field reassigned afterwards would not change an item already created.
      initMessageStrings();
    }
    // Top-level menus come first because CreateSubMenus attaches each popup to its menu through
    // setSubMenu, which would fail on a still-null menu if the two calls were swapped.
    CreateTopLevelMenus();
    CreateSubMenus();
  }

  /**
   * initialize the string variables
   * with values from the MessageDictionary
   * unless the workbench is faking data
   */
  private void initMessageStrings()
  {
    // Repeats the constructor's guard so the default texts stay untouched in fake-data runs even
    // if this method is reached without that check.
    if (workbench.isFakeData())
    {
      return;
    }
    // One dictionary from the workbench's user context serves every lookup below; each call passes
    // an application code and a message name, and its result replaces the default label.
    MessageDictionary messageDictionary =
      workbench.getUserContext().getMessageDictionary();

    // The labels assigned in this method lose their defaults; the Edit labels and every Debug
    // label are not looked up, so they keep the texts declared above.
    FILE_TEXT = messageDictionary.getMessageText("FND",
                                                 "HE_FILE");
    FILE_COMMIT_TEXT = messageDictionary.getMessageText("WIP",
      "SAVE_BUTTON");
    FILE_ROLLBACK_TEXT = messageDictionary.getMessageText("WPS",
      "REVERT_PROMPT");
    FILE_REFRESH_TEXT = messageDictionary.getMessageText("WPS",
      "REFRESH_PROMPT");
    FILE_EXIT_TEXT = messageDictionary.getMessageText("FND",
      "HE_EXIT");

    VIEW_TEXT = messageDictionary.getMessageText("FND",
                                                 "HE_VIEW");
    VIEW_LOAD_GRAPH_TEXT = messageDictionary.getMessageText("WPS",
      "MENU_RESOURCE_LOAD");
    VIEW_REFRESH_LOAD_GRAPH_TEXT = messageDictionary.getMessageText("WPS",
      "REFRESH_RESOURCE_LOAD");

    SCHEDULE_TEXT = messageDictionary.getMessageText("WPS",
      "MENUTITLE_SCHEDULE");
    SCHEDULE_LOAD_FINITE_TEXT = messageDictionary.getMessageText("WPS",
      "TAKE_SHOPFLOOR_SNAPSHOT");
    SCHEDULE_RELOAD_FINITE_TEXT = messageDictionary.getMessageText("WPS",
      "RELOAD_FINITE_SCHEDULER");
    SCHEDULE_RESCHED_SHOP_FLOOR_TEXT = messageDictionary.getMessageText(
      "WPS", "MENU_SCHEDULE_SHOPFLOOR");
    SCHEDULE_CANCEL_SHOP_FLOOR_TEXT = messageDictionary.getMessageText("WPS",
      "MENU_SCHEDULE_CANCEL_SHOPFLOOR");
    SCHEDULE_ADJUST_RES_CAP_TEXT = messageDictionary.getMessageText("WPS",
      "ADJUST_RESOURCE_CAPACITY");
    SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT = messageDictionary.getMessageText(
      "WPS",
      "MENU_VIEW_ALL_EXCEPTIONS");

    TOOLS_TEXT = messageDictionary.getMessageText("WPS",
                                                  "TOOLS");
    TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT = messageDictionary.getMessageText(
      "WPS", "MENU_EDIT_DISCRETE_JOBS");
    TOOLS_WIP_PARAMETERS_TEXT = messageDictionary.getMessageText("WPS",
      "MENU_WIP_PARAMETERS");
    TOOLS_DISCRETE_WORKSTATION_TEXT = messageDictionary.getMessageText(
      "WPS", "MENU_DISCRETE_WORKSTATION");
    TOOLS_ITEM_SUPPLY_DEMAND_TEXT = messageDictionary.getMessageText("WPS",
      "ITEM_SUPPLY_DEMAND");

    WINDOW_TEXT = messageDictionary.getMessageText("WPS",
      "MENUTITLE_WINDOWS");

    HELP_TEXT = messageDictionary.getMessageText("FND",
                                                 "HE_HELP");
    HELP_ABOUT_TEXT = messageDictionary.getMessageText("WPS",
      "ABOUT_RESOURCE_WKBCH");
    HELP_LIBRARY_TEXT = messageDictionary.getMessageText("FND",
      "HE_LIBRARY_MENU");
  }

  /**
   * Create the top-level menu in the menu bar.
   */
  protected void CreateTopLevelMenus()
  {
    // Labels are read from the text fields at this moment, so a later change to a field does not
    // rename the menu.
    fileMenu = new LWMenu(FILE_TEXT, null);
    viewMenu = new LWMenu(VIEW_TEXT, null);
    scheduleMenu = new LWMenu(SCHEDULE_TEXT, null);
    windowMenu = new LWMenu(WINDOW_TEXT, null);
    toolsMenu = new LWMenu(TOOLS_TEXT, null);
    helpMenu = new LWMenu(HELP_TEXT, null);
    // These commands belong to the top-level menus themselves, separate from the commands of the
    // items inside them.
    fileMenu.setActionCommand(FILE_ACTION);
    viewMenu.setActionCommand(VIEW_ACTION);
    scheduleMenu.setActionCommand(SCHEDULE_ACTION);
    windowMenu.setActionCommand(WINDOW_ACTION);
    toolsMenu.setActionCommand(TOOLS_ACTION);
    helpMenu.setActionCommand(HELP_ACTION);

    // The Debug menu is created and added only in debug-tools mode; the later checks here and in
    // CreateSubMenus rely on workbench.isDebugTools() giving the same answer each time, because
    // debugMenu stays null otherwise.
    if (workbench.isDebugTools())
    {
      debugMenu = new LWMenu(DEBUG_TEXT, null);
      debugMenu.setActionCommand(DEBUG_ACTION);
    }

    // Menus are added in the order File, View, Schedule, Tools, Windows, Help, which differs from
    // the creation order above; Debug, when present, is added last.
    add(fileMenu);
    add(viewMenu);
    add(scheduleMenu);
    add(toolsMenu);
    add(windowMenu);
    add(helpMenu);

    if (workbench.isDebugTools())
    {
      add(debugMenu);
    }
  }

  /**
   * Create the sub menu that can be triggered from each of the top-level menus.
   */
  protected void CreateSubMenus()
  {
    // Each builder returns its popup and also stores in fields the items needed later, so after
    // this block the read-only toggling and the reschedule accessor have their targets.
    fileSubMenu = createFileMenu();
    viewSubMenu = createViewMenu();
    scheduleSubMenu = createScheduleMenu();
    windowSubMenu = createWindowMenu();
    toolsSubMenu = createToolsMenu();
    helpSubMenu = createHelpMenu();

    if (workbench.isDebugTools())
    {
      debugSubMenu = createDebugMenu();
    }

    // Attaching needs both the top-level menus from CreateTopLevelMenus and the popups built just
    // above.
    fileMenu.setSubMenu(fileSubMenu);
    viewMenu.setSubMenu(viewSubMenu);
    scheduleMenu.setSubMenu(scheduleSubMenu);
    windowMenu.setSubMenu(windowSubMenu);
    toolsMenu.setSubMenu(toolsSubMenu);
    helpMenu.setSubMenu(helpSubMenu);

    if (workbench.isDebugTools())
    {
      debugMenu.setSubMenu(debugSubMenu);
    }
  }

  /**
   * Create the sub menu that is popped up from the File menu item.
   */
  protected LWPopupMenu createFileMenu()
  {
    LWPopupMenu newFileSubMenu = new LWPopupMenu();
    commitItem = new LWMenuItem(FILE_COMMIT_TEXT);
    commitItem.addActionListener(workbench.getToolAction());
    commitItem.setActionCommand(FILE_COMMIT_ACTION);
    // Save, Revert and Refresh start disabled when the workbench is read-only; Exit has no such
    // check and stays enabled in every mode.
    commitItem.setEnabled(!workbench.isReadOnly());
    newFileSubMenu.add(commitItem);

    rollbackItem = new LWMenuItem(FILE_ROLLBACK_TEXT);
    rollbackItem.addActionListener(workbench.getToolAction());
    rollbackItem.setActionCommand(FILE_ROLLBACK_ACTION);
    rollbackItem.setEnabled(!workbench.isReadOnly());
    newFileSubMenu.add(rollbackItem);

    refreshItem = new LWMenuItem(FILE_REFRESH_TEXT);
    refreshItem.addActionListener(workbench.getToolAction());
    refreshItem.setActionCommand(FILE_REFRESH_ACTION);
    refreshItem.setEnabled(!workbench.isReadOnly());
    newFileSubMenu.add(refreshItem);

    // The separator sets Exit apart from the three items above it.
    newFileSubMenu.add(new LWMenuSeparator());

    // Exit is kept only in a local, so no later call changes its state.
    LWMenuItem exitItem = new LWMenuItem(FILE_EXIT_TEXT);
    exitItem.addActionListener(workbench.getToolAction());
    exitItem.setActionCommand(FILE_EXIT_ACTION);
    newFileSubMenu.add(exitItem);
    return newFileSubMenu;
  }

  /**
   * Create the sub menu that's popped up from the Edit contextual popupmenu.
   */
  protected LWPopupMenu createEditMenu()
  {
    // Items are stored in fields and all use the shared tool action with their own commands, as in
    // the other builders.
    LWPopupMenu subMenu = new LWPopupMenu();
    cutItem = new LWMenuItem(EDIT_CUT_TEXT);
    cutItem.addActionListener(workbench.getToolAction());
    cutItem.setActionCommand(EDIT_CUT_ACTION);
    subMenu.add(cutItem);
    copyItem = new LWMenuItem(EDIT_COPY_TEXT);
    copyItem.addActionListener(workbench.getToolAction());
    copyItem.setActionCommand(EDIT_COPY_ACTION);
    subMenu.add(copyItem);

    pasteItem = new LWMenuItem(EDIT_PASTE_TEXT);
    pasteItem.addActionListener(workbench.getToolAction());
    pasteItem.setActionCommand(EDIT_PASTE_ACTION);
    subMenu.add(pasteItem);
    subMenu.add(new LWMenuSeparator());

    clearItem = new LWMenuItem(EDIT_CLEAR_TEXT);
    clearItem.addActionListener(workbench.getToolAction());
    clearItem.setActionCommand(EDIT_CLEAR_ACTION);
    subMenu.add(clearItem);

    selectallItem = new LWMenuItem(EDIT_SELECTALL_TEXT);
    selectallItem.addActionListener(workbench.getToolAction());
    selectallItem.setActionCommand(EDIT_SELECTALL_ACTION);
    subMenu.add(selectallItem);
    // The same tool action object is registered as popup listener, so it receives the popup's
    // events as well as the item actions.
    subMenu.addPopupMenuListener(workbench.getToolAction());

    // Read-only disables the popup as a whole rather than each item, and SetReadonlyModeEnabled
    // does not touch it, so this state is fixed when the popup is built.
    subMenu.setEnabled(!workbench.isReadOnly());

    return subMenu;
  }

  /**
   * Create the sub menu that's popped up from the View contextual
   * popupmenu.
   */
  protected LWPopupMenu createViewMenu()
  {
    LWPopupMenu subMenu = new LWPopupMenu();

    // Resource Load is a checkbox item reported through property change events rather than action
    // events; it has no read-only check.
    showRLMenuItem = new LWCheckboxMenuItem(VIEW_LOAD_GRAPH_TEXT);
    showRLMenuItem.setActionCommand(VIEW_LOAD_GRAPH_ACTION);
    showRLMenuItem.addPropertyChangeListener(workbench.getToolAction());
    subMenu.add(showRLMenuItem);

    // Refresh Resource Load has no read-only check either, so it stays enabled in every mode.
    refreshRLMenuItem = new LWMenuItem(VIEW_REFRESH_LOAD_GRAPH_TEXT);
    refreshRLMenuItem.addActionListener(workbench.getToolAction());
    refreshRLMenuItem.setActionCommand(VIEW_REFRESH_LOAD_GRAPH_ACTION);


    subMenu.add(refreshRLMenuItem);
    subMenu.addPopupMenuListener(workbench.getToolAction());

    return subMenu;
  }

  /**
   * Create the sub menu that's popped up from the Schedule contextual
   * popupmenu.
   */
  protected LWPopupMenu createScheduleMenu()
  {
    LWPopupMenu newScheduleSubMenu = new LWPopupMenu();

    adjustResCapMenuItem = new LWMenuItem(SCHEDULE_ADJUST_RES_CAP_TEXT);
    adjustResCapMenuItem.addActionListener(workbench.getToolAction());
    adjustResCapMenuItem.setActionCommand(SCHEDULE_ADJUST_RES_CAP_ACTION);
    // Adjust capacity and multi-order scheduling start disabled in read-only mode, matching the
    // items SetReadonlyModeEnabled toggles later; View All Exceptions below has no such check.
    adjustResCapMenuItem.setEnabled(!workbench.isReadOnly());
    newScheduleSubMenu.add(adjustResCapMenuItem);

    newScheduleSubMenu.add(new LWMenuSeparator());

    reschedShopFloorMenuItem =
      new LWMenuItem(SCHEDULE_RESCHED_SHOP_FLOOR_TEXT);
    reschedShopFloorMenuItem.addActionListener(workbench.getToolAction());
    reschedShopFloorMenuItem.setActionCommand(
      SCHEDULE_RESCHED_SHOP_FLOOR_ACTION);
    reschedShopFloorMenuItem.setEnabled(!workbench.isReadOnly());
    newScheduleSubMenu.add(reschedShopFloorMenuItem);

    newScheduleSubMenu.add(new LWMenuSeparator());

    viewAllExceptionsMenuItem =
      new LWMenuItem(SCHEDULE_VIEW_ALL_EXCEPTIONS_TEXT);
    viewAllExceptionsMenuItem.addActionListener(workbench.getToolAction());
    viewAllExceptionsMenuItem.setActionCommand(
    SCHEDULE_VIEW_ALL_EXCEPTIONS_ACTION);
    newScheduleSubMenu.add(viewAllExceptionsMenuItem);


    newScheduleSubMenu.addPopupMenuListener(workbench.getToolAction());
    return newScheduleSubMenu;
  }

  /**
   * Create the sub menu that is popped up from the Tools menu item.
   */
  protected LWPopupMenu createToolsMenu()
  {
    LWPopupMenu newToolsMenu = new LWPopupMenu();


    // Tools items get no read-only handling; only the whole Tools menu is switched, by the modal
    // and dragging methods.
    wipParameterMenuItem = new LWMenuItem(TOOLS_WIP_PARAMETERS_TEXT);
    wipParameterMenuItem.addActionListener(workbench.getToolAction());
    wipParameterMenuItem.setActionCommand(TOOLS_WIP_PARAMETERS_ACTION);
    newToolsMenu.add(wipParameterMenuItem);

    createJobMenuItem =
      new LWMenuItem(TOOLS_CREATE_VIEW_MODIFY_JOB_TEXT);
    createJobMenuItem.addActionListener(workbench.getToolAction());
    createJobMenuItem.setActionCommand(
      TOOLS_CREATE_VIEW_MODIFY_JOB_ACTION);
    newToolsMenu.add(createJobMenuItem);

    itemSupDemandMenuItem = new LWMenuItem(TOOLS_ITEM_SUPPLY_DEMAND_TEXT);
    itemSupDemandMenuItem.addActionListener(workbench.getToolAction());
    itemSupDemandMenuItem.setActionCommand(
      TOOLS_ITEM_SUPPLY_DEMAND_ACTION);
    newToolsMenu.add(itemSupDemandMenuItem);

    newToolsMenu.addPopupMenuListener(workbench.getToolAction());
    return newToolsMenu;
  }

  /**
   * Create the sub menu that's popped up from the Window menu item.
   */
  protected LWPopupMenu createWindowMenu()
  {
    // Created with no items; the popup listener lets the tool action receive this popup's events,
    // and the modal and dragging methods leave the Windows menu enabled.
    LWPopupMenu newWindowSubMenu = new LWPopupMenu();
    newWindowSubMenu.addPopupMenuListener(workbench.getToolAction());
    return newWindowSubMenu;
  }

  /**
   * Create the sub menu that's popped up from the Help menu item.
   */
  protected LWPopupMenu createHelpMenu()
  {
    // Unlike the View, Schedule, Tools and Windows popups, the Help popup registers no popup
    // listener; About and Library report only through action commands.
    LWPopupMenu newHelpSubMenu = new LWPopupMenu();
    aboutItem = new LWMenuItem(HELP_ABOUT_TEXT);
    aboutItem.setActionCommand(HELP_ABOUT_ACTION);
    newHelpSubMenu.add(aboutItem);
    aboutItem.addActionListener(workbench.getToolAction());
    newHelpSubMenu.add(new LWMenuSeparator());
    libraryItem = new LWMenuItem(HELP_LIBRARY_TEXT);
    libraryItem.setActionCommand(HELP_LIBRARY_ACTION);
    newHelpSubMenu.add(libraryItem);
    libraryItem.addActionListener(workbench.getToolAction());
    return newHelpSubMenu;
  }

  /**
   * Creates the sub menu that's popped up from the debug menu item.
   */
  protected LWPopupMenu createDebugMenu()
  {
    // This local popup has the same name as the debugMenu field, which holds the top-level menu;
    // inside this method the name means the popup, and the field is left as CreateTopLevelMenus
    // set it.
    LWPopupMenu debugMenu = new LWPopupMenu();

    // Cache management
    LWMenuItem dumpCacheItem = new LWMenuItem(DEBUG_DUMP_CACHE_TEXT);
    dumpCacheItem.addActionListener(workbench.getToolAction());
    dumpCacheItem.setActionCommand(DEBUG_DUMP_CACHE_ACTION);
    debugMenu.add(dumpCacheItem);

    LWMenuItem writeBackItem = new LWMenuItem(DEBUG_WRITEBACK_CACHE_TEXT);
    writeBackItem.addActionListener(workbench.getToolAction());
    writeBackItem.setActionCommand(DEBUG_WRITEBACK_CACHE_ACTION);
    debugMenu.add(writeBackItem);

    debugMenu.add(new LWMenuSeparator());

    // Chunker management
    LWMenuItem clearUiChunksItem =
      new LWMenuItem(DEBUG_CLEAR_UI_CHUNKS_TEXT);
    clearUiChunksItem.addActionListener(workbench.getToolAction());
    clearUiChunksItem.setActionCommand(DEBUG_CLEAR_UI_CHUNKS_ACTION);
    debugMenu.add(clearUiChunksItem);

    LWMenuItem clearOrderingItem =
      new LWMenuItem(DEBUG_CLEAR_ORDERING_TEXT);
    clearOrderingItem.addActionListener(workbench.getToolAction());
    clearOrderingItem.setActionCommand(DEBUG_CLEAR_ORDERING_ACTION);
    debugMenu.add(clearOrderingItem);

    debugMenu.add(new LWMenuSeparator());

    // Recalculation
    LWMenuItem recalcGanttItem = new LWMenuItem(DEBUG_RECALCULATE_GANTT_TEXT);
    recalcGanttItem.addActionListener(workbench.getToolAction());
    recalcGanttItem.setActionCommand(DEBUG_RECALCULATE_GANTT_ACTION);
    debugMenu.add(recalcGanttItem);

    LWMenuItem recalcTreeItem = new LWMenuItem(DEBUG_RECALCULATE_TREE_TEXT);
    recalcTreeItem.addActionListener(workbench.getToolAction());
    recalcTreeItem.setActionCommand(DEBUG_RECALCULATE_TREE_ACTION);
    debugMenu.add(recalcTreeItem);

    LWMenuItem recalcAllItem = new LWMenuItem(DEBUG_RECALCULATE_ALL_TEXT);
    recalcAllItem.addActionListener(workbench.getToolAction());
    recalcAllItem.setActionCommand(DEBUG_RECALCULATE_ALL_ACTION);
    debugMenu.add(recalcAllItem);

    debugMenu.add(new LWMenuSeparator());

    // Debug items are held only in locals and get no read-only or modal handling.
    LWMenuItem printJobItem = new LWMenuItem(DEBUG_DUMP_JOB_TEXT);
    printJobItem.addActionListener(workbench.getToolAction());
    printJobItem.setActionCommand(DEBUG_DUMP_JOB_ACTION);
    debugMenu.add(printJobItem);

    LWMenuItem listJobsItem = new LWMenuItem(DEBUG_LIST_JOBS_TEXT);
    listJobsItem.addActionListener(workbench.getToolAction());
    listJobsItem.setActionCommand(DEBUG_LIST_JOBS_ACTION);
    debugMenu.add(listJobsItem);

    LWMenuItem listJobsSubItem =
      new LWMenuItem(DEBUG_LIST_JOBS_AND_SUBELEMENTS_TEXT);
    listJobsSubItem.addActionListener(workbench.getToolAction());
    listJobsSubItem.setActionCommand(DEBUG_LIST_JOBS_AND_SUBELEMENTS_ACTION);
    debugMenu.add(listJobsSubItem);

    debugMenu.add(new LWMenuSeparator());

    LWMenuItem printStuffItem = new LWMenuItem(DEBUG_SJCHEN_TEXT);
    printStuffItem.addActionListener(workbench.getToolAction());
    printStuffItem.setActionCommand(DEBUG_SJCHEN_ACTION);
    debugMenu.add(printStuffItem);

    return debugMenu;
  }

  /**
   * Accessor for the reschedule shopfloor menu item
   */
  @Override
  public LWMenuItem getRescheduleShopfloorMenuItem()
  {
    // Returns the multi-order scheduling item stored by createScheduleMenu; SetReadonlyModeEnabled
    // also sets its enabled state, so outside changes may be overwritten on the next read-only
    // switch.
    return reschedShopFloorMenuItem;
  }

  /**
   * Handle the state for all controlled menu items when changing readonly mode.
   */
  @Override
  public void SetReadonlyModeEnabled(boolean readOnly)
  {
    // Switches the same five items that the builders disable for read-only mode; Exit, the Edit,
    // View, Tools and Help items and the Debug items are not affected.
    commitItem.setEnabled(!readOnly);
    rollbackItem.setEnabled(!readOnly);
    refreshItem.setEnabled(!readOnly);
    adjustResCapMenuItem.setEnabled(!readOnly);
    reschedShopFloorMenuItem.setEnabled(!readOnly);
  }

  /**
   * For the menu paths this class provide.
   * @param modal True if a modal is active. False if no modal active.
   */
  @Override
  public void setWorkbenchInModalState(boolean modal)
  {
    // Only File, View, Tools and Schedule are switched; Windows and Help, and Debug when present,
    // keep whatever state they had in both branches.
    if (modal == true)
    {
      fileMenu.setEnabled(false);
      viewMenu.setEnabled(false);
      toolsMenu.setEnabled(false);
      scheduleMenu.setEnabled(false);
    }

    else
    {
      fileMenu.setEnabled(true);
      viewMenu.setEnabled(true);
      toolsMenu.setEnabled(true);
      scheduleMenu.setEnabled(true);
    }
  }

  /**
   * Writes the same enabled flag on the same four menus as setWorkbenchInModalState, so whichever
   * of the two runs last decides the state: for example, setWorkbenchInModalState(true) followed
   * by setAutomaticDraggingDisabled(false) leaves all four menus enabled.
   */
  public void setAutomaticDraggingDisabled(boolean disableDrag)
  {
    fileMenu.setEnabled(!disableDrag);
    viewMenu.setEnabled(!disableDrag);
    toolsMenu.setEnabled(!disableDrag);
    scheduleMenu.setEnabled(!disableDrag);
  }
}
