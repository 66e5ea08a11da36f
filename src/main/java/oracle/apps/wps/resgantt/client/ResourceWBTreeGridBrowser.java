/*
 * Shows the workbench's resources as a two-column tree table (name and department) inside a scroll
 * box. The nodes of a GTree are copied in depth-first order into an HArrayTwoDDataSource under a
 * fixed root label in row 0; the code reads column 0 of every later row as an HDataObject wrapping
 * a GTreeData, whose primary key links that row to the workbench graph. When a row is expanded or
 * collapsed, a data source listener inserts or removes the same rows in the graph, recalculates
 * the time browser and resynchronizes scrolling. The ignoreRowChanges flag turns that listener off
 * while this class rebuilds rows itself. updateData reloads the tree and reopens nodes that were
 * open, and showRow and mouse presses highlight one row with TREE_FOCUS_COLOR.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.tree.GTree;
import oracle.apps.wps.components.client.tree.GTreeData;
import oracle.apps.wps.components.client.tree.GTreeNode;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.events.TreeRightPopupMenu;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceAdapter;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.event.Cancelable;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderFocusAdapter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectAdapter;
import oracle.ewt.table.TableColSelectAdapter;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableScrollBox;

public class ResourceWBTreeGridBrowser extends EwtComponent
{        
  public static final String RCS_ID = "$Header: ResourceWBTreeGridBrowser.java 120.0 2005/05/24 17:38:45 builduser noship $";

  // Resource Workbench
  private ResourceWorkbench workbench;

  // tree-table related
  private Grid            grid;
  /**
   * Built as an OurSpreadTable, so every layout pass also resynchronizes the tree with the
   * browser.
   */
  private SpreadTable     table;
  /**
   * Returned by createTreeGrid as the visible child of this component and revalidated in
   * updateData after a reload.
   */
  private TableScrollBox  scrollBox;


	
  /**
   * initMessageStrings must run before createTreeGrid, because that method reads the root label
   * and the column prompts. The popup menu is also created before the grid, because the cell
   * handler uses it on right clicks.
   */
  public ResourceWBTreeGridBrowser(ResourceWorkbench wb, GTree data) {
    workbench= wb;
    setLayout(new BorderLayout());
    initMessageStrings();
    treeRightPopup = new TreeRightPopupMenu(this.workbench);
    add(createTreeGrid(data),BorderLayout.CENTER);
  }


/**
 * With fake data it returns at once, so the default field strings remain the root label and column
 * prompts.
 */
protected void initMessageStrings() {

	// Look up the prompts in the message dictionary of the user context,
	// by application short name and message name.
	if ( workbench.isFakeData() ) return;
	FndMessageDictionary messageDictionary = (FndMessageDictionary ) workbench.getUserContext().getMessageDictionary();
	MY_RESOURCES = messageDictionary.getMessageText("WPS", "MY_RESOURCES" );

	DEPT_PROMPT = messageDictionary.getMessageText("WIP", "DEPARTMENT_PROMPT" );
	NAME_PROMPT = messageDictionary.getMessageText("WPS", "PROMPT_NAME");

    }

  
  /**
   * Builds a root with two top-level nodes holding three and two children. Only the first
   * top-level node wraps its label in a GTreeData with a ResourcePrimaryKey; the other nodes hold
   * plain strings.
   */
  private GTree createFakeTree() {
    GTreeNode root = new GTreeNode(new String[] {"Root"});
    GTree treeData = new GTree(root);

    GTreeNode dept = new GTreeNode(new Object []{new GTreeData("Resource 1", new ResourcePrimaryKey(1L,1L)), "Dept A"});
      root.addChild(dept);
    GTreeNode dept2 = new GTreeNode(new String []{"Resource 2", "Dept A"});
      root.addChild(dept2);

    GTreeNode res = new GTreeNode(new String []{"Instance A"});
      dept.addChild(res);
      res = new GTreeNode(new String []{"Instance B"});
      dept.addChild(res);
      res = new GTreeNode(new String []{"Instance C"});
      dept.addChild(res);
      res = new GTreeNode(new String []{"Instance F"});
      dept2.addChild(res);
      res = new GTreeNode(new String []{"Instance G"});
      dept2.addChild(res);

    return treeData;
  }

  // Adds the children of node below startRow; returns the number of rows added
  private int createTreeData ( GTreeNode node, int startRow ) {
    int r;

    r = startRow;
    // The previous flag value is saved and restored at the end, so nested calls and callers that
    // already set it, such as updateData, keep the listener off until they finish.
    boolean wasIgnoring = ignoreRowChanges;
    ignoreRowChanges = true;
    Debug.println("addChildrenRows (" + startRow + "," + node.getNumChildren() + ")" , 2, workbench.getDebugMessageLevel() );
    // Row indexes here are expanded indexes, so collapsed rows still count as positions.
    hdata.addChildrenRows ( startRow, node.getNumChildren());

    for ( int i = 0; i < node.getNumChildren(); i++ ) {
      GTreeNode child = node.getChildAt(i);
      r++;
    Debug.println(r + " " + child.getData(0).toString(), 2, workbench.getDebugMessageLevel()   );
      // assign tree data as entire row
      for ( int j = 0; j < child.getDataSize(); j++ )
        hdata.setExpandedData(j, r, child.getData(j));
      // Adding the subtree's row count to r places the next sibling after the child's whole
      // subtree.
      if ( child.getNumChildren() > 0 ) r += createTreeData(child, r);
    }
    ignoreRowChanges = wasIgnoring;
    return r - startRow;
  }

  private LWComponent createTreeGrid(GTree data)
  {
    //
    // Initialize Painter to draw table row contents.
    //
    OurHCellHandler hcellhandler = new OurHCellHandler(new OurHCellPainter());

    //
    // Initialize a HTwoDDataSource to hold data for the
    // Grid and populate it with values.
    //
    hdata = new HArrayTwoDDataSource(2,1);
    // The data source has two columns and a single starting row. Row 0 holds only the root label,
    // and every tree node is added beneath it from row 1 on.
    hdata.setExpandedData(0,0,MY_RESOURCES);
    
    if ( workbench.isFakeData() ) data = createFakeTree();
    // A null root leaves just the root row, so the root paints its closed-folder icon.
    if ( data.getRoot() != null) {
      createTreeData(data.getRoot(),0);
    }

 
    //
    // Create Table header strings for table columns
    //
	   String names[] = {NAME_PROMPT,DEPT_PROMPT};

    ArrayOneDDataSource colHeaders =
      new ArrayOneDDataSource(names);

    //
    // Create the table; SpreadTable creates the Grid itself.
    //
    table = new OurSpreadTable(hdata, colHeaders, null);
    // SpreadTable created this grid. The same data source is set again and the cell handlers are
    // attached to it below.
    grid = table.getGrid();

   //
    // Set grid parameters on the behavior and look of Grid contents.
    //
    grid.setDataSource(hdata);
    // Per-row backgrounds need this manager, and showRow, resetAppearance and the cell handler
    // cast to it.
    grid.setAppearanceManager(new ComplexAppearanceManager());
	// Both columns share one input handler, so clicks in either column expand, collapse or
	// highlight rows. Only column 0 gets the painter with icons.
	grid.setColumnCellInputHandler(0,hcellhandler);
	grid.setColumnCellInputHandler(1,hcellhandler);
    grid.setColumnPainter(0, hcellhandler);

	table.setColumnWidth(0,120);
	table.setColumnWidth(1,150);
    // row height is one less than the workbench row height
    table.setDefaultRowHeight(workbench.getRowHeight()-1);

    table.setColumnHeaderHeight(20);
  
    // expand the root row

    hdata.expandExpandedRow(0);


    //
    // Add listeners that block selection and focus changes in the table
    //

    table.addCellSelectListener(new TableCellSelectAdapter() {
        // Selection and focus are cancelled here and in the listeners below, so the only row
        // highlight is the background set through the appearance manager.
        public void cellSelecting(TableEvent evt) {
        // always block selection of cell
            if (evt instanceof Cancelable)
                ((Cancelable)evt).cancel();
        }
    });

    table.addFocusListener(new TableFocusAdapter() {
        public void focusCellChanging(TableEvent evt) {
            if (evt instanceof Cancelable)
                ((Cancelable)evt).cancel();
        }
    });
    table.addColSelectListener(new TableColSelectAdapter() {
        public void columnSelecting(TableEvent evt) {
        // always block selection of columns
            if (evt instanceof Cancelable)
                ((Cancelable)evt).cancel();
        }
    });

    table.getColumnHeader().addFocusListener(new HeaderFocusAdapter() {
        public void focusItemChanging(HeaderEvent evt) {
            if (evt instanceof Cancelable)
                ((Cancelable)evt).cancel();
        }
    });
    // listen to tree changes
     hdata.addDataSourceListener(new TwoDDataSourceAdapter() {
        // Fires when an expand adds rows while the flag is off. It gets a cloned key for each new
        // row and inserts those keys into the graph at the same start index, so graph rows stay in
        // line with table rows.
        public void rowsAdded(TwoDDataSourceEvent evt) {
            if (!ignoreRowChanges) {
                int startRow = evt.getRowStartIndex();
                int nRows = evt.getRowCount();
                Debug.println("ADD From row: " + startRow + " num rows: " + nRows , 2, workbench.getDebugMessageLevel() );
                // One key per added row, kept in table order, so the graph receives them in the
                // order they appear.
                PrimaryKey keys[] = new PrimaryKey[nRows] ;
                for ( int i = 0; i < nRows; i++ )
                    keys[i] = (PrimaryKey)(((GTreeData) ((HDataObject)hdata.getData(0,startRow + i)).getData()).getPrimaryKey()).clone();
                workbench.getGraph().insertRows(startRow, keys);
                workbench.getTimeBrowser().recalculate();
                ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().synchTreeAndBrowser();
            }
        }
        // Fires when a collapse removes rows while the flag is off. The matching graph rows are
        // removed and the views are resynchronized.
        public void rowsRemoved(TwoDDataSourceEvent evt) {
            if (!ignoreRowChanges) {
                int startRow = evt.getRowStartIndex();
                int nRows = evt.getRowCount();
                Debug.println("REMOVE From row: " + startRow + " num rows: " + nRows ,2, workbench.getDebugMessageLevel() );
                // The end index is inclusive. For example, startRow 3 with 2 rows removes graph
                // rows 3 and 4.
                workbench.getGraph().removeRows(startRow, startRow + nRows - 1);
                workbench.getTimeBrowser().recalculate();
                ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().synchTreeAndBrowser();
            }
        }
    });

    //
    // Put the table into a TableScrollBox and return it.
    // TableScrollBox is a wrapper that is a subclass of LWComponent
    // and can thus appear in any LW container.
    //
    scrollBox = new TableScrollBox
      (table,
       0,
       2);

    return scrollBox;
  }

  /**
   * With the listener off and repaints frozen, it runs in this order. It records the keys of
   * parents that have visible children and collapses the visible top-level rows. It then removes
   * every row after the root, rebuilds the rows from newData and expands rows whose keys were
   * recorded. A null root changes nothing. At the end the flag is set to false instead of being
   * restored to its earlier value.
   */
  public void updateData( GTree newData ) {
    ignoreRowChanges = true;
    Hashtable parents = new Hashtable();
    freezeRepaints();
    if ( newData.getRoot() != null) {
      // remember open nodes
      if ( hdata.getExpandedRowCount() > 1 ) {
	// Walks the expanded rows from the last one up to row 1, so the root row is never looked at.
	for ( int r = hdata.getExpandedRowCount()-1; r > 0; r-- ) {
	  if ( hdata.isRowVisible (r))
	    if ( hdata.getParentRow(r) != 0 ) {
	      int parentRow = hdata.getParentRow(r);
	      PrimaryKey parentPk = ((GTreeData) ((HDataObject)hdata.getExpandedData(0,parentRow)).getData()).getPrimaryKey();
	      // Siblings share a parent, so containsKey stops duplicate entries. The key is cloned
	      // before it is stored as a Hashtable key.
	      if ( ! parents.containsKey(parentPk) )
		parents.put(((PrimaryKey)parentPk.clone()), "");
		  // collapse visible top-level rows
		} else if ( hdata.getParentRow(r) == 0 )
		  hdata.collapseExpandedRow(r);
 	}


	// remove old data
       hdata.removeRows(1, hdata.getRowCount() -1); 
      }

      // add new data
      createTreeData(newData.getRoot(),0);
      // The row height is applied again after the rebuild, using the workbench's current row
      // height.
      table.setDefaultRowHeight(workbench.getRowHeight() - 1);


      // now re-expand nodes
      for ( int r = 1; r < hdata.getRowCount(); r++ )
	{
	  // The loop bound is read again on every pass. Children shown by one expansion are therefore
	  // scanned in the same loop, and deeper recorded parents reopen as well.
	  PrimaryKey pk = ((GTreeData) ((HDataObject)hdata.getData(0,r)).getData()).getPrimaryKey();
	  if ( parents.containsKey( pk) ) 
	    hdata.expandExpandedRow(hdata.getExpandedIndex(r));
        }
      // OurSpreadTable.doLayout also resynchronizes the tree with the browser.
      table.doLayout();
      // the table size changes when new data is added, so the scrollable range has to be updated
      scrollBox.validate(); // updates all its components
      // this method ensures the tree and browser are synched
      ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().synchTreeAndBrowser();
    }
    unfreezeRepaints();
    ignoreRowChanges = false;
  }
  
  /**
   * Follows getNextVisibleRow from row 1 and collects each row's key without cloning it. The root
   * is left out, so with four visible rows the result holds three keys.
   */
  public PrimaryKey[] getVisibleRows() {
    Vector v = new Vector();
    Debug.println("number of visible rows: " + grid.getVisibleRowCount() , 2, workbench.getDebugMessageLevel() );
    int r = 1; // start with row 1, row 0 is the root row
    for ( int i = 0; i < grid.getVisibleRowCount()-1; i++ ){
      int nextRow =  grid.getNextVisibleRow(r);
      v.addElement(((GTreeData) ((HDataObject)hdata.getData(0,r)).getData()).getPrimaryKey());
      r = nextRow;
    }
      PrimaryKey[] pk = new PrimaryKey[v.size()];
      v.copyInto(pk);
      return pk;
  }
  
  public SpreadTable getTable() {return table;} 
  public TableScrollBox getScrollBox() {return scrollBox;} 


  /**
   * Searches expanded rows from 1 for the first row whose key equals pk. An operation key is first
   * turned into the matching instance or resource key. If a match is found, it expands the parent
   * of a hidden row, scrolls when the row is off screen and highlights it. If no match is found,
   * nothing changes.
   */
  public void showRow( PrimaryKey pk )
  {
    // find row for matching PK, then ensure it is visible
    boolean found = false;
    int row = 1;

    Debug.println("-----------------------------------------------------------------" , 2, workbench.getDebugMessageLevel() );
    Debug.println("ResourceWBTreeGridBrowser.showRow called" , 2, workbench.getDebugMessageLevel() );

    for ( row = 1; ( row < hdata.getExpandedRowCount() ) ; row++ )
      {
          PrimaryKey primaryKey = ((GTreeData) ((HDataObject)hdata.getExpandedData(0,row)).getData()).getPrimaryKey();
          Debug.println("comparing key - " + primaryKey , 2, workbench.getDebugMessageLevel() );

          // we may have pass in an OpPrimaryKey and matching a InstancePK or ResourcePK
          PrimaryKey testKey;
          // Only the resource, department, instance and serial number fields are copied, so an
          // operation key matches its instance row.
          if ( pk instanceof OpInstancePrimaryKey)
          {
              OpInstancePrimaryKey oppk = (OpInstancePrimaryKey)pk;
              testKey = new InstancePrimaryKey(oppk.resourceID, oppk.deptID, oppk.instanceID,oppk.serialNum);
          }
          else
          {
              // An operation resource key is reduced to its resource and department ids, so it
              // matches the resource row.
              if ( pk instanceof OpResourcePrimaryKey)
              {
                  OpResourcePrimaryKey oppk = (OpResourcePrimaryKey)pk;
                  testKey = new ResourcePrimaryKey(oppk.resourceID, oppk.deptID);


              }
              else
                testKey = pk;

          }
          if ( testKey.equals(primaryKey)  )
          {
              Debug.println("ShowRow -- Found key at row " + row + " - "+ testKey , 2, workbench.getDebugMessageLevel() );
               found = true;
               break;
          }
      }
    
    if ( found )
      {
     // lookup row and value scroll position
        if ( !hdata.isRowVisible(row))
        { // must expand parent
          Debug.println("Row is hidden (" + row + ") --> expanding to make visible ", 2, workbench.getDebugMessageLevel() );
           // Only the direct parent is expanded. A row nested more deeply can stay hidden if a
           // higher ancestor is collapsed.
           int parent = hdata.getParentRow(row);
           hdata.expandExpandedRow(parent);
        }

          int firstRowOnScreen = table.getFirstRowOnScreen();
          int maxRowOnScreen = table.getOnScreenRowCount()-1;
          Debug.println("row found at " +row  , 2, workbench.getDebugMessageLevel() );
          Debug.println("First row on screen= " +firstRowOnScreen , 2, workbench.getDebugMessageLevel()  );
          Debug.println("row count on screen= " +maxRowOnScreen , 2, workbench.getDebugMessageLevel()  );
          
          // The visible index is used both for scrolling and for the row appearance below.
          int vrow  = hdata.getVisibleIndex(row);
	  Debug.println("visible row at " +vrow  , 2, workbench.getDebugMessageLevel() );
          // Scrolls only when the row is at or before the first on-screen row, or at or past the
          // last one.
          if ( (vrow >= firstRowOnScreen+maxRowOnScreen) || (vrow <= firstRowOnScreen) )
          {
              // Example: vrow 30 with 11 rows on screen gives maxRowOnScreen 10 and adjRow 23.
              // With a row height of 19, scrollPos is 437, which is then clamped to the
              // scrollbar's range.
              int adjRow  = vrow - maxRowOnScreen + 3;
              int rh = table.getDefaultRowHeight();
              int scrollPos = Math.round(rh * adjRow);
              Debug.println("need to scroll to row " +adjRow + " rh= " + rh  , 2, workbench.getDebugMessageLevel() );
              // keep the scroll position within the scrollbar range
              if ( scrollPos > workbench.getVerticalScrollbar().getMaximum()) 
                scrollPos = workbench.getVerticalScrollbar().getMaximum();
              if ( scrollPos < workbench.getVerticalScrollbar().getMinimum())
              {
                  Debug.println("setting scrollPos to min value" , 2, workbench.getDebugMessageLevel() );
                  scrollPos = workbench.getVerticalScrollbar().getMinimum();
              }
              

              Debug.println("scrollpos= " + scrollPos + " vmax= " +workbench.getVerticalScrollbar().getMaximum() , 2, workbench.getDebugMessageLevel() );
              // Moves the workbench's shared vertical scrollbar, and the following synch call
              // brings the tree in line with it.
              workbench.getVerticalScrollbar().setValue(scrollPos);

              // this method ensures the tree and browser are synched
              ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().synchTreeAndBrowser();
          }
          Appearance appearance;

          // Every row is reset first, so only the found row keeps the focus background.
          freezeRepaints();
          resetAppearance();
          ComplexAppearanceManager am = (ComplexAppearanceManager)grid.getAppearanceManager();
          appearance =  am.getRowAppearance(vrow);
          appearance.setBackground(TREE_FOCUS_COLOR);
          am.setRowAppearance(vrow, appearance);
          grid.repaint();
          unfreezeRepaints();

      }
    Debug.println("-----------------------------------------------------------------" , 2, workbench.getDebugMessageLevel() );

  }
  /**
   * Gives every row from 1 to getRowCount()-1 the grid-level appearance, which clears any focus
   * highlight. Row 0 is left untouched.
   */
  public void resetAppearance()
  {

      ComplexAppearanceManager am = (ComplexAppearanceManager)grid.getAppearanceManager();
      Appearance defaultAppearance = am.getAppearance(); // grid level appearance
      for ( int i = 1; i < hdata.getRowCount(); i++ )
          am.setRowAppearance(i, defaultAppearance);
      grid.repaint();

  }

 // Resource Workbench tree grid constants
  public static Color TREE_FOCUS_COLOR =
          UIManager.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
        
  public static final int  DEFAULT_ROW_HEIGHT = 20;
  // the value if any of this data structure will be a GTreeData object


  private HArrayTwoDDataSource   hdata = null; // our data source

  // messages

  protected String MY_RESOURCES = "My Resources <u>";
  /**
   * These defaults stay in use when fake data skips the message lookup.
   */
  protected String DEPT_PROMPT = "Deptartment <u>"; 
  protected String NAME_PROMPT = "Name <u>";

  /**
   * Paints column 0. Row 0 shows an open folder when the data source has more than one row, and a
   * closed folder otherwise. Other rows show the instance icon when their key is an
   * InstancePrimaryKey and the resource icon for any other key. The text starts after the icon's
   * width plus LABEL_IMAGE_GAP pixels.
   */
  class OurHCellPainter extends AbstractPainter
  {
      protected Painter       _textPainter;
      protected Painter       _imageResourcePainter;
      protected Painter       _imageInstancePainter;
      protected Painter       _folderClosedPainter;
      protected Painter       _folderOpenPainter;
      protected Image resIcon;
      protected Image instanceIcon;
      protected Image folderOpenIcon;
      protected Image folderClosedIcon;
      protected int LABEL_IMAGE_GAP = 5;

      //
      // Constructor.
      // Loads the images, constructs an image painter for each of them
      // and a TextPainter for the row text.
      //
      public OurHCellPainter() {
          // Images are loaded by file name through the workbench's applet context supplier. Their
          // widths are read at paint time to place the text.
          resIcon = workbench.getAppletContextSupplier()._getImage("wpres2.gif");
          instanceIcon = workbench.getAppletContextSupplier()._getImage("wprinst2.gif");
          // define icons for expand/collapse control
          folderOpenIcon = workbench.getAppletContextSupplier()._getImage("aftreeop.gif");
          folderClosedIcon = workbench.getAppletContextSupplier()._getImage("aftreecl.gif");



          _imageResourcePainter = new FixedImagePainter(resIcon, 0);
          _imageInstancePainter = new FixedImagePainter(instanceIcon, 0);

          // need extra painters for expand/collapse control
          _folderOpenPainter = new FixedImagePainter(folderOpenIcon, 0);
          _folderClosedPainter = new FixedImagePainter(folderClosedIcon, 0);

          _textPainter = new TextPainter();
      }
      
      public java.awt.Dimension getMinimumSize(PaintContext ctx)
      {
          return new Dimension(10, 10);
      }
      
      public void paint(PaintContext ctx,  Graphics g, int x, int y, int width, int height)
      {
       
       
          // The grid passes the cell and the grid being painted through the paint context.
          Cell    cell = (Cell) ctx.getPaintData("Cell");
          Grid    grid = (Grid) ctx.getPaintData("Grid");

          // paint tree folders and file/instance icons
          if ( cell.row == 0 ) { // paint folder icons for any parents we have
              // More than one row means the root's children are currently shown, so the root is
              // painted as expanded.
              if ( ((HArrayTwoDDataSource)grid.getDataSource()).getRowCount() > 1 )  { // got collapse control
		  // paint the "collapse" control for the row
		  _folderOpenPainter.paint(ctx, g, x, y, width, height);   
		  // paint the parent's text value
		  // displays 'My Resources' label
		  _textPainter.paint(ctx, g, x + folderOpenIcon.getWidth(ctx.getImageObserver()) + LABEL_IMAGE_GAP , y, width, height);
              } else {
		// The text offset still uses the open icon's width, so the label stays in the same place
		// in both states.
		_folderClosedPainter.paint(ctx, g, x, y, width, height);   
		  // paint the parent's text value
		_textPainter.paint(ctx, g, x + folderOpenIcon.getWidth(ctx.getImageObserver()) + LABEL_IMAGE_GAP , y, width, height);
	      }
          } else {
	      // The key comes from the row's GTreeData, so every row painted here must hold one.
	      PrimaryKey pk = ((GTreeData) ((HDataObject)((HArrayTwoDDataSource)grid.getDataSource()).getData(0,cell.row)).getData()).getPrimaryKey();
	      if ( pk instanceof InstancePrimaryKey ) {
		  _imageInstancePainter.paint(ctx, g, x, y, width, height);
		  _textPainter.paint(ctx, g, x + instanceIcon.getWidth(ctx.getImageObserver()) + LABEL_IMAGE_GAP, y, width, height);
	      } else {
		_imageResourcePainter.paint(ctx, g, x, y, width, height);
		_textPainter.paint(ctx, g, x + resIcon.getWidth(ctx.getImageObserver()) + LABEL_IMAGE_GAP, y, width, height);
		
	      }
          }
          
      }

       
  } 
  
  class OurHCellHandler extends HCellHandler
  {
      
      public OurHCellHandler() {
          super(); // use defaults
      }
      public OurHCellHandler(Painter Painter) {
          super(Painter);
      }
    public void mousePressed(MouseEvent e, Grid source, int column, int row)
      {
    // The default handling runs first, so an expand or collapse and its listener updates happen
    // before the highlight.
    super.mousePressed(e, source, column, row);// default expand/collapse handling

        // only allow focus to change when on an item not title
        if ( row != 0 )
        {
            freezeRepaints();

            resetAppearance();
            ComplexAppearanceManager am = (ComplexAppearanceManager)source.getAppearanceManager();
            Appearance appearance =  am.getRowAppearance(row);
            appearance.setBackground(TREE_FOCUS_COLOR);
            am.setRowAppearance(row, appearance);
            source.repaint();
            unfreezeRepaints();

            // A right button press also opens the tree popup menu for the row's key.
            if ( (e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK )
            {
                // Turns the click into a y position measured from the top of the visible rows.
                // Example: row 12, row height 19, first row on screen 5 and e.getY() 7 give 228 +
                // 7 - 95 = 140.
                int ypos = (source.getDefaultRowHeight()*row) + e.getY() - (source.getDefaultRowHeight() * source.getFirstRowOnScreen());
                PrimaryKey pk = ((GTreeData) ((HDataObject)hdata.getData(0,row)).getData()).getPrimaryKey();
                treeRightPopup.processPopupMenu(e,e.getX(),ypos,pk);
            }
        }


      }


  }

  class OurSpreadTable extends SpreadTable
{
    OurSpreadTable(TwoDDataSource ds, OneDDataSource cols, OneDDataSource rows) {
        super(ds, cols, rows);

    }

    /**
     * Runs the normal layout, then resynchronizes the tree with the browser so both stay aligned
     * after any size change.
     */
    public void doLayout()
    {
        super.doLayout();
        ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().synchTreeAndBrowser();

        
    }

}



  
    /**
     * True while this class adds or removes rows itself, so the data source listener leaves the
     * graph alone.
     */
    private boolean ignoreRowChanges;
    /**
     * Created in the constructor with the workbench, and used by right clicks on tree rows.
     */
    protected TreeRightPopupMenu treeRightPopup;



}
