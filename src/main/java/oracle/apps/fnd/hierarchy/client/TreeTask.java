/*
 * Runs a tree-related job on the EWT task queue, picked by the action code given at construction.
 * For SHOW_MODAL_WINDOW, runTask makes the task object, an LWWindow, visible. For PRINT, it prints
 * the task object, a TreeControl, using the Frame held in the first sub-object. Printing cuts the
 * tree canvas into a grid of pages and walks the visible items once per page. Each page paints the
 * items that overlap it, plus the parts of decorations that reach in from items outside it.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

// This class represents a generic task on the EWT task queue
public class TreeTask implements Task 
{
  public static final String RCS_ID = "$Header: TreeTask.java 120.0 2005/05/07 09:43:56 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

        /**
         * runTask compares m_action with these codes; any other value makes runTask do nothing.
         */
        public static final int SHOW_MODAL_WINDOW = 1;
	public static final int PRINT = 2;

	protected Object m_taskObject;  // Tree object for running task
	protected Object m_subObjects[]; // SubObjects as needed
	private int m_action;

	public TreeTask(Object taskObject, int action)
	{
		super();
		m_taskObject = taskObject;
		m_action = action;
	}

	/**
	 * For PRINT, subObjects[0] must be the parent Frame, because runTask casts it to one without a
	 * check.
	 */
	public TreeTask(Object taskObject, Object subObjects[], int action)
	{
		super();
		m_taskObject = taskObject;
		m_subObjects = subObjects;
		m_action = action;
	}

	// EWT Task interface
        public void runTask(TaskEvent te )
	{
		// The cast fails with a ClassCastException if the task object does not match the action:
		// an LWWindow for SHOW_MODAL_WINDOW, a TreeControl for PRINT.
		if(m_action == SHOW_MODAL_WINDOW)
		  ((LWWindow)m_taskObject).setVisible(true);
		else if(m_action == PRINT)
		  printTree((TreeControl)m_taskObject,(Frame)m_subObjects[0]);
	}

	/** Method to print.
	 * Print is done as completely as needed for geometric layouts. */
	public void printTree(TreeControl tree,Frame parent)
	{
        	Graphics g =null;
        	// AWT returns null when the user cancels the print dialog, so nothing is printed.
        	PrintJob printJob = parent.getToolkit().getPrintJob(parent,"PrintTree",null);

        	if(printJob == null)
          	   return;

        	// Reserves 40 pixels per dimension, a 20-pixel margin on each side, matching the later
        	// translate(20,20) and the clip of doc size plus 20.
        	int docWidth = printJob.getPageDimension().width - 40;
        	int docHeight = printJob.getPageDimension().height - 40;
        	int printWidth = tree.getCanvasSize().width;
        	int printHeight = tree.getCanvasSize().height;
        	// Page counts, e.g. page width 612 gives docWidth 572; a canvas 1200 wide gives
        	// 1200/572 + 1 = 3 columns of pages.
        	int hPages = printWidth/docWidth + 1;
        	int vPages = printHeight/docHeight + 1;
        	DTreeItem root = tree.getRoot();
        	int pages = 0;
        	DTreeDecoration dec = tree.getDecoration();
        	int presentation = tree.getPresentationStyle();
        	tree.getInterLevelSpace();
        	int readingDirection = tree.getActualReadingDirection();
        	// Reading direction 2 is right-to-left
        	boolean isRightToLeft = (readingDirection == 2);
		Dimension size = tree.getCanvasSize();

        	// Rows are the outer loop and columns the inner one; each pass takes a fresh Graphics
        	// for one page and disposes it at the end.
        	for(int j=0; j<vPages; j++)
        	{
          	    for(int i=0; i<hPages; i++)
          	    {
            	        pages++;

            	        g = printJob.getGraphics();
            	        g.setColor(tree.getForeground());

              	        // Falls back to the tree's on-screen font when the printer graphics has
              	        // none.
              	        if (g.getFont() == null)
              	        {
                	    Graphics treeGraphics = tree.getGraphics();
                	    g.setFont(treeGraphics.getFont());
                	    treeGraphics.dispose();
              	        }

              	        // Clipping
              		g.setClip(0,0,docWidth + 20,docHeight + 20);
              		// Shifts the canvas so this page's region starts at the origin, e.g. i=1 with
              		// docWidth 572 puts canvas x 572 at x 20 once the margin is added.
              		g.translate(0 - i*docWidth, 0 - j*docHeight);
              		g.translate(20,20);
              
             	  	DTreeItem item = tree.getNextVisibleItem(root);

              		while(item != null)
              		{
                	    int x = item.getX();
                	    int y = item.getY();
                	    int itemHeight = item.getSize().height;
                	    int itemWidth = item.getSize().width;
                	    int pageLeftX = i*docWidth;
                	    int pageRightX = (i+1)*docWidth;
                	    int pageTopY = j*docHeight;
                	    int pageBottomY = (j+1)*docHeight;

                	    // The item lies entirely outside this page; the page edges count as
                	    // inside.
                	    if(((x + itemWidth < pageLeftX) || (x > pageRightX) ||
                     		  (y + itemHeight < pageTopY || y > pageBottomY)))
                	    {
				// For Spread (presentation style 2), some of tree decorations continue for a long way
				if((presentation == 2) && 
				   (y + itemHeight >= pageTopY) && (y <= pageBottomY))
				{
					// Spread style paints the decoration when the item overlaps the page
					// vertically and either page edge falls within the item's subtree span.
					int subTreeX = item.getSubTreeX();
					int subTreeWidth = item.getSubTreeWidth();

                        		if((pageLeftX >= subTreeX && pageLeftX <= (subTreeX + subTreeWidth)) ||
                           		   (pageRightX >= subTreeX && pageRightX <= (subTreeX + subTreeWidth)))
					{
                                  	   g.translate(0,y);
                                  	   dec.paintDecoration(tree.getPaintContext(),g,item,x,itemHeight);
                                  	   g.translate(0,-y);
					}
				}
				// For some decorations like borderline, just draw the neccessary portion.
				else if((presentation != 2) && (x + itemWidth >= pageLeftX) && (x <= pageRightX))
				{
					// Other styles paint the decoration of an item that starts on or above the
					// page top while its next sibling starts on or below it, so the connecting
					// line continues onto this page.
					DTreeItem nextItem = getNextItem(item);

					if((nextItem != null) && (nextItem.getY() >= pageTopY) && (y <= pageTopY))
                        		{
                                	    g.translate(0,y);
					    x = (isRightToLeft)?size.width -(x + itemWidth):x;
                                  	    dec.paintDecoration(tree.getPaintContext(),g,item,x,itemHeight);
                                  	    g.translate(0,-y);
                        		}
				}

                		item = tree.getNextVisibleItem(item);
                		continue;
                	    }

                	    // The decoration is painted with the item's top as the y origin, mirrored
                	    // in x for right-to-left layouts.
                	    g.translate(0,y);

                	    // Mirror the decoration for right-to-left layouts other than Spread
                	    int decorationX = (isRightToLeft && presentation != 2)?size.width -(x + itemWidth):x;
                
                	    dec.paintDecoration(tree.getPaintContext(),g,item,decorationX,itemHeight);

                	    // Paint the item with its explicit width and height
                	    g.translate(x,0);
                	    item.paint(g,false,false,itemWidth,itemHeight);
                	    // Undoes both shifts so the next item starts from the page origin.
                	    g.translate(-x,-y);
                	    item = tree.getNextVisibleItem(item);
              		}
            	    
            		if(g != null)
              		    g.dispose();
          	    }
        	}

        	// Ends the job once every page has been drawn.
        	printJob.end();
	}

	/**
	 * Returns the next sibling under the same parent, or null for the root or a last child.
	 */
	private DTreeItem getNextItem(DTreeItem item)
	{
	    DTreeItem parent = item.getParent();

	    if(parent != null)
            {
        	int index = item.getIndex();

        	if(index < parent.getItemCount() -1)
                    return parent.getItem(index +1);
    	    }

    	    return null;
	}
        
	public int getAction()
	{
		return m_action;
	}
}
