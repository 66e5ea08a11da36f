/*
 * Feeds a scheduling chart with test data: it builds the chart's UI metadata, which covers the
 * assignee columns, three popup menus and the timeline modes. When run() executes, it loads up to
 * 25 resources from the database and queues one assignee command per row. Then, for each assignee,
 * it adds generated task bars and daily eight-hour shift bars. All output goes to the queue from
 * getQueue() as command objects, and progress or failure is reported by setting numeric states on
 * the StateDataObject from getStateDataObject(). The JDBC statement and result-set fields are
 * shared with freeJdbcResources, which run's finally block calls so the dispatcher connection is
 * released on each exit path.
 */
package oracle.apps.jtf.schedulingChart.test;

import java.awt.Color;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.jtf.schedulingChart.common.AddAssigneeCommand;
import oracle.apps.jtf.schedulingChart.common.AddBackgroundDataObjCommand;
import oracle.apps.jtf.schedulingChart.common.AddForegroundDataObjCommand;
import oracle.apps.jtf.schedulingChart.common.AssigneeCellValue;
import oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.BackgroundDataObject;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.common.MenuDef;
import oracle.apps.jtf.schedulingChart.common.MenuItem;
import oracle.apps.jtf.schedulingChart.common.MenuSeparator;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.apps.jtf.schedulingChart.common.SetStateCommand;
import oracle.apps.jtf.schedulingChart.common.StateDataObject;
import oracle.apps.jtf.schedulingChart.common.SubMenu;
import oracle.apps.jtf.schedulingChart.common.TimelineDef;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;
import oracle.apps.jtf.schedulingChart.server.AbstractSchedulingDataSource;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataQueue;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

public class CsfTestDataSource extends AbstractSchedulingDataSource
{
    
    /**
     * Version header string that the static initializer below hands to VersionInfo.
     */
    public static final String RCS_ID="$Header: CsfTestDataSource.java 115.26 2005/05/04 01:11:32 devuser noship $";
    
    /**
     * Evaluated once when the class loads, so the version is recorded as a side effect of loading
     * rather than of creating an instance.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.test");
    
    /**
     * Opened by retrieveResources and closed and nulled by freeJdbcResources; the fields let the
     * cleanup reach them from run's finally block after the method that opened them has returned.
     */
    private OraclePreparedStatement m_resourcePstmt;
    private OraclePreparedStatement m_taskPstmt;
    private OraclePreparedStatement m_shiftPstmt;
    
    /**
     * Stays null when a cancel is requested before executeQuery, which the read loop in
     * retrieveResources checks for.
     */
    private OracleResultSet m_resourceResultSet;
    private OracleResultSet m_taskResultSet;
      
    public void init(ServerDispatcher dispatcher, SchedulingDataQueue queue)
    {
        super.init(dispatcher, queue);
        // Do other serverside initialization task here                  
    }
    
    /**
     * Builds a two-level menu: the top menu holds two items around a separator and a SubMenu that
     * wraps a three-entry submenu. Only the top-level MenuDef is returned, because the submenu is
     * reachable through the SubMenu entry.
     */
    private MenuDef createResourcePopupMenu(String sMenuName, String sMenuSub2Name)
    {   
        MenuDef menusub2 = new MenuDef(sMenuSub2Name);
        menusub2.add(new MenuItem("Resource-SubMenu-1", "Resource Sub Menu 1", false));
        menusub2.add(new MenuSeparator());
        menusub2.add(new MenuItem("Resource-SubMenu-2", "Resource Sub Menu 2", true));
                   
        MenuDef menu = new MenuDef(sMenuName);
        menu.add(new MenuItem("Resource-Menu-1", "Resource Menu 1"));
        menu.add(new MenuSeparator());                    
        menu.add(new SubMenu("Resource SubMenu Label", menusub2));
        menu.add(new MenuItem("Resource-Menu-2", "Resource Menu 2"));
        
        return menu;
    }
    
    /**
     * Same shape as the resource menu, with two levels and a separator between the first item and
     * the submenu entry, but with its own item ids and labels.
     */
    private MenuDef createTaskStandardPopupMenu(String sMenuName, String sMenuSub2Name)
    {
        MenuDef menusub2 = new MenuDef(sMenuSub2Name);
        menusub2.add(new MenuItem("Task Standard-SubMenu 1", "Task Standard-SubMenu 1"));
        menusub2.add(new MenuSeparator());
        menusub2.add(new MenuItem("Task-Standard-SubMenu-2", "Task Standard-SubMenu 2"));

        MenuDef menu = new MenuDef(sMenuName);
        menu.add(new MenuItem("TaskStandard-Menu 1", "Task Standard-Menu 1"));
        menu.add(new MenuSeparator());                    
        menu.add(new SubMenu("TaskStandard-SubMenu Label", menusub2));
        menu.add(new MenuItem("TaskStandard-Menu 2", "Task Standard-Menu 2"));
        
        return menu;
    }

    /**
     * Three levels deep: the innermost MenuDef is built first, because each enclosing menu needs
     * the finished child to wrap in a SubMenu.
     */
    private MenuDef createTaskEscalatedPopupMenu(String sMenuName, String sMenuSubName, String sMenuSubSub)
    {
        MenuDef menusubsub = new MenuDef(sMenuSubSub);
        menusubsub.add(new MenuItem("Task-Further-Escalated-Menu-1", "Task Further Escalated Menu 1"));
        menusubsub.add(new MenuItem("Task-Further-Escalated-Menu-2", "Task Further Escalated Menu 2"));
        
        MenuDef menusub = new MenuDef(sMenuSubName);
        menusub.add(new MenuItem("Task-Escalated-SubMenu-1", "Task Escalated SubMenu 1"));
        menusub.add(new MenuItem("Task-Escalated-SubMenu-2", "Task Escalated SubMenu 2", false));
        menusub.add(new MenuSeparator());                    
        menusub.add(new SubMenu("Task Further Escalated SubMenu", menusubsub));

        MenuDef menu = new MenuDef(sMenuName);
        menu.add(new MenuItem("Task-Escalated-Menu-1", "Task Escalated Menu 1"));
        menu.add(new MenuSeparator());
        menu.add(new SubMenu("Task Escalated SubMenu", menusub));
        menu.add(new MenuItem("Task-Escalated-Menu-2", "Task Escalated Menu 2"));
    
        return menu;
    }

    /**
     * Column order here must match the order in which retrieveResources fills each row's cell
     * array (name, email, cost, start, end). That array is sized from this column count, so adding
     * a column here also needs a matching cell value there.
     */
    public UiMetaData doCreateUiMetaData()
    {        
        AssigneeColumnDef columnDefArray[] =
        {
            new AssigneeColumnDef("Assignee Name", "Name", 100, 0, 0),
            new AssigneeColumnDef("Email", "Email", 100, 0, 0),
            new AssigneeColumnDef("Cost", "Cost", 50, 0, 1),
            new AssigneeColumnDef("Start Time", "Start Time", 100, 1, 2),
            new AssigneeColumnDef("End Time", "End Time", 100, 2, 3)            
        };
        
        int     i = 0;
        // Three menus are registered by name; foreground bars pick one through setMenuName with
        // the same field values, and the resource menu name is also passed to UiMetaData below.
        MenuDef menuArray[] = new MenuDef[3];
        menuArray[i++] = createResourcePopupMenu(m_sResourceMenuName, m_sResourceSubmenuName);
        menuArray[i++] = createTaskStandardPopupMenu(
            m_sTaskStandardMenuName, m_sTaskStandardSubmenuName);
        menuArray[i++] = createTaskEscalatedPopupMenu(
            m_sTaskEscalatedMenuName, m_sTaskEscalatedSubmenuName, m_sTaskEscalatedSubSubmenuName);
        
        // Modes 1 through 5 are stored at indexes 0 through 4, so arrModeDef[4] below is mode 5.
        ModeDef arrModeDef[] = new ModeDef[5];
        i = 0;
        arrModeDef[i++] = ModeDef.getModeDef(1);
        arrModeDef[i++] = ModeDef.getModeDef(2);
        arrModeDef[i++] = ModeDef.getModeDef(3);
        arrModeDef[i++] = ModeDef.getModeDef(4);
        arrModeDef[i++] = ModeDef.getModeDef(5);
        
        // the last mode is the default one
        TimelineDef timelineDef = new TimelineDef(arrModeDef, arrModeDef[4], TIMELINE_MODE_DURATION );
        // The segment count is set on the TimelineDef before it is wrapped in UiMetaData.
        timelineDef.setNoSegment(3);
        
        UiMetaData uiMetaData = new UiMetaData(columnDefArray, menuArray, timelineDef, m_sResourceMenuName);
        
        // Initial splitter position, given as a fraction (0.3).
        uiMetaData.setSplitterPos(0.3);
        
        return uiMetaData;
    }
    
    /**
     * Delegates entirely to the base class, which keeps the parameter table.
     */
    public void setParameters(Hashtable params)
    {
        super.setParameters(params);      
        // Do other parameter initialization task here      
    }
        
    /**
     * Delegates to the base class. getStartTime and getEndTime, with index 0 for tasks and 1 for
     * shifts, read from this span.
     */
    public void setTimeSpan(DateRange origin, DateRange rangeA)
    {
        super.setTimeSpan(origin, rangeA);
        //-- can add other custom setting of time range here
    }
    
    /**
     * Stores the query flags in the base class. run() later reads them through isQueryAssignee,
     * isQueryFgBars and isQueryBgBars.
     */
    public void prepareForExec(boolean isQueryAssignee, boolean isQueryFG, boolean isQueryBG, int iMode)
    {
        super.prepareForExec(isQueryAssignee, isQueryFG, isQueryBG, iMode);
    }
    
    /**
     * Returns the base class's state object. Every state set in this class goes through it, except
     * the count report, which retrieveResources sends as its own object.
     */
    public StateDataObject getStateDataObject()
    {
        return super.getStateDataObject();
    }
        
    /**
     * Queues one background bar per day for the agent, from 08:00 local time for eight hours,
     * across the time span at index 1. Example: a span starting at 10:00 Monday builds 08:00
     * Monday, which is earlier, so the first shift becomes 08:00 Tuesday.
     */
    private void retrieveShifts(String sAgent)
    {
       
        // Only the calendar date of dateStart is kept; the GregorianCalendar below rebuilds that
        // day at 08:00 in the default time zone.
        Date dateStart = getStartTime(1);
        Date dateEnd = getEndTime(1);
        
        Calendar cal = new GregorianCalendar();
        cal.setTime(dateStart);
        
        int iYear = cal.get(Calendar.YEAR);
        int iMonth = cal.get(Calendar.MONTH);
        int iDay = cal.get(Calendar.DATE);
                
        GregorianCalendar gcal = new GregorianCalendar(iYear, iMonth, iDay, 8, 0);
        Date dateShiftStart = gcal.getTime();
        Date dateShiftEnd  = gcal.getTime();
        
        // if the 8 am shift starts before the lower limit time, move the shift to the next day
        if(dateShiftStart.getTime() < dateStart.getTime())
        {
            // Adds exactly one day, so there is never more than one shift start before the span
            // begins.
            gcal.add(Calendar.HOUR, 24);
            dateShiftStart = gcal.getTime();
            dateShiftEnd   = gcal.getTime();            
        }
        
        long lShiftStart = dateShiftStart.getTime();
        // 28800000 ms = 8 × 3,600,000 ms, an eight-hour shift; 86400000 ms = 24 hours, the step
        // between shift starts.
        long lShiftLength = 28800000L;
        long lDayLength = 86400000L;
        try
        {
            BackgroundDataObject bgObject = null;
            AddBackgroundDataObjCommand command = null;
            Date start = null;
            Date end = null;
            
            // The test is on the shift start only, so the last shift may run past dateEnd.
            // Example: with an end time of 12:00, a shift starting at 08:00 that day is still
            // added and ends at 16:00.
            while( lShiftStart < dateEnd.getTime() )
            {
                start = new Date(lShiftStart);
                end = new Date( (lShiftStart + lShiftLength) );
                
                // m_iBgBarId is an instance counter, so bar ids stay distinct across all agents
                // within one data source.
                bgObject = new BackgroundDataObject(sAgent, String.valueOf(m_iBgBarId++));
                bgObject.setStartTime(start);
                bgObject.setEndTime(end);
                
                // The shared Calendar is reused to find the weekday of this shift; Saturday and
                // Sunday shifts are red, and other days keep BackgroundDataObject's own color.
                cal.setTime(start);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                
                if(dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY)
                    bgObject.setColor(Color.red);
                
                command = new AddBackgroundDataObjCommand(bgObject);
                getQueue().add(command);
                lShiftStart = lShiftStart + lDayLength;
            }
        }
        catch( Exception ex)
        {
            ex.printStackTrace();        
            
            StateDataObject sdo = getStateDataObject();
            // failed state
            sdo.setState(4);
            sdo.setException(ex);    
        }
    }
    
    
    /**
     * Flow: get a connection, then get assignees either from the database or from the list already
     * held by the base class. Next it stores that list, queues task and shift bars per assignee,
     * and finally sets a closing state (3 if cancelled, 2 if an assignee query found nobody,
     * otherwise 5).
     */
    public void run()
    {
        // The base run() is called before any query work starts.
        super.run();
        OracleConnection conn = null;
        Vector vAssignees = null;

        try
        {
            conn = (OracleConnection) getDispatcher().getJDBCConnection(this);
            StateDataObject state;

            // retrieve resources
            if (isQueryAssignee())
            {
                // If this fails, retrieveResources sets state 4 and returns a partial or empty
                // vector instead of throwing.
                vAssignees = retrieveResources(conn);
            }
            else
            {
                // Get list of assignees from assignee vector
                vAssignees = getAssigneeVector();
            }

            // if an error was thrown then dont query anything further
            if (getStateDataObject().getState() == 4)
                return;

            // Stores the keys, copied into a String array, so a later run with assignee querying
            // off can rebuild the list through getAssigneeVector.
            setAssigneeList(vAssignees);
     
            // The loop index is the assignee's position, which retrieveTasks uses to pick a bar
            // pattern. Cancel is checked before each query, so a cancel stops new work without
            // leaving the loop early.
            for (int i = 0; i < vAssignees.size(); i++)
            {

                // if need to query tasks
                if( isQueryFgBars() && !isCancelQueryRequested() )
                    retrieveTasks((String)vAssignees.elementAt(i), i);
                
                // if need to query shifts
                if( isQueryBgBars() && !isCancelQueryRequested() )
                    retrieveShifts((String)vAssignees.elementAt(i));
            }

            state = getStateDataObject();
            if( isCancelQueryRequested() )
            {
                state.setState(3);
            }
            else 
            {
                // State 2 is used only when the assignee query itself ran and found no rows. An
                // empty list taken from the stored assignees still ends in state 5.
                if (isQueryAssignee() && vAssignees.isEmpty())
                    state.setState(2);
                else {
                    state.setState(5);
                }
            }
         }
         catch (Exception ex)
         {
            // Failures such as a failed connection lookup or a cast error reach here and set state
            // 4. The finally block still frees the JDBC resources and releases the connection.
            StateDataObject sdo = getStateDataObject();
            // failed state
            sdo.setState(4);
            sdo.setException(ex);
         }
         finally {
             freeJdbcResources();
         }
    }

    private static String getResourceQuery()
    {
        return m_sResourceQuery;    
    }
    
    private static String getTaskQuery()
    {
        return m_sTaskQuery;    
    }
    
    /**
     * Returns the "id-type" keys in result order. With a null connection, nothing is queried or
     * reported and an empty vector is returned.
     */
    private Vector retrieveResources(OracleConnection conn)
    {
        Vector vAssignees = new Vector();
        
        try
        {
            if (conn != null)
            {
                m_resourcePstmt = (OraclePreparedStatement) conn.prepareStatement( getResourceQuery() );
                
                // set parameters if needed
                
                if( !isCancelQueryRequested() )
                {
                m_resourceResultSet =  (OracleResultSet) m_resourcePstmt.executeQuery();
                }
                
                UiMetaData uiMetaData = getUiMetaData();
                
                // Each column is read by position in the SELECT order (id, type, name, email,
                // cost, start, end), so the query text and these reads must change together.
                while ( m_resourceResultSet != null && !isCancelQueryRequested() && m_resourceResultSet.next() )
                {
                    // retrieve result into object
                    int pos = 1;
                    String id                   = m_resourceResultSet.getString(pos++);    
                    String type                 = m_resourceResultSet.getString(pos++);
                    
                    // this should not happen suggests the query is not written correctly
                    if (id == null || type == null)
                        continue;
                    
            
                    // use combo of resource_id and resource type as key
                    id = new StringBuffer(id).append("-").append(type).toString();
                    
                    // Example: id 100 with type X gives the key "100-X". The same string is both
                    // the assignee object's id and the agent id later passed to retrieveTasks and
                    // retrieveShifts.
                    AssigneeDataObject obj = new AssigneeDataObject(id);
                    vAssignees.addElement(id);
                    
                    String name                 = m_resourceResultSet.getString(pos++);
                    String email                = m_resourceResultSet.getString(pos++);
                    NUMBER numCost              = m_resourceResultSet.getNUMBER(pos++);
                    DATE dateStart              = m_resourceResultSet.getDATE(pos++);
                    // A SQL NULL date stays null here, so its cell below is left null.
                    Date eventStart = (dateStart != null ? new Date(dateStart.timestampValue().getTime()) : null);
                    DATE dateEnd               = m_resourceResultSet.getDATE(pos++);
                    Date eventEnd = (dateEnd != null ? new Date(dateEnd.timestampValue().getTime()) : null);     
        
                    // set the cell values                    
                    AssigneeCellValue cellValueArray[] = new AssigneeCellValue[uiMetaData.getAssigneeColumnDef().length];
                    int        cellValueIdx       = 0;
                        
                    // Populate assignee data objects
                    cellValueArray[cellValueIdx++] = new AssigneeCellValue( name );
                    cellValueArray[cellValueIdx++] = email != null ? new AssigneeCellValue( email ) : null;
                    // Cost comes from to_number(resource_number) and may be SQL NULL, in which
                    // case getNUMBER gives null and the cell stays empty, as for the other SQL NULL
                    // columns.
                    cellValueArray[cellValueIdx++] = numCost != null ? new AssigneeCellValue( numCost.bigDecimalValue() ) : null;
                    // The second argument differs for the start and end cells, 2 and 3, matching
                    // the last argument of the Start Time and End Time column definitions.
                    cellValueArray[cellValueIdx++] = eventStart != null ? new AssigneeCellValue( eventStart, 2 ) : null;
                    cellValueArray[cellValueIdx++] = eventEnd != null ? new AssigneeCellValue( eventEnd, 3 ) : null;
        
                    obj.setAssigneeData(cellValueArray);
                    AddAssigneeCommand command = new AddAssigneeCommand(obj);
                    getQueue().add(command);                   
                }
                
                // report the number of resources found
                StateDataObject state = new StateDataObject();
                // A separate StateDataObject rather than the shared one, so this count message
                // does not overwrite the run's overall state. Rows skipped for a null id or type
                // are not counted.
                state.setState(6);
                Hashtable htCustom = new Hashtable();
                // The count is stored as a string under the key "NoResource", e.g. "25" when every
                // row of the query is kept.
                htCustom.put("NoResource", String.valueOf(vAssignees.size()));
                state.setCustomState(htCustom);       
                state.setSendStateMessageToForms(true);             
                getQueue().add(new SetStateCommand(state));
                
            }
        }
        catch(Exception ex)
        {
            // release resources
            freeJdbcResources();
            
            // This runs after freeJdbcResources has already closed the statement and released the
            // connection. run() sees state 4 and stops before querying tasks or shifts.
            StateDataObject sdo = getStateDataObject();
            // failed state
            sdo.setState(4);
            sdo.setException(ex);
        }
        
        return vAssignees;
    }
    
    private void bindTaskParams(OraclePreparedStatement pstmt, Hashtable htArgs,
        String sAssignee) throws SQLException, Exception
    {
        try
        {
            int i = 1;
            int idx = sAssignee.indexOf('-');
            String resourceId = sAssignee.substring(0,idx);
            String resourceName = sAssignee.substring(idx+1);
            
            NUMBER numResourceId = new NUMBER(resourceId);
            pstmt.setNUMBER(i++, numResourceId);
            pstmt.setString(i++, resourceName);
            
            Date dateStart = getStartTime(0);
            Date dateEnd = getEndTime(0);
            
            DATE sDate = new DATE( new Timestamp( getStartTime(0).getTime()) );
            DATE eDate = new DATE( new Timestamp( getEndTime(0).getTime()) );
                    
            pstmt.setDATE(i++, eDate);
            pstmt.setDATE(i++, sDate);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds up to two sample task bars for the agent from fixed patterns chosen by iRetrieved %
     * 10, with offsets counted from the start of the span at index 0. Example: the assignee at
     * position 12 uses pattern 2, with bars at day offsets 2 to 3 and 4 to 5.
     */
    private void retrieveTasks(String sAgent, int iRetrieved)
    {
        // Two ids are taken on every call, even for patterns that build only one bar. On the first
        // call taskId is "0" and task2Id is "1", and the next call starts at "2".
        String taskId = String.valueOf(m_iFgBarId++);
        String task2Id = String.valueOf(m_iFgBarId++);        
        
        Date baseDate = getStartTime(0);
        ForegroundDataObject obj1 = null;
        ForegroundDataObject obj2 = null;
        
        String startArrowLeft =  "prevnext_smlarrowleft_enabled.gif";
        String endArrowRight = "prevnext_smlarrowright_enabled.gif";
        
        switch(iRetrieved % 10)
        {
            case 0 :
            {
                // Pattern 0 is one bar with start and end images, resizing on and a lead time of
                // 60.
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 1),
                            TimeCalcUtil.addDays(baseDate, 4),
                            Color.yellow.brighter(), true, "Ok, but may need more people"); 
                obj1.setImage1("jtfgtrue.gif");
                obj1.setImage2("tree_stream.gif");
                obj1.setMenuName(m_sTaskStandardMenuName);
                obj1.setEndImage(endArrowRight);
                obj1.setResizingEnabled(true);
                obj1.setLeadTime(60);
                
                break;
            }
                
            case 1 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 3),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.blue.brighter(), true, "On Schedule"); 
                obj1.setImage1("signout_status.gif");
                obj1.setMenuName(m_sTaskStandardMenuName);
                break;
            }
                
            case 2 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 2),
                            TimeCalcUtil.addDays(baseDate, 3),
                            Color.white, true, "Waiting for signature"); 
                obj1.setImage1("waitingforsignature_status.gif");
                obj1.setMenuName(m_sTaskStandardMenuName);
                obj1.setResizingEnabled(true);
                
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.green.brighter(), true, "Being resolved"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskStandardMenuName);

                break;
                    
            }
            case 3 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 3),
                            TimeCalcUtil.addDays(baseDate, 4),
                            Color.red.brighter(), false, "Watch our for this one"); 
                // Pattern 3's first bar has resizing turned off explicitly, unlike the resizable
                // bars in patterns 0, 2 and 4.
                obj1.setResizingEnabled(false);
                obj1.setMenuName(m_sTaskStandardMenuName);
                
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.blue.brighter(), true, "Coming along nicely"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskStandardMenuName);
                break;
            }
                
            case 4 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 1),
                            TimeCalcUtil.addDays(baseDate, 3),
                            Color.blue.brighter(), false, "Critical"); 
                obj1.setResizingEnabled(true);
                obj1.setStartImage(startArrowLeft);
                obj1.setImage1("okind_up_active.gif");
                obj1.setImage2("unmonitored_status.gif");
                obj1.setEndImage(endArrowRight);
                obj1.setMenuName(m_sTaskStandardMenuName);
                
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.darkGray.brighter(), true, "Stuck without signature"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskStandardMenuName);
                break;
            }
                
            case 5 :
            {
                // Patterns 5, 7 and 9 attach the escalated menu; all other bars use the standard
                // menu.
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 2),
                            TimeCalcUtil.addDays(baseDate, 4),
                            Color.red.brighter(), true, "Escalated"); 
                obj1.setImage1("multiplerespassig_status.gif");
                obj1.setImage2("busy_status.gif");
                obj1.setEndImage(endArrowRight);
                obj1.setMenuName(m_sTaskEscalatedMenuName);
                
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.blue.brighter(), true, "Escalated for signatures"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskEscalatedMenuName);
                break;
            }
            case 6 :
            {
                // In pattern 6 the first bar (day offsets 5 to 6) lies later than the second (4 to
                // 5); queue order follows obj1 then obj2, not time order.
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 5),
                            TimeCalcUtil.addDays(baseDate, 6),
                            Color.orange.brighter(), true, "De-escalated"); 
                obj1.setEndImage(endArrowRight);
                obj1.setMenuName(m_sTaskStandardMenuName);
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 5),
                            Color.blue.brighter(), true, "Got signatures"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskStandardMenuName);
                
                break;
            }
            
            case 7 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 1),
                            TimeCalcUtil.addDays(baseDate, 2),
                            Color.gray.brighter(), true, "Being reviewed"); 
                obj1.setImage3("tree_globalsite.gif");
                obj1.setEndImage(endArrowRight);
                obj1.setMenuName(m_sTaskEscalatedMenuName);
                
                break;
            }
            
            case 8 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 2),
                            TimeCalcUtil.addDays(baseDate, 3),
                            Color.black.brighter(), true, "Closed"); 
                obj1.setImage3("criticalind_active.gif");
                obj1.setEndImage(endArrowRight);
                obj1.setMenuName(m_sTaskStandardMenuName);
                
                obj2 = new   ForegroundDataObject(sAgent, task2Id,
                            TimeCalcUtil.addDays(baseDate, 3),
                            TimeCalcUtil.addDays(baseDate, 4),
                            Color.blue.brighter(), true, "Got signatures"); 
                obj2.setImage1("waitingforsignature_status.gif");
                obj2.setMenuName(m_sTaskStandardMenuName);
                
                break;
            }
                
            case 9 :
            {
                obj1 = new   ForegroundDataObject(sAgent, taskId,
                            TimeCalcUtil.addDays(baseDate, 4),
                            TimeCalcUtil.addDays(baseDate, 6),
                            Color.magenta.brighter(), false, "Being closed"); 
                obj1.setMenuName(m_sTaskEscalatedMenuName);
                
                break;
            }   
        }
        
         // A bar is queued only when it starts strictly before it ends; a zero-length or reversed
         // bar is dropped without any error state.
         if(obj1 != null)
         {
            if( obj1.getStartTime().getTime() < obj1.getEndTime().getTime())
            {
               AddForegroundDataObjCommand command = new     AddForegroundDataObjCommand(obj1);
               getQueue().add(command);
            }
         }

         if( obj2 != null)
         {
             if( obj2.getStartTime().getTime() < obj2.getEndTime().getTime())
             {
                 AddForegroundDataObjCommand command = new    AddForegroundDataObjCommand(obj2);
                 getQueue().add(command);
             }
         }
    }

    /**
     * Copies the base class's stored assignee array into a Vector so that run() can treat queried
     * and stored lists the same way.
     */
    private Vector getAssigneeVector()
    {
        Vector v = new Vector();
        String[] assignees = getAssigneeList();
        for (int i = 0; i < assignees.length; i++)
            v.addElement(assignees[i]);
        return v;
    }

    /**
     * Fills the array in enumeration order, so index i here matches vAssignees.elementAt(i) in
     * run().
     */
    private void setAssigneeList(Vector vAssignees)
    {
        String[] assignees = new String[vAssignees.size()];
        int idx = 0;
        Enumeration enumer = vAssignees.elements();
        while (enumer.hasMoreElements())
            assignees[idx++] = new String((String) enumer.nextElement());
        setAssigneeList(assignees);
    }

    /**
     * Overrides only to forward to the base class; the private Vector overload above ends by
     * calling this method.
     */
    public void setAssigneeList(String[] assignees)
    {
        super.setAssigneeList(assignees);
    }
    
    /**
     * Result sets are closed before their statements, and each field is nulled so a second call
     * skips what is already closed. If a close throws, the remaining closes are skipped, but the
     * finally block still releases the dispatcher connection.
     */
    private void freeJdbcResources()
    {
        try
        {
            if (m_resourceResultSet != null)
            {
                m_resourceResultSet.close();
                m_resourceResultSet = null;
            }
            
            if (m_resourcePstmt!= null)
            {
                m_resourcePstmt.close();
                m_resourcePstmt = null;
            }
            
            if (m_taskResultSet != null)
            {
                m_taskResultSet.close();
                m_taskResultSet = null;
            }
            
            if (m_taskPstmt!= null)
            {
                m_taskPstmt.close();
                m_taskPstmt = null;
            }            
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            getDispatcher().releaseJDBCConnection();
        }
    }
    
    /**
     * The base class's destroy is called after any subclass cleanup placed above it.
     */
    public void destroy()
    {
        // Do other cleanup task here
        super.destroy();
    }
    
    /**
     * These names link the menus built in doCreateUiMetaData to the bars that pick a menu by name,
     * so each value must match in both places.
     */
    private String m_sResourceMenuName = "Resource Menu";
    private String m_sTaskStandardMenuName = "Task Standard Menu";
    private String m_sTaskEscalatedMenuName = "Task Escalated Menu";
    
    private String m_sResourceSubmenuName = "Resource Standard Sub-menu 1";
    private String m_sTaskStandardSubmenuName = "Task Standard Sub-menu 1";
    private String m_sTaskEscalatedSubmenuName = "Task Escalated Sub-menu 1";
    private String m_sTaskEscalatedSubSubmenuName = "Task Escalated Sub-Sub-menu 1";
       
    /**
     * The seven selected columns are read by position in retrieveResources. Rows are limited by
     * rownum <= 25, and the text has no bind parameters, so none are set before it runs.
     */
    private static String m_sResourceQuery =
                    "select RESOURCE_ID, RESOURCE_TYPE, RESOURCE_NAME, EMAIL, to_number(resource_number), START_DATE_ACTIVE, END_DATE_ACTIVE from jtf_rs_all_resources_vl where rownum <= 25 ORDER BY upper ( resource_name )";
    
    private static String m_sTaskQuery;
    
    static
    {
        // The query is built in a static block by appending fragments: four columns from the view,
        // two function-derived columns, then the FROM clause with four bind parameters for
        // resource id, type code and two dates.
        m_sTaskQuery =
                "SELECT task_assignment_id, nvl(actual_start_date,scheduled_start_date) scheduled_start_date, nvl(actual_end_date,scheduled_end_date) scheduled_end_date, sched_travel_duration, ";
        
        // customize function for proxy for color and tooltip
        
        m_sTaskQuery += "csf_util_pvt.get_task_color(task_assignment_id), ";
        m_sTaskQuery += "csf_util_pvt.get_tooltip(task_assignment_id,csf_util_pvt.get_task_color(task_assignment_id)) ";
        
        // end customization
        
        // continue with base query
        m_sTaskQuery += "FROM csf_agenda_ta_v WHERE resource_id = ? and resource_type_code = ? and scheduled_start_date <= ? and scheduled_end_date >= ?" ;
     }
    
    /**
     * Per-instance counters for foreground and background bar ids. They are never reset in the
     * code shown, so ids keep growing across runs of the same instance.
     */
    private int m_iFgBarId = 0;
    private int m_iBgBarId = 0;
    /**
     * Passed to TimelineDef as its duration argument in doCreateUiMetaData.
     */
    private final int TIMELINE_MODE_DURATION = 7;
}
