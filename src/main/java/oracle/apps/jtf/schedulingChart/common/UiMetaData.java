package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.ewt.lwAWT.LWComponent;

/** Class holding client side related metadata for SchedulingChart. This is the top level container for all client side
  related metadata for the Scheduling Chart.
*/
public class UiMetaData implements Persistable
{
  public static final String          RCS_ID =
    "$Header: UiMetaData.java 115.11 2005/03/14 21:19:01 jdoe noship $";
  public static final boolean         RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.common");

  /**
   * Constructor for <code>UiMetaData</code>.
   *
   * @param assigneeColumnDefs Column holding Assignee information displayed on Assignee Panel
   * @param menuDefs Context Menu definitions for the Assignee Panel and Action Bars Container
   * @param timelineDef A TimelineDef object which defines timeline related features of Scheduling Chart
   */
  public UiMetaData(AssigneeColumnDef[] assigneeColumnDefs, MenuDef[] menuDefs, TimelineDef timelineDef)
  {
    // An empty popup name means no assignee popup menu is offered.
    this(assigneeColumnDefs, menuDefs, timelineDef, "");
  }

  /**
   * Constructor for <code>UiMetaData</code>.
   *
   * @param assigneeColumnDefs Column holding Assignee information displayed on Assignee Panel
   * @param menuDefs Context Menu definitions for the Assignee Panel and Action Bars Container
   * @param timelineDef A TimelineDef object which defines timeline related features of Scheduling Chart
   * @param assigneePopupMenuName The name of the <code>MenuDef</code> which will be used as the
   *     <code>SchedulingChartPopupMenu</code> shown whenever a user right-clicks the
   *     <code>AssigneePanel</code>. If this is left blank then that affordance will not be offered.
   */
  public UiMetaData(AssigneeColumnDef[] assigneeColumnDefs, MenuDef[] menuDefs, TimelineDef timelineDef, String assigneePopupMenuName)
  {
    if (assigneeColumnDefs == null)
    {
      throw new DeveloperNullParamException("UiMetaData", "assigneeColumnDefs");
    }

    if (menuDefs == null)
    {
      throw new DeveloperNullParamException("UiMetaData", "menuDefs");
    }

    if (timelineDef == null)
    {
      throw new DeveloperNullParamException("UiMetaData", "timelineDef");
    }

    // Null is rejected here, while setAssigneePopupMenuName turns null into an empty string
    // instead.
    if (assigneePopupMenuName == null)
    {
      throw new DeveloperNullParamException("UiMetaData", "assigneePopupMenuName");
    }

    m_assigneeColumnDefs = assigneeColumnDefs;
    m_menuDefs = menuDefs;
    m_timelineDef = timelineDef;
    m_sAssigneePopupMenuName = assigneePopupMenuName;
  }

  UiMetaData()
  {
  }

  
  /** 
   *  Gets the name of the <code>MenuDef</code> which will be used as the
   * <code>SchedulingChartPopupMenu</code> shown whenever a user right-clicks
   * the <code>AssigneePanel</code>.  If the name is  blank then NO
   * <code>SchedulingChartPopupMenu</code> will be shown when the user right
   * clicks the <code>AssigneePanel</code>.
   *
   * @see MenuDef
   */
    public String getAssigneePopupMenuName()
    {
      return(m_sAssigneePopupMenuName);
    }

  /** 
   *  Returns the <code>SchedulingChartPopupMenu</code> which will be
   * used when the user right-clicks the AssigneePanel. If there 
   * is no such menu then null is returned.
   *
   * @see SchedulingChartPopupMenu
   */
    public SchedulingChartPopupMenu getAssigneePopupMenu()
    {
      SchedulingChartPopupMenu mname = null;

      if(m_sAssigneePopupMenuName.length() > 0)
        mname = findPopupMenu(getAssigneePopupMenuName());

      return mname;
    }

  /**
   * Finds a <code>SchedulingChartPopupMenu</code> from the list of 
   * <code>SchedulingChartPopupMenus</code> held by this
   * <code>UiMetaData</code>.
   * This method compares the name passed in <code>sPopupMenuName</code> 
   * to the name of each one of the <code>SchedulingChartPopupMenus</code> 
   * in the list, ignoring case.  If it finds a match it will return that menu.  If no 
   * match is found, then null will be returned
   *
   * @see SchedulingChartPopupMenu
   * @param sPopupMenuName The name of the menu to find
   */
    public SchedulingChartPopupMenu findPopupMenu(String sPopupMenuName)
    {
      for (int i = 0; i < m_popupMenus.length; i++)
      {
        if (((LWComponent)m_popupMenus[i]).getName().equalsIgnoreCase(sPopupMenuName))
        {
          return(m_popupMenus[i]);
        }
      }

      return (null);
    }


  /**
   * get the String value used to replace Not Set null value
   * @return null value replacement value in String type
   */
  public String getReplaceNullString()
  {
    return m_sReplaceNullString;
  }

  /**
   * get the double value for the Splitter position
   * @return double between 0.0 and 1.0 indicating the proportion of the window
   * from the left edge of the Scheduling Chart
   */
  public double getSplitterPos()
  {
    return m_dSplitterPos;
  }

  /**
   * set the String value to be used to replace Not Set null value
   * @param sReplaceNullString null value replacement value in String type
   */
  public void setReplaceNullString(String sReplaceNullString)
  {
    m_sReplaceNullString = sReplaceNullString;
  }

  /**
   * set the double value which will be used for the Splitter position
   * @param dSplitterPos double between 0.0 and 1.0 indicating the proportion of the window
   * from the left edge of the Scheduling Chart
   */
  public void setSplitterPos(double dSplitterPos)
  {
    m_dSplitterPos = dSplitterPos;
  }

  /** 
   * Sets the name of the <code>MenuDef</code> which will be used as the
   * <code>SchedulingChartPopupMenu</code> whenever the user
   * right-clicks the <code>AssigneePanel</code>.  If the name is 
   * blank then NO <code>SchedulingChartPopupMenu </code> will be
   * offered when the user right clicks the <code>AssigneePanel</code>.
   *
   * @see MenuDef
   */
  public void setAssigneePopupMenuName(String sAssigneePopupMenuName)
  {
    m_sAssigneePopupMenuName = (sAssigneePopupMenuName != null ? sAssigneePopupMenuName : "");
  }

  /** 
   * Gets a TimelineDef object which defines timeline related features of SchedulingChart
   *
   * @see TimelineDef
   */
  public TimelineDef getTimelineDef()
  {
    return m_timelineDef;
  }

  /** 
   * Sets a TimelineDef object which defines timeline related features of SchedulingChart
   *
   * @see TimelineDef
   */
  public void setTimelineDef(TimelineDef timelineDef)
  {
    m_timelineDef = timelineDef;
  }

  /** 
   * Gets an array of SchedulingChartPopupMenu objects
   *
   * @see SchedulingChartPopupMenu
   */
  public SchedulingChartPopupMenu[] getMenuDef()
  {
    return m_popupMenus;
  }

  /** 
   * Sets an array of SchedulingChartPopupMenu objects
   *
   * @see SchedulingChartPopupMenu
   */
  public void setMenuDef(SchedulingChartPopupMenu[] popupMenus)
  {
    m_popupMenus = popupMenus;
  }

  /** 
   * Gets an array of AssigneeColumnDef objects
   *
   * @see AssigneeColumnDef
   */
  public AssigneeColumnDef[] getAssigneeColumnDef()
  {
    return m_assigneeColumnDefs;
  }

  /** 
   * Sets an array of AssigneeColumnDef objects
   *
   * @see AssigneeColumnDef
   */
  public void setAssigneeColumnDef(AssigneeColumnDef[] assigneeColumnDefs)
  {
    m_assigneeColumnDefs = assigneeColumnDefs;
  }

  // implement Persistable
  public void writeTo(PersistableWriter pw) throws IOException
  {
    pw.writeDouble(m_dSplitterPos);
    pw.writeString(m_sAssigneePopupMenuName);

    // The column array must be non-null here; the constructor guarantees this, but
    // setAssigneeColumnDef does not.
    int iSize = m_assigneeColumnDefs.length;
    pw.writeInt(iSize);
    for (int i = 0; i < iSize; i++)
    {
      m_assigneeColumnDefs[i].writeTo(pw);
    }

    if (m_timelineDef == null)
    {
      pw.writeInt(0);
    }
    else
    {
      pw.writeInt(1);
      m_timelineDef.writeTo(pw);
    }
    // Only m_menuDefs is persisted; popup menus set through setMenuDef are not written out.
    iSize = (m_menuDefs == null ? 0 : m_menuDefs.length);
    pw.writeInt(iSize);
    for (int i = 0; i < iSize; i++)
    {
      m_menuDefs[i].writeTo(pw);
    }
  }

  public void readFrom(PersistableReader pr) throws IOException,ClassNotFoundException
  {
    m_dSplitterPos = pr.readDouble();
    m_sAssigneePopupMenuName = pr.readString();

    int iLen = pr.readInt();
    m_assigneeColumnDefs = new AssigneeColumnDef[iLen];
    for (int i = 0; i < iLen; i++)
    {
      m_assigneeColumnDefs[i] = new AssigneeColumnDef();
      m_assigneeColumnDefs[i].readFrom(pr);
    }

    // Any positive flag means a timeline follows; when there is none, the existing m_timelineDef
    // is left in place.
    if (pr.readInt() > 0)
    {
      m_timelineDef = new TimelineDef();
      m_timelineDef.readFrom(pr);
    }

    iLen = pr.readInt();
    m_menuDefs = new MenuDef[iLen];
    // Rebuilds one popup menu from each menu definition, so the two arrays stay the same length
    // and in the same order.
    m_popupMenus = new SchedulingChartPopupMenu[iLen];
    for (int i = 0; i < iLen; i++)
    {
      m_menuDefs[i] = new MenuDef();
      m_menuDefs[i].readFrom(pr);
      m_popupMenus[i] = new SchedulingChartPopupMenu(m_menuDefs[i]);
    }
  }

  /**
   * Default splitter position: 0.3 of the width from the left edge.
   */
  private double                      m_dSplitterPos = 0.3;
  private String                      m_sReplaceNullString = "";

  private AssigneeColumnDef[]         m_assigneeColumnDefs;

  private TimelineDef                 m_timelineDef;

  private String                      m_sAssigneePopupMenuName;

  private SchedulingChartPopupMenu           []m_popupMenus;

  private MenuDef             [] m_menuDefs;
}
