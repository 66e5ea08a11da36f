package oracle.apps.fnd.hierarchy.client;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;

/**
 * This class implements the menubar of the tree application.
 ***/

public class TreeMenu extends LWMenuBar
{
  private LWMenu fileMenu;
  private LWMenu editMenu;
  private LWMenu viewMenu;
  private LWMenu helpMenu;

  protected LWCheckboxMenuItem toolbarCheck;
  protected LWCheckboxMenuItem statusbarCheck;

  protected LWRadioButtonMenuItem vertStyleCheck;
  protected LWRadioButtonMenuItem interStyleCheck;
  protected LWRadioButtonMenuItem orgStyleCheck;

  protected LWCheckboxMenuItem   showPropCheck;
  protected LWCheckboxMenuItem   showListCheck;

  protected LWMenuItem m_quitItem;

  protected TreeViewer m_viewer;

  /**
   * Constructor that constructs the menubar and all submenus.
   * @param  viewer  the TreeViewer object
   ***/
  public TreeMenu(TreeViewer viewer)
  {
    super();
    m_viewer = viewer;

    // Menu labels come from the viewer's resource text, so the viewer must be assigned before any
    // of these calls.
    fileMenu = new LWMenu(getFndText("HE_FILE"), null);
    editMenu = new LWMenu(getFndText("HE_EDIT"), null);
    viewMenu = new LWMenu(getFndText("HE_VIEW"), null);
    helpMenu = new LWMenu(getFndText("HE_HELP"), null);

    // Mnemonics are taken from the FND_MENU_LABELS resource text
    setMnemonics();

    LWPopupMenu fileSubMenu = createFileMenu();
    LWPopupMenu editSubMenu = createEditMenu();
    LWPopupMenu viewSubMenu = createViewMenu();
    LWPopupMenu helpSubMenu = createHelpMenu();

    fileMenu.setSubMenu(fileSubMenu);
    editMenu.setSubMenu(editSubMenu);
    viewMenu.setSubMenu(viewSubMenu);
    helpMenu.setSubMenu(helpSubMenu);

    add(fileMenu);
    add(editMenu);
    add(viewMenu);
    add(helpMenu);
  }

  /**
   * Creates the File submenu.
   * @return           a LWPopupMenu
   ***/
  protected LWPopupMenu createFileMenu()
  {
    LWPopupMenu fileSubMenu = new LWPopupMenu();
    LWMenuItem newItem     = createMenuItem(getFndText("HE_NEW"));
    LWMenuItem saveItem    = createMenuItem(getFndText("HE_SAVE"));
    LWMenuItem printItem   = createMenuItem(getFndText("HE_PRINT"));
    LWMenuItem refreshItem = createMenuItem(getFndText("HE_REFRESH"));
    // Kept in a field, unlike the other items, so it stays reachable after the menu is built.
    m_quitItem   = createMenuItem(getFndText("HE_EXIT"));

    // Each action command is the string the viewer's actionPerformed receives, so a change here
    // has to be matched there.
    newItem.setActionCommand("NEW");
    saveItem.setActionCommand("SAVE");
    printItem.setActionCommand("PRINT");
    refreshItem.setActionCommand("REFRESH");
    m_quitItem.setActionCommand("EXIT");
 
    // Save and Refresh appear only for updateable trees; New is created but never added to the
    // menu.
    if (m_viewer.isTreeUpdateable())
      fileSubMenu.add(saveItem);
    if (m_viewer.isTreeUpdateable())
      fileSubMenu.add(refreshItem);
    fileSubMenu.add(printItem);
    fileSubMenu.add(new LWMenuSeparator());
    fileSubMenu.add(m_quitItem);

    return fileSubMenu;
  }

  /**
   * Creates the Edit submenu.
   * @return           a LWPopupMenu
   ***/
  protected LWPopupMenu createEditMenu()
  {
    LWPopupMenu editSubMenu = new LWPopupMenu();

    // Editing items appear only for updateable trees; read-only trees get just Properties and
    // Preferences.
    if (m_viewer.isTreeUpdateable()) {
      LWMenuItem cutItem   = createMenuItem(getFndText("HE_CUT"));
      LWMenuItem copyItem  = createMenuItem(getFndText("HE_COPY"));
      LWMenuItem pasteItem = createMenuItem(getFndText("HE_PASTE"));
      LWMenuItem pasteNextItem = createMenuItem(getFndText("HE_PASTE_NEXTTO"));
      LWMenuItem delItem   = createMenuItem(getFndText("HE_DELETE"));

      cutItem.setActionCommand("CUT");
      copyItem.setActionCommand("COPY");
      pasteItem.setActionCommand("PASTE");
      pasteNextItem.setActionCommand("PASTE_NEXTTO");
      delItem.setActionCommand("DELETE");

      editSubMenu.add(cutItem);
      editSubMenu.add(copyItem);
      editSubMenu.add(pasteItem);

      // Only display "paste next to" for non auto-sorted trees
      if (!m_viewer.m_dtree.isAutoSorted())
        editSubMenu.add(pasteNextItem);

      editSubMenu.add(delItem);
      editSubMenu.add(new LWMenuSeparator());
    }

    LWMenuItem propMenuItem  = createMenuItem(getFndText("HE_PROP_MENU"));
    LWMenuItem prefsMenuItem = createMenuItem(getFndText("HE_PREFS_MENU"));
    propMenuItem.setActionCommand("PROPERTIES");
    prefsMenuItem.setActionCommand("PREFERENCES");

    editSubMenu.add(propMenuItem);
    editSubMenu.add(prefsMenuItem);

    return editSubMenu;
  }

  /**
   * Creates the View submenu and initializes radio and check buttons.
   * @return           a LWPopupMenu
   ***/
  protected LWPopupMenu createViewMenu()
  {
    LWPopupMenu viewSubMenu = new LWPopupMenu();

    // Presentation Style submenu (radio buttons)
    vertStyleCheck = createRadioButtonMenuItem(getFndText("HE_VERTICAL"), true);
    interStyleCheck = createRadioButtonMenuItem(getFndText("HE_INTERLEAVED"), false);
    orgStyleCheck = createRadioButtonMenuItem(getFndText("HE_ORG_CHART"), false);
    vertStyleCheck.setActionCommand("VERTICAL_STYLE");
    interStyleCheck.setActionCommand("INTERLEAVED_STYLE");
    orgStyleCheck.setActionCommand("ORG_CHART_STYLE");
    viewSubMenu.add(vertStyleCheck);
    viewSubMenu.add(interStyleCheck);
    viewSubMenu.add(orgStyleCheck);

    viewSubMenu.add(new LWMenuSeparator());

    // check menu items that appear in the View submenu
    showPropCheck = createCheckboxMenuItem(getFndText("HE_SHOW_PROP"), true);
    showListCheck = createCheckboxMenuItem(getFndText("HE_SHOW_LIST"), true);
    toolbarCheck = createCheckboxMenuItem(getFndText("HE_TOOLBAR"), true);
    statusbarCheck = createCheckboxMenuItem(getFndText("HE_STATUSBAR"), true);
    showPropCheck.setActionCommand("SHOW_PROP_SHEET");
    showListCheck.setActionCommand("SHOW_LIST");
    toolbarCheck.setActionCommand("TOOLBAR");
    statusbarCheck.setActionCommand("STATUSBAR");

    // Only display property sheet/list items when the viewer has those panels
    if (m_viewer.m_propPanel != null)
    {
      viewSubMenu.add(showPropCheck);
    }

    if (m_viewer.m_nodePanel != null)
    {
      viewSubMenu.add(showListCheck);
    }

    viewSubMenu.add(toolbarCheck);
    viewSubMenu.add(statusbarCheck);

    return viewSubMenu;
  }

  /**
   * Creates the Help submenu
   * @return           a LWPopupMenu
   ***/
  protected LWPopupMenu createHelpMenu()
  {
    LWPopupMenu helpSubMenu = new LWPopupMenu();
    LWMenuItem aboutMenuItem   = createMenuItem(getFndText("HE_ABOUT_MENU"));
    LWMenuItem libraryMenuItem = createMenuItem(getFndText("HE_LIBRARY_MENU"));
    aboutMenuItem.setActionCommand("ABOUT");
    // The library item sends the command "KEY", not "LIBRARY".
    libraryMenuItem.setActionCommand("KEY");
    helpSubMenu.add(aboutMenuItem);
    helpSubMenu.add(libraryMenuItem);

    return helpSubMenu;
  }

  /**
   * Sets the menu mnemonics from the '&' markers in the space separated
   * FND_MENU_LABELS resource text.
   ***/
  protected void setMnemonics()
  {
    // The token position i picks the menu: 0 File, 1 Edit, 2 View, 6 Help; tokens at other
    // positions are counted but ignored.
    int i = 0;
    String fndLabels = getFndText("FND_MENU_LABELS");
    // Labels are split on single spaces, so a label cannot contain a space without shifting every
    // later position.
    StringTokenizer st = new StringTokenizer(fndLabels, " ");
    while (st.hasMoreTokens())
    {
      String label = st.nextToken();
      // A token with no '&' just advances the position and sets no mnemonic.
      int index = label.indexOf('&');
      if (index != -1)
      {
        // The mnemonic is the character after the first '&'; "&File" gives 'F'. A token ending in
        // '&' throws StringIndexOutOfBoundsException.
        char mnemonic = label.charAt(index+1);
        if (i == 0)
          fileMenu.setMnemonicChar(mnemonic);
        else if (i == 1)
          editMenu.setMnemonicChar(mnemonic);
        else if (i == 2)
          viewMenu.setMnemonicChar(mnemonic);
        else if (i == 6)
          helpMenu.setMnemonicChar(mnemonic);
      }
      // Counted for every token, with or without '&', so positions stay aligned with the label
      // list.
      i++;
    }
  }

  /**
   * Creates a generic lightweight menu item
   * @param  name  menu item label
   * @return       a LWMenuItem
   ***/
  protected LWMenuItem createMenuItem(String name)
  {
    LWMenuItem item = new LWMenuItem(name);
    // Every menu item reports to the viewer, which acts on the action command.
    item.addActionListener(m_viewer);
    return item;
  }

  /**
   * Creates a generic lightweight checkbox menu item
   * @param  name     checkbox menu item label
   * @param  state    initial state of checkbox (true/false)
   * @return          a LWCheckboxMenuItem
   ***/
  protected LWCheckboxMenuItem createCheckboxMenuItem(String name, boolean state)
  {
    LWCheckboxMenuItem item = new LWCheckboxMenuItem(name, state);
    item.addActionListener(m_viewer);
    return item;
  }
  
  /**
   * Creates a generic lightweight radio button menu item
   * @param  name     radio button menu item label
   * @param  state    initial state of radio button (true/false)
   * @return          a LWRadioButtonMenuItem
   ***/
  protected LWRadioButtonMenuItem createRadioButtonMenuItem(String name, boolean state)
  {
    LWRadioButtonMenuItem item = new LWRadioButtonMenuItem(name, state);
    item.addActionListener(m_viewer);
    return item;
  }

  private String getFndText(String keyString)
  {
    return m_viewer.getFndText(keyString);
  }

  public static final String RCS_ID = "$Header: TreeMenu.java 120.0 2005/05/07 09:43:45 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
