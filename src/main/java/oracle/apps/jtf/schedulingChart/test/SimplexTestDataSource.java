/*
 * Feeds a scheduling chart with generated test data instead of database rows. doCreateUiMetaData
 * describes the assignee columns, three popup menus and the timeline. run then reads the parameter
 * table and picks the assignees: synthetic ones from retrieveEngineers when assignees are queried,
 * otherwise the list already set. For each assignee it queues foreground task bars and background
 * shift bars as commands on the shared queue. Progress and failure go through the shared state
 * object, which ends at 4 on an exception and otherwise at 3, 2 or 5; the JDBC statement and
 * result-set fields are closed in run's finally block.
 */
package oracle.apps.jtf.schedulingChart.test;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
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
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

public class SimplexTestDataSource extends AbstractSchedulingDataSource
{
	// RCS info...
    public static final String RCS_ID ="$Header: SimplexTestDataSource.java 115.2 2004/09/29 01:19:24 devuser noship $";
    /**
     * Evaluated once when the class is initialised, so the version string is registered as a side
     * effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.test");
	
    public void 
    init(ServerDispatcher serverDispatcher,
        SchedulingDataQueue queue)
    {
        super.init(serverDispatcher, queue);
    }
    
    /**
     * Builds the menu named by symbolMenuName: item, separator, a cascading submenu holding two
     * items split by a separator, then a second item; the first argument of each MenuItem is the
     * id other code uses to refer to it.
     */
    private MenuDef 
    createResourcePopupMenu(String symbolMenuName, String symbolSubMenuName)
    {
    	MenuDef subMenu = new MenuDef(symbolSubMenuName);    	
    	subMenu.add(new MenuItem("Resource-SubMenu-1", "Resource Sub Menu 1", false));
    	subMenu.add(new MenuSeparator());
    	subMenu.add(new MenuItem("Resource-SubMenu-2", "Resource Sub Menu 2", true));
    	
    	MenuDef menuDef = new MenuDef(symbolMenuName);
    	
    	menuDef.add(new MenuItem("Resource-Menu-1", "Resource Menu 1"));
    	menuDef.add(new MenuSeparator());
    	menuDef.add(new SubMenu("Resource SubMenu Label", subMenu));
    	menuDef.add(new MenuItem("Resource-Menu-2", "Resource Menu 2"));
    	
    	return menuDef;
    }
    
    /**
     * Builds a menu with the same layout as the resource menu; the ids "TaskStandard-Menu 1" and
     * "Task Standard-SubMenu 1" are the ones retrieveTasks disables on every bar.
     */
    private MenuDef 
    createTaskStandardPopupMenu(String symbolMenuName, String symbolSubMenuName)
    {
    	MenuDef subMenu = new MenuDef(symbolSubMenuName);    	
    	subMenu.add(new MenuItem("Task Standard-SubMenu 1", "Task Standard-SubMenu 1"));
    	subMenu.add(new MenuSeparator());
    	subMenu.add(new MenuItem("Task-Standard-SubMenu-2", "Task Standard-SubMenu 2"));
    	
    	MenuDef menuDef = new MenuDef(symbolMenuName);
    		
    	menuDef.add(new MenuItem("TaskStandard-Menu 1", "Task Standard-Menu 1"));
    	menuDef.add(new MenuSeparator());
    	menuDef.add(new SubMenu("TaskStandard-SubMenu Label", subMenu));
    	menuDef.add(new MenuItem("TaskStandard-Menu 2", "Task Standard-Menu 2"));
    	
    	return menuDef;
    }

    /**
     * Nests three levels: the sub-sub-menu is built first so it can be embedded in the submenu,
     * which is in turn embedded in the top-level menu.
     */
    private MenuDef 
    createTaskEscalatedPopupMenu(String symbolMenuName, String symbolSubMenuName, String symbolSubSubMenuName)
    {
        MenuDef subSubMenuDef = new MenuDef(symbolSubSubMenuName);   
        subSubMenuDef.add(new MenuItem("Task-Further-Escalated-Menu-1", "Task Further Escalated Menu 1"));
        subSubMenuDef.add(new MenuItem("Task-Further-Escalated-Menu-2", "Task Further Escalated Menu 2"));
    	
    	MenuDef subMenuDef = new MenuDef(symbolSubMenuName);    
		subMenuDef.add(new MenuItem("Task-Escalated-SubMenu-1", "Task Escalated SubMenu 1"));
		subMenuDef.add(new MenuItem("Task-Escalated-SubMenu-2", "Task Escalated SubMenu 2", false));
    	subMenuDef.add(new MenuSeparator());    	
    	subMenuDef.add(new SubMenu("Task Further Escalated SubMenu", subSubMenuDef));
    	
    	MenuDef menuDef = new MenuDef(symbolMenuName);
    	menuDef.add(new MenuItem("Task-Escalated-Menu-1", "Task Escalated Menu 1"));
    	menuDef.add(new MenuSeparator());    	
    	menuDef.add(new SubMenu("Task Escalated SubMenu", subMenuDef));
		menuDef.add(new MenuItem("Task-Escalated-Menu-2", "Task Escalated Menu 2"));
    	
    	return menuDef;
    }
    
    /**
     * Assembles the metadata the chart is built from, using the menu name fields so bars and the
     * default menu refer to the same MenuDef names.
     */
    public UiMetaData 
    doCreateUiMetaData()
    {
		// Five columns, in the same order that retrieveEngineers fills AssigneeCellValue arrays;
		// the time cells there are built with 2 and 3, matching the last argument of the Start
		// Time and End Time columns.
		AssigneeColumnDef[] assigneeColumnDef = {
	    	new AssigneeColumnDef("Assignee Name", "Name", 100, 0, 0),
		    new AssigneeColumnDef("Email", "Email", 100, 0, 0),
		    new AssigneeColumnDef("Cost", "Cost", 50, 0, 1), 
		    new AssigneeColumnDef("Start Time", "Start Time", 100, 1, 2),
		    new AssigneeColumnDef("End Time", "End Time", 100, 2, 3)
		    };
    	
        MenuDef [] menuDef = { 
        	createResourcePopupMenu(m_sResourceMenuName, m_sResourceSubmenuName),
        	createTaskStandardPopupMenu(m_sTaskStandardMenuName, m_sTaskStandardSubmenuName), 
        	createTaskEscalatedPopupMenu(m_sTaskEscalatedMenuName, m_sTaskEscalatedSubmenuName, m_sTaskEscalatedSubSubmenuName)
        	};
   
        // The array holds the modes returned by ModeDef.getModeDef for 1 through 5, in that order.
        ModeDef[] modeDef = new ModeDef[5];
        int i = 0;
        modeDef[i++] = ModeDef.getModeDef(1);
        modeDef[i++] = ModeDef.getModeDef(2);
        modeDef[i++] = ModeDef.getModeDef(3);
     	modeDef[i++] = ModeDef.getModeDef(4);
     	modeDef[i++] = ModeDef.getModeDef(5);
     	
        // modeDef[4] is the mode from getModeDef(5), passed as the initial mode together with the
        // duration field (7).
        TimelineDef timelineDef = new TimelineDef(modeDef, modeDef[4], m_iTimelineModeDuration);
        timelineDef.setNoSegment(1);
        // The resource menu name is passed separately from the menu array so the chart has a menu
        // for the assignee side.
        UiMetaData uiMetaData = new UiMetaData(assigneeColumnDef, menuDef, timelineDef, m_sResourceMenuName);
        uiMetaData.setSplitterPos(0.3);
        
        return uiMetaData;
    }
    
    public void
    setParameters(Hashtable ht)
    {
    	super.setParameters(ht);
    }
    
    public void
    setTimeSpan(DateRange dateRange, DateRange pdateRange)
    {
    	super.setTimeSpan(dateRange, pdateRange);
    }
    
    public void prepareForExec(boolean p_bUseNative,
                               boolean p_bNoKillConn,
                               boolean p_bRefreshTaskType,
                               int p_iTimeout)
    {
        super.prepareForExec(p_bUseNative, p_bNoKillConn, p_bRefreshTaskType, p_iTimeout);
    }
    public StateDataObject getStateDataObject()
    {
    	return(super.getStateDataObject());
    }
    
    /**
     * Queues one background bar per step from the first 08:00 at or after getStartTime(1) until
     * getEndTime(1); a failure sets the shared state to 4 but returns normally, so run carries on
     * with the next assignee.
     */
    private void retrieveShifts(String assignee)
    {
    	// start with the same day as the start date of the timeline
    	Date d1 = getStartTime(1);
    	Date d2 = getEndTime(1);  	
    	
    	Calendar cal = new GregorianCalendar();
    	cal.setTime(d1);
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH); // Note: zero based!
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	// Rebuilds the start date at 08:00 local time, dropping the minutes and seconds of d1.
    	GregorianCalendar gc = new GregorianCalendar(year, month, day, 8, 0);
    	Date d = gc.getTime();
    	long lBackgroundBarSpanInMillis = 8*3600*1000; // 8 hours
    	
    	Date d0 = gc.getTime();
    	// If 08:00 on the start day is already before the timeline start (say the timeline starts
    	// at 10:00), the first bar moves to 08:00 the next day.
    	if (d0.getTime() < d1.getTime())
    	{
    		gc.add(GregorianCalendar.HOUR, 24);
    		d0 = gc.getTime();
    	}	   	
    	
    	try
    	{    	
    		long lTime = d0.getTime();
	    	// The loop stops once a bar would start at or after d2; a bar that starts before d2 is
	    	// queued even when it ends after it.
	    	while(lTime < d2.getTime())
	    	{
	    		// for the background we would like a distinction between weekdays and weekends
	    		// we use sundays (day = 1) and saturdays (day = 7) for this test as work free days

	    		Date dStart = new Date(lTime);
	    		lTime += lBackgroundBarSpanInMillis;
	    		Date dEnd = new Date(lTime);
	    		// After the 8-hour bar, lTime advances a further 24 hours, so consecutive bars
	    		// start 32 hours apart: 08:00 on day 1, 16:00 on day 2, 00:00 on day 4.
	    		lTime += 3*lBackgroundBarSpanInMillis;
	    		
	    		BackgroundDataObject bgbdo = new BackgroundDataObject(assignee, String.valueOf(m_iBgBarId++));
	    		bgbdo.setStartTime(dStart);
	    		bgbdo.setEndTime(dEnd);
	    		cal.setTime(dStart);
	    		
	    		// Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so only weekend bars get red;
	    		// others keep whatever colour BackgroundDataObject defaults to.
	    		int iDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
				if ((iDayOfWeek == 7) || (iDayOfWeek == 1))
				{
					bgbdo.setColor(Color.red);
				}
	    		AddBackgroundDataObjCommand addBgbdoCmd = new AddBackgroundDataObjCommand(bgbdo);	    		
	    		getQueue().add(addBgbdoCmd);
	    	}
    	}
        catch (Exception e)
        {
        	e.printStackTrace();
            // given that we don't know near where this exception was thrown - state that exception!
            StateDataObject sdo = getStateDataObject();
            // State 4 is the value run checks to mean failure; the exception is stored so it can
            // be reported with the state.
            sdo.setState(4);
            sdo.setException(e);
        }    	
    }
    
    /**
     * Drives one full query: assignees first, then per-assignee bars, then a final state; every
     * path, including exceptions, ends by closing JDBC resources.
     */
    public void run()
    {
    	super.run();
        try
        {
        	Object obj = null;
        	Hashtable ht = getParameters();
            String sNoEngineers = (String) ht.get(NO_ENGINEERS);
            String[] asRe;
            // A missing NO_ENGINEERS gives 0; a non-numeric value throws NumberFormatException,
            // which the outer catch turns into state 4.
            int iNoEngineers = (sNoEngineers == null) ? 0 : Integer.valueOf(sNoEngineers).intValue();
            String sQueryFgBars = (String) ht.get(QUERY_FG_BARS);
            // Only the text "true" in any case enables the flag; a missing key or any other text
            // gives false.
            boolean bQueryFgBars =  (sQueryFgBars == null) ? false: sQueryFgBars.equalsIgnoreCase("true") ? true : false;
            String sQueryBgBars = (String) ht.get(QUERY_BG_BARS);
            boolean bQueryBgBars =  (sQueryBgBars == null) ? false: sQueryBgBars.equalsIgnoreCase("true") ? true : false;
            
            if (isQueryAssignee())
            {            	 
            	asRe = retrieveEngineers(iNoEngineers);
            }
            else
            {
            	asRe = getAssigneeList();
            }
            
            // retrieveEngineers sets state 4 on failure instead of throwing, so this check skips
            // the bar queries and the final state when that happened.
            if (getStateDataObject().getState() != 4)
            {
                String sAssignee = null;
	            setAssigneeList(asRe);
	            
	            for (int i = 0; i < asRe.length; i++)
	            {
	            	// Two conditions gate each bar type: the parameter flag read above and
	            	// isQueryFgBars()/isQueryBgBars(); cancellation is re-checked per assignee, so
	            	// a cancel stops further assignees but not the one in progress.
	            	if (bQueryFgBars)
	            	{
		            	if (isQueryFgBars() && !isCancelQueryRequested())
		            	{
		            		sAssignee = asRe[i];
		            		retrieveTasks(sAssignee, i);
		            	}	            	
	            	}
	            	if (bQueryBgBars)
	            	{
		            	if (isQueryBgBars() && !isCancelQueryRequested())
			            {
	            		  	sAssignee = asRe[i];
	            		  	retrieveShifts(sAssignee);
			            }
	            	}
	            }
	            
            	// The final state is 3 if a cancel was requested, 2 if assignees were queried and
            	// none came back, and 5 otherwise.
            	StateDataObject sdo = getStateDataObject();
            	if (isCancelQueryRequested())
            	{
            		sdo.setState(3);
            	}
            	else
            	{
		            if (isQueryAssignee() && (asRe.length == 0))
		            {
		            	sdo.setState(2);
		            }
		            else
		            {        
	            		sdo.setState(5);
		            }
            	}
            }      	
        }
        catch (Exception e)
        {
            // given that we don't know near where this exception was thrown - state that exception!
            StateDataObject sdo = getStateDataObject();
            sdo.setState(4);
            sdo.setException(e);
        }
        finally
        {
            // Runs even after an exception, so the JDBC fields are cleared at the end of every
            // run.
            freeJdbcResources();
        }
    }
        
    private static String 
    getResourceQuery()
    {
    	return(m_sResourceQuery);
    }
    
    private static String 
    getTaskQuery()
    {
    	return(m_sTaskQuery);
    }
    
    /**
     * Generates iCount assignees with ids "0" to "iCount-1" instead of reading the resource query,
     * queues an add command for each, then queues a state 6 message carrying the count; the
     * returned array holds the ids in the same order.
     */
    protected String[]
    retrieveEngineers(int iCount)
    {
    	// Sits outside the try, so a negative iCount throws NegativeArraySizeException up to run,
    	// which sets state 4.
    	String[] asRe = new String[iCount];
    	
        try
        {
        	UiMetaData uiMetaData = getUiMetaData();
	        
	        for (int i = 0; i < iCount; i++)
	        {
	        	String sResourceId = String.valueOf(i);
		        AssigneeDataObject assignee = new AssigneeDataObject(sResourceId);
	        	asRe[i] = sResourceId;
	        	
	            String sResourceName = new StringBuffer("Engineer_").append(sResourceId).toString();
	            String sResourceEmail = new StringBuffer(sResourceName).append("@testhost.example").toString();
	        	
	            // The array is sized from the column definitions, but five values are always
	            // written; with fewer than five columns the write throws and the catch below sets
	            // state 4.
	            AssigneeCellValue[] assigneeData = new AssigneeCellValue[uiMetaData.getAssigneeColumnDef().length];
	            int iCnt = 0;
	            assigneeData[iCnt++] = new AssigneeCellValue(sResourceName);
	            
	            assigneeData[iCnt++] = new AssigneeCellValue(sResourceEmail);
	            
	            // The cost cell is always zero.
	            java.math.BigDecimal costVal = new oracle.sql.NUMBER(0).bigDecimalValue();

	            assigneeData[iCnt++] = new AssigneeCellValue(costVal);
	            assigneeData[iCnt++] = new AssigneeCellValue(getStartTime(0), 2);
	            assigneeData[iCnt++] = new AssigneeCellValue(getEndTime(0), 3);
	            assignee.setAssigneeData(assigneeData);
	            
	            AddAssigneeCommand cmd = new AddAssigneeCommand(assignee);
	            getQueue().add(cmd);
	        }
	        // A new state object is used here rather than the shared one, so this message goes
	        // through the queue without changing the state run checks later.
	        StateDataObject sdo = new StateDataObject();
	        sdo.setState(6);
	        Hashtable stateDataHash = new Hashtable();
	        stateDataHash.put("NoResource", String.valueOf(asRe.length));
	        sdo.setCustomState(stateDataHash);
	        sdo.setSendStateMessageToForms(true);
	        SetStateCommand ssCmd = new SetStateCommand(sdo);
	        getQueue().add(ssCmd);	        
        }
        catch (Exception e)
        {
            freeJdbcResources();
            StateDataObject sdo = getStateDataObject();
            sdo.setState(4);
            sdo.setException(e);        	
        }
        
        return(asRe);
    }
    
    /**
     * Expects sAssigneeId as "<number>-<type code>", split at the first '-': "100-RS_EMPLOYEE"
     * binds 100 and "RS_EMPLOYEE". Without a '-', substring(0, -1) throws, which is printed and
     * swallowed, so the caller sees no error and the statement is left partly bound.
     */
    private void 
    bindTaskParams(OraclePreparedStatement pstmt, Hashtable hhtParam, String sAssigneeId)
    	throws SQLException, Exception
    {	
    	try
    	{
    		int i = sAssigneeId.indexOf('-');
    		String sResourceId = sAssigneeId.substring(0, i);
    		String sResourceTypeCode = sAssigneeId.substring(i+1);
        	int iParamIdx = 1;  
        	NUMBER resourceId = new NUMBER(sResourceId);
        	
        	pstmt.setNUMBER(iParamIdx++, resourceId);    
        	pstmt.setString(iParamIdx++, sResourceTypeCode);               
            
        	Date d1 = getStartTime(0);
	    	Date d2 = getEndTime(0);    	
        	
            DATE dateFrom = new DATE(new java.sql.Timestamp(getStartTime(0).getTime()));
            DATE dateTo = new DATE(new java.sql.Timestamp(getEndTime(0).getTime()));
            // The order follows m_sTaskQuery's placeholders: scheduled_start_date <= dateTo then
            // scheduled_end_date >= dateFrom, which selects assignments overlapping the range.
            pstmt.setDATE(iParamIdx++, dateTo);                                                     
            pstmt.setDATE(iParamIdx++, dateFrom);      
    	}
    	catch (Exception e)
    	{
    		// Any exception, including the declared SQLException, is only printed here and never
    		// reaches the caller.
    		e.printStackTrace();
    	}
    }
               
    /**
     * Queues one 6-hour foreground bar per day starting at 09:00 on or after getStartTime(0) and
     * stops once a start reaches getEndTime(0); pos is the assignee's index in the list.
     */
    private void 
    retrieveTasks(String assignee, int pos)
    {
    	Date d1 = getStartTime(0);
    	Date d2 = getEndTime(0);
    	Calendar cal = new GregorianCalendar();
    	
    	cal.setTime(d1);
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH); // Note: zero based!
    	int day = cal.get(Calendar.DAY_OF_MONTH);
    	// Like retrieveShifts, the first bar moves to 09:00 the next day when 09:00 on the start
    	// day is before the timeline start.
    	GregorianCalendar gc = new GregorianCalendar(year, month, day, 9, 0);
    	Date d = gc.getTime();

    	Date d0 = gc.getTime();
    	if (d0.getTime() < d1.getTime())
    	{
    		gc.add(GregorianCalendar.HOUR, 24);
    		d0 = gc.getTime();
    	}    	
    	String symbolLeftArrow	= "prevnext_smlarrowleft_enabled.gif";
		String symbolRightArrow = "prevnext_smlarrowright_enabled.gif";
		
		// Seeding with pos makes each assignee's colours, flags and images repeat identically on
		// every run.
		Random random = new Random(pos);
    	
    	long l = d0.getTime();
    	while (l < d2.getTime())
    	{
    		Date dStart = new Date(l);
    		Date dEnd = new Date(TimeCalcUtil.addHours(l, 6));
    		// m_iFgBarId++ yields the old value for the id and the incremented value for the last
    		// argument: with the counter at 0, the id is "0" and the last argument is "1". The
    		// boolean is true for any even nextInt(), negative ones included.
    		ForegroundDataObject fgdo = new ForegroundDataObject(assignee, String.valueOf(m_iFgBarId++), dStart, dEnd, new Color(random.nextInt()), (random.nextInt() % 2 == 0) ? true : false, String.valueOf(m_iFgBarId));
    		fgdo.setMenuName(m_sTaskStandardMenuName);
    		fgdo.setResizingEnabled(((random.nextInt() % 2 == 0) ? true : false));
    		// These ids match items built in createTaskStandardPopupMenu, so on bars that keep the
    		// standard menu its first item and first submenu item are disabled.
    		String[] disabledMenuItems = {"TaskStandard-Menu 1", "Task Standard-SubMenu 1"};
    		fgdo.setDisabledMenuItems(disabledMenuItems);     		
    		// nextInt() % 9 ranges from -8 to 8; cases 0 to 5 add fewer images the higher the
    		// case, and every other result, including all negatives, leaves the bar without
    		// images. Only case 0 switches the bar to the escalated menu.
    		switch(random.nextInt() % 9)
    		{
    		case 0:
    			fgdo.setStartImage(symbolLeftArrow);
    			fgdo.setImage1("jtfgtrue.gif");
    			fgdo.setImage2("tree_stream.gif");
    			fgdo.setImage3("tree_globalsite.gif");
    			fgdo.setEndImage(symbolRightArrow);    			
       			fgdo.setMenuName(m_sTaskEscalatedMenuName);
    			break;
    		case 1:
    			fgdo.setStartImage(symbolLeftArrow);
    			fgdo.setImage1("jtfgtrue.gif");
    			fgdo.setImage2("tree_stream.gif");
    			fgdo.setImage3("tree_globalsite.gif");    			
    			fgdo.setEndImage(symbolRightArrow);    			
    			break;
    		case 2:
    			fgdo.setStartImage(symbolLeftArrow);
    			fgdo.setImage1("jtfgtrue.gif");
    			fgdo.setImage2("tree_stream.gif");
    			fgdo.setImage3("tree_globalsite.gif");   			
    			break;
    		case 3:
    			fgdo.setStartImage(symbolLeftArrow);
    			fgdo.setImage1("jtfgtrue.gif");
    			fgdo.setImage2("tree_stream.gif");    			
    			break;
    		case 4:
    			fgdo.setStartImage(symbolLeftArrow);
    			fgdo.setImage1("jtfgtrue.gif");
    			break;
    		case 5:
    			fgdo.setStartImage(symbolLeftArrow);
    			break;
    		}

    		AddForegroundDataObjCommand addFgdoCmd = new AddForegroundDataObjCommand(fgdo);
    		getQueue().add(addFgdoCmd);
    		// Steps a fixed 24 hours, so each bar starts at the same clock time as the previous
    		// one.
    		l += 24*3600*1000; // + 24 hours
    	}
    }
    
    /**
     * Copies the current assignee array into a new Vector in the same order.
     */
    private Vector 
    getAssigneeVector()
    {
    	Vector v = new Vector();
    	String[] as = getAssigneeList();
    	for (int i = 0; i < as.length; i++)
    	{
    		v.addElement(as[i]);
    	}
    	return(v);	
    }

    /**
     * Copies a Vector of strings into a new array, keeping order, and stores it through
     * setAssigneeList(String[]); a non-String element throws ClassCastException.
     */
    private void 
    setAssigneeList(Vector v)
    {
    	int i = 0;
    	String[] as = new String[v.size()];
    	Enumeration vEnum = v.elements();
    	while (vEnum.hasMoreElements())
    	{
    		String s = new String((String) vEnum.nextElement());
    		as[i++] = s;
    	}
    	setAssigneeList(as);
    }	
    
    public void 
    setAssigneeList(String[] as)    
    {
    	super.setAssigneeList(as);
    }	
    
    /**
     * Closes result sets before their statements and nulls each field, so a second call does
     * nothing; an exception on one close is printed and the remaining closes in the block are
     * skipped.
     */
    private void 
    freeJdbcResources()
    {
    	try
    	{
	    	if (m_resourceResultSet != null)
	        {
	        	m_resourceResultSet.close();
	        	m_resourceResultSet = null;
	        }
	    	
	        if (m_resourcePstmt != null)
	        {
	        	m_resourcePstmt.close();
	        	m_resourcePstmt = null;
	        }  
	        
	        if (m_taskResultSet != null)
	        {
	        	m_taskResultSet.close();
	        	m_taskResultSet = null;
	        }      	
	        
	        if (m_taskPstmt != null)
	        {
	        	m_taskPstmt.close();
	        	m_taskPstmt = null;
	        }      	        
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public void 
    destroy()
    {    	
        super.destroy();    	
    }   
    
    /**
     * These names tie menus to bars: doCreateUiMetaData builds MenuDefs under them and
     * retrieveTasks assigns them to bars with setMenuName.
     */
    private String							   m_sResourceMenuName = "Resource Menu";
    private String							   m_sTaskStandardMenuName = "Task Standard Menu";
    private String							   m_sTaskEscalatedMenuName = "Task Escalated Menu";

    private String							   m_sResourceSubmenuName = "Resource Standard Sub-menu 1";
    private String							   m_sTaskStandardSubmenuName = "Task Standard Sub-menu 1";
    private String							   m_sTaskEscalatedSubmenuName = "Task Escalated Sub-menu 1";
    private String							   m_sTaskEscalatedSubSubmenuName = "Task Escalated Sub-Sub-menu 1";

    private OraclePreparedStatement 		   m_resourcePstmt;
    private OraclePreparedStatement 		   m_taskPstmt;
    private OraclePreparedStatement 		   m_shiftPstmt;
    private OracleResultSet					   m_resourceResultSet;
    private OracleResultSet					   m_taskResultSet;
    /**
     * Limits the resource query to at most 25 rows, ordered by name without regard to case.
     */
    private static String 					   m_sResourceQuery = "select RESOURCE_ID, RESOURCE_TYPE, RESOURCE_NAME, EMAIL, to_number(resource_number), START_DATE_ACTIVE, END_DATE_ACTIVE from jtf_rs_all_resources_vl where rownum <= 25 ORDER BY upper ( resource_name )";
    /**
     * The four placeholders are bound by bindTaskParams in order: resource id, resource type code,
     * range end, range start.
     */
    private static String					   m_sTaskQuery = "SELECT task_assignment_id, nvl(actual_start_date,scheduled_start_date) scheduled_start_date, nvl(actual_end_date,scheduled_end_date) scheduled_end_date, sched_travel_duration, csf_util_pvt.get_task_color(task_assignment_id), csf_util_pvt.get_tooltip(task_assignment_id,csf_util_pvt.get_task_color(task_assignment_id)) FROM csf_agenda_ta_v WHERE resource_id = ? and resource_type_code = ? and scheduled_start_date <= ? and scheduled_end_date >= ?";
    /**
     * Only incremented, once per bar created, so bar ids stay distinct within this instance and
     * keep rising across runs on it.
     */
    private int								   m_iFgBarId;
    private int								   m_iBgBarId;
    /**
     * Keys read from the parameter table in run; values are strings.
     */
    private static final String NO_ENGINEERS = "NO_ENGINEERS";
    private static final String QUERY_FG_BARS = "QUERY_FG_BARS";
    private static final String QUERY_BG_BARS = "QUERY_BG_BARS";
    private static final String DURATION = "DURATION";
    /**
     * Passed to TimelineDef together with the initial mode.
     */
    private int                 m_iTimelineModeDuration = 7;  
}
