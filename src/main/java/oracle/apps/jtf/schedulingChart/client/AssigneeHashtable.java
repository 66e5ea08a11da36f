package oracle.apps.jtf.schedulingChart.client;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.dataSource.TwoDDataSourceEvent;

/**
 * Keeps assignees in arrival order. One table maps position to browser object; the other maps
 * assignee id to that position. Positions run from 0 to count minus 1 with no gaps.
 */
class AssigneeHashtable
{

public static final String RCS_ID =
    "$Header: AssigneeHashtable.java 115.8 2004/08/26 01:52:36 jdoe noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client");

  AssigneeHashtable( SchedulingChartDataSource dt)
  {
     m_SchedulingChartDataSource = dt;
  }

  /* return the number of AssigneeBrowserObject  */
  public int getCount()
  {  return m_assigneeTableByOrder.size();  }

  /* return an array of the assigneeIds (strings). */
  public String[] getAssigneeList()
  {
    String[] strAList = new String[m_assigneeTableByOrder.size()];
    int i =0;
    // The array follows the table's enumeration order, which need not be position order.
    for (Enumeration e = m_assigneeTableByOrder.elements() ;e.hasMoreElements(); i++)
      {
        AssigneeDataObject ad = (AssigneeDataObject) ((MaterialNode)e.nextElement()).getData();
        strAList[i] =  new String(ad.getAssigneeId());
      }
    return strAList;
  }


  /**
   * Returns null when the id is unknown.
   */
  public AssigneeBrowserObject findAssigneeBO(String strAId)
  {
    Object t = m_assigneeTableByKey.get(strAId);  //key to find the index.
    if (t != null) {
      Integer I = (Integer)t;
      return findAssigneeBO(I.intValue()); //lookup by index
    } else
      return null;
  }

  /**
   * Returns -1 when the id is unknown.
   */
  public int findAssigneeBOLoc(String strAId)
  {
    Object t = m_assigneeTableByKey.get(strAId);  //key to find the index.
    if (t != null) {
      Integer I = (Integer)t;
      return I.intValue();
    } else
      return -1;
  }

  public AssigneeBrowserObject findAssigneeBO(int index)
  {
    // Returns null for any position outside 0 to count minus 1.
    Object t = m_assigneeTableByOrder.get( new Integer(index));  //index to find the bo.
    if (t != null) {
      AssigneeBrowserObject BO = (AssigneeBrowserObject)t;
      return BO;
    }
    return null;
  }

  /* check in the m_assigneeTableByKey hash table to see if the assignee exists; if yes, replace it, if no, append it. */
  /* appending also adds the assigneeId to the m_assigneeTableByKey. */
  public void addAssignee(AssigneeDataObject assigneeData)
  {
    // A new id takes the next position, size, so positions stay contiguous. For example, with 3
    // assignees the new one becomes position 2's successor at position 3.
    if (findAssigneeBO(assigneeData.getAssigneeId()) == null)   //means not found
    {
      //put the key on the hashtable
      int nSize = m_assigneeTableByOrder.size();
      // For the first assignee this looks up position -1 and gets null, so it has no previous
      // node.
      AssigneeBrowserObject pAssignee = findAssigneeBO(nSize-1); //so that the previous node will always point to the last;
      AssigneeBrowserObject mAssignee = new AssigneeBrowserObject(m_SchedulingChartDataSource,
                                                         assigneeData.getAssigneeId(),
                                                         assigneeData,
                                                         pAssignee, //the previous
                                                         null);  //the next node
      m_assigneeTableByOrder.put( new Integer(nSize), mAssignee);  //mapping from order to bo.
      m_assigneeTableByKey.put(assigneeData.getAssigneeId(),  new Integer(nSize));
      // Tells listeners that one row was added at the new position.
      m_SchedulingChartDataSource.fireSpreadTableEvent(
          new TwoDDataSourceEvent(m_SchedulingChartDataSource, 2004, nSize, 1)
      );
    } else {      //found the assignee in the hashtable - remove it and add it

      // For a known id the position is kept and only the browser object is replaced, so the id
      // table needs no change and no row event is fired.
      Integer I = (Integer)m_assigneeTableByKey.get(assigneeData.getAssigneeId());
      MaterialBrowserObject mbo =  (AssigneeBrowserObject) m_assigneeTableByOrder.remove(I);
      AssigneeBrowserObject prevAssigneeBO = null;
      AssigneeBrowserObject nextAssigneeBO = null;
      try {
       // The old object's neighbours are taken over by the new one, then its links are cleared. If
       // this fails, the new object starts with no neighbours.
       prevAssigneeBO = (AssigneeBrowserObject)mbo.moveToPreviousThreadNode();  //store previous and next node
       nextAssigneeBO = (AssigneeBrowserObject)mbo.moveToNextThreadNode();
       mbo.setNextThreadNode(null);
       mbo.setPreviousThreadNode(null);

      } catch (Exception e) {
        prevAssigneeBO = null;
        nextAssigneeBO = null;
      }
      AssigneeBrowserObject newAssigneeBO = new AssigneeBrowserObject(m_SchedulingChartDataSource,
                                                          assigneeData.getAssigneeId(),
                                                          assigneeData,
                                                          prevAssigneeBO, //the previous
                                                          nextAssigneeBO);  //the next node
      m_assigneeTableByOrder.put( I, newAssigneeBO);  //mapping from order to bo.

    }
  }

  public void removeAll()
  {
    m_assigneeTableByKey.keys();
    // Removes from the last position down, and fires a removal event for each row. Each object is
    // destroyed after its event.
    int i = m_assigneeTableByOrder.size()-1; //start from the last one.
    for (; i >= 0 ; i--)
    {
       Integer keyId = new Integer(i);
       AssigneeBrowserObject bc = (AssigneeBrowserObject) m_assigneeTableByOrder.remove(keyId); //remove

       // Assumes every position from 0 to size minus 1 is present. A gap would give null here and
       // throw.
       AssigneeDataObject ad = (AssigneeDataObject) ((MaterialNode)bc).getData();
       m_assigneeTableByKey.remove(ad.getAssigneeId());
       m_SchedulingChartDataSource.fireSpreadTableEvent(
                    new TwoDDataSourceEvent(m_SchedulingChartDataSource, 2005, keyId.intValue(), 1));
       bc.destroy();
       bc = null;  //nullify it.
    }//end for.

    //Items must also need to be removed and destroyed.
    Util.removeFrom(m_assigneeTableByOrder);

    Util.removeFrom(m_assigneeTableByKey);

  }//end removeAll.

  public Enumeration elements()
  { return m_assigneeTableByOrder.elements();}

  /**
   * Afterwards both tables are null, so any further call on this object will throw.
   */
  public void destroy()
  {
      m_assigneeTableByOrder.clear();
      m_assigneeTableByKey.clear();
      m_assigneeTableByOrder = null;
      m_assigneeTableByKey = null;
      m_SchedulingChartDataSource = null;
  }

  private Hashtable m_assigneeTableByOrder = new Hashtable();  //hashed by index and returns the AssigneeBrowserObject
  private Hashtable m_assigneeTableByKey = new Hashtable();    //hashed by assigneeId and returns the index.

  private SchedulingChartDataSource m_SchedulingChartDataSource;
}
