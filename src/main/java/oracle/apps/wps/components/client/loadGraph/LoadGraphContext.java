/*
 * Builds the load-graph data for one resource or resource instance: an availability profile, an
 * assigned-load profile and, when capacity is shared, an aggregate assigned profile. refreshData
 * aligns the screen range to units of the timeline's last mode. timelineChange then fetches
 * intervals from the LoadGraphExecutor, turns each interval into a start event and an end event,
 * sorts the events by date and folds them into step profiles of running quantity. For infinite
 * resources, assigned intervals are first clipped to the spans where availability is nonzero. When
 * the graph is bucketed, refreshBuckets integrates each profile over every grouping unit, and
 * drawing code reads the results through the getters.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.PreciseMaker;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wps.components.client.loadGraph.LoadGraphExecutor.ResourceKey;
import oracle.apps.wps.components.common.data.ResourceInfoUnit;

/** The instances of this class contain the data structures which used
    to display load graph data.
    Most of its methods are public, allowing graphical components to query
    the data and lay out drawing operations accordingly.
  */

public class LoadGraphContext
{
  public static final String RCS_ID = "$Header: LoadGraphContext.java 120.0 2005/05/24 17:53:44 appldev noship $";

  /**
   * Display colors are static and mutable, so resetAvailableColor and resetAssignedColor change
   * them for every instance at once.
   */
  protected static Color COLOR_AVAILABLE = new Color(82, 115, 222);
  protected static Color COLOR_ASSIGNED = new Color(165, 214, 165);
  protected static Color COLOR_BACKGROUND = new Color(239, 239, 239);
  protected static Color COLOR_AVAILABLE_SHARED = new Color(132, 159, 174);
  protected static Color COLOR_LINE = Color.black;
  protected static Color COLOR_XOR	= new Color(255, 0, 0);
  protected static final int MILLISEC_IN_HOUR = 3600000;
  protected static final int MILLISEC_IN_MIN = 60000;

  public static void resetAvailableColor(Color newColor)
  {
    COLOR_AVAILABLE = newColor;
  }

  public static void resetAssignedColor(Color newColor)
  {
    COLOR_ASSIGNED = newColor;
  }

  /**For debug purposes**/
  private void debugPrint(long[] dds, double[] ddq, long[] rds, double[] rdq)
  {
  }

  /**
   * Constructs a LoadGraphContext object for a given resource, based on the
   * passed information.
   */
  public LoadGraphContext(ResourceKey rk, String instanceCode, String
	resourceCode, String resourceDescription, String type, String uom,
	String basis, String batchable, String outProcessing,
	String insDescription, LoadGraphExecutor ge,
	TimelineManager tm, Timeline timeLine, boolean isFinite,
	boolean fakeData, long assignedInstance, String departmentCode,
	String shareFromDeptCode, double utilization, double efficiency,
	long batchCapacity, String batchUOM, long batchWindow, String
	batchWindowUOM, int available24hours, int scheduledByIns)
  {
    // Every field is assigned before refreshData runs, because refreshData reads key, executor,
    // timeManager, timeLine and the flags.
    key = rk;
    this.resourceCode = resourceCode;
    this.resourceDescription = resourceDescription;
    this.instanceCode = instanceCode;
    executor = ge;
    this.timeManager = tm;
    this.timeLine = timeLine;
    this.type = type;
    this.uom = uom;
    this.basis = basis;
    this.batchable = batchable;
    this.outProcessing = outProcessing;
    this.insDescription = insDescription;
    this.isFinite = isFinite;
    this.fakeData = fakeData;
    this.assignedInstance = assignedInstance;
    this.departmentCode = departmentCode;
    this.shareFromDeptCode = shareFromDeptCode;
    this.utilization = utilization;
    this.efficiency = efficiency;
    this.batchCapacity = batchCapacity;
    this.batchUOM = batchUOM;
    this.batchWindow = batchWindow;
    this.batchWindowUOM = batchWindowUOM;
    this.available24hours = available24hours;
    this.scheduledByIns = scheduledByIns;
    refreshData();
  }

  private void timelineChange()
  {
    if (!this.fakeData)
    {
      // Fetching is bounded by the aligned screen range set in refreshData, so refreshData must
      // run first.
      long fetchStart = _screenStartDate;
      long fetchEnd = _screenEndDate;
      Vector iVec = new Vector();
      // An instance ID of -1 selects the resource-level fetch; any other value fetches data for
      // that single instance.
      if (key.instanceID == -1)
      {
        iVec =
	  executor.fetchAvailableInterval(this.key, fetchStart, fetchEnd);
      }
      else
        iVec = executor.fetchAvailInsInterval(key, fetchStart, fetchEnd);

      // A null result becomes an empty Vector, so the arrays below are empty rather than null.
      if (iVec == null)
      {
        availExist = false;
        iVec = new Vector();
      }
      else
        availExist = true;

      // Each interval becomes two events, a start with +qty and an end with -qty; e.g. [8h,17h]
      // with qty 3 gives (8h,+3) and (17h,-3).
      availableDates = new long[iVec.size() * 2];
      availableQuantity = new double[iVec.size() * 2];
      for (int i = 0; i < iVec.size(); i++)
      {
        availableDates[i * 2] =
	  ((ResourceInfoUnit) iVec.elementAt(i)).getStartDate();
        availableDates[i * 2 + 1] =
	  ((ResourceInfoUnit) iVec.elementAt(i)).getEndDate();
        availableQuantity[i * 2] =
	  ((ResourceInfoUnit) iVec.elementAt(i)).getQuantity();
        availableQuantity[i * 2 + 1] =
	  -1 * ((ResourceInfoUnit) iVec.elementAt(i)).getQuantity();
      }

      // The events must be sorted first, because calculateRunningQty accumulates in array order
      // and merges only adjacent equal dates.
      sortArray(availableDates, availableQuantity);
      availableRunningQty = new double[availableDates.length];
      Object[] temp;
      temp = calculateRunningQty(availableDates, availableQuantity,
	  availableRunningQty);
      // The returned arrays hold one entry per distinct date, so availableDates may become shorter
      // than availableQuantity, and the two no longer share indexes.
      availableDates = (long[]) temp[0];
      availableRunningQty = (double[]) temp[1];

      iVec = new Vector();
      // The infinite branch clips assigned load against availableDates and availableRunningQty, so
      // availability must already be computed at this point.
      if (!this.isFinite)
      {
        calculateInfiniteAssignedData(key, false);
      }
      else
      {
        if (key.instanceID == -1)
          iVec =
	    executor.fetchAssignedInterval(this.key, _screenStartDate,
	    _screenEndDate);
        else
          iVec =
	    executor.fetchAssignedInsInterval(key, _screenStartDate,
	    _screenEndDate);

        if (iVec == null)
          iVec = new Vector();
        assignedDates = new long[iVec.size() * 2];
        assignedQuantity = new double[iVec.size() * 2];
        for (int i = 0; i < iVec.size(); i++)
        {
          assignedDates[i * 2] =
	    ((ResourceInfoUnit) iVec.elementAt(i)).getStartDate();
          assignedDates[i * 2 + 1] =
	    ((ResourceInfoUnit) iVec.elementAt(i)).getEndDate();
          assignedQuantity[i * 2] =
	    ((ResourceInfoUnit) iVec.elementAt(i)).getQuantity();
          assignedQuantity[i * 2 + 1] =
	    -1 * ((ResourceInfoUnit) iVec.elementAt(i)).getQuantity();
        }
      }

      // Both branches leave event arrays that are not yet in date order; the infinite branch emits
      // events per interval, so they are sorted here.
      sortArray(assignedDates, assignedQuantity);
      assignedRunningQty = new double[assignedDates.length];
      temp =
	   calculateRunningQty(assignedDates, assignedQuantity,
	  assignedRunningQty);
      assignedDates = (long[]) temp[0];
      assignedRunningQty = (double[]) temp[1];

      // A second, aggregate profile is built when the resource shares capacity or draws capacity
      // from another department.
      if (key.shareCapacityFlag == 1 || key.shareFromDeptID != -1)
      {
        ResourceKey tempKey;
        if (key.shareFromDeptID != -1)
        {
	  // The key uses the share-from department in place of this department and keeps the resource,
	  // instance and serial number.
	  tempKey = new ResourceKey
	    (key.shareFromDeptID, key.resourceID, -1, 1, true, key.instanceID,key.serialNum);
        }
        else
        {
	  // With no share-from department, the key keeps this department and passes a literal true
	  // where the original key passes its own flag.
	  tempKey = new ResourceKey
	    (key.departmentID, key.resourceID, key.shareFromDeptID,
	    key.shareCapacityFlag, true, key.instanceID,key.serialNum);
        }
        Vector aggrVec = new Vector();
        if (!this.isFinite)
        {
          calculateInfiniteAssignedData(tempKey, true);
        }
        else
        {
	  if (tempKey.instanceID != -1)
	  {
	    aggrVec =
	      executor.fetchAssignedInsInterval(tempKey, _screenStartDate,
	      _screenEndDate);
	  }
	  else
	  {
	    aggrVec =
	      executor.fetchAssignedInterval(tempKey, _screenStartDate,
	      _screenEndDate);
	  }

          if (aggrVec == null)
            aggrVec = new Vector();

          aggrAssignedDates = new long[aggrVec.size() * 2];
          aggrAssignedQuantity = new double[aggrVec.size() * 2];

          for (int i = 0; i < aggrVec.size(); i++)
          {
	    aggrAssignedDates[i * 2] =
	      ((ResourceInfoUnit) aggrVec.elementAt(i)).getStartDate();
	    aggrAssignedDates[i * 2 + 1] =
	      ((ResourceInfoUnit) aggrVec.elementAt(i)).getEndDate();
	    aggrAssignedQuantity[i * 2] =
	      ((ResourceInfoUnit) aggrVec.elementAt(i)).getQuantity();
	    aggrAssignedQuantity[i * 2 + 1] =
	      -1 * ((ResourceInfoUnit) aggrVec.elementAt(i)).getQuantity();
          }
        }

        sortArray(aggrAssignedDates, aggrAssignedQuantity);
        aggrAssignedRunningQty = new double[aggrAssignedDates.length];
        temp =
	     calculateRunningQty(aggrAssignedDates, aggrAssignedQuantity,
	    aggrAssignedRunningQty);
        aggrAssignedDates = (long[]) temp[0];
        aggrAssignedRunningQty = (double[]) temp[1];
      }

      // The graph scale is the highest running value of the availability and assigned profiles.
      double maxAvail = 0.0;
      for (int i = 0; i < availableDates.length; i++)
        if (availableRunningQty[i] > maxAvail)
          maxAvail = availableRunningQty[i];
      double maxAss = 0.0;
      for (int i = 0; i < assignedDates.length; i++)
        if (assignedRunningQty[i] > maxAss)
          maxAss = assignedRunningQty[i];

      //include the shared aggregate when it is not shown separately
      if (!executor.getShowShared() && key.shareCapacityFlag == 1 &&
                      key.shareFromDeptID == -1 )
      {
        for (int i = 0; i < aggrAssignedDates.length; i++)
	  if (aggrAssignedRunningQty[i] > maxAss)
	    maxAss = aggrAssignedRunningQty[i];
      }

      // Only a positive maximum replaces maxRunningQty, so empty profiles keep the previous scale,
      // which is 10 before any data.
      double max = Math.max(maxAvail, maxAss);
      if (max > 0)
        maxRunningQty = max;
    }
    else
    {
      //fixed sample data, one point per day starting tomorrow
      long fakeStart = System.currentTimeMillis() + 86400000L;
      availableDates = new long[] {fakeStart, fakeStart + 86400000L,
        fakeStart + 2 * 86400000L, fakeStart + 3 * 86400000L,
        fakeStart + 4 * 86400000L, fakeStart + 5 * 86400000L};
      availableQuantity = new double[] {7.0, 8.0, 2.0, 3.0, 10.0, 20.0};
      availableRunningQty = new double[] {8.0, 9.0, 10.0, 13.0, 5.0, 10.0};
      assignedDates = new long[] {fakeStart, fakeStart + 86400000L,
        fakeStart + 2 * 86400000L, fakeStart + 3 * 86400000L,
        fakeStart + 4 * 86400000L, fakeStart + 5 * 86400000L};
      assignedQuantity = new double[] {5.0, 5.0, 7.0, 7.0, 7.0, 7.0};
      assignedRunningQty = new double[] {5.0, 7.0, 10.0, 18.0, 2.0, 0.0};
      // 18 is the largest of the fixed running values, so the scale fits the sample; these arrays
      // are not passed through sortArray or calculateRunningQty.
      maxRunningQty = 18.0;
    }
  }

  /**
	* Interprets infinite assigned data of a given department / resource combination
	* Uses the availability intervals to get avail. data and then
	* adds them to the assigned data by treating the boundaries
	* of the data like events.
	*/

  private void calculateInfiniteAssignedData(ResourceKey key, boolean aggr)
  {
    // Rebuilds an assigned event list in which each assigned interval is kept only where the
    // availability profile is nonzero, and writes it to either the assigned arrays or the
    // aggregate arrays.
    Vector assData = new Vector();

    if (key.instanceID == -1)
      assData =
        executor.fetchAssignedInterval(key, _screenStartDate,
               _screenEndDate);
    else
      assData =
	executor.fetchAssignedInsInterval(key, _screenStartDate,
	_screenEndDate);

    if (assData == null)
      assData = new Vector();

    Vector resultDates = new Vector();
    Vector resultQuantity = new Vector();
    long[] aD = availableDates; //this is already sorted ascending

    for (int i = 0; i < assData.size(); i++)
    {
      long sDate = ((ResourceInfoUnit) assData.elementAt(i)).getStartDate();
      long eDate = ((ResourceInfoUnit) assData.elementAt(i)).getEndDate();
      double qty = ((ResourceInfoUnit) assData.elementAt(i)).getQuantity();

      // A null from findOneAvailableInterval means no availability overlaps the interval, so the
      // whole interval is kept.
      int aOverlap = executor.findOneAvailableInterval(key, sDate, eDate) == null? 1 : 0;

      new Date(sDate).toString();
      new Date(eDate).toString();

      if (aOverlap == 1)//no availabilty at all intersect exists
      {
        resultDates.addElement(new Long(sDate)); //just add as it is
	resultQuantity.addElement(new Double(qty));
	resultDates.addElement(new Long(eDate));
	resultQuantity.addElement(new Double(-qty));
      }
      else if (aD.length != 0)//there is some availability overlap to consider
      {
        // Example: availability dates [0,10,20,30] with running [5,0,5,0] and an assignment [5,25]
        // of qty 2 give [5,10] and [20,25], each emitted as a +2 event and a -2 event.
        int j = 0;
        // This loop moves j to the last availability point whose successor is not before sDate,
        // which is the step in force at sDate.
        while ((j < availableDates.length - 1) && (availableDates[j + 1] < sDate))
          j++;

	while ((j < availableDates.length - 1) && (availableDates[j] < eDate))
	{
	  // A zero step is a gap, so the span moves one point forward before it starts.
	  if (availableRunningQty[j] == 0) //skip a gap in the avail profile
	    j++;

	  int k = j; //k is start of gap
	  if (availableDates[j] >= eDate)
	    break;

	  // This advances j to the end of the nonzero run, stopping at the assignment end or the last
	  // point.
	  while ((j < availableDates.length - 1) && (availableDates[j] < eDate)
		   && (availableRunningQty[j] != 0))
	    j++;
	  // The emitted span is the intersection of the assignment with the nonzero run.
	  resultDates.addElement(new Long(Math.max(sDate, availableDates[k])));
	  resultQuantity.addElement(new Double(qty));
	  resultDates.addElement(new Long(Math.min(eDate, availableDates[j])));
	  resultQuantity.addElement(new Double(-qty));
	}
      }
    }

    // These events are unsorted; timelineChange sorts them before computing running quantities.
    if (!aggr)
    {
      assignedDates = new long[resultDates.size()];
      assignedQuantity = new double[resultDates.size()];
      for (int i = 0; i < resultDates.size(); i++)
      {
        assignedDates[i] = ((Long) resultDates.elementAt(i)).longValue();
	assignedQuantity[i] = ((Double) resultQuantity.elementAt(i)).doubleValue();
      }
    }
    else
    {
      aggrAssignedDates = new long[resultDates.size()];
      aggrAssignedQuantity = new double[resultDates.size()];
      for (int i = 0; i < resultDates.size(); i++)
      {
        aggrAssignedDates[i] = ((Long) resultDates.elementAt(i)).longValue();
	aggrAssignedQuantity[i] = ((Double) resultQuantity.elementAt(i)).doubleValue();
      }
    }
  }

  /**
   * Folds sorted events into a step profile and returns {distinct dates, running quantity per
   * date}, where each value holds from its date until the next one. Example: dates [10,10,20,30]
   * with qty [5,3,-5,-3] give dates [10,20,30] and running [8,3,0].
   */
  private Object[] calculateRunningQty(long[] data, double[] loadQty,
		double[] resultQty)
  {
    //sum includes previous items every iteration
    double sum = 0;

    int index = 0;
    // Each outer pass sums all events that share one date, and the update clause carries that
    // total forward as the base for the next date.
    for (int i = 0; i < data.length; sum = resultQty[index++])
    {
      int j = i;
      resultQty[index] = sum;
      do
      {
        resultQty[index] += loadQty[i++];
      } while (i < data.length && data[j] == data[i]);
    }

    // At this point index counts the distinct dates, and the inner loop below skips repeated dates
    // so that each date is kept once.
    long nDate[] = new long[index];
    int nIndex = 0;
    //keep each distinct date once
    for (int i = 0; i < data.length; i++)
    {
      nDate[nIndex++] = data[i];
      for (; i + 1 < data.length; i++)
        if (nDate[nIndex - 1] != data[i + 1])
          break;
    }

    // resultQty was sized for all events, so only its first index entries are copied out.
    double nResultQty[] = new double[index];
    for (int i = 0; i < index; i++)
      nResultQty[i] = resultQty[i];

    Object result[] = new Object[2];
    result[0] = nDate;
    result[1] = nResultQty;
    return result;
  }

  /**
   * Returns byte number index of value, where 0 is the lowest byte; e.g. index 1 of 0x1234 gives
   * 0x12.
   */
  private int getByteVal(int index, long value)
  {
    return (int) ((value >> index * 8) & 0xff);
  }

  /**
   * Sorts dates in place by least-significant-digit radix sort, making 8 counting-sort passes with
   * each byte as an unsigned digit, and moves each quantity with its date.
   */
  private void sortArray(long[] dates, double[] qty)
  {
    int count[] = new int[256];
    for (int k = 0; k < 8; k++)
    {
      for (int i = 0; i < 256; i++)count[i] = 0;

      for (int i = 0; i < dates.length; i++)
      {
        count[getByteVal(k, dates[i])] = count[getByteVal(k, dates[i])] + 1;
      }

      for (int i = 1; i < 256; i++)
      {
        count[i] = count[i] + count[i - 1];
      }
      long holdingDates[] = new long[dates.length];
      double holdingQty[] = new double[qty.length];
      // The backward pass places equal bytes in their existing order, which keeps each pass stable
      // so that earlier passes' ordering survives.
      for (int i = dates.length - 1; i >= 0; i--)
      {
        holdingDates[count[getByteVal(k, dates[i])] - 1] = dates[i];
	holdingQty[count[getByteVal(k, dates[i])] - 1] = qty[i];
	count[getByteVal(k, dates[i])] = count[getByteVal(k, dates[i])] - 1;
      }
      System.arraycopy(holdingDates, 0, dates, 0, dates.length);
      System.arraycopy(holdingQty, 0, qty, 0, qty.length);
    }
  }

  /**
   * Integrates a step profile over each grouping unit from screen start to screen end, appends one
   * load per unit to bucket, and returns the largest load. Example with an hourly unit: segments
   * from 0 of 4 for 1h and 2 for 1h, then 0, give a 3h bucket load of 6.
   */
  protected double calculateBucketLoads(long[] dates, double[] runningQty, Vector bucket)
  {
    double maxVal = 0.0;
    Mode[] modes = timeLine.getModes();
    // This overwrites any grouping set through setBucketGrouping with the timeline's last mode.
    grouping = modes[modes.length - 1];

    long startIter = _screenStartDate;
    long endIter = grouping.getThisUnitEndingTime(startIter);
    long lastDate = _screenEndDate;

    // Areas are measured in minutes for a PreciseMaker grouping and in hours for any other
    // grouping.
    _dividingUnit = (grouping instanceof PreciseMaker) ? 1000 * 60 : 1000 * 60 * 60;

    double currQtyS = 0.0;
    double load = 0.0;
    int index = 0;

    long earliestDataDate;

    if (dates.length > 0)
    {
      // After this loop, index is the first point not before screen start; an earlier point, when
      // present, is the step already in force at the screen start.
      while (index < dates.length && dates[index] < startIter)
	index++;
      if (index > 0 && dates[index] > startIter)
        earliestDataDate = dates[index-1];
      else
        earliestDataDate = dates[index];
    }
    else
      earliestDataDate = lastDate;

    // Buckets that end before any data are filled with zeros so that bucket indexes stay aligned
    // with screen units.
    while (endIter < earliestDataDate) //as we draw the start segment in view
    {
      bucket.addElement(new Double(0));
      startIter = grouping.getNextUnitStartingTime(startIter);
      endIter = grouping.getThisUnitEndingTime(startIter);
    }


    // At least 1 is needed because every area below reads the step at index - 1.
    if (index == 0) index = 1; //for the startIter > data adjustment in while above

    while (endIter <= lastDate && index < dates.length)//lastDate now used for bounding
    {
      // The bucket lies inside one step, so index is not advanced and the next bucket reuses the
      // same step.
      if (endIter <= dates[index])//no boundaries in the bucket
      {
	//treat load as a rectangle: time difference * height (running qty)
	currQtyS = (((double) endIter) -
		       Math.max(dates[index - 1], startIter)) /
		       _dividingUnit * runningQty[index - 1];
      }
      else
      {
        // The bucket crosses one or more step boundaries, so it adds each piece up to the
        // boundaries and then the tail up to endIter.
        currQtyS = (((double) dates[index]) -
		       Math.max(dates[index - 1], startIter)) /
		       _dividingUnit * runningQty[index - 1];

	index = index + 1;
	while (index < dates.length && endIter > dates[index])//although more than one bucket can be contained between boundaries
	{
	  currQtyS += (((double) dates[index]) - dates[index - 1]) /
		 _dividingUnit * runningQty[index - 1];
	  index = index + 1;
	}

	if (index < dates.length)
	  currQtyS += (((double) endIter) - dates[index - 1]) /
		 _dividingUnit * runningQty[index - 1];

      }

      load = currQtyS;

      //apply utilization at this point (if applicable)
      double utilizationFactor = 1.0f;
      // Utilization scales the load only when the executor enables it and the value is positive.
      if (executor.isUtilizationEnabled())
      {
        if (utilization > 0)
          utilizationFactor *= utilization;
        load *= utilizationFactor;
      }


      startIter = grouping.getNextUnitStartingTime(startIter);
      endIter = grouping.getThisUnitEndingTime(startIter);
      if (load > maxVal)
        maxVal = load;

      bucket.addElement(new Double(load));
    }
    // Zero buckets pad the range when the data ends before the screen does.
    while (endIter <= lastDate)//in case lastDate extends beyond data
    {
      bucket.addElement(new Double(0));
      startIter = grouping.getNextUnitStartingTime(startIter);
      endIter = grouping.getThisUnitEndingTime(startIter);
    }

    return maxVal;
  }

  /** Calculates all of the data structures on which the getXXX methods rely,
	using the time span of the timeLine managed by timeManager.
	*/

  public synchronized void refreshData()
  {
    // Aligns the screen range to whole units of the timeline's last mode, from the start of the
    // unit holding the starting time to the end of the unit holding the ending time, and then
    // rebuilds every profile; it is synchronized so that a refresh does not interleave with
    // another refresh on the same object.
    Mode[] modes = timeLine.getModes();
    Mode grouping = modes[modes.length - 1];
    _screenStartDate =
      grouping.getThisUnitStartingTime(timeManager.getStartingTime());
    _screenEndDate =
      grouping.getThisUnitEndingTime(grouping.getThisUnitStartingTime(timeManager.getEndingTime()));
    timelineChange();
    // Buckets are computed only when the user interface is in bucketed mode; otherwise the bucket
    // Vectors keep their previous contents.
    if (LoadGraphUserInterface.isBucketed())
    {
      refreshBuckets();
    }
  }

  /**
	Calculates all of the bucket data.
	refreshData() calls this method when the graph is bucketed.
	*/

  public void refreshBuckets()
  {
    // Each profile is bucketed only if its dates array exists; the aggregate arrays stay null when
    // capacity is not shared.
    assignedBucketQty = new Vector();
    double maxassBucket = 0.0;
    double maxavBucket = 0.0;
    double maxaggrassBucket = 0.0;
    if (assignedDates != null)
      maxassBucket = calculateBucketLoads(assignedDates, assignedRunningQty, assignedBucketQty);
    availableBucketQty = new Vector();
    if (availableDates != null)
      maxavBucket = calculateBucketLoads(availableDates, availableRunningQty, availableBucketQty);
    aggrAssignedBucketQty = new Vector();
    if (aggrAssignedDates != null)
      maxaggrassBucket = calculateBucketLoads(aggrAssignedDates, aggrAssignedRunningQty, aggrAssignedBucketQty);

    maxBucketQty = Math.max(maxassBucket, maxavBucket);
    // The aggregate maximum joins the scale under the same condition that timelineChange uses for
    // maxRunningQty.
    if (!executor.getShowShared() && key.shareCapacityFlag == 1 &&
              key.shareFromDeptID == -1)
    {
      maxBucketQty = Math.max(maxBucketQty, maxaggrassBucket);
    }

  }

  /**
   * Tick widths are 1, 2 or 5 times a power of ten.
   */
  private static final int tickBase[] = {1,  2,  5};
  /**
   * This is the natural log of 10, so log(x) / ln10 is the base-10 logarithm.
   */
  private static final double ln10 = 2.302585092994;
  /**
   * Returns the smallest nice width that needs at most numTick ticks. Example: a max of 37 with 5
   * ticks starts at width 1, then tries 1, 2 and 5 and moves on to 10, where 37 / 10 = 3.7 <= 5
   * and the search stops.
   */
  public int getTickWidth(int numTick)
  {
    int tickWidth;
    tickWidth = (int) Math.pow(10.0D, Math.floor(Math.log(maxRunningQty) / ln10 - 1.0D));
    // For a max below 10 the start width is less than 1 and truncates to 0, so it is raised to 1.
    if (tickWidth <= 0)
      tickWidth = 1;
    int i = 0;
    do
    {
      if (maxRunningQty / (double) (tickBase[i] * tickWidth) <= (double) numTick)
        break;
      if (i != 2)
      {
        i++;
      }
      else
      {
        i = 0;
        tickWidth *= 10;
      }
    } while (true);

    return (tickBase[i] * tickWidth);
  }


  /**
   * Rounds up, so for example 37 / 10 gives 4 ticks and 40 / 10 gives exactly 4.
   */
  public int getNumberOfTicks(int tickWidth)
  {
    int numberOfTicks;
    if ((maxRunningQty % (double) tickWidth) != 0.0)
      numberOfTicks = (int)(maxRunningQty / (double)tickWidth + 1.0);
    else
        numberOfTicks = (int)(maxRunningQty / (double)tickWidth);

    return (numberOfTicks);
  }

  /**
	Returns a reference to the TimelineManager of this context.
	*/

  public TimelineManager getTimelineManager()
  {
    return timeManager;
  }

  /**
	Returns the dates of an assigned load value
	@param index - the ordinal number of the required date
	*/
  public long getAssignedDates(int index)
  {
    // The index runs over distinct dates, and the step at getAssignedRunningQty of the same index
    // holds until the next date.
    return assignedDates[index];
  }

  public double getAssignedRunningQty(int index)
  {
    return assignedRunningQty[index];
  }

  public int getAssignedSize()
  {
    return assignedDates.length;
  }

  /**
   * Buckets are ordered from the screen start, one per grouping unit, and are filled only after
   * refreshBuckets.
   */
  public double getAssignedBucketQty(int index)
  {
    return ((Double) assignedBucketQty.elementAt(index)).doubleValue();
  }

  public int getAssignedBucketLength()
  {
    return assignedBucketQty.size();
  }

  public double getAggrAssignedBucketQty(int index)
  {
    return ((Double) aggrAssignedBucketQty.elementAt(index)).doubleValue();
  }


  public long getAvailableDates(int index)
  {
    return availableDates[index];
  }

  public double getAvailableRunningQty(int index)
  {
    return availableRunningQty[index];
  }

  public int getAvailableSize()
  {
    return availableDates.length;
  }

  public double getAvailableBucketQty(int index)
  {
    return ((Double) availableBucketQty.elementAt(index)).doubleValue();
  }

  public int getAvailableBucketLength()
  {
    return availableBucketQty.size();
  }

  /**
   * Returns the larger of the assigned and available bucket maxima, plus the aggregate maximum
   * when the shared load is not shown separately.
   */
  public double getMaximumBucketQty()
  {
    return maxBucketQty;
  }

  public double getMaximumRunningQty()
  {
    return maxRunningQty;
  }

  public long getDeptId()
  {
    return key.departmentID;
  }

  public long getResourceId()
  {
    return key.resourceID;
  }

  public long getInstanceId()
  {
    return key.instanceID;
  }

  public String getResourceCode()
  {
    return resourceCode;
  }

    public String getInstanceCode()
    {
        return instanceCode;
    }

    public String getSerialNum()
    {
        return key.serialNum;
    }

  public String getResourceDescription()
  {
    return resourceDescription;
  }

  public int getShareCapacityFlag()
  {
    return key.shareCapacityFlag;
  }

  public long getShareFromDeptID()
  {
    return key.shareFromDeptID;
  }

  public Grouping getBucketGrouping()
  {
    return grouping;
  }

  public void setBucketGrouping(Grouping g)
  {
    grouping = g;
  }

  /**
   * This is 60000 or 3600000 milliseconds after buckets are computed, and 0 before.
   */
  public int getUnit()
  {
    return _dividingUnit;
  }

  public long getScreenStartDate()
  {
    return _screenStartDate;
  }

  public long getScreenEndDate()
  {
    return _screenEndDate;
  }

  public String getType()
  {
    return type;
  }

  public String getUom()
  {
    return uom;
  }

  public String getBasis()
  {
    return basis;
  }

  public String getBatchable()
  {
    return batchable;
  }

  public String getInsDescription()
  {
    return insDescription;
  }

  public String getOutProcessing()
  {
    return outProcessing;
  }

  public boolean getAggregateFlag()
  {
    return key.aggregateFlag;
  }

  /**
   * This reads the executor's current setting on each call instead of storing it.
   */
  public boolean getShowShared()
  {
    return executor.getShowShared();
  }

  public String getDepartmentCode()
  {
    return this.departmentCode;
  }

  public String getShareFromDeptCode()
  {
    return this.shareFromDeptCode;
  }

  public LoadGraphExecutor getLoadGraphExecutor()
  {
    return executor;
  }

  public ResourceKey getResourceKey()
  {
    return key;
  }

  public double getUtilization()
  {
    return utilization; 
  }

  public double getEfficiency()
  {
    return efficiency; 
  }

  public long getBatchCapacity()
  {
    return batchCapacity;
  }

  public String getBatchUOM()
  {
    return batchUOM;
  }

  public long getBatchWindow()
  {
    return batchWindow;
  }

  public String getBatchWindowUOM()
  {
    return batchWindowUOM;
  }

  /*
	Available 24 hours flag
	*/
  public int getAvailable24Hours()
  {
    return available24hours;
  }

  /*
	Scheduled by instance flag
	*/
  public int getScheduledByIns()
  {
    return scheduledByIns;
  }

  /**
   * The key selects department, resource, instance and sharing, and it chooses which executor
   * fetch is used.
   */
  private ResourceKey key;

  private LoadGraphExecutor executor;
  private TimelineManager timeManager;
  /**
   * Set by calculateBucketLoads to the timeline's last mode on each bucket pass.
   */
  private Grouping grouping;
  private Timeline timeLine;

  private String resourceCode;
  private String instanceCode;
  private String resourceDescription;

  private String type, uom, basis, batchable, outProcessing, insDescription;
  private String departmentCode, shareFromDeptCode;
  private double utilization, efficiency;
  private long batchCapacity, batchWindow;
  private String batchUOM, batchWindowUOM;
  private int available24hours, scheduledByIns;

  private int _dividingUnit;
  /**
   * The aligned bounds that every fetch and bucket pass uses; they are set by refreshData.
   */
  private long _screenStartDate, _screenEndDate;

  /**
   * The default scale of 10 stays in effect until some profile has a positive maximum.
   */
  private double maxRunningQty = 10;
  private double maxBucketQty;

  /**
   * After timelineChange, each dates array is paired by index with its running-quantity array, one
   * entry per distinct change date.
   */
  private long[]assignedDates;
  private double[]assignedQuantity;
  private double[]assignedRunningQty;
  private Vector assignedBucketQty;
  private long[]availableDates;
  private double[]availableQuantity;
  private double[]availableRunningQty;
  private Vector availableBucketQty;

  private long[]aggrAssignedDates;
  private double[]aggrAssignedQuantity;
  private double[]aggrAssignedRunningQty;
  private Vector aggrAssignedBucketQty;

  private boolean isFinite;
  private boolean fakeData;
  private boolean availExist = true;
  /**
   * This is set only by the constructor and is not read by the code above.
   */
  public long assignedInstance;
}
