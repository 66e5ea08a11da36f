/*
 * Shows the messages of a MessageFolder in a spreadsheet-style table, with one row per message and
 * one column per folder column. Inner classes feed the table in several ways: they expose the
 * folder as row and header data sources, let each column's property type paint cells and handle
 * input, and turn folder change notifications into table invalidations. setMessageFolder wires
 * everything together: it detaches the old folder, then installs data sources, painters, listeners
 * and input handlers for the new one and registers with it. Most other methods read the inherited
 * folder field directly, so they expect a folder to be set. Bulk updates run between
 * freezeRepaints and unfreezeRepaints calls that are kept balanced.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.ProxyPainter;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderItemInputHandler;
import oracle.ewt.header.HeaderSelectAdapter;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusAdapter;
import oracle.ewt.table.TableResizeAdapter;
import oracle.ewt.table.TableScrollBox;

/**
 * The folder field, freezeRepaints, unfreezeRepaints, fireMessageActivated and the reading and
 * deleting options all come from MessageFolderViewer; this class supplies a table-based
 * presentation of them.
 */
public class DefaultMessageFolderViewer extends MessageFolderViewer
{
  public final static String RCS_ID="$Header: DefaultMessageFolderViewer.java 120.1 2005/06/06 18:29:12 appldev  $";

   /**
    * Constructs a new DefaultMessageFolderViewer.
    */
   public DefaultMessageFolderViewer()
   {
      super();
      // The table is wrapped in a scroll box, which is placed in the centre of a BorderLayout so
      // that it fills the whole viewer.
      table=new SpreadTable();
      TableScrollBox tableScrollBox=new TableScrollBox(table,0,0);
      setLayout(new BorderLayout());
      add(tableScrollBox,BorderLayout.CENTER);
   }
    
   /**
    * The one table that every inner class drives; its data sources are attached only while a
    * non-null folder is set.
    */
   protected SpreadTable table;

   /**
    * Header data source: each item is an Object[] whose element 0 is the column index as an
    * Integer, which HeaderPaintContextProxy reads back to find the column whose sort state it
    * reports.
    */
   protected class ColumnHeaderSource implements OneDDataSource
   {
      public int getItemCount()
      {
         if (folder==null)
            return 0;
         else
            return folder.getColumns().length;
      }
      
       /**
        * For a column with its own header painter the item is {index, painter data}; otherwise it
        * is {index, name, icon}, the layout defaultHeaderPainter reads at elements 1 and 2, so
        * column 3 named Subject yields {3, Subject, icon}.
        */
       public Object getData(int columnNumber)
      {
         if (folder==null)
            return null;
         MessageFolderColumn column=folder.getColumns()[columnNumber];
         Painter headerPainter=column.getHeaderPainter();
         Integer num=new Integer(columnNumber);
         if (headerPainter!=null)
         {
            return new Object[]{num,column.getHeaderPainterData()};
         }
         else
         {
            return new Object[]{num,column.getHeaderName(),
                                column.getHeaderIcon()};
         }
      }
      
       /**
        * The header is read-only, so any write coming from the table fails with a
        * RuntimeException.
        */
       public void setData(int columnNumber, Object data)
      {
         throw new RuntimeException
            ("Setting data here should never be called");
      }
   
       public synchronized void addDataSourceListener(OneDDataSourceListener l)
      { listeners.addElement(l); }
    
       public synchronized void removeDataSourceListener
         (OneDDataSourceListener l)
      { listeners.removeElement(l); }
      
      /**
       * Listeners registered by the table; fire methods iterate over a clone so a listener that
       * unregisters during dispatch does not disturb the loop.
       */
      private Vector listeners=new Vector();

      /**
       * Invalidates every header item, from 0 across the column count, so the sort arrows are
       * repainted after a resort; the freeze and unfreeze pair keeps the repaint to a single pass.
       */
      protected void fireOnResort()
      {
         freezeRepaints();
         Vector copy=(Vector)listeners.clone();
         OneDDataSourceEvent e=new OneDDataSourceEvent
            (this,2003,0,
             folder.getColumns().length);
         for (int i=0;i<copy.size();i++)
            ((OneDDataSourceListener)copy.elementAt(i)).invalidateItems(e);
         unfreezeRepaints();
      }
   }
      
   protected ColumnHeaderSource columnHeaderSource=
      new ColumnHeaderSource();

   /**
    * Header input: clicking a sortable header sorts the folder by that column, and header item
    * selection is always vetoed.
    */
   protected class ColumnHeaderListener extends HeaderSelectAdapter
      implements HeaderItemInputHandler
   {
      public void mouseClicked(MouseEvent e,Header header,int columnNumber)
      {
         MessageFolderColumn column=
            folder.getColumns()[columnNumber];

         if (column.isSortable())
         {
            // Clicking the current sorting column flips its direction, while clicking any other
            // sortable column starts an ascending sort: with Date sorted ascending, a click on
            // Date sorts it descending and a click on Subject sorts Subject ascending; clicks on
            // non-sortable columns do nothing.
            if (column.equals(folder.getSortingColumn()))
            {
               folder.resort
                  (column,!folder.isSortedAscending());
            }
            else
            {
               folder.resort(column,true);
            }
         }
      }

       public void mousePressed(MouseEvent e,Header header,int columnNumber)
      { }

       public void mouseDragged(MouseEvent e,Header header,int columnNumber)
      { }

       public void mouseReleased(MouseEvent e,Header header,int columnNumber)
      { }

       public void mouseEntered(MouseEvent e,Header header,int columnNumber)
      { }

       public void mouseExited(MouseEvent e,Header header,int columnNumber)
      { }

       public void mouseMoved(MouseEvent e,Header header,int columnNumber)
      { }

       /**
        * Cancelling the selection keeps header items from ever showing as selected; clicks still
        * reach mouseClicked because this object is also installed as the item input handler.
        */
       public void itemSelecting(HeaderEvent e)
      {
         Cancelable c=(Cancelable)e;
         c.cancel();
      }
   }
      
   protected ColumnHeaderListener columnHeaderListener=
      new ColumnHeaderListener();

   /**
    * Row data source: each cell resolves its row to a message key and then to that column's data,
    * so the row order always follows the folder's current sort.
    */
   protected class MessageSource implements TwoDDataSource
   {

      public int getColumnCount()
      {
         if (folder==null)
            return 0;
         else
            return folder.getColumns().length;
      }

      public int getRowCount()
      { 
         if (folder==null)
            return 0;
         else
            return folder.getSize();
      }
      
      public Object getData(int columnNumber,int rowNumber)
      {
         if (folder==null)
            return null;
         MessageFolderColumn column=folder.getColumns()[columnNumber];
         MessageKey key=folder.getMessageKeyAt(rowNumber);
         return folder.getData(key,column);
      }
      
      /**
       * The grid is read-only, so writes through the data source are rejected.
       */
      public void setData(int columnNumber,int rowNumber,Object data)
      {
         throw new RuntimeException
            ("Set data can not be called directly here");
      }
      
      public void addDataSourceListener(TwoDDataSourceListener dsl)
      { listeners.addElement(dsl); }
      public void removeDataSourceListener(TwoDDataSourceListener dsl)
      { listeners.removeElement(dsl); }
      
      private Vector listeners=new Vector();

      /**
       * Called after a resort, when every row index may point to a different message: row
       * visibility is recomputed first, and then all rows from 0 across the folder size are
       * reported as invalid.
       */
      protected void fireCompleteInvalidation()
      {
         freezeRepaints();
         Vector copy=(Vector)listeners.clone();
         resetHiddenRows();
         TwoDDataSourceEvent e=
            new TwoDDataSourceEvent
            (this,2006,0,folder.getSize());
         for (int i=0;i<copy.size();i++)
         {
            ((TwoDDataSourceListener)copy.elementAt(i)).
               invalidateRows(e);
         }
         unfreezeRepaints();
      }

      /**
       * Folder row insertions are passed on unchanged as a first row and a count.
       */
      protected void fireRowsAdded(int first,int count)
      {
         Vector copy=(Vector)listeners.clone();
         TwoDDataSourceEvent e=new TwoDDataSourceEvent
            (this,2004,first,count);
         for (int i=0;i<copy.size();i++)
            ((TwoDDataSourceListener)copy.elementAt(i)).rowsAdded(e);
      }
      
      /**
       * Folder row removals are passed on unchanged as a first row and a count.
       */
      protected void fireRowsRemoved(int first,int count)
      {
         Vector copy=(Vector)listeners.clone();

         TwoDDataSourceEvent e=new TwoDDataSourceEvent
            (this,2005,first,count);
         for (int i=0;i<copy.size();i++)
            ((TwoDDataSourceListener)copy.elementAt(i)).rowsRemoved(e);
      }

      /**
       * When deleting removes messages, the row is first shown or hidden to match its deleted
       * flag, so if row 4 changes after being marked deleted it is hidden; only that one row is
       * then invalidated.
       */
      protected void fireRowChanged(int rowNumber)
      {
         Vector copy=(Vector)listeners.clone();

         if (doesDeletingRemoveMessage())
            table.setRowVisible(rowNumber,!folder.isDeleted
                                (folder.getMessageKeyAt(rowNumber)));

         TwoDDataSourceEvent e=
            new TwoDDataSourceEvent
            (this,2006,rowNumber,1);
         for (int i=0;i<copy.size();i++)
            ((TwoDDataSourceListener)copy.elementAt(i)).invalidateRows(e);
      }


   }

   protected MessageSource messageSource=
      new MessageSource();


   /**
    * Chooses the painter for each cell from its column's property type; the row is ignored, so all
    * cells in a column share one painter.
    */
   protected class GridProxyPainter extends ProxyPainter
   {
      public Painter getPainter(Grid table,int column,int row)
      {
         return (folder.getColumns()[column].getPropertyType().getPainter());
      }

      /**
       * Wraps the grid's context in the shared proxy so that painters asking for folder state keys
       * get answers from the folder; the lock stops two paints from replacing each other's context
       * in the single proxy.
       */
      public void paint(PaintContext context,Graphics g,
                        int x,int y,int width,int height)
      {
         synchronized (gridPaintContextProxy)
         {
            gridPaintContextProxy.setPaintContext(context);
            super.paint(gridPaintContextProxy,g,x,y,width,height);
         }
      }
   }

   protected GridProxyPainter gridProxyPainter=
      new GridProxyPainter();

   /**
    * Answers FOLDER_KEY and SORTING_KEY for header painters; any other key is passed on to the
    * wrapped header context.
    */
   protected class HeaderPaintContextProxy extends PaintContextProxy
   {
      private PaintContext context;

      public synchronized Object getPaintData(Object key)
      {
         if (key==MessageFolderViewer.FOLDER_KEY)
            return folder;
         else if (key==MessageFolderViewer.SORTING_KEY)
         {
            // The data for the null key is cast to the item array that ColumnHeaderSource built,
            // so an item {2, Date, icon} resolves to column 2.
            Object data=super.getPaintData(null);
            int columnNumber=((Integer)(((Object[])data)[0])).intValue();
            MessageFolderColumn thisColumn=folder.getColumns()[columnNumber];
            MessageFolderColumn messageFolderColumn=folder.getSortingColumn();
            // Only the column the folder is currently sorted by reports a direction; sortable
            // columns that are not sorting and all non-sortable columns report SORTING_NOT_SORTED.
            if (thisColumn.isSortable())
            {
               if (thisColumn.equals(messageFolderColumn))
               {
                  return (folder.isSortedAscending()? 
                          MessageFolderViewer.SORTING_ASCENDING :
                          MessageFolderViewer.SORTING_DESCENDING);
               }
               else
               {
                  return (MessageFolderViewer.SORTING_NOT_SORTED);
               }
            }
            else
            {
               return (MessageFolderViewer.SORTING_NOT_SORTED);
            }
         }
         else
            return super.getPaintData(key);
      }
      
      /**
       * Returns the context that the most recent setPaintContext call installed from a header
       * paint; both accessors synchronize on the proxy, the same lock the header painter holds
       * while it paints.
       */
      protected synchronized PaintContext getPaintContext()
      { return context; }

      protected synchronized void setPaintContext(PaintContext context)
      { this.context=context; }
   }

   /**
    * A single proxy shared by all column header painters, each of which locks on it for the length
    * of its paint.
    */
   protected HeaderPaintContextProxy headerPaintContextProxy=
      new HeaderPaintContextProxy();

   /**
    * Answers the folder key and the per-row boolean flags for cell painters, using the cell
    * currently being painted.
    */
   protected class GridPaintContextProxy extends PaintContextProxy
   {
      private PaintContext context;

      public synchronized Object getPaintData(Object key)
      {
         if (key==MessageFolderViewer.FOLDER_KEY)
            return folder;
         else if (key==MessageFolderViewer.READABLE_KEY)
         {
            // Each flag reads the Cell paint data and maps cell.row to a message key, so the
            // answer belongs to whichever message sits in that row under the current sort.
            Object data=super.getPaintData("Cell");
            Cell cell=(Cell)data;
            if (folder.isMarkableAsRead(folder.getMessageKeyAt(cell.row)))
               return Boolean.TRUE;
            else
               return Boolean.FALSE;
         }
         else if (key==MessageFolderViewer.READ_KEY)
         {
            Object data=super.getPaintData("Cell");
            Cell cell=(Cell)data;
            if (folder.isMarkedAsRead(folder.getMessageKeyAt(cell.row)))
               return Boolean.TRUE;
            else
               return Boolean.FALSE;
         }
         else if (key==MessageFolderViewer.DELETABLE_KEY)
         {
            Object data=super.getPaintData("Cell");
            Cell cell=(Cell)data;
            if (folder.isDeletable(folder.getMessageKeyAt(cell.row)))
               return Boolean.TRUE;
            else
               return Boolean.FALSE;
         }
         else if (key==MessageFolderViewer.DELETED_KEY)
         {
             Object data=super.getPaintData("Cell");
             Cell cell=(Cell)data;
             if (folder.isDeleted(folder.getMessageKeyAt(cell.row)))
                 return Boolean.TRUE;
             else
                 return Boolean.FALSE;
         }
         else
            return super.getPaintData(key);
      }

      /**
       * Returns the grid context that GridProxyPainter.paint installed while it holds the lock on
       * this proxy.
       */
      protected synchronized PaintContext getPaintContext()
      { return context; }

      protected synchronized void setPaintContext(PaintContext context)
      { this.context=context; }
   }

   /**
    * A single proxy shared by every cell paint, which GridProxyPainter serializes on.
    */
   protected GridPaintContextProxy gridPaintContextProxy=
      new GridPaintContextProxy();


   /**
    * Turns moves of the focus cell into message activation, marking the message as read first when
    * the options allow it.
    */
   protected class OurTableFocusListener extends TableFocusAdapter
   {
      public void focusCellChanging(TableEvent e)
      {
         Cell cell=e.getCell();
         // The old focus cell is null when the grid receives its first focus cell, so it is
         // checked before it is dereferenced below.
         Cell oldCell=table.getGrid().getFocusCell();

         // This check runs before the null-cell return, so activation is cleared with null even
         // when focus is leaving the grid.
         if (table.getFirstRowOnScreen()<0) // Need to deselect
            fireMessageActivated(null);

         if (cell==null) // Unfocussed the grid
            return;

         // A move within the same row returns without activating, unless the old cell was row 0,
         // column 0: a move from (3,1) to (3,2) returns, while a move from (0,0) to (0,2)
         // activates row 0 again.
         if ((oldCell!=null) && (oldCell.row==cell.row) &&
             ((oldCell.row!=0) || (oldCell.column!=0)))  // didn't change rows
            return;
        
         int row=cell.row;
         MessageKey key=folder.getMessageKeyAt(row);
       
         // Marking happens before activation, so listeners of the activation already see the
         // message as read.
         if (doesReadingMarkAsRead())
            if (folder.isMarkableAsRead(key))
               folder.setMarkedAsRead(key,true);
         fireMessageActivated(folder.getMessageKeyAt(row));
      }
   }

   protected OurTableFocusListener tableFocusListener=
      new OurTableFocusListener();
   
   /**
    * Every handler follows the same steps: it skips negative rows, computes the cell bounds, gives
    * the column's property type the event first, and then usually falls back to the default grid
    * behaviour only if the event was not consumed.
    */
   protected class OurCellInputHandler extends CellInputHandler
   {
      public void mousePressed(MouseEvent e,Grid table,int column,int row)
      {
         // A negative row is not a message row, so it is never handed to getMessageKeyAt.
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         // The bounds are the cell rectangle in grid coordinates, so a column at x 120 with width
         // 80 and a row at y 40 with height 20 give (120, 40, 80, 20).
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mousePressed
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         // Unlike the other mouse handlers, press always reaches the default handler, even when
         // the property type consumed the event.
         super.mousePressed(e,table,column,row);
      }
        
      public void mouseClicked(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseClicked
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseClicked(e,table,column,row);
      }
       
            
      public void mouseReleased(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseReleased
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseReleased(e,table,column,row);
      }

      public void mouseEntered(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseEntered
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseEntered(e,table,column,row);
      }

      public void mouseExited(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseExited
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseExited(e,table,column,row);
      }


      public void mouseDragged(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseDragged
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseDragged(e,table,column,row);
         // Drag events are always marked consumed after handling, whichever path took them.
         e.consume();
      }


      public void mouseMoved(MouseEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().mouseMoved
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.mouseMoved(e,table,column,row);
      }


      public void keyPressed(KeyEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().keyPressed
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
         {
            // If the property type did not consume the Delete key, it deletes the selected
            // messages and is consumed; every other unconsumed key goes to the default handler.
            if (e.getKeyCode()==KeyEvent.VK_DELETE)
            {
               deleteMessages(column,row,e);
               e.consume();
            }
            else
               super.keyPressed(e,table,column,row); 
         }
      }

      
      public void keyTyped(KeyEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().keyTyped
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.keyTyped(e,table,column,row); 
      }


      public void keyReleased(KeyEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().keyReleased
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         if (!e.isConsumed())
            super.keyReleased(e,table,column,row); 
      }

      
      public void focusGained(AWTEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().focusGained
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         // Focus gained and focus lost always reach the default handler, whether or not the
         // property type consumed them.
         super.focusGained(e,table,column,row); 
      }

      
      public void focusLost(AWTEvent e,Grid table,int column,int row)
      {
         if (row<0) return;
         MessageFolderColumn messageFolderColumn=
            folder.getColumns()[column];
         MessageKey messageKey=folder.getMessageKeyAt(row);
         Rectangle bounds=
            new Rectangle
            (table.getColumnPosition(column),
             table.getRowPosition(row),
             table.getColumnWidth(column),
             table.getRowHeight(row));
         messageFolderColumn.getPropertyType().focusLost
            (e, messageFolderColumn, messageKey,folder,
             folder.getData(messageKey,messageFolderColumn),bounds);
         super.focusLost(e,table,column,row); 
      }

   }

   protected OurCellInputHandler cellInputHandler=
      new OurCellInputHandler();
   
   /**
    * Marks every selected message as deleted, then selects and focuses the nearest visible row
    * after the last selected key, or the nearest one before it; with rows 2 and 5 selected and
    * hidden, row 6 is chosen, or row 4 if 5 was the last row.
    */
   protected void deleteMessages(int column,int row,AWTEvent e)
   {
      freezeRepaints();
      MessageKey[] keys=getSelectedMessages();
      // This early return must also unfreeze, so that the freeze and unfreeze calls stay balanced.
      if (keys==null || keys.length==0)
      {
         unfreezeRepaints();
         return;
      }
      Grid grid=table.getGrid();

      for (int i=0;i<keys.length;i++)
      {
         // Messages that are already deleted are left untouched, so setDeleted runs only for those
         // that actually change.
         if (!folder.isDeleted(keys[i]))
            folder.setDeleted(keys[i],true);
      }
      // The last key is the one whose row came last in getSelectedRows, and its row number is
      // looked up again after the marking loop has run.
      int lastRow=folder.getRowNumberAt(keys[keys.length-1]);
      int newRow=grid.getNextVisibleRow(lastRow);
      if (newRow<0)
         newRow=grid.getPreviousVisibleRow(lastRow);
      if (newRow>=0)
      {
         grid.getGridSelection().setRowSelected(newRow,true);
         // Focus stays in the column where the key was pressed, moved to the new row.
         grid.requestFocus(column,newRow,e);
      }
      unfreezeRepaints();
   }

   /**
    * A row is hidden only when deleting removes messages and its message is deleted: with rows 0
    * to 3 and row 2 deleted, row 2 is hidden when the option is on, and every row is shown when it
    * is off.
    */
   protected void resetHiddenRows()
   {
      freezeRepaints();
      Grid grid=table.getGrid();
      for (int i=0;i<folder.getSize();i++)
      {
         boolean visible=(doesDeletingRemoveMessage()?
                          !folder.isDeleted
                          (folder.getMessageKeyAt(i)):true);
         grid.setRowVisible(i,visible);
      }
      unfreezeRepaints();
   }

   /**
    * Maps each folder notification onto the matching data source event.
    */
   protected class OurFolderListener implements MessageFolderListener
   {
       /**
        * A resort invalidates both rows and headers: row indexes now point to different messages,
        * and the sort arrows have moved.
        */
       public void folderResorted(MessageFolder folder,MessageFolderColumn column,boolean ascending)
      {
         messageSource.fireCompleteInvalidation();
         columnHeaderSource.fireOnResort();
      }

      /**
       * Setting null and then the folder again rebuilds everything: the data sources and listener
       * are detached, activation is cleared, and painters, widths and visibility are installed
       * afresh.
       */
      public void folderEntirelyChanged(MessageFolder folder)
        {
        setMessageFolder(null);
        setMessageFolder(folder);
        }

       public void rowsAdded(MessageFolder folder,int row,int length)
      {
         messageSource.fireRowsAdded(row,length);
      }
      
       public void rowsDeleted(MessageFolder folder,int row,int length)
      {
         messageSource.fireRowsRemoved(row,length);
      }
      
       /**
        * The key is turned into its current row number before that single row is invalidated.
        */
       public void rowChanged(MessageFolder folder,MessageKey key)
      {
         messageSource.fireRowChanged(folder.getRowNumberAt(key));
      }
   }

   protected OurFolderListener folderListener=
      new OurFolderListener();

   /**
    * These flags keep repeated setMessageFolder calls from registering the focus, header-select
    * and resize listeners more than once.
    */
   private boolean listenersAdded=false;
   private boolean resizeListenerAdded=false;
   /**
    * Order matters here: detach from the old folder while the field still holds it, replace the
    * field, clear activation, and then configure the table and register with the new folder last.
    */
   public void setMessageFolder(MessageFolder newFolder)
   {
      freezeRepaints();
      if (this.folder!=null)
      {
         // Detaching uses this.folder before super.setMessageFolder replaces it, so the old folder
         // stops notifying this viewer.
         table.setDataSources(null,null,null);
         this.folder.removeMessageFolderListener(folderListener);
      }
      super.setMessageFolder(newFolder);
      // Activation is cleared after the swap, so no listener keeps a key that belongs to the
      // previous folder.
      fireMessageActivated(null);

      if (newFolder!=null)
      {
         table.setDataSources(messageSource,columnHeaderSource,null);

         if (listenersAdded==false)
         {
            table.addFocusListener(tableFocusListener);
            table.getColumnHeader().addSelectListener(columnHeaderListener);
            listenersAdded=true;
         }

         MessageFolderColumn[] columns=newFolder.getColumns();
         Header header=table.getColumnHeader();
         for (int i=0;i<columns.length;i++)
         {
            Painter painter=columns[i].getHeaderPainter();
            if (painter==null)
            {
               // map the column's header justification to a painter alignment
               int justification;
               // Any justification value not listed, such as 0 or 4, falls to the default
               // alignment.
               switch (columns[i].getHeaderJustification())
               {
                  case 1:
                     justification=1;
                     break;
                  case 2:
                     justification=7;
                     break;
                  case 3:
                     justification=4;
                     break;
                  case 5:
                     justification=13;
                     break;
                  default:
                     justification=10;
                     break;
               }
               // Columns without their own header painter use the shared default header painter,
               // placed at the alignment chosen above.
               painter=new PainterJoiner(defaultHeaderPainter,null,justification);
            }
            // Each header painter is wrapped so that it leaves room for the sort arrow, and it
            // paints under the lock of the shared header proxy whose context it replaces.
            header.setPainter(i,new AbstractWrappingPainter(painter)
            {
                public void paint(PaintContext context,Graphics g,
                                    int x,int y,int width,int height)
               {
                  synchronized (headerPaintContextProxy)
                  {
                     headerPaintContextProxy.setPaintContext(context);
                     Object isSorted=
                        headerPaintContextProxy.getPaintData
                        (MessageFolderViewer.SORTING_KEY);
                     // With width 100 and an arrow 9 wide, sorted text gets 89 pixels; at reading
                     // direction 2 the arrow sits at x and the text starts at x+11, otherwise the
                     // arrow sits at x+91.
                     int direction=context.getReadingDirection();
                     Dimension arrowSize=
                        defaultArrowPainter.getPreferredSize(headerPaintContextProxy);
                     // The arrow is centred vertically: a height of 20 and an arrow of 5 give an
                     // offset of 15/2, which is 7.
                     if (isSorted!=MessageFolderViewer.SORTING_NOT_SORTED)
                     {
                        if (direction==2)
                        {
                           super.paint(headerPaintContextProxy,g,
                                       x+arrowSize.width+2,y,
                                       width-arrowSize.width-2,height);
                           defaultArrowPainter.paint
                              (headerPaintContextProxy,g,
                               x,
                               y+((height-arrowSize.height)/2),
                               arrowSize.width,
                               arrowSize.height);
                        }
                        else
                        {
                           super.paint(headerPaintContextProxy,g,
                                       x,y,
                                       width-arrowSize.width-2,height);
                           defaultArrowPainter.paint
                              (headerPaintContextProxy,g,
                               x+width-arrowSize.width,
                               y+((height-arrowSize.height)/2),
                               arrowSize.width,
                               arrowSize.height);
                        }
                     }
                     else
                     {
                        super.paint(headerPaintContextProxy,g,
                                    x,y,width,height);
                     }
                  }
               }
            });
         }

         for (int i=0;i<columns.length;i++)
         {
            // Every folder set resets the column widths to each column's initial width.
            table.setColumnWidth(i,columns[i].getInitialWidth());
         }

         // The resize listener is added only on the first non-null folder set; it reads the
         // folder field at event time.
         if (resizeListenerAdded==false)
         table.addResizeListener(new TableResizeAdapter()
         {
            public void columnResizing(TableEvent e)
            {
               // Cancels the resize of a column that is not resizable; because it looks up the
               // folder when the event arrives, it applies to whichever folder is current.
               int column=e.getColumn();
               MessageFolderColumn folderColumn=
                  folder.getColumns()[column];
               if (!folderColumn.isResizable())
               {
                  Cancelable cancelable=(Cancelable)e;
                  cancelable.cancel();
               }
            }
         });
         resizeListenerAdded=true;

         Grid grid=table.getGrid();
         // Grid look and input are set up again on every folder set, after the data sources are
         // attached.
         grid.setDefaultPainter(gridProxyPainter);
         table.setRowHeaderVisible(false);
         table.setColumnHeaderHeight(20);
         table.setColumnHeaderVisible(true);
         table.setDefaultRowHeight(20);
         table.setScrollByColumn(false);
         table.setScrollByRow(false);
         grid.setVerticalSeparatorPainter(null);
         grid.setHorizontalSeparatorPainter(null);
         grid.setDrawFocusCellHighlite(true);
         grid.setDefaultInputHandler(cellInputHandler);
         // Row visibility is computed only after super has stored the new folder, because
         // resetHiddenRows reads the folder field.
         resetHiddenRows();
         setMultipleSelectionAllowed(true);
         header.setCanMoveItems(true);
         header.setCanResizeItems(true);
         header.setItemInputHandler(columnHeaderListener);
         // Registering with the folder comes last, so its notifications arrive only once the table
         // is fully configured.
         newFolder.addMessageFolderListener(folderListener);
      }
      repaint();
      unfreezeRepaints();
   }

   /**
    * Each call installs a new selection object on the grid: MultipleRowSelection when true,
    * SingleRowSelection when false.
    */
   public void setMultipleSelectionAllowed(boolean b)
   {
      super.setMultipleSelectionAllowed(b);
      if (b)
      {
         table.getGrid().setGridSelection(new MultipleRowSelection());
      }
      else
      {
         table.getGrid().setGridSelection(new SingleRowSelection());
      }
   }

   /**
    * Maps each selected row to its message key, in the order the selection returns them; a null
    * row array gives null.
    */
   public MessageKey[] getSelectedMessages()
   {
      int[] selected=table.getGrid().getGridSelection().getSelectedRows();
      if (selected==null)
         return null;
      MessageKey[] keys=new MessageKey[selected.length];
      for (int i=0;i<keys.length;i++)
         keys[i]=folder.getMessageKeyAt(selected[i]);
      return keys;
   }

   public void setTopVisibleMessage(MessageKey key)
   {
      // Scrolls the table so that the row holding the key is the first one on screen.
      int rn=folder.getRowNumberAt(key);
      table.setFirstRowOnScreen(rn);
   }

   public MessageKey getTopVisibleMessage()
   {
      int row=(table.getFirstRowOnScreen());
      // A negative first row means there is no top message, so null is returned.
      return (row<0?null:folder.getMessageKeyAt(row));
   }

   public void setLeftVisibleColumn(MessageFolderColumn column)
   {
      MessageFolderColumn[] columns=folder.getColumns();
      int columnNumber=0;
      // Linear search by equals, so for columns [A, B, C] the column C gives index 2; a column
      // that is not found throws IllegalArgumentException.
      while ((columnNumber<columns.length) &&
             (columns[columnNumber].equals(column)==false))
         columnNumber++;
      if (columnNumber>=columns.length)
         throw new IllegalArgumentException("Column + "+column+" not in current folder");
      table.setFirstColumnOnScreen(columnNumber);
   }

   public MessageFolderColumn getLeftVisibleColumn()
   {
      // Indexes the folder columns by the table's first column on screen.
      return folder.getColumns()[table.getFirstColumnOnScreen()];
   }

   public void setRowHeight(int rh)
   {
      table.setDefaultRowHeight(rh);
   }

   public int getRowHeight()
   { return table.getDefaultRowHeight(); }

   public void setHeaderHeight(int hh)
   { table.setColumnHeaderHeight(hh); }

   public int getHeaderHeight()
   { return table.getColumnHeaderHeight(); }



   public MessageKey getCurrentlyActivatedMessage()
   {
      // The active message is the focus cell's row, which matches what the focus listener
      // announces; with no focus cell the result is null.
      Cell cell=table.getGrid().getFocusCell();
      return (cell==null?null:folder.getMessageKeyAt(cell.row));
   }
   
   protected void _setCurrentlyActivatedMessage(MessageKey key)
   {
      // Activation happens by moving focus to column 0 of the key's row, and the focus listener
      // then fires it; if focus is already on that row in another column, the same-row check
      // returns and no new activation is fired.
      int rn=folder.getRowNumberAt(key);
      table.getGrid().requestFocus(0,rn,null);
   }

   /**
    * Busy state is not displayed by this viewer.
    */
   protected void _setContentsBusy(boolean busy)
   {
   }

  /**
  * Default header painter
  */
  protected static Painter defaultHeaderPainter=
    new PainterJoiner(new ImagePainter()
       { protected Image getImageData(PaintContext context)
       {
          // Reads element 2 of the {index, name, icon} header item; this painter is installed only
          // for columns without their own header painter, which are exactly the columns whose
          // items have that form.
          Object[] data=(Object[])context.getPaintData(getDataKey());
          return (Image)data[2];
       }
    },
    new TextPainter()
       { protected String getStringData(PaintContext context)
       {
          // Reads element 1, the header name, from the same header item array.
          Object[] data=(Object[])context.getPaintData(getDataKey());
          return (String)data[1];
       }
    },
    13);

  /**
    * Default sorting arrow painter
    */

  private  static Dimension DEFAULTARROWPAINTER_MINIMUM = new Dimension(9,5);
  /**
   * Shared by every viewer and every column; it draws the sort arrow, whose size comes from
   * getPreferredSize with the header proxy as context.
   */
  protected static Painter defaultArrowPainter=
    new SortingArrowPainter()
    {
        // The minimum size is fixed at 9 by 5, and the same shared Dimension instance is returned
        // on every call.
        public Dimension getMinimumSize(PaintContext context) { return DEFAULTARROWPAINTER_MINIMUM; }
    };
}
