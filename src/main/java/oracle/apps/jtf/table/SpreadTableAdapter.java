package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.BeanAreaResourceStore;
import oracle.ewt.EwtComponent;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.grid.Cell;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableMoveListener;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.util.StringUtils;

/** Adaptor to route SpeadTable events to the ReadOnlyGrid.
 */
class SpreadTableAdapter implements HeaderItemInputHandler, TableFocusListener, TableResizeListener,TableMoveListener, FocusListener, KeyListener, TableRowSelectListener
{

   public static final String RCS_ID = "$Header: SpreadTableAdapter.java 115.16 2003/04/03 22:09:54 jsmith ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.table");

   private ReadOnlyGrid            m_ROG;
   private HeaderPopupAdapter      m_headerPopupAdapter;
   private Header                  m_header;
   private static Hashtable        m_gridKeyAccelerator;
   /**
    * Set while a key press is being acted on so further key presses are ignored; keyReleased and
    * consumeEvent clear it.
    */
   private boolean m_processingEvent = false;

   /** Creates a new SpreadTableAdapter
   * @param ROG The ReadOnlyGrid this adapter forwards events to.
   */
   SpreadTableAdapter(ReadOnlyGrid ROG) throws IllegalArgumentException
   {
      if (ROG == null)
         throw new IllegalArgumentException("SpreadTableAdapter m_ROG is null");
      m_ROG = ROG;
   }

   /** Invoked when the mouse has been clicked on a header.
    * If none of the grid, column header or row header has focus, the grid
    * requests focus instead; otherwise the clicked column is sorted.
    * Only unconsumed plain left button clicks are handled.
    * @param event The mouse event describing the click.
    * @param itemNumber The number of the item in the header being hit.
    */
   public void mouseClicked(MouseEvent event, Header header, int itemNumber)
   {
      // Any modifier key or a button other than the left one makes the modifiers differ from
      // BUTTON1_MASK exactly, so such clicks never sort.
      if (event.isConsumed() ||  event.getModifiers() != MouseEvent.BUTTON1_MASK)
         return;

		// A click while focus is outside the table only moves focus to the grid; the column is
		// sorted on a later click.
		if(!(((LWComponent)(m_ROG.getSpreadTable().getGrid())).hasGlobalFocus()) &&
		   !(((LWComponent)(m_ROG.getSpreadTable().getColumnHeader())).hasGlobalFocus()) &&
		   !(((LWComponent)(m_ROG.getSpreadTable().getRowHeader())).hasGlobalFocus()))
		  {
			m_ROG.requestFocus();
			return;
		  }
      sortOnColumn(itemNumber);
   }

	/* Display a popup when header mouse Press event occurs.
    * @param event The mouse event describing the header mouse Press.
    * @param itemNumber The number of the item in the header being hit.
    */
   public void mousePressed(MouseEvent event, Header header, int itemNumber)
   {
      headerPopup(event,header,itemNumber);
   }

   public void mouseDragged(MouseEvent event, Header header, int itemNumber)
   {
   }

	/* Display a popup when header mouse Release event occurs.
    * @param event The mouse event describing the header mouse Release.
    * @param itemNumber The number of the item in the header being hit.
    */
   public void mouseReleased(MouseEvent event, Header header, int itemNumber)
   {
      headerPopup(event,header,itemNumber);
   }

   public void mouseEntered(MouseEvent event, Header header, int itemNumber)
   {
   }

   public void mouseExited(MouseEvent event, Header header, int itemNumber)
   {
   }

   public void mouseMoved(MouseEvent event, Header header, int itemNumber)
   {
   }

   /* Called when the focus cell has changed.
    */
   public void focusCellChanged(TableEvent event)
   {
      // A null focus cell leaves both indexes at -1, so the grid sees no current row or column and
      // forcePopup does nothing.
      int rowIndex = -1, columnIndex = -1;
      Cell cell = event.getCell();
      if (cell!=null)
      {
         rowIndex = cell.row;
         columnIndex = cell.column;
      }

      m_ROG.setCurrentRow(rowIndex);
      m_ROG.setCurrentColumn(columnIndex);
   }

   /* Called when the focus cell is changing
     * Not used right now.
    */
   public void  focusCellChanging(TableEvent event)
   {
   }

   public void focusGained(FocusEvent event)
   {
   }

   /* Added to Grid as a FocusListener to capture focus loss and popdown
    * the header popup.
    * Note: m_headerPopupAdapter is null until a header popup has been shown;
    *       isHeaderPopupDisplayed() checks for this.
    */
   public void focusLost(FocusEvent event)
   {
      // Focus loss on the headers is ignored; only leaving the grid closes an open header popup.
      if(event.getSource()==m_ROG.getSpreadTable().getGrid())
      {
         //pop down the header popup
         if(isHeaderPopupDisplayed())
            m_headerPopupAdapter.getLWPopupMenu().popdown();
      }
   }

   /* Invoked when a column changes its width.
    * Used to adjust the column size on the grid when resized.
    */
   public void columnResized(TableEvent event)
   {
      m_ROG.columnResized(event.getColumn());
   }

   public void columnResizing(TableEvent event)
   {
   }

   public void rowResized(TableEvent event)
   {
   }

   public void rowResizing(TableEvent event)
   {
   }

   /* Called when columns are moved.
   */
   public void columnMoved(TableEvent event)
   {
      m_ROG.columnsMoved();
   }

   public void columnMoving(TableEvent event)
   {
   }

   public void rowMoved(TableEvent event)
   {
   }

   public void rowMoving(TableEvent event)
   {
   }

   public void keyTyped(KeyEvent event)
   {
   }

   /* Added to ReadOnlyGrid to listen for key presses and handle keyboard
    * interaction with the grid.
    * @param event The Event describing the character data input.
    */
   public void keyPressed(KeyEvent event)
   {
       // Only key presses from the grid or the column header are handled, and none while a
       // previous press is still being processed.
       if( (!m_processingEvent) &&
              ( (event.getSource()==m_ROG.getSpreadTable().getGrid())||
                (event.getSource()==m_ROG.getSpreadTable().getColumnHeader()) )
         )
       {
           processKeyEvent(event);
       }
   }

   public void keyReleased(KeyEvent event)
   {
       // Any key release clears the guard, including when the press was never consumed.
       m_processingEvent = false;
   }

   public void rowDeselected(TableEvent event)
   {
       // Selection state 1 with the current row deselected reports state 0; any other state
       // reports a plain change.
       if (m_ROG.getCurrentSelectionState()== 1){
           if (m_ROG.getCurrentRow() == event.getRow())
           {
               m_ROG.isRowSelectionStateChanged(0);
           }
       }
              else {
                        m_ROG.isRowSelectionStateChanged();
              }
   }

   public void rowDeselecting(TableEvent event)
   {}

   public void rowSelected(TableEvent event)
   {
       // State 2 suppresses selection change notices.
       if (m_ROG.getCurrentSelectionState() != 2) {
              m_ROG.isRowSelectionStateChanged();
       }
   }

   public void rowSelecting(TableEvent event)
   {}


   /* Forward the call to the master sort method on ReadOnlyGrid.
    */
   private void sortOnColumn(int column)
   {
      m_ROG.sortOn(column,true);
   }

   /* Forward the call to the master sort method on ReadOnlyGrid.
    */
   private void sortOnColumn(InputEvent event)
   {
      Header header = m_ROG.getSpreadTable().getColumnHeader();
      // The event is not used; the column header's focus item decides which column is sorted.
      sortOnColumn(m_ROG.getSpreadTable().getColumnHeader().getFocusItem());
   }

   /* Determines if these is an attached popup on the right click of the triggering event.
    */
   private void headerPopup(MouseEvent event, Header header, int itemNumber)
   {
      // Press and release both arrive here; only the one the platform flags as the popup trigger
      // opens the menu, and consuming it stops other handlers from acting on it too.
      if ((!event.isConsumed())&& (event.isPopupTrigger()))
      {
         headerPopup(event, header, itemNumber,event.getX(),event.getY());
         event.consume();
      }
   }

   /* Triggers the popup on the column header via the keyboard.
    */
   private void headerPopup(KeyEvent event)
   {
      int xOffset = 0;
      // The popup opens 5 pixels below the header top, and 5 pixels in from the item's left edge
      // only when the item is wider than 10 pixels, so narrow items are not overshot.
      int yOffset = 5;
      if (!isHeaderPopupDisplayed())
      {
         Header header           = m_ROG.getSpreadTable().getColumnHeader();
         int nFocusItem = m_ROG.getSpreadTable().getColumnHeader().getFocusItem();

         // An item scrolled off screen gets no popup, since its position would fall outside the
         // header.
         if(header.isItemOnScreen(nFocusItem))
         {
            if(header.getItemSize(nFocusItem)>10)
               xOffset =5;
            headerPopup(event,header,nFocusItem,xOffset,yOffset);
         }
      }
   }

  /* Constructs the HeaderPopupAdapter and pops up the attached popup.
    */
   private void headerPopup(InputEvent event, Header header, int itemNumber,int xOffset,int yOffset)
   {
      // A new adapter is built for each popup, and only when none is showing, so an open popup is
      // never replaced.
      if(!isHeaderPopupDisplayed())
      {
         m_headerPopupAdapter = new HeaderPopupAdapter(m_ROG, header, itemNumber);
         m_headerPopupAdapter.setLocale(((Component)m_ROG).getLocale());

         // The item position is in header canvas coordinates and must be converted before the
         // popup is placed.
         Point pos = ((EwtComponent)header).convertCanvasToOuter((header.getItemPosition(itemNumber)+xOffset), yOffset);
         m_headerPopupAdapter.popup(event.getSource(), pos.x, pos.y);
      }
   }

   /* Adds accelerators needed for Grid popups to work with the keyboard.
    */
   private void addAccelerator(String menuItemKey, boolean affectedByModifier)
   {
       if( BeanAreaResourceStore.getResourceStore().isResourceAvailable(menuItemKey) )
       {
           // The table is static and shared by all instances, and is created on first use with an
           // available resource.
           if( m_gridKeyAccelerator == null)
               m_gridKeyAccelerator = new Hashtable(5);

            String menuItemValue = BeanAreaResourceStore.getResourceStore().
                    getResource(menuItemKey);

            int mnIndex = StringUtils.getMnemonicIndex(menuItemValue);

            if (mnIndex != -1)
            {
                // The accelerator is the character after the mnemonic marker; a label without a
                // marker adds no entry.
                char accelerator = menuItemValue.charAt(mnIndex + 1);

                int modifier = KeyEvent.CTRL_MASK;

                // Only entries flagged here follow the platform menu shortcut key; the others
                // always use Ctrl.
                if (affectedByModifier)
                    modifier = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

                KeyStroke key = new KeyStroke(accelerator, modifier);
                m_gridKeyAccelerator.put(key, menuItemKey);
            }
       }
       else
       {
           // A missing resource discards the whole table, including entries added by earlier
           // calls, so it is rebuilt on the next Ctrl or Meta key press.
           m_gridKeyAccelerator = null;
       }
   }

   /* Intercepts keyboard actions on the Grid and routes them to the popups.
    */
    private void processKeyEvent(KeyEvent event)
    {

      /*
       * Check if the event has no further significance
       */
       if(    event.isConsumed() &&
              (event.getSource()!=m_ROG.getSpreadTable().getGrid() ||
              event.getSource()!=m_ROG.getSpreadTable().getColumnHeader())
       )return;

      /*
       * Handle keys pressed on the column header
       */
       if(event.getSource() == m_ROG.getSpreadTable().getColumnHeader())
       {
            // Shift+F10 on the column header opens its popup; Space or Enter sorts the focused
            // column. Nothing happens while any popup is open.
            if (!event.isConsumed() && !isAnyPopupDisplayed())
            {
                if(   event.isShiftDown()  &&
                      (event.getKeyCode() == KeyEvent.VK_F10)
                   )
                {
                    m_processingEvent = true;
                    headerPopup(event);
                    consumeEvent(event);
                }
                else
                {
                    if(   event.getKeyCode() == KeyEvent.VK_SPACE   ||
                          event.getKeyCode() == KeyEvent.VK_ENTER
                    )
                    {
                        m_processingEvent = true;
                        sortOnColumn(event);
                        consumeEvent(event);
                    }
                }
            }
       }
       else
       {
            if(event.getSource()==m_ROG.getSpreadTable().getGrid())
            {

                // Tab is swallowed while a popup is open so focus cannot leave the grid behind it.
                if(   event.getKeyCode()==KeyEvent.VK_TAB
                      && isAnyPopupDisplayed()
                )
                {
                    event.consume();
                    return;
                }
                else
                {
                    if ( ((event.isControlDown())||(event.isMetaDown())) &&
                          !isAnyPopupDisplayed()
                       )
                    {
                        // Accelerators are built lazily on the first Ctrl or Meta press and kept
                        // in the static table.
                        if( m_gridKeyAccelerator == null)
                        {
                            addAccelerator("JTF_GRID_POPUP_COPY_CELL",true);
                            addAccelerator("JTF_GRID_POPUP_REFRESH",false);
                            addAccelerator("JTF_GRID_POPUP_FIND",false);
                        }

                        if( m_gridKeyAccelerator == null)
                            return;
                        Enumeration e = m_gridKeyAccelerator.keys();
                        Object temp   = null;
                        String key    = null;
                        while( e.hasMoreElements() )
                        {
                            KeyStroke t = (KeyStroke)e.nextElement();
                            // The first stroke that matches the event wins; Hashtable order is
                            // unspecified, so duplicate strokes resolve arbitrarily.
                            if( t.equals(event) == true  )
                            {
                                key = (String) m_gridKeyAccelerator.get(t);
                                break;
                            }
                        }//end of while(e.hasMoreElements())

                        if( key!=null )
                        {
                            m_processingEvent = true;
                            ActionEvent actionEvent = new ActionEvent(event.getComponent(),ActionEvent.ACTION_PERFORMED,key);
                            // The matched resource key becomes the action command, so the popup
                            // handler sees the same command as when the menu item is chosen.
                            m_ROG.processPopupEvent(3,actionEvent,m_ROG.getCurrentColumn(),m_ROG.getCurrentRow());
                            consumeEvent(event);
                        }
                    }//end of if ctrl
                    else if ( (!event.isConsumed()) && (!isAnyPopupDisplayed()) && ( event.getKeyCode() == KeyEvent.VK_SPACE || event.getKeyCode() == KeyEvent.VK_ENTER)
                              && m_ROG.getColumnDefinition(m_ROG.getCurrentColumn()).getDisplayType().equals("LNK"))
                    {
                          m_processingEvent = true;
                          m_ROG.linkClicked(m_ROG.getCurrentRow(),m_ROG.getCurrentColumn());
                          consumeEvent(event);
                    }
                    else if ( (!event.isConsumed()) && (event.getKeyCode() == KeyEvent.VK_ENTER) && (!isAnyPopupDisplayed()))
                    {

                      m_processingEvent = true;
                      m_ROG.doubleClick (m_ROG.getCurrentRow(),m_ROG.getCurrentColumn());
                      consumeEvent(event);
                    }
                    else if  ( (!event.isConsumed()) && ( event.isShiftDown())  && (event.getKeyCode() == KeyEvent.VK_F10)
                       && (!isHeaderPopupDisplayed()) )
                    {
                        // Shift+F10 in the grid opens the cell popup only if the focus cell's
                        // column is visible.
                        Cell focusCell = m_ROG.getSpreadTable().getGrid().getFocusCell();
                        if(focusCell != null && m_ROG.getSpreadTable().getGrid().isColumnOnScreen(focusCell.column))
                        {
                            m_processingEvent = true;
                            forcePopup();
                        }
                    }
                }
            }//end of if grid
      }//end of else
    }

    /* Fires the popup for the Grid.
    */
    private void forcePopup()
    {
        // With no current cell there is nowhere to anchor the popup, so nothing happens.
        if ( (m_ROG.getCurrentColumn() != -1) && (m_ROG.getCurrentRow() != -1) )
        {
            // As for the header, the point goes 5 pixels into the cell on each axis only when that
            // side is over 10 pixels, so it stays inside small cells.
            int xCell = m_ROG.getSpreadTable().getGrid().getColumnPosition(m_ROG.getCurrentColumn());
            if(m_ROG.getSpreadTable().getGrid().getColumnWidth(m_ROG.getCurrentColumn()) > 10)
                xCell =xCell + 5;

            int yCell = m_ROG.getSpreadTable().getGrid().getRowPosition(m_ROG.getCurrentRow());
            if(m_ROG.getSpreadTable().getGrid().getRowHeight(m_ROG.getCurrentRow()) > 10)
                yCell =yCell + 5;

            Point pos = ((EwtComponent)m_ROG.getSpreadTable().getGrid()).convertCanvasToOuter(xCell, yCell);
            // A synthetic button-2 release, flagged as a popup trigger, is sent through the grid's
            // own mouse handling to open its popup at the cell.
            MouseEvent event = new MouseEvent(m_ROG.getSpreadTable().getGrid(), MouseEvent.MOUSE_RELEASED, 0,MouseEvent.BUTTON2_MASK,pos.x,pos.y,1,true);
            ((LWComponent)m_ROG.getSpreadTable().getGrid()).redispatchEvent(event);

        }
    }

    /**Determnies if a Header popup is currently visible for the Grid.
    */
    private boolean isHeaderPopupDisplayed()
    {
        if ( (m_headerPopupAdapter != null) && (m_headerPopupAdapter.getLWPopupMenu().isPoppedUp()) )
            return true;
        else
            return false;
    }


    /**Determnies if a Grid popup is currently visible for the Grid.
    */
    private boolean isAnyPopupDisplayed()
    {
        if (    m_ROG.isGridPopupDisplayed() ||
                isHeaderPopupDisplayed()
        )
            return true;
        else
            return false;
    }

        /** Consume the event.
         */
    private void consumeEvent(KeyEvent event)
    {
        // Clears the processing guard at once, so the next key press is handled even before the
        // key is released.
        m_processingEvent = false;
        event.consume();
    }

}
