package oracle.apps.wps.resgantt.client.graph;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.data.GeneralDataIterator;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourceRangeKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;

/**
 * Builds the resource workbench chart: one row per resource or instance shown in the tree grid
 * (instances indented under their resource), and in each row one bar per operation resource
 * (or operation instance) that the cache holds within the screen buffer. Bars of one operation
 * that share a schedule sequence are simultaneous, bars with one batch id are batched; both are
 * kept so that hinting one bar hints the others.
 */
public class GraphEngine implements Graph
{
  public static final String RCS_ID = "$Header: GraphEngine.java $";

  /** Indexes of the values read from an operation resource (2) or instance (3) chunk. */
  private static final int OP_RESOURCE = 2, OP_INSTANCE = 3;
  private static final int[] START = { 1, 4 }, END = { 2, 5 }, BATCH = { 22, 83 };
  private static final int NAME = 9, SCHEDULE_SEQ = 52;
  private static final int BAR_HEIGHT = 11;
  /** The batch id of a bar in no batch. */
  private static final long NO_BATCH = -1;
  private static final long ROW_START = -2305843009213693952L, ROW_END = 2305843009213693951L;

  private ResourceWorkbench workbench;
  private Protocol protocol = new Protocol();
  private Vector rows;
  private MaterialBrowserObject startPoint;
  private Hashtable simultaneous = new Hashtable();
  private Hashtable batched = new Hashtable();

  public GraphEngine(ResourceWorkbench workbench)
  {
    this.workbench = workbench;
  }

  public ResourceWorkbench getWorkbench()
  {
    return workbench;
  }

  /** Bars by SimultaneousKey, each entry a Vector of BarObject. */
  public Hashtable getSimultaneous()
  {
    return simultaneous;
  }

  /** Bars by batch id (Long), each entry a Vector of BarObject; bars in no batch are not filed. */
  public Hashtable getBatched()
  {
    return batched;
  }

  /** Drops the built rows; the next getStartingPoint builds them again from the cache. */
  public void resetGraph()
  {
    startPoint = null;
  }

  /** The first row, built from the rows of the tree grid on the first call. */
  public MaterialBrowserObject getStartingPoint(ProgressImpl progress)
  {
    if (rows == null)
      return getStartingPoint(workbench.getTreeBrowser().getVisibleRows(), progress);
    if (startPoint == null)
      startPoint = createRows(progress);
    return startPoint;
  }

  /** The first row, built for the given row keys. */
  public MaterialBrowserObject getStartingPoint(PrimaryKey[] keys, ProgressImpl progress)
  {
    rows = new Vector();
    for (int i = 0; keys != null && i < keys.length; i++)
      rows.addElement(keys[i]);
    startPoint = createRows(progress);
    return startPoint;
  }

  /** Rows added to the tree grid at startRow (the grid's row 0 is its root, not a chart row). */
  public void insertRows(int startRow, PrimaryKey[] keys)
  {
    if (rows == null)
      rows = new Vector();
    int at = Math.max(0, Math.min(startRow - 1, rows.size()));
    for (int i = 0; i < keys.length; i++)
      rows.insertElementAt(keys[i], at + i);
    startPoint = createRows(null);
    workbench.getBrowserManager().setStartingPoint(startPoint);
  }

  /** Rows from and to (both included, in tree grid numbering) removed from the tree grid. */
  public void removeRows(int from, int to)
  {
    if (rows == null)
      return;
    for (int i = Math.min(to - 1, rows.size() - 1); i >= Math.max(0, from - 1); i--)
      rows.removeElementAt(i);
    startPoint = createRows(null);
    workbench.getBrowserManager().setStartingPoint(startPoint);
  }

  public Enumeration getSources()
  {
    return rows == null ? new Vector().elements() : rows.elements();
  }

  private MaterialBrowserObject createRows(ProgressImpl progress)
  {
    simultaneous.clear();
    batched.clear();
    MaterialBrowserSentry top = new MaterialBrowserSentry(this, null);
    RowObject first = null, previous = null;
    try
    {
      for (int i = 0; i < rows.size(); i++)
      {
        PrimaryKey key = (PrimaryKey) rows.elementAt(i);
        RowObject row = new RowObject(this, key, workbench.getBrowserManager());
        row.indented = key instanceof InstancePrimaryKey;
        row.setPrimaryKey(key);
        row.setRowHeight(workbench.getRowHeight());
        // a row spans all time, so its bars are laid out wherever the view is
        row.setStartingTime(ROW_START);
        row.setEndingTime(ROW_END);
        row.setTopThreadSentry(top);
        row.setChildrenHeight(workbench.getRowHeight());
        if (previous == null)
          first = row;
        else
        {
          previous.setNextThreadNode(row);
          row.setPreviousThreadNode(previous);
        }
        previous = row;
        addBars(row, (ResourcePrimaryKey) key);
        if (progress != null)
        {
          progress.setPercentage((float) (i + 1) / rows.size());
          progress.notifyProgressListeners();
        }
      }
      top.setFirstThreadNode(first);
      top.setLastThreadNode(previous);
    }
    catch (ReferenceException e)
    {
      Debug.println("Got exception while building the graph: " + e, 0, workbench.getDebugMessageLevel());
      if (progress != null)
        progress.setThrowable(e);
    }
    if (progress != null)
    {
      progress.setPercentage(1.0f);
      progress.setCompleted(true);
      progress.notifyProgressListeners();
    }
    return first;
  }

  /** One bar for each operation resource (or instance) of the row within the screen buffer. */
  private void addBars(RowObject row, ResourcePrimaryKey key) throws ReferenceException
  {
    boolean instance = key instanceof InstancePrimaryKey;
    int item = instance ? OP_INSTANCE : OP_RESOURCE;
    int kind = instance ? 1 : 0;
    int chunk = CommonChunkValues.CHUNK1_KEY.intValue();
    GeneralDataIterator iterator = createIterator(key, instance);
    iterator.reset(true);
    RowControl rowControl = new RowControl();
    rowControl.setParentBar(row);
    row.setRowControl(rowControl);
    MaterialBrowserSentry previous = null;
    while (iterator.getPrimaryKey() instanceof AbstractPrimaryKey)
    {
      AbstractPrimaryKey opKey = (AbstractPrimaryKey) iterator.getPrimaryKey();
      BarObject bar = new BarObject(this, null);
      bar.setPrimaryKey(opKey);
      bar.setBarType(BarObject.SCHEDULED);
      bar.setStartingTime(longValue(iterator, protocol.getValueIndex(item, chunk, START[kind])));
      bar.setEndingTime(longValue(iterator, protocol.getValueIndex(item, chunk, END[kind])));
      BarProperties properties = new BarProperties();
      Object name = iterator.getProperty(CommonChunkValues.ORDERING_KEY, protocol.getValueIndex(item, chunk, NAME), false);
      properties.setText(name == null ? "" : " " + name);
      properties.setDefaultBarColor(ObjectPainterUtils.BLUE_LEVEL1_BAR_COLOR);
      bar.setHeaderPainter(BarPainter.getInstance());
      bar.setHeaderProperties(properties);
      bar.setHeaderHeight(BAR_HEIGHT);

      MaterialBrowserSentry sentry = new MaterialBrowserSentry(this, null);
      sentry.setParent(row);
      sentry.setFirstThreadNode(bar);
      sentry.setLastThreadNode(bar);
      bar.setSentry(sentry);
      if (previous == null)
        row.setFirstChild(sentry);
      else
      {
        previous.setNextChildThread(sentry);
        sentry.setPreviousChildThread(previous);
      }
      previous = sentry;
      rowControl.addObject(bar);
      group(bar, opKey, iterator, item, kind, chunk);

      if (!iterator.hasNext())
        break;
      iterator.next();
    }
    rowControl.setChildrenRowHeight(workbench.getRowHeight());
  }

  /** Files the bar under its simultaneous key and its batch id. */
  private void group(BarObject bar, AbstractPrimaryKey opKey, GeneralDataIterator iterator,
                     int item, int kind, int chunk)
  {
    Object seq = iterator.getProperty(CommonChunkValues.ORDERING_KEY, protocol.getValueIndex(item, chunk, SCHEDULE_SEQ), false);
    if (seq instanceof Number)
    {
      SimultaneousKey sk = opKey instanceof OpInstancePrimaryKey
        ? new SimultaneousKey(((OpInstancePrimaryKey) opKey).wipEntityID, ((OpInstancePrimaryKey) opKey).operationSeqNum, ((Number) seq).longValue())
        : new SimultaneousKey(((OpResourcePrimaryKey) opKey).wipEntityID, ((OpResourcePrimaryKey) opKey).operationSeqNum, ((Number) seq).longValue());
      bar.setSimultaneousKey(sk);
      file(simultaneous, sk, bar);
    }
    Object batch = iterator.getProperty(CommonChunkValues.ORDERING_KEY, protocol.getValueIndex(item, chunk, BATCH[kind]), false);
    if (batch instanceof Number && ((Number) batch).longValue() != NO_BATCH)
    {
      Long batchId = new Long(((Number) batch).longValue());
      bar.setBatchId(batchId);
      file(batched, batchId, bar);
    }
  }

  private static void file(Hashtable table, Object key, BarObject bar)
  {
    Vector bars = (Vector) table.get(key);
    if (bars == null)
      table.put(key, bars = new Vector());
    bars.addElement(bar);
  }

  private static long longValue(GeneralDataIterator iterator, int index)
  {
    Object value = iterator.getProperty(CommonChunkValues.ORDERING_KEY, index, false);
    return value instanceof Number ? ((Number) value).longValue() : 0L;
  }

  /** An iterator over the row's operation resources (or instances) within the screen buffer. */
  private GeneralDataIterator createIterator(ResourcePrimaryKey key, boolean instance)
  {
    Object[] start = { new Long(workbench.getScreenBufferStart()), new Long(workbench.getScreenBufferStart()) };
    Object[] end = { new Long(workbench.getScreenBufferEnd()), new Long(workbench.getScreenBufferEnd()) };
    AbstractPrimaryKey probe = instance ? (AbstractPrimaryKey) new OpInstancePrimaryKey(0, 0, 0, 0, 0, 0, "")
                                        : new OpResourcePrimaryKey(0, 0, 0, 0, 0);
    PrimaryKey range = instance ? (PrimaryKey) key : new OpResourceRangeKey(key);
    return new GeneralDataIterator(workbench.getCacheSupport().getUser(),
                                   workbench.getCacheSupport().getCacheManager(),
                                   workbench.getCacheSupport().getOrderProvider(),
                                   workbench.getCacheSupport().getCache(),
                                   range,
                                   new GeneralChunk(CommonChunkValues.ORDERING_KEY, probe, start),
                                   new GeneralChunk(CommonChunkValues.ORDERING_KEY, probe, end));
  }

  /** Identifies the bars of one operation scheduled together (one schedule sequence). */
  public static class SimultaneousKey
  {
    private long wipEntityId, operationSeqNum, scheduleSeqNum;

    public SimultaneousKey(long wipEntityId, long operationSeqNum, long scheduleSeqNum)
    {
      this.wipEntityId = wipEntityId;
      this.operationSeqNum = operationSeqNum;
      this.scheduleSeqNum = scheduleSeqNum;
    }

    public boolean equals(Object o)
    {
      if (!(o instanceof SimultaneousKey))
        return false;
      SimultaneousKey k = (SimultaneousKey) o;
      return k.wipEntityId == wipEntityId && k.operationSeqNum == operationSeqNum && k.scheduleSeqNum == scheduleSeqNum;
    }

    public int hashCode()
    {
      return (int) (wipEntityId * 31 * 31 + operationSeqNum * 31 + scheduleSeqNum);
    }

    public String toString()
    {
      return wipEntityId + "/" + operationSeqNum + "/" + scheduleSeqNum;
    }
  }
}
