/*
 * Keeps the job browsers and the tree table in step with the workbench's vertical scrollbar. Each
 * scroll event gives the browser manager a relative offset and the tree table an absolute
 * position. lastScrollPosition remembers the previous value between events.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.table.SpreadTable;

public class VScrollListener implements AdjustmentListener
{

  public static final String RCS_ID = "$Header: VScrollListener.java 120.0 2005/05/24 17:59:33 devuser noship $";

  private int lastScrollPosition;

  private SpreadTable table;
  private ResourceWorkbenchImpl workbench;
  private TwoDDataSource data;
  private LWScrollbar vScroll;

  public VScrollListener(ResourceWorkbench workbench)
  {
    // Requires the ResourceWorkbenchImpl class, sets the scrollbar's unit increment to 20 and
    // turns off row-by-row scrolling on the tree table.
    this.workbench = (ResourceWorkbenchImpl)workbench;
    vScroll = this.workbench.getVerticalScrollbar();
    vScroll.setUnitIncrement(20);
    lastScrollPosition = 0;
    this.workbench.getTreeBrowser().getTable().setScrollByRow(false);
  }
  
  public void adjustmentValueChanged(AdjustmentEvent ae)
  {
    int newValue = ae.getValue();
    // Example: a move from 40 to 100 scrolls the browsers by 60, while the tree table gets 100.
    int increment = newValue - lastScrollPosition;
    lastScrollPosition = newValue;
    
    // handles both the job list browser scrolling
    // and the tree table scrolling
    workbench.getBrowserManager().scroll(increment);
    workbench.getTreeBrowser().getTable().handleVScroll(newValue, 4);  
    
  }

  public void synchTreeAndBrowser()
  {
    adjustScrollValues();
    workbench.getTreeBrowser().getTable().handleVScroll(lastScrollPosition, 4);  
    // Example: a row height of 20 and a timeline height of 40 give a starting top of 29.
    workbench.getBrowserManager().setStartingTop( workbench.getRowHeight() + (49 - workbench.getTimeline().getPreferredSize().height));
    
    workbench.getBrowserManager().scroll(lastScrollPosition);
    workbench.getBrowserManager().recalculate();

  }
  
  public void adjustScrollValues()
  {
    Dimension totalDimension = workbench.getTreeBrowser().getScrollBox().getContentSize();
     Dimension content = workbench.getTreeBrowser().getScrollBox().getContent().getSize();

    int value = vScroll.getValue();

    int  width = totalDimension.width - content.width;
    int  height = totalDimension.height - content.height;

    // Keeps the current value, with the viewport height as the visible amount and the full content
    // height as the maximum. The value is read back afterwards in case setValues adjusted it.
    vScroll.setValues(value,//value,
      content.height,//visibleAmount,
      0,
      totalDimension.height);//maximum

    this.lastScrollPosition = vScroll.getValue();
    
  }

}
