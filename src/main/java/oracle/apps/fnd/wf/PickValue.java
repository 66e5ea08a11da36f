/*
 * Builds a list-of-values picker: a find box, a scrollable single-selection grid and, outside HTML
 * mode, OK and Cancel buttons. A find strips a trailing % from the text and passes the pattern to
 * the caller, which must implement PickValueListener; findPressedAfter then works on the rows the
 * data source holds. Typing in the grid narrows the list by prefix: autoReduction removes or
 * re-adds rows using the blocks found by findPatternRange, and autoMatch extends the pattern to
 * the rows' common prefix. A stack of pattern pairs lets Backspace undo one step at a time. In
 * HTML mode each selection is reported at once; otherwise OK or Enter reports it.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.SpreadTable;

public class PickValue extends LWCommonComponent implements KeyListener, ActionListener, GridRowSelectListener
{
    public static final String RCS_ID="$Header: PickValue.java 120.0 2005/05/07 11:31:37 appldev ship $";
    /**
     * Registers the header string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

    /**
     * Owner of the picker; every callback casts it to PickValueListener, so it must implement that
     * interface.
     */
    Component           caller;
    WFContext           ctx;
    /**
     * When true, no OK/Cancel buttons are added, each row selection is reported to the caller at
     * once, and a single remaining row is selected rather than accepted.
     */
    boolean             htmlInterface;

  public PickValue(Component caller, WFTwoDDataSource wcsTwoDDataSource, ArrayOneDDataSource ColumnHeadings, WFContext context, boolean htmlInterface, String find)
  {
    this(caller, wcsTwoDDataSource, ColumnHeadings, context, htmlInterface);
    // The other constructor checks initFind before this assignment runs, while the field is still
    // null, so the find text is set here directly.
    this.initFind = find;
    enterFind.setText(find);
  }

  public PickValue(Component newCaller, WFTwoDDataSource wcsTwoDDataSource, ArrayOneDDataSource ColumnHeadings, WFContext context, boolean htmlInterface)
  {
    super();
    caller = newCaller;
    ctx = context;

    itemDataSource = wcsTwoDDataSource;
    headerDataSource = ColumnHeadings;
    tk = Toolkit.getDefaultToolkit();


    this.htmlInterface = htmlInterface;

    WFResourceManager wResStore = ctx.wResStore;

    cancelButton    = new LWButton(wResStore.getResourceText("WF", "WFMON_CANCEL"));
    cancelButton.addActionListener(this);

    okButton        = new LWButton(wResStore.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);

    findButton       = new LWButton(wResStore.getResourceText("WF", "WFMON_FIND"));
    findButton.addActionListener(this);

    enterFind                 = new LWTextField(20);

    if (initFind != null)
      enterFind.setText(initFind);

    enterFind.requestFocus();

    // Key events from the find field reach keyPressed, so Enter there runs a find; keyTyped
    // ignores them.
    enterFind.addKeyListener(this);

    LWLabel   findLabel = new LWLabel(wResStore.getResourceText("WF", "WFMON_FIND"));
    LWComponent   findPanel = new LWComponent();
    findPanel.setLayout(new BorderLayout(0, 0));
    findPanel.add("North", findLabel);
    findPanel.add("Center", enterFind);
    findPanel.add("East", findButton);
    // Shows the current type-ahead pattern; a single space is used when it is empty.
    matchPattern  = new LWLabel(" ");
    findPanel.add("South", matchPattern);

    matchPatternStack = new Stack();

    itemList = new SpreadTable(itemDataSource, headerDataSource, null);
    grid = itemList.getGrid();
    // Only one row can be selected, and row 0 starts selected.
    SingleRowSelection rowSelection = new SingleRowSelection();
    grid.setGridSelection(rowSelection);
    rowSelection.setRowSelected(0,true);
    SingleAppearanceManager appMgr = (SingleAppearanceManager) grid.getAppearanceManager();

    // Listening on the table, its grid and the panel lets type-ahead keys reach keyTyped wherever
    // focus is.
    itemList.addKeyListener(this);
    grid.addKeyListener(this);
    this.addKeyListener(this);

    LovCellHandler cellInputHandler =  new LovCellHandler(this);
    grid.setDefaultInputHandler(cellInputHandler);

    grid.setDrawFocusCellHighlite(true);

    grid.setPreferredRowsOnScreen(10);

    grid.setVerticalSeparatorsVisible(true);
    grid.setHorizontalSeparatorsVisible(true);

    // Grid selection changes come back through rowSelected(GridEvent).
    grid.addRowSelectListener(this);

    ScrollBox itemsBox = new ScrollBox((Component) itemList,0,0);

    LWContainer itemsPanel = new LWContainer(new BorderLayout());
    FixedBorderPainter fixedBorderPainter = new FixedBorderPainter(5,5,5,5);
    itemsPanel.setBorderPainter(fixedBorderPainter);
    itemsPanel.add("Center", itemsBox);

    add("Center",itemsPanel);
    add("North",findPanel);

    if (!htmlInterface)
    {
      addButton(okButton, false);
      addButton(cancelButton, false);
    }

    center();
    enterFind.requestFocus();

  }

  public void setInitialFocus()
  {
      this.requestFocus();
      enterFind.requestFocus();
  }

  public void setGridFocus()
  {
      this.requestFocus();
      grid.requestFocus();
  }

  public void setGridSource(WFTwoDDataSource newSource)
  {
      grid.setDataSource(newSource);
  }

  public void setColumnWidth(int col, int width)
  {
    this.itemList.setColumnWidth(col,width);
  }

  public void setColumnVisible(int col, boolean visible)
  {
    this.itemList.setColumnVisible(col,visible);
  }

  /**
   * Records a row index in the current, possibly narrowed, list. In HTML mode the caller is told
   * immediately.
   */
  public void rowSelected(int row)
  {
    selectedIndex = row;
    if (htmlInterface)
      ((PickValueListener) caller).valuePicked(selectedIndex);
  }

  public void rowSelected(GridEvent evt)
  {
    rowSelected(evt.getRow());
  }

  public void  rowSelecting(GridEvent evt) { }
  public void  rowDeselecting(GridEvent evt) { }
  public void  rowDeselected(GridEvent evt) { }

  /**
   * Acts only in dialog mode with a selection: it hides the picker and passes the index to the
   * caller under a busy cursor.
   */
  public void  okPressed()
  {
    if (!htmlInterface  && selectedIndex!=-1)
    {
      setVisible(false);
      WFUtil.setCursorBusy(this);
      ((PickValueListener) caller).valuePicked(selectedIndex);
      WFUtil.resetCursor(this);
    }

  }

  public void  cancelPressed()
  {
    if (!htmlInterface)
      ((PickValueListener) caller).cancel();
  }

  /**
   * Example: text AB% becomes AB, while A%B% becomes A because the cut is at the first %. The
   * match stack is emptied before the caller reloads rows, so Backspace cannot step back past a
   * new find.
   */
  public void  findPressed()
  {
    WFUtil.setCursorBusy(this);
    findPattern = new String(enterFind.getText());
    if (findPattern==null)
      findPattern = "";
    else
      if (findPattern.endsWith("%"))
        findPattern = findPattern.substring(0,findPattern.indexOf('%'));

    cleanMatchStack();
    ((PickValueListener) caller).findPressed(findPattern);
    WFUtil.resetCursor(this);
  }

  /**
   * Starts type-ahead on the rows the data source now holds. The find pattern becomes the base
   * pattern, autoMatch extends it, and initialReduct records the result as the floor for
   * Backspace. Clearing allItemsArr makes the next autoReduction take a new snapshot of the full
   * list. With no rows, the caller is told to refocus and a beep sounds.
   */
  public void  findPressedAfter()
  {
      if (itemDataSource.getRowCount() > 0)
      {
          rductPatt = findPattern;

          // A single row is selected at once; with several rows, any earlier selection is dropped.
          if (itemDataSource.getRowCount() > 1)
          {
            // Clear any external selection.
	    selectedIndex = -1;
          }
          else
            rowSelected(0);

          autoMatch();
          initialReduct = new String(rductPatt);
          allItemsArr = null;
          ((PickValueListener) caller).setInitialFocus(false);
      }
      else
      {
        ((PickValueListener) caller).setInitialFocus(true);
        Toolkit.getDefaultToolkit().beep();
      }


  }



  public void cleanMatchStack()
  {
    matchPatternStack = new Stack();
    matchPattern.setText(" ");
    matchPattern.validate();
  }

  public void  actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();
    if (obj instanceof LWButton)
    {
      if (obj==okButton)
        okPressed();
      else
        if (obj==findButton)
          findPressed();
        else
          if (obj==cancelButton)
            cancelPressed();
    }
  }

  public void  keyReleased(KeyEvent event)
  {
    return;
  }
  public void  keyPressed(KeyEvent event)
  {

    // returnKey tells keyTyped to ignore the character event that follows this Enter. In the find
    // field Enter runs a find; elsewhere it confirms the selected row, and in HTML mode it reports
    // that row again.
    if (event.getKeyChar() == KeyEvent.VK_ENTER)
    {
      returnKey = true;

      if (event.getComponent()==enterFind)
      {
        findPressed();
      }
      else
        if (selectedIndex != -1)
        {
          if (htmlInterface)
            rowSelected(selectedIndex);
          else
            okPressed();
        }
    }
    if (event.getKeyChar() == KeyEvent.VK_TAB)
        return;

  }

  /**
   * Provides type-ahead over the grid. Each printable key appends to rductPatt and narrows the
   * list forward, and Backspace undoes one step using the stack of pattern pairs. Keys typed in
   * the find field, action keys, Tab and Enter are ignored.
   */
  public void  keyTyped(KeyEvent event)
  {

    if (returnKey)
    {
      returnKey = false;
      return;
    }

    if (event.getKeyChar() == KeyEvent.VK_TAB)
        return;
    char myChar;
    myChar = event.getKeyChar();

    if(myChar == java.awt.event.KeyEvent.VK_ENTER)
      return;

    if (event.isActionKey() || event.getComponent()==enterFind)
    {
       return;
    }

    if(myChar == java.awt.event.KeyEvent.VK_BACK_SPACE)
    {
      // Backspace cannot go below the pattern set by the last find, or below empty.
      if (rductPatt.equals(initialReduct) || rductPatt.equals(""))
      {
        //sound beep
        java.awt.Toolkit.getDefaultToolkit().beep();
        return;
      }
      else
      {
         // Each step pushed a pair: the pattern typed, then the pattern after autoMatch. Popping
         // the top pair undoes the last step. The new current pattern is the extended pattern of
         // the step before, read by pop and pushed back so it stays on the stack. Example after
         // typing a over apple, apricot, banana: the stack is '', '', a, ap, and Backspace leaves
         // rductPatt '' and rductPattPrev a.
         if (!matchPatternStack.isEmpty())
         {
           rductPatt = (String) matchPatternStack.pop();
           rductPattPrev  = (String) matchPatternStack.pop();

           if (!matchPatternStack.isEmpty())
           {
              rductPatt = (String) matchPatternStack.pop();
              matchPatternStack.push(new String(rductPatt));
            }
            else
            {
              rductPatt = "";
              rductPattPrev  = "";
            }
         } else rductPatt="";

        autoReduction("backward");
      }  // end of else - pattern not empty
    }  // end of if - backspace
    else
    {
        // rductPattPrev keeps the pattern from before this key, so findPatternRange can compare
        // the old and new matching blocks.
        rductPattPrev  = rductPatt;
        rductPatt += myChar;
        autoReduction("forward");
    }

   } //keyTyped

    /**
     * Updates the shown rows for a changed pattern. Forward removes rows that no longer match;
     * backward re-adds rows from the full snapshot that match the shorter pattern. An empty
     * pattern restores the whole snapshot.
     */
    public void autoReduction(String direction)
    {
      if (allItemsArr == null)
            allItemsArr = itemDataSource.getOrigSource();

      if ((rductPatt == null) || (rductPatt.equals("")))
            {
                itemDataSource.reset();
                itemDataSource.addItems(true,0,allItemsArr.length);
            } //pattern is empty
            else
            {
              if (direction.equals("forward"))
              {
                findPatternRange(false);
                // When no row matches the new pattern, the data source is reset, the pattern is
                // pushed twice as a no-change pair so Backspace can undo it, and a beep sounds.
                if (firstCurrPattern == -1 && lastCurrPattern == -1)
                {
                  itemDataSource.reset();
                  matchPatternStack.push(rductPatt);
                  matchPatternStack.push(rductPatt);
                  Toolkit.getDefaultToolkit().beep();
                }
                else
                {
                  // Drops the rows after the new block first, so the start index used by the
                  // second removal stays valid. Example: old block 0..2 and new block 0..1 remove
                  // one row at index 2 and none at the front.
                  itemDataSource.removeItems(lastCurrPattern + 1, lastPrevPattern - lastCurrPattern);
                  itemDataSource.removeItems(firstPrevPattern, firstCurrPattern - firstPrevPattern);

                  // In dialog mode a single remaining row is accepted at once and the method
                  // returns; in HTML mode it is selected and reported.
                  if (itemDataSource.getRowCount()==1)
                  {
                    selectedIndex = 0;
                    if (!htmlInterface)
                    {
                      okPressed();
                      return;
                    }
                    autoMatch();
                    rowSelected(0);
                  }
                  else
                    if (itemDataSource.getRowCount()>1)
                      autoMatch();
                }
              }
              else //backward direction
              {
                // Here the ranges are indices into the full snapshot: the current block matches
                // the shorter pattern, and the previous block matches the longer one.
                findPatternRange(true);
                // The longer pattern matched nothing, so the whole current block is added.
                if (firstPrevPattern == -1 && lastPrevPattern == -1)
                {
                  itemDataSource.addItems(true,firstCurrPattern,lastCurrPattern-firstCurrPattern+1);
                }
                else
                {
                  // Adds the part of the wider block before the previous block, then the part
                  // after it. Example: current 3..9 and previous 5..6 add rows 3..4 and 7..9.
                  itemDataSource.addItems(true,firstCurrPattern, firstPrevPattern-firstCurrPattern );
                  itemDataSource.addItems(false,
                                          lastPrevPattern+1,
                                          lastCurrPattern -lastPrevPattern);
                }
              }
            }
          matchPattern.setText(rductPatt);
          matchPattern.validate();
          itemList.validate();
          itemList.setVisible(true);
          this.setVisible(true);
    }




    /**
     * Finds two blocks of rows: those whose lowercased first column starts with the shorter
     * pattern, and those that start with the longer one. With direction true (Backspace) it scans
     * the full snapshot, and the shorter pattern is the current one. Otherwise it scans the
     * current rows, and the longer pattern is the current one. Results go to the Curr and Prev
     * bounds, which stay -1 when a block is empty.
     */
    public void findPatternRange(boolean direction)
    {
      int firstBegOfList=-1;
      int lastBegOfList =-1;
      int firstEndOfList=-1;
      int lastEndOfList=-1;
      firstCurrPattern = -1;
      lastCurrPattern  = -1;
      firstPrevPattern = -1;
      lastPrevPattern  = -1;
      int loopTil = 1;
      String longerPattern = "";
      String shorterPattern = "";

      if (direction)
      {
        longerPattern = rductPattPrev.toLowerCase();
        shorterPattern = rductPatt.toLowerCase();
      }
      else
      {
        longerPattern = rductPatt.toLowerCase();
        shorterPattern = rductPattPrev.toLowerCase();
      }

      // an empty pattern matches the whole current list
      if (  shorterPattern == null || shorterPattern.equals(""))
      {
         firstBegOfList = 0;
         lastBegOfList = itemDataSource.getRowCount()-1;
      }

      if (direction) //search backward upon deleting some characters
          loopTil = allItemsArr.length;
        else
          loopTil = itemDataSource.getRowCount();

      String itm  ="";
      int i;

      // A block ends at the first non-matching row after its first match, so matches are treated
      // as one contiguous run. Matching on the longer pattern starts only after the shorter block
      // has begun, and the loop stops once both blocks have ended. Example over apple, apricot,
      // banana with shorter '' and longer a: the shorter block is 0..2 and the longer block is
      // 0..1.
      for (i=0; i<loopTil && (lastBegOfList  == -1 || lastEndOfList  == -1); i++)
      {
        if (direction) //search backward upon deleting some characters
          itm = ((String) allItemsArr[i][0]).toLowerCase();
        else
          itm = ((String) itemDataSource.getData(0, i)).toLowerCase();

        if (lastBegOfList == -1)
        {
          if (!(itm.startsWith(shorterPattern)) )
            {
               if (firstBegOfList != -1)
                 lastBegOfList  = i-1;
            }
            else
               if (firstBegOfList == -1)
                 firstBegOfList = i;
        }

        if (lastEndOfList == -1 && firstBegOfList != -1)
        {
           if (!(itm.startsWith(longerPattern)))
            {
               if (firstEndOfList != -1)
                 lastEndOfList = i-1;
            }
            else
               if (firstEndOfList == -1)
                   firstEndOfList =i;
        }
      }
      // A block still open when the scan stops ends at the last row scanned.
      if (lastBegOfList  == -1 && firstBegOfList != -1)
        lastBegOfList  = i-1;

      if (lastEndOfList == -1 && firstEndOfList != -1)
        lastEndOfList = i-1;

      if (direction)
      {
        firstCurrPattern = firstBegOfList;
        lastCurrPattern  = lastBegOfList;
        firstPrevPattern = firstEndOfList;
        lastPrevPattern  = lastEndOfList;
      }
      else
      {
        firstCurrPattern = firstEndOfList;
        lastCurrPattern  = lastEndOfList;
        firstPrevPattern = firstBegOfList;
        lastPrevPattern  = lastBegOfList;
      }

    }


  /**
   * Extends rductPatt, from its current length, by each next character that every shown row
   * shares, stopping at the first mismatch or at the shortest row value. It then pushes the pair
   * (before, after) and shows the result. Example: rows apple and apricot with pattern a give ap.
   * The comparison is case-sensitive, unlike findPatternRange.
   */
  public void autoMatch()
  {
      String patternBeg = new String(rductPatt);
      int i,j;
      int rowCount = itemDataSource.getRowCount();

      // With fewer than two rows, dialog mode returns without pushing a pair, and HTML mode takes
      // the single row's whole value as the pattern.
      if (rowCount < 2)
          if (!htmlInterface)
            return;
          else rductPatt = (String) itemDataSource.getData(0,0);

      int saveRowCount = rowCount;
      int pos = rductPatt.length();
      int minLength = ((String) itemDataSource.getData(0,0)).length();

      for(i=1;i<rowCount;i++)
       if (((String) itemDataSource.getData(0,i)).length() < minLength)
         minLength = ((String) itemDataSource.getData(0,i)).length();

      j=pos;

      while (j < minLength)
      {
        boolean charMatchAll = true;
        i = rowCount;
        // Compares each adjacent pair of rows at position j; all pairs must agree for the
        // character to be added.
        for(i = rowCount; i > 1; i--)
        {
          if (((String) itemDataSource.getData(0,i-1)).charAt(j)!= ((String) itemDataSource.getData(0,i-2)).charAt(j))
          {
              charMatchAll = false;
              break;
          }
        }
        if (charMatchAll)
        {
          rductPatt += ((String) itemDataSource.getData(0,i)).charAt(j++);
          rowCount = saveRowCount;
        } //charMatchAll
        else
          break;
      } //while loop

      // Pushes exactly two entries either way, so Backspace in keyTyped can pop one pair per step.
      if (!rductPatt.equals(patternBeg))
      {
        matchPatternStack.push(patternBeg);
        matchPatternStack.push(new String(rductPatt));
      }
      else
      {
        matchPatternStack.push(patternBeg);
        matchPatternStack.push(patternBeg);
      }

      if (rductPatt == null || (rductPatt.equals("")))
        matchPattern.setText(" ");
      else
        matchPattern.setText(rductPatt);

      matchPattern.validate();
  }



  /**
   * Rows currently shown; autoReduction narrows and refills them.
   */
  WFTwoDDataSource           itemDataSource = null;
  ArrayOneDDataSource        headerDataSource = null;
  LWLabel             enterRoleTitle;
  LWTextField         enterFind;
  String              initFind=null;
  LWLabel             matchPattern;
  /**
   * Undo history of pattern pairs, with two entries per step.
   */
  Stack               matchPatternStack;
  /**
   * Pattern left by autoMatch after the last find; Backspace stops here.
   */
  String              initialReduct;
  /**
   * Snapshot of the full list from getOrigSource; it is null until the first autoReduction after a
   * find.
   */
  Object[][]          allItemsArr = null;
  SpreadTable         itemList = null;
  Grid                grid;
  SingleRowSelection  singleRowSelection;
  LWButton            cancelButton;
  LWButton            okButton;
  LWButton            findButton;
  LWComponent         centerPanel;
  LWComponent         northPanel;
  /**
   * The current type-ahead pattern; rductPattPrev holds the one before the last change.
   */
  private String      rductPatt="";
  private String      rductPattPrev ="";
  /**
   * Row index in the current list; -1 when nothing is selected.
   */
  private int         selectedIndex = -1;
  /**
   * Block bounds that findPatternRange writes and autoReduction reads.
   */
  private int         firstCurrPattern;
  private int         lastCurrPattern;
  private int         firstPrevPattern;
  private int         lastPrevPattern;
  private String      findPattern;
  Toolkit             tk;
  /**
   * Set by Enter in keyPressed and cleared by the next keyTyped, which is then ignored.
   */
  boolean             returnKey;
}
