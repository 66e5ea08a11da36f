package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Component;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartQuickSorter;
import oracle.ewt.table.SpreadTable;

public class OverlappedFgBarHandler
{
    public static final String RCS_ID = "$Header: OverlappedFgBarHandler.java 115.6 2005/03/03 23:33:33 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");


  /**
   *   Initialize this handler by creating a empty vector for overlapped tasks
   *   and another empty vector for merged tasks. Merged tasks are "disjoined"
   *   tasks which can share a lane because they do not overlap in time.
   */
    public /*constructor*/ OverlappedFgBarHandler()
    {
      m_overlappedFgBars = new OverlappedFgBar();
      m_mergedFgBars = new MergedFgBar();
    }


  /**
   *   Return overlapped tasks handled by this overlapped tasks handler
   */
    public OverlappedFgBar getOverlappedFgBars() { return m_overlappedFgBars; }


  /**
   *   Return merged tasks handled by this overlapped tasks handler
   */
    public MergedFgBar getMergedTasks() { return m_mergedFgBars; }


  /**
   *   Detect task overlappings for this task.
   *
   *   The task is compared with the tasks starting at startIndex. Every
   *   overlapping pair is recorded on both tasks, because the overlapping
   *   relationship is symmetric, and both tasks are added to the overlapped
   *   tasks collection.
   */
    public void detectOverlappingTasks(Vector moBars, ForegroundBar fgBar, int startIndex)
                                                                                 throws ReferenceException
    {
      int lastIndex = moBars.size();

      /*
       * Compare this task with all tasks from startIndex on to see which ones
       * are overlapping with it.
       */
      for (int i = startIndex;i < lastIndex; i++)
      {
        ForegroundBar moBar = (ForegroundBar) moBars.elementAt(i);
        if (fgBar.isOverlappingWith(moBar))
        {
          // The relation is recorded on both bars because overlap is symmetric and each side is
          // visited only once.
          fgBar.addOverlappedFgBar(moBar);
          moBar.addOverlappedFgBar(fgBar);

          addOverlappedFgBar(moBar);
          addOverlappedFgBar(fgBar);
        }
      }
    }


  /**
   *   Detect task overlappings for all tasks.
   *
   *   Each task is only compared with the tasks following it, since the
   *   overlapping relationship is symmetric.
   */
    public void detectAllOverlappingTasks(Vector moBars)
                                    throws ReferenceException
    {
      // The last bar has no successors, so the loop stops one short. Empty and single-element
      // vectors do no comparisons.
      int lastIndex = moBars.size() - 1;

      for (int i = 0;i < lastIndex ; i++)
      {
        ForegroundBar moBar = (ForegroundBar) moBars.elementAt(i);
        detectOverlappingTasks(moBars, moBar, i + 1);
      }
    }


  /**
   *   Destroy this overlapped tasks handler
   */
   public void destroy()
   {
      m_mergedFgBars.destroy();
      m_overlappedFgBars.destroy();
   }


  /**
   *   Method Adjust overlapping heights if necessary
   *   Dynamically increase the height of the ganttrow to acommodate all of the tasks
   *   for the resource
   */
    private void adjustHeights(MaterialBrowserObject bo, ForegroundBar moBar, SchedulingDataClient dataClient) throws ReferenceException
    {
      AssigneeDataObject data = (AssigneeDataObject)((MaterialNode)bo).getData();
      for(MaterialBrowserSentry bs = (MaterialBrowserSentry) bo.moveToFirstChild();bs != null;
        bs = (MaterialBrowserSentry) bs.moveToNextChildThread())
      {
        ForegroundBar moTask2 = (ForegroundBar) bs.moveToFirstThreadNode();
        if (moTask2 != null)
        {
          if (moTask2 != moBar)
          {

            // Get the topSeparationLoc of both objects
            int tsl2 = moTask2.getTopSeparationLoc();
            int tsl1 = -1;
            if (moBar != null)
              tsl1 = moBar.getTopSeparationLoc();

              // One lane for every overlapped task that could not be merged
              int overlappedFgBarCnt = getOverlappedFgBarCnt() - getMergedFgBarCnt();
              int assigneeIndex = dataClient.getSchedulingChartDataSource().findAssigneeBOLoc(data.getAssigneeId());
              int rowHeight = 0;

              if (overlappedFgBarCnt > 0)
              {
                // Each lane is 20 pixels tall. A count of zero or less still keeps a single 20
                // pixel lane.
                rowHeight = 20 * overlappedFgBarCnt;
              }
              else
              {
                rowHeight = 20;
              }
              ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).setRowHeight(assigneeIndex, rowHeight);
              bo.setChildrenHeight(rowHeight + 1);
              if (tsl2 >= 0)
              {
                // The lane index becomes a pixel offset at 20 per lane, so lane 2 starts 40 pixels
                // down. A negative loc puts the bar at the top.
                moTask2.setTopSeparation(tsl2 * 20);
              }
              else
              {
                moTask2.setTopSeparation(0.0);
              }
              // tsl1 stays -1 when moBar is null, so a null moBar is never dereferenced here.
              if (tsl1 >= 0)
              {
                moBar.setTopSeparation(tsl1 * 20);
              }
          }
        }
      }

              int currentRow = ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).getFirstRowOnScreen();
              int heightOnScreen = ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).getRowHeight(currentRow);

              ((Component)dataClient.getSchedulingChartUi().getSpreadTable()).repaint();
              // Adjust position and repaint
              int firstRow = ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).getFirstRowOnScreen();
              ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).setFirstRowOnScreen(firstRow);
    }



      /**
   *   Method Adjust overlapping heights if necessary
   *   Dynamically increase the height of the ganttrow to acommodate all of the tasks
   *   for the resource
   */
    public void adjustBulkHeights(MaterialBrowserObject bo, SchedulingDataClient dataClient) throws ReferenceException
    {
      MaterialBrowserSentry browserSentry;
      int ctr = 0;
      AssigneeDataObject data = (AssigneeDataObject)((MaterialNode)bo).getData();
      for(browserSentry = (MaterialBrowserSentry) bo.moveToFirstChild(); browserSentry != null;
          browserSentry = (MaterialBrowserSentry) browserSentry.moveToNextChildThread())
      {
        ForegroundBar moBar = (ForegroundBar) browserSentry.moveToFirstThreadNode();
        if(moBar != null)
        {
          ctr = ctr + 1;
          int tsl1 = moBar.getTopSeparationLoc();
          // The height uses the whole handler's counts, not this bar's own counts, so every pass
          // of the loop sets the same row height.
          int overlappedFgBarCnt = getOverlappedFgBarCnt() - getMergedFgBarCnt();
          int assigneeIndex = dataClient.getSchedulingChartDataSource().findAssigneeBOLoc(data.getAssigneeId());
          int rowHeight = 20;
          if (overlappedFgBarCnt > 0)
          {
            rowHeight = 20 * overlappedFgBarCnt;
          }
          else
          {
            rowHeight = 20;
          }
          ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).setRowHeight(assigneeIndex, rowHeight);
          bo.setChildrenHeight(rowHeight + 1);
          if (tsl1 >= 0)
          {
            moBar.setTopSeparation(tsl1 * 20);
          }
          else
          {
            moBar.setTopSeparation(0.0);
          }
        }
        // ctr stays 0 only while no child so far has had a bar. In that case the row keeps the
        // default single lane height of 20.
        if(ctr == 0)
        {
          int assigneeIndex = dataClient.getSchedulingChartDataSource().findAssigneeBOLoc(data.getAssigneeId());
          int rowHeight = 20;
          ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).setRowHeight(assigneeIndex, rowHeight);
          bo.setChildrenHeight(rowHeight + 1);

        }

      }
              int currentRow = ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).getFirstRowOnScreen();
              int heightOnScreen = ((SpreadTable)dataClient.getSchedulingChartUi().getSpreadTable()).getRowHeight(currentRow);
              int yPos = dataClient.getSchedulingChartUi().getScrollBox().getVOffset();
              // Keep the first visible row in place when the view is scrolled
              if(yPos > 0)
              {
                AssigneeBrowserObject bo1 = dataClient.getSchedulingChartDataSource().findAssigneeBO(currentRow);
                if(bo1 != null)
                {
                  ((BrowserManagerImpl) dataClient.getSchedulingChartUi().getBrowserManager()).setStartingPoint(bo1);
                  ((BrowserManagerImpl) dataClient.getSchedulingChartUi().getBrowserManager()).setStartingTop(heightOnScreen - yPos);
                  ((BrowserManager) dataClient.getSchedulingChartUi().getBrowserManager()).recalculateAndUnfreeze();
                }
              }
    }

  private void reassignTopSeparationLoc(OverlappedFgBar overlappedFgBars, MergedFgBar m_mergedFgBars)
  {
    // Every merge and lane assignment is cleared here. Each overlapped bar gets a lane equal to
    // its sorted position, and mergeOverlapps then compacts those lanes.
    m_mergedFgBars.removeAllElements();
    for (int i = 0;i < overlappedFgBars.size(); i++)
    {
      ForegroundBar moBar = (ForegroundBar) overlappedFgBars.elementAt(i);
      moBar.setTopSeparationLoc(i);
      moBar.removeMergedFgBars();
      moBar.setMerged(false);
    }

  }


  public void populateFgBarArray(MaterialBrowserObject bo, Vector moBars)  throws ReferenceException
  {
    MaterialBrowserSentry browserSentry;
    for(browserSentry = (MaterialBrowserSentry) bo.moveToFirstChild(); browserSentry != null;
        browserSentry = (MaterialBrowserSentry) browserSentry.moveToNextChildThread())
    {
      ForegroundBar moBar = (ForegroundBar) browserSentry.moveToFirstThreadNode();
      if(moBar != null)
      {
        moBars.addElement(moBar);
      }
    }
      int lastIndex = moBars.size();

  }

  /**
   *   Process overlapping tasks on the client side.
   */
  public void processBulkOverlappingTasks(AssigneeBrowserObject bo, SchedulingDataClient dataClient)
  {
      try
      {
        Date d1 = new Date(System.currentTimeMillis());
        if(bo != null)
        {
          Date m1 = new Date(System.currentTimeMillis());
          Vector moBars = new Vector();
          populateFgBarArray(bo, moBars);
          Date m2 = new Date(System.currentTimeMillis());
          // Both detection, which compares only later elements, and lane packing need bars ordered
          // by start time and then by end time.
          SchedulingChartQuickSorter.sort(moBars);
          Date d2 = new Date(System.currentTimeMillis());
          // Overlap state is rebuilt from scratch. The per-bar overlap lists and lanes are cleared
          // here, as well as this handler's collection.
          m_overlappedFgBars.removeAllElements();
          for (int i = 0; i < moBars.size(); i++)
          {
            ForegroundBar fgBar = (ForegroundBar) moBars.elementAt(i);
            for (int j = 0; j < moBars.size(); j++)
            {
              if (j != i)
              {
                fgBar.removeOverlappedFgBar((ForegroundBar) moBars.elementAt(j));
              }
            }
            fgBar.removeMergedFgBars();
            fgBar.setMerged(false);
            fgBar.setTopSeparationLoc(0);
          }
          detectAllOverlappingTasks(moBars);
          int overlapFgBarCnt = m_overlappedFgBars.size();
          d2 = new Date(System.currentTimeMillis());
          SchedulingChartQuickSorter.sort(getOverlappedFgBars());
          d2 = new Date(System.currentTimeMillis());
          getMergedTasks().removeAllElements();
          ForegroundBar moBar = null;
          // This gives each overlapped bar a provisional lane equal to its sorted position before
          // merging. The merged flag is not reset here, unlike in reassignTopSeparationLoc.
          for (int i = 0; i < m_overlappedFgBars.size(); i++)
          {
            moBar = (ForegroundBar)m_overlappedFgBars.elementAt(i);
            moBar.setTopSeparationLoc(i);
            moBar.removeMergedFgBars();
          }
          d2 = new Date(System.currentTimeMillis());
          mergeOverlapps(m_overlappedFgBars);
          int mergedFgBarCnt = m_mergedFgBars.size();
          d2 = new Date(System.currentTimeMillis());
          adjustBulkHeights(bo, dataClient);

        }

      }
      catch(ReferenceException re)
      {
        // A failure is only printed, and the row heights are left as they were before the call.
        re.printStackTrace();
      }
   }


    /**
   *   Process overlapping tasks on the client side for a single task.
   */
    public void processOverlappingTask(MaterialBrowserObject bo, ForegroundBar moBar, SchedulingDataClient dataClient, Vector moBars)  throws ReferenceException
    {
      AssigneeDataObject data = (AssigneeDataObject)((MaterialNode)bo).getData();
      if (bo != null)
      {
        Date m1 = new Date(System.currentTimeMillis());
        // Scanning from 0 compares moBar with every bar, including itself if it is in moBars. In
        // that case its own overlap is recorded whenever isOverlappingWith(moBar, moBar) is true.
        detectOverlappingTasks(moBars, moBar, 0);
        Date m2 = new Date(System.currentTimeMillis());
        // search and findOverlapps rely on this order: start time, then end time.
        SchedulingChartQuickSorter.sort(m_overlappedFgBars);
        Date m3 = new Date(System.currentTimeMillis());
        reassignTopSeparationLoc(m_overlappedFgBars, m_mergedFgBars);
        Date m4 = new Date(System.currentTimeMillis());
        mergeOverlapps(m_overlappedFgBars);
        Date m5 = new Date(System.currentTimeMillis());

        adjustHeights(bo, moBar, dataClient);

      }
    }


  /**
   *   Method namae   processOverlappingTaskForRemoval
   *   Description: To process overlapping tasks on the collections from the client
   *     side when a task is removed.
   */
    public void processOverlappingTaskForRemoval(MaterialBrowserObject bo, ForegroundBar moBar, SchedulingDataClient dataClient)  throws ReferenceException
    {
      AssigneeDataObject data = (AssigneeDataObject)((MaterialNode)bo).getData();
      if (bo != null)
      {
        for(MaterialBrowserSentry bs = (MaterialBrowserSentry) bo.moveToFirstChild();bs != null;
          bs = (MaterialBrowserSentry) bs.moveToNextChildThread())
        {
          ForegroundBar moTask2 = (ForegroundBar) bs.moveToFirstThreadNode();
          if(moTask2 != null)
          {
            // Links are removed only for bars that still overlap the removed bar in time.
            if (moTask2.isOverlappingWith(moBar))
            {
              moTask2.removeOverlappedFgBar(moBar);
              moBar.removeOverlappedFgBar(moTask2);
              removeOverlappedFgBar(moBar, moTask2);
            }
          }
        }

        reassignTopSeparationLoc(m_overlappedFgBars, m_mergedFgBars);
        mergeOverlapps(m_overlappedFgBars);
        adjustHeights(bo, moBar, dataClient);

      }
    }


  /**
   *   Merge or chain those non-overlapping tasks to the same topSeparationLoc
   *   so that the height of the assignee gantt row will be minimal.
   *
   *   Each task is picked up in turn from the overlappedFgBars collection and
   *   compared with the last task of each lane. It joins the first lane whose
   *   last task it does not overlap, otherwise a new lane is opened for it.
   *
   *   Two tasks having no time-overlapping relationships can have the same
   *   topSeparationLoc.
   */
  public void mergeOverlapps(Vector overlappedFgBars)
                      throws ReferenceException
  {
    ForegroundBar moBar = null;
    int lastIndex = overlappedFgBars.size();

    // Immediate return if there is no overlapping tasks.
    if (lastIndex <= 0)
    {
      return;
    }

    // Last task of every lane, indexed by lane
    Vector otherhalfTasks = new Vector();
    // Put the fist merge point for an assignee into the otherhalf tasks collection
    otherhalfTasks.addElement(overlappedFgBars.elementAt(0));

    // Greedy lane packing over the start-sorted list. Lane 0 is seeded with element 0, so when i
    // is 0 the first bar meets itself and no lane changes. Example: bars A[1-5], B[2-4], C[6-8]
    // give A lane 0, B lane 1, and C joins lane 0 because it does not overlap A.
    for (int i = 0;i < lastIndex; i++)
    {
      moBar = (ForegroundBar) overlappedFgBars.elementAt(i);
      // The lane count is fixed before the inner loop, so a lane opened for this bar is not
      // compared again in the same pass.
      int snapshotSize = otherhalfTasks.size();
      for (int j = 0;j < snapshotSize; j++)
      {
        ForegroundBar moBar2 = (ForegroundBar) otherhalfTasks.elementAt(j);
        if (moBar == moBar2)
        {
          // A task is never merged with itself.

        }
        else
        if (!moBar.isOverlappingWith(moBar2))
        {
          moBar.setMerged(true);
          addMergedFgBar(moBar);
          moBar2.addMergedFgBar(moBar);
          moBar.addMergedFgBar(moBar2);
          // The lane index equals the position in otherhalfTasks. The bar becomes the new tail of
          // lane j, so later bars are tested against it rather than the earlier tail.
          int tsl2 = j;


          moBar.setTopSeparationLoc(tsl2);
          otherhalfTasks.setElementAt(moBar, j);
          break;
        }
        else if (j == snapshotSize - 1)
        {
          moBar.setTopSeparationLoc(j + 1);
          otherhalfTasks.addElement(moBar);
          break;
        }
      }
    }
  }


  /**
   *   Decide whether one task can be merged to another remote one
   */
  private boolean isSlotAvailableForMerge(ForegroundBar moBar1, ForegroundBar moBar2, int previousIndex, int currentIndex)
                                   throws ReferenceException
  {
    // If these two tasks overlap, then they should not be merged.
    if (moBar1.isOverlappingWith(moBar2))
    {
      return false;
    }

    // Only bars between previousIndex and currentIndex that share moBar1's lane are checked
    // against moBar2.
    for (int i = previousIndex;i < currentIndex; i++)
    {
      ForegroundBar moBar0 = (ForegroundBar) m_overlappedFgBars.elementAt(i);

      // A task in the same lane as moBar1 must not overlap with moBar2.
      if (moBar0.getTopSeparationLoc() == moBar1.getTopSeparationLoc() &&
          moBar2.isOverlappingWith(moBar0))
      {
        return false;
      }
    }

    return true;
  }



  private void decrementTheRest(Vector collection, int overlappingOne)
  {
    for (int i = overlappingOne + 1;i < collection.size(); i++)
    {
      // Elements are read from m_overlappedFgBars, but the bound comes from the collection
      // argument. The two must be the same size.
      ForegroundBar moBar = (ForegroundBar) m_overlappedFgBars.elementAt(i);
      // Merged bars keep their lane. Only unmerged bars after the given index move up one lane.
      if(moBar.isMerged() != true )
      {
        int tsl = moBar.getTopSeparationLoc();
        moBar.setTopSeparationLoc(tsl - 1);
      }
    }
  }



  /**
   * The identity check keeps each bar in the collection at most once, even though detection
   * reports each pair from both sides.
   */
  private void addOverlappedFgBar(ForegroundBar moBar)
                           throws ReferenceException
  {
    int index = findOverlappedFgBar(moBar);
    if (index < 0)
    {
      m_overlappedFgBars.addOverlappedFgBar(moBar);
    }
  }


  /**
   *   Remove a task at the indexed position from the overlappedFgBar collection
   */
  private void removeOverlappedFgBar(int i)
  {
    m_overlappedFgBars.removeElementAt(i);
  }


  private void removeOverlappedFgBar(ForegroundBar moBar)
                              throws ReferenceException
  {
    int index = findOverlappedFgBar(moBar);
    if (index >= 0)
    {
      int mergedFgBarCnt = moBar.getMergedFgBarCnt();
      for (int i = 0; i < mergedFgBarCnt; i++)
      {
        // Each partner's back-reference is dropped first, so no merged list keeps pointing at this
        // bar.
        moBar.getMergedFgBar(i).removeMergedFgBar(moBar);
      }
      moBar.removeMergedFgBars();
      moBar.setTopSeparationLoc(0);
      removeMergedFgBar(moBar);
      removeOverlappedFgBar(index);
    }
  }


  private void removeOverlappedFgBar(ForegroundBar moBar1, ForegroundBar moBar2)
                              throws ReferenceException
  {
    // The removed bar always leaves the overlapped collection. The other bar leaves only when it
    // overlaps nothing else still in the collection.
    removeOverlappedFgBar(moBar1);

    if (moBar2.isOverlappingWith(moBar1) && !findOtherOverlapps(moBar2))
    {
      removeOverlappedFgBar(moBar2);
    }
  }


  private boolean findOtherOverlapps(ForegroundBar fgBar)
                              throws ReferenceException
  {
    for (int i = 0; i < m_overlappedFgBars.size(); i++)
    {
      ForegroundBar moBar = (ForegroundBar) m_overlappedFgBars.elementAt(i);
      if (moBar != fgBar && fgBar.isOverlappingWith(moBar))
      {
        return true;
      }
    }

    return false;
  }


  private int findMergedFgBar(ForegroundBar moBar)
                       throws ReferenceException
  {
    return search(m_mergedFgBars, moBar);
  }


  private ForegroundBar getMergedFgBar(int index)
  {
    return (ForegroundBar) m_mergedFgBars.elementAt(index);
  }


  private void addMergedFgBar(ForegroundBar moBar)
                       throws ReferenceException
  {
    // This is a binary search, so it finds the bar only when m_mergedFgBars is in start/end order.
    // Otherwise a bar may be added twice, or may fail to be found for removal.
    int index = findMergedFgBar(moBar);
    if (index < 0)
    {
      m_mergedFgBars.addElement(moBar);
    }
  }


  private void removeMergedFgBar(ForegroundBar moBar)
                          throws ReferenceException
  {
    int index = findMergedFgBar(moBar);
    if (index >= 0)
    {
      int mergedFgBarCnt = moBar.getMergedFgBarCnt();
      for (int i = 0; i < mergedFgBarCnt; i++)
      {
        moBar.getMergedFgBar(i).removeMergedFgBar(moBar);
      }
      moBar.removeMergedFgBars();
      removeMergedFgBar(index);
    }
  }


  private void removeMergedFgBar(int i)
  {
    m_mergedFgBars.removeElementAt(i);
  }


  private int getOverlappedFgBarCnt()
  {
    return m_overlappedFgBars.size();
  }


  private int getMergedFgBarCnt()
  {
    return m_mergedFgBars.size();
  }


  private int findOverlappedFgBar(ForegroundBar moBar)
                           throws ReferenceException
  {
    for (int i = 0; i < m_overlappedFgBars.size(); i++)
    {
      if (m_overlappedFgBars.elementAt(i) == moBar)
      {
        return i;
      }
    }
    return -1;
  }


  private ForegroundBar getOverlappedFgBar(int index)
  {
    return (ForegroundBar) m_overlappedFgBars.elementAt(index);
  }


  private static synchronized int findOverlapps(Vector collection, ForegroundBar fgBar)
                                 throws ReferenceException
  {
    int low = 0;
    int high = collection.size() - 1;

    while (low <= high)
    {
      int mid = (low + high) / 2;
      int comparison = compareTo(fgBar, (ForegroundBar) collection.elementAt(mid));

      if (comparison < 0)
      {
        high = mid - 1;
      }
      else if (comparison > 0)
      {
        low = mid + 1;
      }
      else
      {
        // The binary search stops at the first entry whose times match. Another bar with the same
        // start and end returns -1, even if fgBar sits next to it.
        if (fgBar == (ForegroundBar) collection.elementAt(mid))
        {
          return mid;
        }
        return -1;
      }
    }
    return -1;
  }


  private static synchronized int search(Vector collection, ForegroundBar fgBar)
                          throws ReferenceException
  {
    int low = 0;
    int high = collection.size() - 1;

    while (low <= high)
    {
      int mid = (low + high) / 2;
      int comparison = compareTo(fgBar, (ForegroundBar) collection.elementAt(mid));

      if (comparison < 0)
      {
        high = mid - 1;
      }
      else if (comparison > 0)
      {
        low = mid + 1;
      }
      else
      {
        // The binary search stops at the first entry whose times match. Another bar with the same
        // start and end returns -1, even if fgBar sits next to it.
        if (fgBar == (ForegroundBar) collection.elementAt(mid))
        {
          return mid;
        }
        return -1;
      }
    }
    return -1;
  }


  /**
   * The ordering is by start time, with ties broken by end time. Zero means identical times, not
   * the same bar.
   */
  private static int compareTo(ForegroundBar moBar1, ForegroundBar moBar2)
                        throws ReferenceException
  {
    if (((MaterialBrowserObject) moBar1).getStartingTime() < ((MaterialBrowserObject) moBar2).getStartingTime())
    {
      return -1;
    }
    else if (((MaterialBrowserObject) moBar1).getStartingTime() > ((MaterialBrowserObject) moBar2).getStartingTime())
    {
      return 1;
    }
    else if (((MaterialBrowserObject) moBar1).getEndingTime() < ((MaterialBrowserObject) moBar2).getEndingTime())
    {
      return -1;
    }
    else if (((MaterialBrowserObject) moBar1).getEndingTime() > ((MaterialBrowserObject) moBar2).getEndingTime())
    {
      return 1;
    }

    return 0;
  }




  private OverlappedFgBar m_overlappedFgBars;
  private MergedFgBar m_mergedFgBars;
}
