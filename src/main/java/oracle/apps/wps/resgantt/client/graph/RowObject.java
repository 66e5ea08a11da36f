package oracle.apps.wps.resgantt.client.graph;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;

/***************************************************************************
*   <p>Encapsulated an object stored in a row in PromiseBrowser. For
*      MaterialBrowser, it contains the information of the objects stored
*      in a row. This creates a main linked list on the nodes. Each node
*      also has its own tree strucuture.
*   </p>
*
*  @version $Header: RowObject.java 120.0 2005/05/24 17:41:11 appldev noship $
***************************************************************************/
public class RowObject extends MaterialBrowserObject
{
   /***********************************************************************
   *   Constructor.
   *   @param   graph    graph associated with the object.
   *   @param  oracleObject oracleObject to be encapsulated in the row.
   *   @param  bm       browser manager to recalculate after expand/collapse.
   ***********************************************************************/
   public RowObject(Graph graph, Object oracleObject, BrowserManagerImpl bm)
   {
       // The graph and wrapped object go to the superclass; the browser manager is kept so that
       // expand and collapse can trigger a relayout.
       super(graph, oracleObject);
       browserManager = bm;
   }

   /**
    * Marks a row as a child of the row above it; collapseChildren treats every consecutive
    * indented row after this one as part of the cut-out range.
    */
   public boolean indented = false;
   BrowserManagerImpl browserManager;

   public boolean processBodyMouseEvent(TimeBrowserMouseEvent mouseEvent,
                                         TimeBrowserAttache attache)
      {
      return false;
      }

   public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent mouseEvent,
                                         TimeBrowserAttache attache)
      {
      return false;
      }

   /**
    * Splices the rows saved by the last collapse back in after this row, then relayouts. Any
    * exception is swallowed, so expanding a row that was never collapsed still sets the expanded
    * flag and recalculates.
    */
   public void expandChildren()
       throws ReferenceException
     {

     setExpanded(true);
     try {
     // relink the children that were cut out of the thread on collapse
     RowObject tempNode = (RowObject) moveToNextThreadNode();
     // The saved last child must point at the row that currently follows this one before this row
     // is re-pointed, or the rest of the thread would be lost.
     lastChildAfterCollapse.setNextThreadNode(tempNode);
     setNextThreadNode(firstChildAfterCollapse);
     }
     catch (Exception err )
       { }
     browserManager.recalculate();
     }

   /**
    * Unlinks the run of indented rows that follows this row, saving its first and last node so
    * that expandChildren can restore it.
    */
   public void collapseChildren()
       throws ReferenceException
       {
       setExpanded(false);
       try {
        // skip over the indented children and remember the cut-out range
        RowObject tempNode = (RowObject) moveToNextThreadNode();
       // This is recorded even when the next row is not indented or is null, so
       // firstChildAfterCollapse may name a row that was never removed.
       firstChildAfterCollapse = tempNode;
        // The loop stops at the first non-indented row or at the end of the thread;
        // lastChildAfterCollapse keeps its old value if no indented row follows.
        while( tempNode != null && tempNode.indented == true)
          {
          lastChildAfterCollapse =  tempNode;
          tempNode = (RowObject) tempNode.moveToNextThreadNode();
          }

       // This row now points past the hidden children, which leaves the children's own links
       // unchanged for a later relink.
       setNextThreadNode(tempNode);
      }
      catch (Exception err )
         { }
      // This runs even when relinking failed, so the layout always reflects the current expanded
      // flag.
      browserManager.recalculate();
      }


   /**
    * These fields are only valid between a collapse and the following expand; they are not cleared
    * after use.
    */
   public RowObject firstChildAfterCollapse;
   public RowObject lastChildAfterCollapse;




   public RowControl rc;

   public void setRowControl(RowControl control)
   {
      rc = control;
   }

   public RowControl getRowControl()
   {
      return rc;
   }

    private PrimaryKey  key;
   public PrimaryKey getPrimaryKey() { return key;}
   public void setPrimaryKey(PrimaryKey k) { key =  k;}

    private long rowHeight;
    public void setRowHeight(long l) {rowHeight = l;}
    public long getRowHeight() { return rowHeight;}

     public static final String RCS_ID =
   "$Header: RowObject.java 120.0 2005/05/24 17:41:11 appldev noship $";

}
