/*
 * Keeps the capacity exceptions of one resource in step with a server through request and reply
 * services, and checks the user's edits before they are saved. findCapExceptions fills the shared
 * lists and reply from a fetch. apply then reads the UI grid: it validates each row, appends new
 * rows to exceptionList, rejects duplicates and conflicts between delete-day and capacity entries,
 * and sends a save request. Because apply and validateNewRow read fields of reply, a successful
 * fetch must come before them. Calendar lookups go to the same service provider, and their answers
 * are kept in three per-instance caches.
 */
package oracle.apps.wps.components.client.capException;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.BomMode;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.CapExceptionActionInfo;
import oracle.apps.wps.components.common.data.CapExceptionReasonInfo;
import oracle.apps.wps.components.common.data.CapExceptionResInfo;
import oracle.apps.wps.components.common.service.CapExceptionCalendarReply;
import oracle.apps.wps.components.common.service.CapExceptionCalendarRequest;
import oracle.apps.wps.components.common.service.CapExceptionFetchReply;
import oracle.apps.wps.components.common.service.CapExceptionFetchRequest;
import oracle.apps.wps.components.common.service.CapExceptionSaveReply;
import oracle.apps.wps.components.common.service.CapExceptionSaveRequest;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.ewt.dataSource.ArrayTwoDDataSource;

/**
 * Fetch and save calls block on receive(). A failure is reported through the workbench exception
 * handler or errorHandler, not thrown to the caller.
 */
public class CapExceptionExecutor implements Executor
{
  public static final String RCS_ID = "$Header: CapExceptionExecutor.java 120.0 2005/05/24 18:13:30 appldev noship $";

  // default messages, will override with what is in the dictionary
  protected String ADD_DAY_ACTION = "Add Day<u>";
  protected String DELETE_DAY_ACTION = "Delete Day<u>";
  protected String ADD_CAPACITY_ACTION = "Add Capacity<u>";
  protected String REDUCE_CAPACITY_ACTION = "Reduce Capacity<u>";

  /**
   * Error texts shown by errorHandler when apply rejects the table or the server refuses the save.
   */
  protected String DUP_RECORD_ERROR = "Duplicate Records Error<u>";
  protected String REQUIRED_ATTRIBS_ERROR = "Required Attributes must be provided<u>";
  protected String DELETE_DAY_EXIST = "Delete Day Exception already exist<u>";	
  protected String OTHER_EXCEPTIONS_EXIST = "Exceptions already exist for same day<u>";
  /**
   * Action codes stored in CapExceptionResInfo.actionType. validateNewRow stores code 0 as 2, and
   * checkDuplicateRecord treats 0 and 2 as the same action.
   */
  public static int ADD_CAPACITY_VAL = 0;
  public static int DELETE_DAY_VAL = 1;
  public static int REDUCE_CAPACITY_VAL = 2;
  public static int ADD_DAY_VAL = 3;

  CapExceptionUserInterface userInterface;
  
  BomMode	days;
  public ArrayTwoDDataSource 	data;
  
  private Workbench workbench;
  /**
   * Reply of the last successful fetch. apply reads scheduledToInstance from it and validateNewRow
   * reads deptCode and deptId, so it must be set before either runs.
   */
  public CapExceptionFetchReply reply;
  public CapExceptionErrorHandler	errorHandler;
  
  
  /**
   * The default message texts are replaced from the dictionary only when the workbench is not
   * using fake data; otherwise the built-in texts stay.
   */
  public CapExceptionExecutor(Workbench w, CapExceptionUserInterface ui)
  {
     workbench = w;
     userInterface = ui;
     errorHandler = new CapExceptionErrorHandler(w);

     days = (BomMode)workbench.getTimelineUnitFactory().getDays();
     
     if (!workbench.isFakeData())
       initMessageStrings();
  }

  private void initMessageStrings()
  {
      // Each text is looked up under the "WPS" application with a key equal to the field name.
      MessageDictionary md = workbench.getUserContext().getMessageDictionary();

      ADD_DAY_ACTION = md.getMessageText("WPS","ADD_DAY_ACTION");
      DELETE_DAY_ACTION = md.getMessageText("WPS","DELETE_DAY_ACTION");
      ADD_CAPACITY_ACTION = md.getMessageText("WPS","ADD_CAPACITY_ACTION");
      REDUCE_CAPACITY_ACTION = md.getMessageText("WPS","REDUCE_CAPACITY_ACTION");
      DUP_RECORD_ERROR = md.getMessageText("WPS","DUP_RECORD_ERROR");
      REQUIRED_ATTRIBS_ERROR = md.getMessageText("WPS","REQUIRED_ATTRIBS_ERROR");
      DELETE_DAY_EXIST = md.getMessageText("WPS","DELETE_DAY_EXIST");
      OTHER_EXCEPTIONS_EXIST = md.getMessageText("WPS","OTHER_EXCEPTIONS_EXIST");
  }

  /**
   * Working list of exceptions for the resource. apply filters it and validateNewRow appends to
   * it, and this same list is what gets saved.
   */
  public Vector exceptionList = new Vector();
  public Vector shiftList = new Vector();
  public Vector actionList = new Vector();
  public Vector reasonList = new Vector();
  /**
   * Copied from the fetch reply; nothing else in this class changes them.
   */
  public long assignedUnits = 0L;
  public long scheduledtoInstance = 0L;


  /**
   * Sends the fetch request and waits for the reply. An ErrorReply's throwable is rethrown into
   * the catch and displayed there. On any failure the lists and reply keep their earlier contents.
   */
  public void findCapExceptions(long resourceId, String departmentCode, long instanceId, String serialNum)
  {
      CapExceptionFetchRequest req = new CapExceptionFetchRequest();
      req.resourceId = resourceId;
      req.departmentCode = departmentCode;
      req.instanceId = instanceId;
      req.serialNum = serialNum;
      req.simSet = workbench.getSimulationSet();
      try
      {
        Object o = workbench.getServiceProvider().startService(req).receive();
        if (o instanceof ErrorReply)  
          throw (Exception)((ErrorReply)o).getThrowable();

        reply = (CapExceptionFetchReply) o;
        
        // action type 1 is delete day, which has no times
        for (int i=0; i<reply.ResourceExceptionList.size(); i++)
        {
          CapExceptionResInfo info = (CapExceptionResInfo) reply.ResourceExceptionList.elementAt(i);
          // Times are seconds after midnight, and a value below zero means no time. For example,
          // fromTime 3725 becomes "01:02:05".
          if (info.fromTime > -1 && info.actionType != 1L)
            info.convertedFromTime = convertTimeToString(info.fromTime);
          if (info.toTime > -1 && info.actionType != 1L)
          	info.convertedToTime = convertTimeToString(info.toTime);
        }

        // Vector.clone is shallow: the lists are new, but their elements are the same objects the
        // reply holds, so flagging one as deleted also changes the reply's copy.
        exceptionList = (Vector)reply.ResourceExceptionList.clone();
        shiftList = (Vector)reply.shiftInfoList.clone();
        assignedUnits = reply.assignedUnits;
        scheduledtoInstance = reply.scheduledToInstance;

        // actionList is cleared first, so each call lists the four actions once.
        actionList.removeAllElements();
        actionList.addElement(new CapExceptionActionInfo(ADD_CAPACITY_VAL, ADD_CAPACITY_ACTION));
        actionList.addElement(new CapExceptionActionInfo(REDUCE_CAPACITY_VAL, REDUCE_CAPACITY_ACTION));
        actionList.addElement(new CapExceptionActionInfo(DELETE_DAY_VAL, DELETE_DAY_ACTION));
        actionList.addElement(new CapExceptionActionInfo(ADD_DAY_VAL, ADD_DAY_ACTION));

        reasonList.removeAllElements();
        // An empty reason entry is placed first, ahead of the server's reasons in the order they
        // arrive.
        reasonList.addElement(new CapExceptionReasonInfo());
        for (int i=0; i<reply.reasonList.size(); i++)
             reasonList.addElement(reply.reasonList.elementAt(i));
      }
      catch (Exception e)
      {
        workbench.getExceptionHandler().displayException(true,e);
      }
  }

  /**
   * Flags the first entry whose rowId is the same String object as the argument, then stops. If
   * nothing matches, the list is left unchanged.
   */
  public void markRowForDelete(String rowId)
  {
    for (int i=0; i<exceptionList.size(); i++)
    {
      CapExceptionResInfo ex = (CapExceptionResInfo) exceptionList.elementAt(i);
      if (ex.rowId == rowId)
      {
         ex.deleted = true;
         return;
      }
    }
  }

  /**
   * Returns true only when the server answers with a CapExceptionSaveReply whose saveSuccess is
   * set. Every validation failure shows one message and returns false before anything is sent.
   */
  public boolean apply(ProgressImpl progress)
  {
    // drop rows without a row id; new rows are added again while validating the table
    Vector keepList = new Vector();
    // Entries without a row id are removed. Without this, a second apply after a failed one would
    // hold each new row twice, and checkDuplicateRecord would then reject the table.
    for (int i=0; i<exceptionList.size(); i++)
      if (((CapExceptionResInfo)exceptionList.elementAt(i)).rowId != null)
        keepList.addElement(exceptionList.elementAt(i));

    exceptionList.removeAllElements();
    exceptionList = keepList;

    // update cached exceptions for the resource
    ArrayTwoDDataSource data = (ArrayTwoDDataSource)userInterface.table.getGrid().getDataSource();

    // Progress reports 0.3 before validation, 0.7 before the save call and 1.0 on success.
    progress.setPercentage(.3f);
    progress.notifyProgressListeners();
    int rowCount = data.getRowCount();

    for (int i=0; i<rowCount; i++)
    {
      // existing rows have a value in column 7
      if (data.getData(7, i) != null)
      {
         // The loop stops at the first invalid row. New rows above it are already in exceptionList
         // by then, and the next apply filters them out again because they have no row id.
         boolean valid = validateExistingRow(i);
         if (!valid)
         {
           errorHandler.displayError(REQUIRED_ATTRIBS_ERROR);
           return false;
         }
      }
      else if (data.getData(7, i) == null)
      {
         if (!validateNewRow(i))	
         {
           errorHandler.displayError(REQUIRED_ATTRIBS_ERROR);
           return false;
         }
      }
    }

    // The checks run in this order: duplicates first, then capacity changes on a deleted day, then
    // delete days that meet capacity changes. Only the first failing check's message is shown.
    if (checkDuplicateRecord(exceptionList))
    {
      errorHandler.displayError(DUP_RECORD_ERROR);
      return false;
    }

    if (checkModifyExceptions(exceptionList))
    {
      errorHandler.displayError(DELETE_DAY_EXIST);
      return false;
    }

    if (checkDeleteExceptions(exceptionList))
    {
      errorHandler.displayError(OTHER_EXCEPTIONS_EXIST);
      return false;
    }

    CapExceptionSaveRequest req = new CapExceptionSaveRequest();
    req.simulationSet = workbench.getSimulationSet();
    // The save uses the instance from the stored reply, not the scheduledtoInstance field.
    req.scheduledToInstance = reply.scheduledToInstance;
    req.ResourceExceptionList = (Vector)exceptionList.clone();

    for (int i=0; i<req.ResourceExceptionList.size(); i++)
      Debug.println("exception - " + ((CapExceptionResInfo)req.ResourceExceptionList.elementAt(i)).actionName + " - " +
		     ((CapExceptionResInfo)req.ResourceExceptionList.elementAt(i)).actionType,2,workbench.getDebugMessageLevel());
    try
    {
      progress.setPercentage(.7f);
      progress.notifyProgressListeners();
      Object o = workbench.getServiceProvider().startService(req).receive();
      if (o instanceof CapExceptionSaveReply)
      {
         CapExceptionSaveReply r = (CapExceptionSaveReply)o;
         if (!r.saveSuccess)
         {
           // Known server messages are mapped to the localized texts; any other text is shown as
           // received.
           if (r.saveMessage.equals("duplicate record error"))
              errorHandler.displayError(DUP_RECORD_ERROR);
           else if (r.saveMessage.equals("Delete Day Exist"))
              errorHandler.displayError(DELETE_DAY_EXIST);
           else if (r.saveMessage.equals("Exceptions Exist"))
              errorHandler.displayError(OTHER_EXCEPTIONS_EXIST);
           else
              errorHandler.displayError(r.saveMessage);
           return false;
         }
         progress.setPercentage(1.0f);
         return true;
      }
      else if (o instanceof ErrorReply)
      {
         // Unlike the fetch, an ErrorReply here is shown through its toString and is not rethrown.
         errorHandler.displayError(o.toString());
         return false;
      }
      else
         return false;
    }
    catch (Exception e)
    {
        workbench.getExceptionHandler().displayException(true,e);
        return false;
    }
  }  
  
  // new row
  // columns: 0 shift, 1 action, 2 quantity, 3 from date, 4 to date,
  // 5 from time, 6 to time, 8 reason
  public boolean validateNewRow(int i)
  {
    boolean OK = true;
    // Stays -1 when no action is chosen, so such a row is checked by the non-delete-day rules.
    long actionType = -1;
    ArrayTwoDDataSource d = (ArrayTwoDDataSource)userInterface.table.getGrid().getDataSource();
     
    String actionName = (String)d.getData(1, i);
    if (actionName != null)
      actionType = userInterface.getActionType(actionName);

    // a row without any data is accepted as is
    if ( d.getData(1, i) == null &&
    		d.getData(2, i) == null &&
		    d.getData(3, i) == null &&
    		d.getData(5, i) == null &&
		    d.getData(6, i) == null )
       return true;

    // action type 1 is delete day
    if (actionType != 1L)
    {
      // A shift is required
      if (d.getData(0, i) == null)
           return false;

      // an action is required
	   if (d.getData(1, i) == null)
	      return false;

      // a date from is required
	   if (d.getData(3, i) == null)
	      return false;

      // a time from is required
  	  if (d.getData(5, i) == null)
  	     return false;

      // a time to is required
   	  if (d.getData(6, i) == null)
   	     return false;

    }
    else 
    {
      // A shift is required
      if (d.getData(0, i) == null)
          return false;

   	  // an action is required
	     if (d.getData(1, i) == null)
	        return false;

      // a date from is required
	    if (d.getData(3, i) == null)
	      return false;

    }
     
    // We have everything, so lets save the data into the exceptionList
    CapExceptionResInfo info = new CapExceptionResInfo();

    info.resourceId = userInterface._resourceInfo.getResourceId();
    info.departmentCode = reply.deptCode;
    info.departmentId = reply.deptId;

    if (d.getData(0, i) != null)
	     info.shiftNum = Long.valueOf((String)d.getData(0, i)).longValue();

    if (d.getData(3, i) != null)
      info.fromDate = new Date(((Date)d.getData(3, i)).getTime());
    if (d.getData(4, i) != null)
      info.toDate = new Date(((Date)d.getData(4, i)).getTime());

  	if (d.getData(5, i) != null)
  	    info.fromTime = convertTimeToLong((String)d.getData(5, i));
	   if (d.getData(6, i) != null)
  	    info.toTime = convertTimeToLong((String)d.getData(6, i));

    info.simulationSet = workbench.getSimulationSet();

      // An action code of 0 is stored as 2. getActionType is called again below, so the sign
      // choice still sees the original code.
      if (actionType == 0L)
         actionType = 2L;
      info.actionType = actionType;


      // For a resource instance, the quantity column is ignored and the change is one unit: -1
      // when the action code is 2, otherwise +1.
      if (userInterface._resourceInfo.getInstanceId() != 0)
      {
         // if action is reduce capacity, need to pass a negative number
         // otherwise a positive number
         if (actionName != null)
         {
           if (userInterface.getActionType(actionName) == 2L)
             info.capacityChange = -1L;
	    	   else
  	   		 info.capacityChange = 1L;
       }
     }
     else
      if (d.getData(2, i) != null)
	     	info.capacityChange = ((Number)d.getData(2, i)).longValue();

	   info.instanceId = userInterface._resourceInfo.getInstanceId();
     info.serialNum = userInterface._resourceInfo.getSerialNumber();


     // The reason description is matched to the first reason with the same description. If none
     // matches, reasonCode is left unset.
     if (d.getData(8,i) != null)
     {
	       String reasonDesc = (String)d.getData(8,i);
		     for (int j=0; j<reasonList.size(); j++)
		     {
		    	   CapExceptionReasonInfo reason = (CapExceptionReasonInfo)reasonList.elementAt(j);
		    	   if (reason.description.equals(reasonDesc))
		    	   {
		    	   	   info.reasonCode = reason.reasonCode;
		    	       break;
		    	   }
		     }
	   }
     info.deleted = false;
     info.updated = false;
     info.newrecord = true;

     exceptionList.addElement(info);
     return OK;
  }

  /**
   * Only checks the row's required cells against its action code; it reads the grid and does not
   * change exceptionList. Delete day (1) needs columns 0, 1 and 3. Codes 0, 2 and 3 need 0, 1, 2,
   * 3, 5 and 6. A row with no action, or any other code, passes.
   */
  public boolean validateExistingRow(int i)
  {
    boolean OK = true;
    ArrayTwoDDataSource d = (ArrayTwoDDataSource)userInterface.table.getGrid().getDataSource();
    long actionType = -1;
    String actionName = (String)d.getData(1, i);
    if (actionName != null)
      actionType = userInterface.getActionType(actionName);
   
    if (actionType == 1L)
    {
       // shift, action and date are required
       if (d.getData(0, i) == null)
           return false;
       else if (d.getData(1, i) == null)
           return false;
       else if (d.getData(3, i) == null)
           return false;
       return OK;
    }
    if (actionType == 3L)
    {
      // shift, action, quantity, date and times are required
      if (d.getData(0, i) == null)
           return false;
      else if (d.getData(1, i) == null)
           return false;
      else if (d.getData(2, i) == null)
           return false;
      else if (d.getData(3, i) == null)
           return false;
      else if (d.getData(5, i) == null)
           return false;
      else if (d.getData(6, i) == null)
           return false;

     return OK;
    }

    if (actionType == 0)
    {
      // shift, action, quantity, date and times are required
      if (d.getData(0, i) == null)
           return false;
      else if (d.getData(1, i) == null)
           return false;
      else if (d.getData(2, i) == null)
           return false;
      else if (d.getData(3, i) == null)
           return false;
      else if (d.getData(5, i) == null)
           return false;
      else if (d.getData(6, i) == null)
           return false;

     return OK;
    }

    if (actionType == 2)
    {
      // shift, action, quantity, date and times are required
      if (d.getData(0, i) == null)
           return false;
      else if (d.getData(1, i) == null)
           return false;
      else if (d.getData(2, i) == null)
           return false;
      else if (d.getData(3, i) == null)
           return false;
      else if (d.getData(5, i) == null)
           return false;
      else if (d.getData(6, i) == null)
           return false;

     return OK;
    }

    return OK;

  }

    // check whether the list holds two identical exceptions
  public boolean checkDuplicateRecord(Vector list)
  {
    for (int i=0; i<list.size()-1; i++)
    {
      for (int j=i+1; j<list.size(); j++)
      {
        CapExceptionResInfo l1 = (CapExceptionResInfo) list.elementAt(i);
        CapExceptionResInfo l2 = (CapExceptionResInfo) list.elementAt(j);
        // if actiontype is reduce capacity and from everything same except capacity is negative the capacity 
        // changes will have opposite signs, so compare abs values
       
        long l1ActionType = l1.actionType;
        long l2ActionType = l2.actionType;
        if (l1ActionType == 0L)
        	l1ActionType = 2L;
        if (l2ActionType == 0L)
        	l2ActionType = 2L;

        if (l1.shiftNum == l2.shiftNum &&
      	    	l1ActionType == l2ActionType &&
      	    	Math.abs(l1.capacityChange) == Math.abs(l2.capacityChange) &&
      	    	((l1.fromDate == null && l2.fromDate == null) ||
              (l1.fromDate != null && l2.fromDate != null && l1.fromDate.toString().equals(l2.fromDate.toString()))) &&
              ((l1.toDate == null && l2.toDate == null) ||
              (l1.toDate != null && l2.toDate != null && l1.toDate.toString().equals(l2.toDate.toString()))) &&
              l1.fromTime == l2.fromTime &&
              l1.toTime == l2.toTime)
             return true;
      }
    }

    return false;
  }

  /**
   * True when a non-deleted capacity change (code 0 or 2) has the same shift and the same
   * from-date text as a non-deleted delete-day entry.
   */
  public boolean checkModifyExceptions(Vector v)
  {
    for (int i=0; i<v.size(); i++)
    {
        CapExceptionResInfo info = (CapExceptionResInfo) v.elementAt(i);
        if (!info.deleted && (info.actionType == 0L || info.actionType == 2L))
        {
          for (int j=0; j<v.size(); j++)
          {
            CapExceptionResInfo compareInfo = (CapExceptionResInfo) v.elementAt(j);
            if (info.shiftNum == compareInfo.shiftNum &&
                compareInfo.actionType == 1L &&
                (info.fromDate.toString().equals(compareInfo.fromDate.toString())) &&
                !compareInfo.deleted)
              return true;
          }
       }
    }
    return false;
 }
    
  /**
   * True when a non-deleted delete day meets a non-deleted capacity change on the same shift. It
   * meets it either by the same from date, or by falling strictly between that change's from and
   * to dates. For example, a change from day 1 to day 10 conflicts with a delete day on day 1 or
   * on day 5, but not on day 10.
   */
  public boolean checkDeleteExceptions(Vector v)
  {
    for (int i=0; i<v.size(); i++)
    {
      CapExceptionResInfo info = (CapExceptionResInfo) v.elementAt(i);
      if (!info.deleted && info.actionType == 1L)
      {
        for (int j=0; j<v.size(); j++)
        {
          CapExceptionResInfo compareInfo = (CapExceptionResInfo) v.elementAt(j);
          if (info.shiftNum == compareInfo.shiftNum &&
	              (compareInfo.actionType == 0L || compareInfo.actionType == 2L) &&
                (info.fromDate.toString().equals(compareInfo.fromDate.toString())) &&
                !compareInfo.deleted)
             return true;
          else if ( compareInfo.toDate != null &&  
    	      		info.shiftNum == compareInfo.shiftNum &&
		                (compareInfo.actionType == 0L || compareInfo.actionType == 2L) &&
                   info.fromDate.after(compareInfo.fromDate) && 
                   info.fromDate.before(compareInfo.toDate) && !compareInfo.deleted)
             return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the description of the first reason with this code, or "" when none has it.
   */
  public String getReasonFromCode(String code)
  {
	  for (int i=0; i<reasonList.size(); i++)
	  {
		  CapExceptionReasonInfo info = (CapExceptionReasonInfo)reasonList.elementAt(i);
		  if (info.reasonCode.equals(code))
			  return info.description;
	  }
	  return "";
  }

  /**
   * Returns the code of the first reason with this description, or "" when none has it.
   */
  public String getReasonCodeFromDesc(String desc)
  {
	  for (int i=0; i<reasonList.size(); i++)
	  {
		  CapExceptionReasonInfo info = (CapExceptionReasonInfo)reasonList.elementAt(i);
		  if (info.description.equals(desc))
			  return info.reasonCode;
	  }
	  return "";
  }
  
  /**
   * Turns seconds after midnight into "HH:MM:SS". For 3725: hours 3725/3600 = 1, minutes
   * (3725%3600)/60 = 2, seconds 125%60 = 5, giving "01:02:05". Hours do not wrap at 24, so 90000
   * gives "25:00:00".
   */
  public String convertTimeToString(long l)
  {
    String time="00:00:00";	  
    long offset = l;
    String minutes = Long.toString((offset%3600)/60);
    if (minutes.length() == 1) minutes="0" + minutes;
    String hours = Integer.toString((int)Math.floor(offset/3600));
    if (hours.length() == 1) hours="0" + hours;
    minutes = Integer.toString((int)Math.floor((offset%3600)/60));
    if (minutes.length() == 1) minutes="0" + minutes;
    String seconds = Integer.toString((int)Math.floor((offset%3600)%60));
    if (seconds.length() == 1) seconds="0" + seconds;
    time = hours + ":" + minutes + ":" + seconds;
    return time;
  }

  /**
   * Reads fixed positions, so "01:02:05" gives 3600 + 120 + 5 = 3725, the reverse of
   * convertTimeToString. null gives 0. A shorter string throws StringIndexOutOfBoundsException,
   * and non-digits throw NumberFormatException.
   */
  public long convertTimeToLong(String s)
  {
    long time = 0;	  
    String offset = s;
    if (s != null)
      time= (Long.valueOf(offset.substring(0,2)).longValue() * 3600) +
            (Long.valueOf(offset.substring(3,5)).longValue() * 60) +
             Long.valueOf(offset.substring(6,8)).longValue();
    		
    return time;	
  }


 public boolean isNonWorkday(long calendarId, long date)
 {
 	try
	{
	  // The cache key joins the two values, for example calendar 7 and date 123 give "7:123".
	  String key = calendarId + ":" + date;
	  boolean returnFlag;
	  if (!isNonWorkdayCache.containsKey(key))
	  {
	       Debug.println("making request to DB to verify isNonWorkDay()",2,workbench.getDebugMessageLevel());
               // request type 1: is the date a non-workday
               CapExceptionCalendarRequest r = new CapExceptionCalendarRequest(1, calendarId, date);
               Object o = workbench.getServiceProvider().startService(r).receive();
               if (o instanceof ErrorReply)  
                 throw (Exception)((ErrorReply)o).getThrowable();
               // A reply of another type causes a ClassCastException, which the catch below
               // handles.
               returnFlag = ((CapExceptionCalendarReply)o).resultFlag;
	       isNonWorkdayCache.put(key, new Boolean(returnFlag));
	  }
	  else
    	  {
	       Debug.println("isNonWorkday found in cache",2,workbench.getDebugMessageLevel());
	       returnFlag = ((Boolean)isNonWorkdayCache.get(key)).booleanValue();
    	  } 
	 return returnFlag;
        }
	catch (Exception e)
	{
          workbench.getExceptionHandler().displayException(true, e);
          // A failure returns false and is not cached, so the next call with the same key asks the
          // service again.
          return false;
        }
 						
 }	

 public long getNextWorkday(long calendarId, long date)
 {
 	try
	{
	  String key = calendarId + ":" + date;
	  long returnDate;
	  if (!nextWorkdayCache.containsKey(key))
	  {
	       Debug.println("making request to DB for workday",2,workbench.getDebugMessageLevel());
               // request type 2: next workday
               CapExceptionCalendarRequest r = new CapExceptionCalendarRequest(2, calendarId, date);
               Object o = workbench.getServiceProvider().startService(r).receive();
               if (o instanceof ErrorReply)  
                 throw (Exception)((ErrorReply)o).getThrowable();
               returnDate = ((CapExceptionCalendarReply)o).nextDate;
	       nextWorkdayCache.put(key, new Long(returnDate));
	  }
	  else
    	  {
	       Debug.println("next Workday found in cache",2,workbench.getDebugMessageLevel());
	       returnDate = ((Long)nextWorkdayCache.get(key)).longValue();
    	  } 
	 return returnDate;
        }
	catch (Exception e)
	{
           workbench.getExceptionHandler().displayException(true, e);
           // On failure the current time in milliseconds is returned, and nothing is cached.
           return new Date().getTime();
        }
 						
 }	

 public long getNextNonWorkday(long calendarId, long date)
 {
 	try
	{
	  String key = calendarId + ":" + date;
	  long returnDate;
	  if (!nextNonWorkdayCache.containsKey(key))
	  {
	       Debug.println("making request to DB for non-workday",2,workbench.getDebugMessageLevel());
               // request type 3: next non-workday
               CapExceptionCalendarRequest r = new CapExceptionCalendarRequest(3, calendarId, date);
               Object o = workbench.getServiceProvider().startService(r).receive();
               if (o instanceof ErrorReply)  
                 throw (Exception)((ErrorReply)o).getThrowable();
               returnDate = ((CapExceptionCalendarReply)o).nextDate;

	       nextNonWorkdayCache.put(key, new Long(returnDate));
	  }
	  else
    	  {
	       Debug.println("nextnonWorkday found in cache",2,workbench.getDebugMessageLevel());
	       returnDate = ((Long)nextNonWorkdayCache.get(key)).longValue();
    	  } 
	 return returnDate;
        }
	catch (Exception e)
	{
          workbench.getExceptionHandler().displayException(true, e);
          // As in getNextWorkday, a failure returns the current time and leaves the cache
          // unchanged.
          return new Date().getTime();
        }
 						
 }	

 // cache data for calendar service calls
 private Hashtable nextWorkdayCache = new Hashtable();
 /**
  * Entries are added only after a successful reply, and no method here removes them, so they last
  * as long as this executor.
  */
 private Hashtable nextNonWorkdayCache = new Hashtable();
 private Hashtable isNonWorkdayCache = new Hashtable();

 
}
