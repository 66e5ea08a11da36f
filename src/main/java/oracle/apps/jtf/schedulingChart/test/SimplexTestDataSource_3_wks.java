/*
 * Builds synthetic scheduling-chart data for testing rather than reading it from a database.
 * doCreateUiMetaData describes the chart: five assignee columns, three popup menus and a five-mode
 * timeline. run then creates the requested number of fake engineers, and for each one optionally
 * adds daily task bars and daily shift bars. Every row and bar is wrapped in a command and added
 * to the SchedulingDataQueue returned by getQueue, in creation order. Failures are recorded on the
 * shared StateDataObject as state 4, and the bar-id counters and menu-name fields are the instance
 * state that ties bars to menus.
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

public class SimplexTestDataSource_3_wks extends AbstractSchedulingDataSource 
{
  public static final String RCS_ID="$Header: SimplexTestDataSource_3_wks.java 115.0 2004/09/29 01:22:58 jdoe noship $";
  /**
   * Evaluated once when the class is initialised, so the version string is registered before any
   * instance is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.test");

  public SimplexTestDataSource_3_wks()
  {
    super();
  }

  public void init(ServerDispatcher sd, SchedulingDataQueue sdcq)
  {
    super.init(sd, sdcq);
  }

  /**
   * Builds a two-level menu in which a submenu sits between two top-level items, separated by a
   * divider. The menu is registered under the name passed in, and that same name is used as the
   * default menu in UiMetaData.
   */
  private MenuDef createResourcePopupMenu( String sMenuName, String sSubmenuName )
  {
    MenuDef smd = new MenuDef( sSubmenuName );
    smd.add( new MenuItem( "Resource-SubMenu-1", "Resource Sub Menu 1", false ) );
    smd.add( new MenuSeparator() );
    smd.add( new MenuItem( "Resource-SubMenu-2", "Resource Sub Menu 2", true ) );

    MenuDef md = new MenuDef( sMenuName );
    md.add( new MenuItem( "Resource-Menu-1", "Resource Menu 1" ) );
    md.add( new MenuSeparator() );
    md.add( new SubMenu( "Resource SubMenu Label", smd ) );
    md.add( new MenuItem( "Resource-Menu-2", "Resource Menu 2" ) );

    return md;
  }

  /**
   * Same shape as the resource menu. The first arguments of the items here are the strings that
   * retrieveTasks lists as disabled, so renaming them here stops those items from being disabled.
   */
  private MenuDef createTaskStandardPopupMenu( String sMenuName, String sSubmenuName )
  {
    MenuDef smd = new MenuDef( sSubmenuName );
    smd.add( new MenuItem( "Task Standard-SubMenu 1", "Task Standard-SubMenu 1" ) );
    smd.add( new MenuSeparator() );
    smd.add( new MenuItem( "Task-Standard-SubMenu-2", "Task Standard-SubMenu 2" ) );


    MenuDef md = new MenuDef( sMenuName );
    md.add( new MenuItem( "TaskStandard-Menu 1", "Task Standard-Menu 1" ) );
    md.add( new MenuSeparator() );
    md.add( new SubMenu( "TaskStandard-SubMenu Label", smd ) );
    md.add( new MenuItem( "TaskStandard-Menu 2", "Task Standard-Menu 2" ) );

    return md;
  }

  /**
   * Three levels deep: the sub-submenu is built first, because it must exist before it can be
   * wrapped in a SubMenu and added to the level above it.
   */
  private MenuDef createTaskEscalatedPopupMenu( String sMenuName, String sSubmenuName, String sSubSubmenuName ) 
  {
    MenuDef sssmd = new MenuDef( sSubSubmenuName );
    sssmd.add( new MenuItem( "Task-Further-Escalated-Menu-1", "Task Further Escalated Menu 1" ) );
    sssmd.add( new MenuItem( "Task-Further-Escalated-Menu-2", "Task Further Escalated Menu 2" ) );

    MenuDef smd = new MenuDef( sSubmenuName );
    smd.add( new MenuItem( "Task-Escalated-SubMenu-1", "Task Escalated SubMenu 1" ) );
    smd.add( new MenuItem( "Task-Escalated-SubMenu-2", "Task Escalated SubMenu 2", false ) );
    smd.add( new MenuSeparator() );
    smd.add( new SubMenu( "Task Further Escalated SubMenu", sssmd ) );

    MenuDef md = new MenuDef( sMenuName );
    md.add( new MenuItem( "Task-Escalated-Menu-1", "Task Escalated Menu 1" ) );
    md.add( new MenuSeparator() );
    md.add( new SubMenu( "Task Escalated SubMenu", smd ) );
    md.add( new MenuItem( "Task-Escalated-Menu-2", "Task Escalated Menu 2" ) );

    return md;
  }

  /**
   * Called to describe the chart layout. The menu names stored in the fields are the link between
   * the MenuDef objects built here and the bars, whose setMenuName calls must use the same
   * strings.
   */
  public UiMetaData doCreateUiMetaData()
  {
    // The length of this array sets how many cells retrieveEngineers allocates per engineer. That
    // method always fills exactly five cells, so fewer than five columns would make it throw.
    AssigneeColumnDef[] ac = new AssigneeColumnDef[5];

    ac[0] = new AssigneeColumnDef( "Assignee Name", "Name", 100, 0, 0 );
    ac[1] = new AssigneeColumnDef( "Email", "Email", 100, 0, 0 );
    ac[2] = new AssigneeColumnDef( "Cost", "Cost", 50, 0, 1 );
    // The last argument of the two time columns, 2 and 3, matches the second argument given to the
    // start and end time cells in retrieveEngineers.
    ac[3] = new AssigneeColumnDef( "Start Time", "Start Time", 100, 1, 2 );
    ac[4] = new AssigneeColumnDef( "End Time", "End Time", 100, 2, 3 );

    MenuDef[] md = new MenuDef[3];

    md[0] = createResourcePopupMenu( m_sResourceMenuName, m_sResourceSubmenuName );
    md[1] = createTaskStandardPopupMenu( m_sTaskStandardMenuName, m_sTaskStandardSubmenuName );
    md[2] = createTaskEscalatedPopupMenu( m_sTaskEscalatedMenuName, m_sTaskEscalatedSubmenuName, m_sTaskEscalatedSubSubmenuName );

    // iIndex ends at 5, which exactly fills the array; adding a mode requires enlarging the array
    // as well.
    ModeDef[] tmd = new ModeDef[5];
    int iIndex = 0;
    tmd[iIndex++] = ModeDef.getModeDef( 1 );
    tmd[iIndex++] = ModeDef.getModeDef( 2 );
    tmd[iIndex++] = ModeDef.getModeDef( 3 );
    tmd[iIndex++] = ModeDef.getModeDef( 4 );
    tmd[iIndex++] = ModeDef.getModeDef( 5 );
    // The fifth mode is passed separately from the full list, together with the duration field
    // (21).
    TimelineDef td = new TimelineDef( tmd, tmd[4], m_iTimelineModeDuration );
    td.setNoSegment( 1 );

    UiMetaData umd = new UiMetaData( ac, md, td, m_sResourceMenuName );

    umd.setSplitterPos( 0.3 );

    return umd;
  }

  public void setParameters( Hashtable ht )
  {
    super.setParameters( ht );
  }

  public void setTimeSpan( DateRange drStart, DateRange drEnd )
  {
    super.setTimeSpan( drStart, drEnd );
  }

  public void prepareForExec( boolean bQueryBg, boolean bQueryFg, 
                              boolean bQueryAssignee, int iQueryIndex )
  {
    super.prepareForExec( bQueryBg, bQueryFg, bQueryAssignee, iQueryIndex );
  }

  public StateDataObject getStateDataObject()
  {
    return super.getStateDataObject();
  }

  /**
   * Adds one background bar per day for the given assignee, each from 08:00 to 16:00 local time
   * and covering the range returned by getStartTime(1) and getEndTime(1). Weekend bars are
   * coloured red.
   */
  private void retrieveShifts( String sAssignee )
  {
    final long LNG_24_HOURS = 24 * 3600 * 1000L;
    final long LNG_8_HOUR_SHIFT = 8L * 3600L * 1000L;
    Date dtTimeStart = getStartTime( 1 );
    Date dtTimeEnd = getEndTime( 1 );

    Calendar cal = new GregorianCalendar();
    cal.setTime( dtTimeStart );

    int iMonth = cal.get( Calendar.MONTH );
    int iDate = cal.get( Calendar.DATE );
    int iYear = cal.get( Calendar.YEAR );
    int iHour = 8;

    // This rebuilds the start date at 08:00 and drops the original time of day. Example: a range
    // starting at 10:30 gives 08:00 on the same day, which is before the start, so the first shift
    // moves to 08:00 on the next day.
    GregorianCalendar gc = new GregorianCalendar( iYear, iMonth, iDate,
                                              iHour, 0 );

    Date dt = gc.getTime();
    dt = gc.getTime();
    
    if( dt.getTime() < dtTimeStart.getTime() )
    {
      gc.add( Calendar.HOUR, 24 );
      dt = gc.getTime();
      dt = gc.getTime();
    }
    
    try
    {
      // Steps in fixed 24-hour increments and stops once a shift start reaches the range end. A
      // shift that starts just before the end is still added in full, even if it runs past the
      // end.
      for( long lng = dt.getTime(); lng < dtTimeEnd.getTime(); lng += LNG_24_HOURS )
      {
        Date dtStart = new Date( lng );
        Date dtEnd = new Date( lng + LNG_8_HOUR_SHIFT );

        // The id counter is an instance field that is never reset, so background ids keep
        // increasing across runs of the same instance.
        BackgroundDataObject bdo = new BackgroundDataObject( sAssignee, String.valueOf( m_iBgBarId++ ) );
        
        bdo.setStartTime( dtStart );
        bdo.setEndTime( dtEnd );
        
        // The shared calendar is reused to find the weekday of each shift start.
        cal.setTime( dtStart );
        if( cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SATURDAY || 
            cal.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
        {
          bdo.setColor( Color.red );
        }
        
        AddBackgroundDataObjCommand acdoc = new AddBackgroundDataObjCommand( bdo );
        SchedulingDataQueue q = getQueue();
        q.add( acdoc );
      }
    }
    catch( Exception e )
    {
      // The failure is recorded on the shared state object, so run's check for state 4 sees it.
      // Bars queued before the failure stay on the queue.
      e.printStackTrace();
      StateDataObject sdo = getStateDataObject();
      sdo.setState( 4 );
      sdo.setException( e );
    }
    
  }

  /**
   * super.run() is called first so the base class can do its work before this method reads the
   * parameters and assignee list.
   */
  public void run()
  {
    super.run();

    try
    {
      Hashtable ht = getParameters();
      final String sNoEng = (String)ht.get( NO_ENGINEERS );
      // A missing NO_ENGINEERS gives zero engineers. A non-numeric value throws
      // NumberFormatException, which the catch below turns into state 4.
      int iNoEng = ( sNoEng == null )? 0 : Integer.valueOf( sNoEng ).intValue();
      final String sQueryFgBars = (String)ht.get( QUERY_FG_BARS );
      // Each query flag is true only for the text "true" in any letter case. A missing flag or any
      // other value disables that bar type.
      boolean bQueryFgBars = ( sQueryFgBars == null )? false : sQueryFgBars.equalsIgnoreCase( "true" );
      final String sQueryBgBars = (String)ht.get( QUERY_BG_BARS );
      boolean bQueryBgBars = ( sQueryBgBars == null )? false : sQueryBgBars.equalsIgnoreCase( "true" );

      String[] rgAssignee = null;

      // Query assignee at first run
      if( isQueryAssignee() )
      {
        // A negative count throws NegativeArraySizeException here, before retrieveEngineers
        // reaches its own try block, so the failure lands in this method's catch.
        rgAssignee = retrieveEngineers( iNoEng );
      }
      else
        rgAssignee = getAssigneeList();

      // an error occured during execution, 
      // return immediately
      if( getStateDataObject().getState() == 4 )
      {
        // The return still passes through the finally block, so JDBC resources are released on
        // this path too.
        return;
      }

      setAssigneeList( rgAssignee );

      // now query for tasks for each assignee
      for( int i = 0; i < rgAssignee.length; i++ )
      {
        // Both the parameter flag and the base-class query flag must be set. Cancellation is
        // checked before each call, so a cancel request stops further bars but keeps the ones
        // already queued.
        if( bQueryFgBars && isQueryFgBars() && !isCancelQueryRequested() )
          retrieveTasks( rgAssignee[i], i );

        if( bQueryBgBars && isQueryBgBars() && !isCancelQueryRequested() )
          retrieveShifts( rgAssignee[i] );
      }

      // query finished, 
      StateDataObject state = getStateDataObject();
      // Cancellation takes precedence: state 3 is set even when engineers were found. State 2 is
      // set only for an assignee query that returned none; every other case ends in state 5.
      if( isCancelQueryRequested() )
      {
        state.setState( 3 );
      }
      else if( isQueryAssignee() && rgAssignee.length == 0 )
      {
        state.setState( 2 );
      }
      else
        state.setState( 5 );
    }
    catch( Exception e )
    {
      StateDataObject state = getStateDataObject();
      state.setState( 4 );
      state.setException( e );
    }
    finally
    {
      // Runs on every exit path, including the early return and exceptions.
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

  protected String[] retrieveEngineers( int iNoEng )
  {
    // On failure the array is still returned, with unfilled slots left null, while the state is
    // set to 4. run checks for that state before using the array.
    String[] rgAssignee = new String[iNoEng];

    try
    {
      UiMetaData umd = getUiMetaData();

      int iIndex = 0;

      for( int i = 0; i < iNoEng; i++ )
      {
        String sAsgnName = String.valueOf( i );

        AssigneeDataObject ado = new AssigneeDataObject( sAsgnName );
        rgAssignee[iIndex++] = sAsgnName;

        String sEngineerName = new StringBuffer( "Engineer_" ).append( sAsgnName ).toString();
        String sEmail = new StringBuffer( sEngineerName ).append( "@engineers.example" ).toString();

        // The array is sized from the column definitions, but exactly five cells are always
        // written. Any other column count throws, and the catch turns that into state 4.
        AssigneeCellValue[] acv = new AssigneeCellValue[umd.getAssigneeColumnDef().length];

        int iInd = 0;
        acv[iInd++] = new AssigneeCellValue( sEngineerName );
        acv[iInd++] = new AssigneeCellValue( sEmail );
        acv[iInd++] = new AssigneeCellValue( new NUMBER( 0 ).bigDecimalValue() );
        acv[iInd++] = new AssigneeCellValue( getStartTime( 0 ), 2 );
        acv[iInd++] = new AssigneeCellValue( getEndTime( 0 ), 3 );

        ado.setAssigneeData( acv );

        AddAssigneeCommand aac = new AddAssigneeCommand( ado );
        SchedulingDataQueue q = getQueue();
        q.add( aac );
      }

      // This is a new state object, separate from getStateDataObject(). It carries the count under
      // "NoResource" and is flagged to be sent on to Forms.
      StateDataObject sdo = new StateDataObject();
      sdo.setState( 6 );
      Hashtable htParams = new Hashtable();
      htParams.put( "NoResource", String.valueOf( rgAssignee.length ) );
      sdo.setCustomState( htParams );
      sdo.setSendStateMessageToForms( true );
      SetStateCommand ssc = new SetStateCommand( sdo );

      SchedulingDataQueue q = getQueue();
      q.add( ssc );
    }
      catch( Exception e )
    {
      freeJdbcResources();
      StateDataObject sdo = getStateDataObject();
      sdo.setState( 4 );
      sdo.setException( e );
    }

    return rgAssignee;
  }

  /**
   * Splits a resource key at its first hyphen into id and type, for example "100-EMPLOYEE" gives
   * 100 and "EMPLOYEE". The four placeholders of m_sTaskQuery are bound in their order of
   * appearance.
   */
  private void bindTaskParams( OraclePreparedStatement pst, Hashtable ht, String sResource) throws SQLException, Exception
  {
    try 
    {
      // A key without a hyphen gives -1 here and substring throws. A non-numeric id makes the
      // NUMBER constructor throw. Both are printed and swallowed, so the statement is left partly
      // bound.
      int iIndex = sResource.indexOf( '-' );
      String sResId = sResource.substring( 0, iIndex );
      String sResType = sResource.substring( iIndex + 1 );

      int iParam = 1;
      NUMBER nResourceId = new NUMBER( sResId );
      pst.setNUMBER( iParam++, nResourceId );
      pst.setString( iParam++, sResType );
    
      Date dt1 = getStartTime( 0 );
      Date dt2 = getEndTime( 0 );
  
      DATE dateFrom = new DATE( new Timestamp( getStartTime( 0 ).getTime() ) );
      DATE dateTill = new DATE( new Timestamp( getEndTime( 0 ).getTime() ) );
      // tasks overlapping the range: start <= range end, end >= range start
      pst.setDATE( iParam++, dateTill );
      pst.setDATE( iParam++, dateFrom );
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Adds one six-hour foreground bar per day, starting at 09:00 and covering the range from
   * getStartTime(0) and getEndTime(0). Colour, move and resize flags, images and menu vary
   * pseudo-randomly.
   */
  private void retrieveTasks( String sAssignee, int iSeed )
  {
    final long LNG_24_HOURS = 24 * 3600 * 1000L;
    Date dtTimeStart = getStartTime( 0 );
    Date dtTimeEnd = getEndTime( 0 );

    Calendar cal = new GregorianCalendar();
    cal.setTime( dtTimeStart );

    int iYear = cal.get( Calendar.YEAR );
    int iMonth = cal.get( Calendar.MONTH );
    int iDay = cal.get( Calendar.DATE );
    int iHour = 9;

    // The same day-alignment as retrieveShifts but at 09:00: a range starting at 10:30 puts the
    // first bar at 09:00 the next day.
    GregorianCalendar gc = new GregorianCalendar( iYear, iMonth, iDay, iHour, 0 );

    Date dt = gc.getTime();
    dt = gc.getTime();

    if( dt.getTime() < dtTimeStart.getTime() )
    {
      gc.add( Calendar.HOUR, 24 );
      dt = gc.getTime();
      dt = gc.getTime();
    }
    
    String sToolTip = "jtfgtrue.gif";
    String sImage2 = "tree_stream.gif";
    String sImage3 = "tree_globalsite.gif";
    String sStartImage = "prevnext_smlarrowleft_enabled.gif";
    String sEndImage = "prevnext_smlarrowright_enabled.gif";

    // Seeding with the assignee index makes each assignee's bars identical on every run, as long
    // as the order of nextInt calls in the loop stays the same.
    Random r = new Random( iSeed );

    for( long lng = dt.getTime(); lng < dtTimeEnd.getTime(); lng += LNG_24_HOURS )
    {
      long lngNewTime = TimeCalcUtil.addHours( lng, 6 );
      Date dtStart = new Date( lng );
      Date dtEnd = new Date( lngNewTime );

      // The colour takes its RGB from the low 24 bits of a random int. The id uses the counter
      // before it is incremented and the last argument uses it after, so a bar with id "7" gets
      // "8" there.
      ForegroundDataObject fdo = new ForegroundDataObject( sAssignee, 
                                                           String.valueOf( m_iFgBarId++ ), dtStart, dtEnd, 
                                                           new Color( r.nextInt() ), 
                                                           r.nextInt() % 2 == 0,
                                                           String.valueOf( m_iFgBarId ) );

      fdo.setMenuName( m_sTaskStandardMenuName );

      fdo.setResizingEnabled( r.nextInt() % 2 == 0 );
      final String[] rgDisabledMenuItems = new String[] { "TaskStandard-Menu 1", "Task Standard-SubMenu 1" };
      fdo.setDisabledMenuItems( rgDisabledMenuItems );

      // Java's % keeps the sign, so the result ranges from -8 to 8. Only 0 to 5 add images, with
      // fewer images as the value rises, and only 0 switches to the escalated menu. Values 6, 7, 8
      // and all negatives leave the bar with no images and the standard menu.
      switch( r.nextInt() % 9 )
      {
        case 0:
          fdo.setStartImage( sStartImage );
          fdo.setImage1( sToolTip );
          fdo.setImage2( sImage2 );
          fdo.setImage3( sImage3 );
          fdo.setEndImage( sEndImage );
          fdo.setMenuName( m_sTaskEscalatedMenuName );
          break;
        case 1:
          fdo.setStartImage( sStartImage );
          fdo.setImage1( sToolTip );
          fdo.setImage2( sImage2 );
          fdo.setImage3( sImage3 );
          fdo.setEndImage( sEndImage );
          break;
        case 2:
          fdo.setStartImage( sStartImage );
          fdo.setImage1( sToolTip );
          fdo.setImage2( sImage2 );
          fdo.setImage3( sImage3 );
          break;
        case 3:
          fdo.setStartImage( sStartImage );
          fdo.setImage1( sToolTip );
          fdo.setImage2( sImage2 );
          break;
        case 4:
          fdo.setStartImage( sStartImage );
          fdo.setImage1( sToolTip );
          break;
        case 5:
          fdo.setStartImage( sStartImage );
          break;
      }

      AddForegroundDataObjCommand acdoc = new AddForegroundDataObjCommand( fdo );
      SchedulingDataQueue q = getQueue();
      q.add( acdoc );
    }
  }

  /**
   * Copies the base-class assignee list into a Vector in the same order.
   */
  private Vector getAssigneeVector()
  {
    Vector vAssignee = new Vector();
    String[] rgAssignee = getAssigneeList();

    for( int i = 0; i < rgAssignee.length; i++ )
    {
      vAssignee.addElement( rgAssignee[i] );
    }
    
    return vAssignee;
  }

  /**
   * Copies each string into a new array before delegating to the array overload. An element that
   * is not a String throws ClassCastException.
   */
  private void setAssigneeList( Vector vAssignee )
  {
    int iIdx = 0;
    final int iSize = vAssignee.size();
    String[] rgAssignee = new String[iSize];

    for( Enumeration e = vAssignee.elements(); e.hasMoreElements(); )
    {
      rgAssignee[iIdx++] = new String( (String)e.nextElement() );
    }

    setAssigneeList( rgAssignee );
  }
  
  public void setAssigneeList( String[] rgAssignee )
  {
    super.setAssigneeList( rgAssignee );
  }

  /**
   * Closes each result set before its statement and sets each field to null, so repeated calls are
   * harmless. One exception skips the closes that follow it.
   */
  private void freeJdbcResources()
  {
    try
    {
      if( m_resourceResultSet != null )
      {
        m_resourceResultSet.close();
        m_resourceResultSet = null;
      }
      if( m_resourcePstmt != null )
      {
        m_resourcePstmt.close();
        m_resourcePstmt = null;
      }
      if( m_taskResultSet != null )
      {
        m_taskResultSet.close();
        m_taskResultSet = null;
      }
      if( m_taskPstmt != null )
      {
        m_taskPstmt.close();
        m_taskPstmt = null;
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  public void destroy()
  {
    super.destroy();
  }

  /**
   * These names must match the strings used by doCreateUiMetaData and by setMenuName in
   * retrieveTasks.
   */
  private String m_sResourceMenuName = "Resource Menu";
  private String m_sTaskStandardMenuName = "Task Standard Menu";
  private String m_sTaskEscalatedMenuName = "Task Escalated Menu";

  private String m_sResourceSubmenuName = "Resource Standard Sub-menu 1";
  private String m_sTaskStandardSubmenuName = "Task Standard Sub-menu 1";
  private String m_sTaskEscalatedSubmenuName = "Task Escalated Sub-menu 1";
  private String m_sTaskEscalatedSubSubmenuName = "Task Escalated Sub-Sub-menu 1";

  /**
   * These stay null unless something assigns them; freeJdbcResources closes whichever ones are
   * set.
   */
  private OraclePreparedStatement m_resourcePstmt;
  private OraclePreparedStatement m_taskPstmt;
  private OraclePreparedStatement m_shiftPstmt;
  private OracleResultSet m_resourceResultSet;
  private OracleResultSet m_taskResultSet;
    
  /**
   * Returns at most 25 resources, ordered by name regardless of letter case.
   */
  private static String m_sResourceQuery = "select RESOURCE_ID, " +
                                           "RESOURCE_TYPE, " +
                                           "RESOURCE_NAME, " +
                                           "EMAIL, " +
                                           "to_number(resource_number), " +
                                           "START_DATE_ACTIVE, " +
                                           "END_DATE_ACTIVE " +
                                           "from jtf_rs_all_resources_vl " +
                                           "where rownum <= 25 " +
                                           "ORDER BY upper ( resource_name )";
  /**
   * The four placeholders are resource id, resource type, range end and range start, in the order
   * bindTaskParams sets them.
   */
  private static String m_sTaskQuery = "SELECT task_assignment_id, nvl(actual_start_date,scheduled_start_date) scheduled_start_date, nvl(actual_end_date,scheduled_end_date) scheduled_end_date, sched_travel_duration, csf_util_pvt.get_task_color(task_assignment_id), csf_util_pvt.get_tooltip(task_assignment_id,csf_util_pvt.get_task_color(task_assignment_id)) FROM csf_agenda_ta_v WHERE resource_id = ? and resource_type_code = ? and scheduled_start_date <= ? and scheduled_end_date >= ?";

  /**
   * Both counters start at 0 and are shared by every assignee, so bar ids are unique within one
   * instance.
   */
  private int m_iFgBarId;
  private int m_iBgBarId;

  private static final String NO_ENGINEERS = "NO_ENGINEERS";
  private static final String QUERY_FG_BARS = "QUERY_FG_BARS";
  private static final String QUERY_BG_BARS = "QUERY_BG_BARS";
  private static final String DURATION = "DURATION";

  /**
   * Passed to TimelineDef in doCreateUiMetaData.
   */
  private int m_iTimelineModeDuration = 21;
}
