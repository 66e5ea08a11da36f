package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.thread.TaskEvent;

/**
 * Class BusyTask. Generic busy cursor task.
 * <p>
 *
 */
public class BusyTask extends TreeTask
{
  /**
   * BusyTask constructor.
   * @param taskObject The object being managed by the task.
   * @param subObjects An array of any subordinate objects (data objects)
   * managed by the object.
   * @param action The action to be taken by the task.
   * @param comm The communicator to be used by the task.
   */
  public BusyTask(Object taskObject, Object[] subObjects, int action, Communicator comm)
  {
    // Caller must pass m_taskObject and m_subObjects of the types the chosen action expects.
    super(taskObject, subObjects, action);
    m_comm = comm;
  }

  /** Overrides the <code>runTask</code> method.
   * @see oracle.ewt.thread.Task#runTask
   */
  public void runTask(TaskEvent event)
  {
    try
    {
      int action = getAction();

      if (action == INSTANTIATE_CHILDREN)
      {
        TreeParentingItem parent = (TreeParentingItem) m_taskObject;
        parent.instantiate();
      }
      else if (action == QUERY_NODELIST)
      {
        NodeSelectorSource source = (NodeSelectorSource) m_taskObject;

        // For QUERY_NODELIST the first sub-object must be the query String.
        source.init((String) m_subObjects[0]);

        int numRows = source.getRowCount();

        // A negative row count matches neither branch, so no rows event and no message are sent.
        if (numRows > 0)
        {
          // 2004: rows added event
          source.rowsAdded( new TwoDDataSourceEvent( source,
                                              2004,
                                              0,
                                              numRows ));
        }
        else if (numRows == 0)
        {
          m_comm.messageLine ("FND", "HE_NO_ROWS_QUERIED");
        }
      }
    }
    finally
    {
      m_comm.enableEvents();
      m_comm.resetCursor();
    }
  }

  /** Action constant instantiate object */
  public static final int INSTANTIATE_CHILDREN = 3;

  /** Action constant for reselecting selectors data to be queried */
  public static final int QUERY_NODELIST = 4;

  protected Communicator m_comm;

  public static final String RCS_ID =
    "$Header: BusyTask.java 120.0 2005/05/07 09:42:54 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
}
