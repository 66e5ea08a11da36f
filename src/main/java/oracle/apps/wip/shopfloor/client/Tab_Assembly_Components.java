/*
 * Shows an assembly's components in a sortable table, filtered by the alternate BOM designator and
 * BOM revision picked from two drop-down lists. createMainRegion first builds the selection panel
 * through getBomSelections, which fetches the revision and alternate-BOM lists from the server
 * once and keeps them until clear runs. It then creates an empty table and fills it through
 * updateComponents, which reads both selections and the selected revision's date, gets the
 * matching component list from the control board and swaps in a new data source. Later selection
 * changes arrive in itemStateChanged, which refreshes the date label and the table while a wait
 * cursor shows.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.LinkedList;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * <P> PURPOSE:
 *      This tab displays the list of assembly components, selectable by
 *      alternate BOM designator and BOM revision
 **/
public class Tab_Assembly_Components
        extends ContextAwareTab
        implements ItemListener
{
  public static final String RCS_ID =
"$Header: Tab_Assembly_Components.java 120.0 2005/05/24 19:18:48 appldev noship $";

  /**
   * Assembly level components
   */
  public static final int ASSEMBLY = 1;

  /**
   * Operation level components
   */
  public static final int EVENT = 2;

  public Tab_Assembly_Components() {}

  /**
   * Drops the table, header source, choice boxes and date label so the next createMainRegion
   * builds fresh ones; altBoms, bomRevisions and isCached are kept, so reselecting the tab does
   * not repeat the server requests.
   */
  @Override
  public void tabDeselected()
  {
    table = null;
    aryColHeaders = null;
    altBomChoice = null;
    bomRevChoice = null;
    revDate = null;
  }

  /**
   * Method to create the main component
   */
  @Override
  public Component createMainRegion()
  {
    LWComponent c = new LWComponent();
    c.setLayout(new BorderLayout(5, 5));

    ControlBoard cb = ((ShopfloorComModule) getParent()).getControlBoard();

    // NORTH: alt bom and revision choices
    c.add(getBomSelections((
                            (ShopfloorComModule) getParent()).getKeyInfo(), cb),
          BorderLayout.NORTH);

    // create the array column headers
    String[] aryColNames = new String[] {
                           "",
                           cb.getText("WIP", "EVENT_SEQUENCE_PROMPT"),
                           cb.getText("WIP", "COMPONENT_PROMPT"),
                           cb.getText("MRP", "EC_UOM"),
                           cb.getText("WIP", "QTY_PER_ASSY_PROMPT"),
                           cb.getText("WIP", "SUPPLY_LOCATION_QTY_PROMPT"),
                           cb.getText("WIP", "DEST_KANBAN_SUBINV_PROMPT"),
                           cb.getText("WIP", "DEST_KANBAN_LOCATOR_PROMPT"),
                           cb.getText("WIP", "SUPPLY_KB_SUBINV_PROMPT"),
                           cb.getText("WIP", "SUPPLY_KB_LOCATOR_PROMPT"),
                           cb.getText("INV", "INV_DESCRIPTION")
                                   };
    // Kept in a field because updateComponents hands the same header source back to the table each
    // time it replaces the data.
    aryColHeaders = new ArrayOneDDataSource(aryColNames);

    // create the table on which the components are listed
    table = new SpreadTable(new ArrayTwoDDataSource(11, 0),
                                aryColHeaders, null);
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(80);
    c.add(new TableScrollBox(table), BorderLayout.CENTER);

    // Must run after getBomSelections has created the choice boxes and loaded bomRevisions, and
    // after the table exists, since updateComponents reads all of them.
    updateComponents();

    return c;
  }

  /**
   * Method to populate the table data based on bom choices
   */
  private void updateComponents()
  {
    ControlBoard cb = ((ShopfloorComModule) getParent()).getControlBoard();
    LinkedList cachedData = null;
    Vector listDatum = new Vector();
    ShopfloorKeyInfo keyInfo =
      ((ShopfloorComModule) getParent()).getKeyInfo();
    // With no BOM revisions nothing is looked up: listDatum stays empty, the table is rebuilt with
    // zero rows and callingMode keeps its earlier value.
    if (bomRevisions.size() > 0) {
      // The cache key holds the alternate designator, the revision, that revision's DATE entry and
      // an empty string; the DATE is read from bomRevisions at the revision box's selected index,
      // which lines up because the box was filled in bomRevisions order.
      Object[] key = new Object[4];
      key[0] = altBomChoice.getSelectedItem();
      key[1] = bomRevChoice.getSelectedItem();
      key[2] = ((Hashtable) bomRevisions.elementAt(
                            bomRevChoice.getSelectedIndex())).get("DATE");
      key[3] = "";
      for (int i = 0; i < 3; i++) {}

      // Gets the component nodes for this key from the control board; the list is walked below
      // with reset, hasMoreElements, currentElement and nextElement.
      cachedData = (LinkedList) cb.getAssemblyCachedData(keyInfo, key);

      // key 7 holds the calling mode
      if (((Integer) keyInfo.getKeyValue(7)).intValue() == EVENT) {
        // Operation-level call: only nodes whose BOM operation sequence equals key 8 are kept,
        // e.g. key 8 = 20 with nodes at 10, 20 and 20 gives two rows.
        callingMode = EVENT;
        // key 8 holds the operation sequence number
        int opSeqNum = ((Integer)
                        keyInfo.getKeyValue(8)).
          intValue();

        // Puts the list cursor at its head so the walk covers every node.
        cachedData.reset();

        while (cachedData.hasMoreElements())
        {
          FlowComponentNode temp = (FlowComponentNode) cachedData.
                                   currentElement();
          if (temp.bomNode.opSeqNum == opSeqNum)
            listDatum.addElement(temp);
          cachedData.nextElement();
        }
      }
      else
      {
        // Any other key 7 value is treated as assembly level, and every node is listed in list
        // order.
        callingMode = ASSEMBLY;
        cachedData.reset();

        while (cachedData.hasMoreElements())
        {
          listDatum.addElement((FlowComponentNode) cachedData.currentElement());
          cachedData.nextElement();
        }
      }
    }

    // One row per kept node and eleven columns, matching aryColNames.
    SortableTwoDDataSource source =
      new SortableTwoDDataSource(11, listDatum.size());

    Image itemImage = cb.loadImage("wpattch.gif");
    OracleNumberFormat numberFormat =
      (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    for (int i = 0; i < listDatum.size(); i++)
    {
      FlowComponentNode temp = (FlowComponentNode) listDatum.elementAt(i);

      // Only flagged nodes get the attachment icon in column 0; other rows leave that cell empty.
      if (temp.attachment_flag.equals("Y"))
      {
        source.setData(0, i, itemImage);
      }

      // Numbers are wrapped in FormattedNumber with the user's number format so they display
      // localized and, with the comparators set below, sort by value.
      source.setData(1, i, new FormattedNumber(
                           new Integer((int)temp.bomNode.opSeqNum),
                               numberFormat));
      source.setData(2, i, temp.item_name);
      source.setData(3, i, temp.bomNode.priUomCode);
      source.setData(4, i, new FormattedNumber(
                           new Double(temp.bomNode.reqQty),
                               numberFormat));
      source.setData(5, i, new FormattedNumber(
                           new Double(temp.supply_location_quantity),
                               numberFormat));
      source.setData(6, i, temp.bomNode.supplySubinv);
      source.setData(7, i, temp.dest_kanban_locator);
      source.setData(8, i, temp.source_kanban_subinventory);
      source.setData(9, i, temp.source_kanban_locator);
      source.setData(10, i, temp.item_description);
    }


    // Replaces the table's data while keeping the same column header source.
    table.setDataSources(source, aryColHeaders, null);

    // Columns 1, 4 and 5 hold FormattedNumber values and sort numerically; the other columns use
    // the source's default comparator.
    source.setColumnComparator(1, NumberComparator.getComparator());
    source.setColumnComparator(4, NumberComparator.getComparator());
    source.setColumnComparator(5, NumberComparator.getComparator());

    Header colHeader = table.getColumnHeader();
    // Header clicks do not select columns; the header's input goes to a SortInputHandler bound to
    // the source just built, so sorting acts on the current rows.
    colHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    colHeader.setItemInputHandler(new SortInputHandler(source));

    Grid grid = table.getGrid();
    // Column 0 is painted as an image, grid selection is turned off, and clicks in column 0 go to
    // an AttachmentInputHandler given the same listDatum rows.
    grid.setColumnPainter(0, new ImagePainter(0));
    grid.setGridSelection(oracle.ewt.grid.NullGridSelection.getGridSelection());
    grid.setColumnCellInputHandler(0,
                                 new AttachmentInputHandler(cb,
                                                      keyInfo,
                                                      listDatum,
                                                      2));
    // The previous listener is removed before a new one is added, so repeated refreshes leave a
    // single AttachmentMouseListener on the grid.
    if (attachmentMouseListener != null)
      grid.removeMouseMotionListener(attachmentMouseListener);
    attachmentMouseListener = new AttachmentMouseListener(grid);
    grid.addMouseMotionListener(attachmentMouseListener);

    // Every row shown in operation mode has the same operation sequence, so that column is hidden.
    if (callingMode == EVENT)
    {
      table.setColumnVisible(1, false);
    }

    // Narrow widths for the icon, sequence and UOM columns; the rest keep the 100 default.
    table.setColumnWidth(0, 20);
    table.setColumnWidth(1, 40);
    table.setColumnWidth(3, 40);
  }

  /**
   * Method to create the select boxes that make up the north panel
   */
  private LWContainer getBomSelections(
  		ShopfloorKeyInfo keyInfo, ControlBoard cb)
  {
    // Both boxes are new on each build and report to this tab, so a selection in either lands in
    // itemStateChanged.
    altBomChoice = new LWChoice();
    bomRevChoice = new LWChoice();

    altBomChoice.setBackground(UIManager.getColor(LookAndFeel.TEXT));
    altBomChoice.addItemListener(this);
    bomRevChoice.setBackground(UIManager.getColor(LookAndFeel.TEXT));
    bomRevChoice.addItemListener(this);

    // the labels for the dropboxes
    LWLabel altBomLabel =
    new LWLabel(cb.getText("WIP", "ALT_BOM_DESIGNATOR_PROMPT"));
    LWLabel bomRevLabel =
    new LWLabel(cb.getText("WIP", "BOM_REVISION_PROMPT"));
    LWLabel revDateLabel =
    new LWLabel(cb.getText("WIP", "REVISION_DATE_PROMPT"));
    revDate = new LWLabel();

    // Two requests go to the same service, told apart by REQ_TYPE: type 1 fills bomRevisions with
    // Hashtables read by REVISION, DATE and DATE_DISPLAY, and type 2 fills altBoms with Strings;
    // both send key 0 as ORG_ID and key 2 as ITEM_ID.
    if (!isCached)
    {
      // fetch the revision date and alt bom choices from server
      Hashtable h = new Hashtable();
      h.put("REQ_TYPE", new Integer(1));
      h.put("ORG_ID", keyInfo.getKeyValue(0));
      h.put("ITEM_ID", keyInfo.getKeyValue(2));
      bomRevisions = (Vector) cb.requestService(
                     "oracle.apps.wip.shopfloor.server.Tab_Assembly_Components_Service", h);
      h = new Hashtable();
      h.put("REQ_TYPE", new Integer(2));
      h.put("ORG_ID", keyInfo.getKeyValue(0));
      h.put("ITEM_ID", keyInfo.getKeyValue(2));
      altBoms = (Vector) cb.requestService(
                       "oracle.apps.wip.shopfloor.server.Tab_Assembly_Components_Service", h);
      // Set only after both lists are stored; clear resets it so the next build fetches again.
      isCached = true;
    }

    // populate the altBom listbox
    altBomChoice.addItem("");
    // These entries follow the blank item added just above, so index 0 of the alternate box is the
    // empty designator.
    for (int i = 0; i < altBoms.size(); i++)
      altBomChoice.addItem((String)altBoms.elementAt(i));

    // populate the bomRev listbox
    for (int i = 0; i < bomRevisions.size(); i++)
    {
        // Revisions are added in bomRevisions order, which setBomChoice and updateComponents rely
        // on to map a selected index back to its Hashtable.
        Hashtable rev = (Hashtable) bomRevisions.elementAt(i);
        bomRevChoice.addItem((String) rev.get("REVISION"));
    }
    // set the current selected BOM Revision
    setBomChoice(0);

    // create the north panel on which the comboboxes will be placed
    LWContainer container = new LWContainer();
    // Labels sit east-anchored in grid column 0 and boxes west-anchored in column 1, with the
    // revision date label and text to the right of the revision box on row 1.
    container.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // Set constraints common to all components being added
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 100;
    c.weighty = 100;
    c.fill = GridBagConstraints.NONE;

    // add the altBom label
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 0;
    c.insets.right = 5;
    container.add(altBomLabel, c);

    // add the altBom listbox
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 1;
    c.gridy = 0;
    // The constraints object is reused for every add, so any inset set for a label must be reset
    // before the next box is added.
    c.insets.right = 0;
    container.add(altBomChoice, c);

    // add the bom Revision label
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 1;
    c.insets.right = 5;
    container.add(bomRevLabel, c);

    // add the bom Revision listbox
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 1;
    c.gridy = 1;
    c.insets.right = 0;
    container.add(bomRevChoice, c);

    // add the revision date label
    c.anchor = GridBagConstraints.EAST;
    // A left inset of 10 separates the date label from the revision box; it goes back to 0 for the
    // date text.
    c.insets.left = 10;
    c.insets.right = 5;
    c.gridx = 2;
    c.gridy = 1;
    container.add(revDateLabel, c);

    // add the revision date text
    c.anchor = GridBagConstraints.WEST;
    c.insets.left = 0;
    c.insets.right = 5;
    c.gridx = 3;
    c.gridy = 1;
    container.add(revDate, c);

    return container;
  }

  /**
   * Method to set the current BOM revision
   */
  private void setBomChoice(int index)
  {
      ControlBoard cb = ((ShopfloorComModule) getParent()).getControlBoard();
      try
      {
      	// Called with 0 during the build, so the first revision's DATE_DISPLAY is shown by
      	// default; an IllegalArgumentException here leaves the date text blank.
      	bomRevChoice.select(index);
      	String bomDate = (String) ((Hashtable) bomRevisions.elementAt(index)).get("DATE_DISPLAY");
      	revDate.setText(bomDate);
      	revDate.validate();
      }
      catch (IllegalArgumentException ex)
      {
        // no revision can be selected at this index
        revDate.setText("");
        revDate.validate();
      }
  }

  /**
   * Method to repopulate table data when bom revisions change
   */
  public void itemStateChanged(ItemEvent e)
  {
    // The wait cursor covers the refresh; only SELECTED events act, so the deselect half of a
    // change does nothing.
    Object source = e.getSource();
    ((ShopfloorComModule)getParent()).getControlBoard().getFrame().
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    if (source == bomRevChoice)
    {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
          // The date label is updated first, then updateComponents builds its cache key from the
          // same selected index.
          setBomChoice(bomRevChoice.getSelectedIndex());
          updateComponents();
      }
    }
    else if (source == altBomChoice)
    {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        updateComponents();
      }
    }
    ((ShopfloorComModule)getParent()).getControlBoard().getFrame().
      setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Method to clear the cached bom data
   */
  @Override
  public void clear(RefreshManager rm)
  {
    // Dropping the cached lists makes getBomSelections fetch them again on the next build.
    isCached = false;
    altBoms = null;
    bomRevisions = null;
    super.clear(rm);
  }

  /**
   * table and aryColHeaders are built in createMainRegion, reused by updateComponents and set to
   * null in tabDeselected.
   */
  SpreadTable table;
  ArrayOneDDataSource aryColHeaders;
  // mouse motion listener currently attached to the grid
  AttachmentMouseListener attachmentMouseListener;

  // alternate bom designator box
  LWChoice altBomChoice;
  // Bom Revision box
  LWChoice bomRevChoice;
  // revision date label
  LWLabel revDate;
  // indicates if the bom revision date and alt bom data has been cached
  boolean isCached = false;
  // alt boms list
  Vector altBoms;
  // bom revisions list
  Vector bomRevisions;
  /**
   * ASSEMBLY or EVENT, set by updateComponents from key 7; stays 0 until a lookup runs.
   */
  int callingMode;
}
