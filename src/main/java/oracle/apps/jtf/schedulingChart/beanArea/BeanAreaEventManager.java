package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMenuItemSelectedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMouseEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.CustomStateEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.DataRetrievalCompletedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMenuItemSelectedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMouseEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMovedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarTooltipRequestedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.InvalidSessionEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.NoDataFoundEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.QueryCancelledEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.SchedulingChartEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.ServerExceptionEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.UnexpectedErrorEvent;
import oracle.apps.jtf.schedulingChart.common.Command;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.forms.api.FException;
import oracle.forms.api.IObject;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * This class captures the event from the Java UI and passes the information to the Client (Forms)
 *
 * SEE: Command
 * SEE: Destroyable
 * SEE: SchedulingChartEvent
 * SEE: BeanAreaCommand
 */

public class BeanAreaEventManager implements Command, Destroyable
{

	/**
	 * The RCS_ID variable of this class
	 */
	public static final String RCS_ID="$Header: BeanAreaEventManager.java 115.14 2004/11/19 19:08:59 devuser noship $";
	/**
	 * The RCS_ID_RECORDED variable of this class
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.beanArea");

	/**
	 * Cleared by destroy(); execute() and getType() must not be called after that.
	 */
	private SchedulingDataClient m_dataClient;

	/**
	 * Constructor: Instantiates an Event Manager Object
	 * @param dataClient The instance of the data client to be passed
	 */

	public BeanAreaEventManager(SchedulingDataClient dataClient)
	{
		m_dataClient = dataClient;
	}//Constructor

	/**
	 * Creates the event information from the enclosing Event object and
	 * passes it to the Client (Forms) for processing it there
	 *
	 */
	public void execute()
	{

		CustomEvent eventToForms;
		try
		{
			// Forms mode dispatches a CustomEvent built from property blocks. Standalone mode
			// queues the same delimited text on the forms proxy instead.
			if (m_dataClient.isRunningFromForms())
			{
				//get the CustomEvent and pass to Forms for processing
				eventToForms = getCustomEvent();
				((VBean)m_dataClient).dispatchCustomEvent(eventToForms);
			}
			else//running as a standalone applet
			{
				String eventToRMS = getCustomEventAsString();
				// The unsplit stream text is queued; block splitting happens only on the Forms
				// path.
				m_dataClient.getFormsProxy().add(eventToRMS);
			}
		}
		catch (IOException ioException)
		{
			// Failures are reported only while debug output is on and are otherwise dropped, so
			// execute() never throws to its caller.
			String strError = "BeanAreaEventManager: execute: IOException while creating Forms event.\n\n" + Util.readStackTrace(ioException);
			if (Util.isDebugOn())
			{
				m_dataClient.showDebugMessage(strError);
			}
			else if (Util.isDebugOn())
			{
				Util.out(strError);
			}
		}
		catch (FException fException)
		{
			String strError = "BeanAreaEventManager: execute: Forms FException. \n\n" + Util.readStackTrace(fException);
			if (Util.isDebugOn())
			{
				m_dataClient.showDebugMessage(strError);
			}
			else if (Util.isDebugOn())
			{
				Util.out(strError);
			}
		}

	}//execute

	/**
	 * Releases the references to the data client
	 * and to the SchedulingChartEvent
	 */
	public void destroy()
	{
		// Both references are dropped so this manager holds neither the client nor the last event
		// after destroy().
		if (m_dataClient != null)
		{
			m_dataClient = null;
		}
		if (m_event != null)
		{
			m_event = null;
		}
	}//destroy

	/**
	 * Returns the type of the event
	 * @return int 
	 */
	public int getType()
	{
		// Reads from the current event, so setEvent must have been called first.
		return m_event.getEventType();
	}//getType

	/**
	 * Returns name of the event
	 * @return String 
	 */
	public String getName()
	{
		return String.valueOf(m_typeID);
	}//getName

	/**
	 * returns str representation of the SchedulingChartEvent object
	 * @return String 
	 */
	public String toString()
	{
		return "";
	}//toString

	/**
	 * sets the passed in reference to the SchedulingChartEvent
	 * to an internal reference
	 * @param event 
	 */
	public void setEvent(SchedulingChartEvent event)
	{
		// The event is replaced, not queued. Only the event set last before execute() is sent.
		m_event = event;
	}//setEvent

	//Private members:
	private SchedulingChartEvent m_event;//reference to the event
	private ID m_typeID; //the variable that corresponds to the event
	private int m_iEventType;

	/**
	 * This is where the event to send to Forms is created, by streaming the information
	 * from the enclosing SchedulingChartEvent object to a StringWriter
	 * The format in which the information is written to the stream is the one
	 * specified in DelimitedStringOutput class
	 * The information is then passed in to create a CustomEvent that Forms can easily translate.
	 *
	 * @see oracle.forms.ui.CustomEvent
	 * @throws IOException 
	 */
	private void writeEventToStream(StringWriter sWriter) throws IOException
	{

		// One local per event class; the switch below casts m_event to the class that matches its
		// event type.
		FgBarMovedEvent fgMovedEvt;//reference to a certain event as per event type.
		FgBarMenuItemSelectedEvent fgMenuEvt;
		FgBarMouseEvent fgMouseEvt;
		AssigneeMouseEvent assgnMouseEvt;
		AssigneeMenuItemSelectedEvent assgnMenuEvt;
		InvalidSessionEvent invalidSessEvent;

		UnexpectedErrorEvent unexpErrEvt;
		ServerExceptionEvent serverExcepEvt;
		NoDataFoundEvent noDataFoundEvt;
		DataRetrievalCompletedEvent dataRetrievedEvt;
		QueryCancelledEvent queryCancelledEvt;
		CustomStateEvent customStateEvt;
		FgBarTooltipRequestedEvent fgTooltipEvt;

		// Stays null unless a branch fetches a custom state table; a null table is never written.
		Hashtable customStateMsg = null;

		DelimitedStringOutput sOutput = null;
		sOutput = new DelimitedStringOutput(sWriter);

		ForegroundDataObject fgDataObj;

		// The case labels are raw event-type numbers. Each must match the class cast inside its
		// branch, or the cast throws ClassCastException. Every branch writes EVENT_NAME first,
		// then key/value pairs in a fixed order that the receiver relies on.
		switch (m_event.getEventType())
		{

			// The source of this event is taken to be the ForegroundDataObject of the bar after
			// the move, while the PREV_ values come from the event itself.
			case 3:
				fgMovedEvt = (FgBarMovedEvent)m_event;
				fgDataObj = (ForegroundDataObject)fgMovedEvt.getSource();

				//the event name
				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(FG_BAR_MOVED_OR_RESIZED);
				//the previous details of the fgbar prior to the fgbar being moved or resized
				sOutput.writeString(PREV_ASSIGNEE_ID);
				sOutput.writeString(fgMovedEvt.getPrevAssigneeId());
				sOutput.writeString(PREV_START_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgMovedEvt.getPrevStartTime()));
				sOutput.writeString(PREV_END_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgMovedEvt.getPrevEndTime()));

				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(fgDataObj.getAssigneeId());
				sOutput.writeString(FG_BAR_ID);
				sOutput.writeString(fgDataObj.getFgObjectId());
				//the moved/resized fg details
				sOutput.writeString(START_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getStartTime()));
				sOutput.writeString(END_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getEndTime()));
				sOutput.writeString(LEAD_TIME);
				// Lead time is written as its decimal text.
				sOutput.writeString(String.valueOf(fgDataObj.getLeadTime()));

				break;

			case 4:

				fgMenuEvt = (FgBarMenuItemSelectedEvent)m_event;
				fgDataObj = (ForegroundDataObject)fgMenuEvt.getSource();

				//the event name
				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(FG_BAR_MENU_ITEM_SELECTED);

				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(fgDataObj.getAssigneeId());
				sOutput.writeString(MENU_ACTION);
				sOutput.writeString(fgMenuEvt.getActionCommand());

				//the fgbar details for which the menu was selected:
				sOutput.writeString(FG_BAR_ID);
				sOutput.writeString(fgDataObj.getFgObjectId());
				sOutput.writeString(START_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getStartTime()));
				sOutput.writeString(END_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getEndTime()));
				sOutput.writeString(LEAD_TIME);
				sOutput.writeString(String.valueOf(fgDataObj.getLeadTime()));
				break;

			// Tooltip request: the bar details go to the stream in both modes. Standalone mode
			// also answers at once with a tooltip command.
			case 14:

				fgTooltipEvt = (FgBarTooltipRequestedEvent)m_event;
				fgDataObj = (ForegroundDataObject)fgTooltipEvt.getSource();

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(FG_BAR_TOOLTIP_REQUESTED);

				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(fgDataObj.getAssigneeId());

				//the fgbar details for which the tooltip was requested:
				sOutput.writeString(FG_BAR_ID);
				sOutput.writeString(fgDataObj.getFgObjectId());
				sOutput.writeString(START_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getStartTime()));
				sOutput.writeString(END_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getEndTime()));
				sOutput.writeString(LEAD_TIME);
				sOutput.writeString(String.valueOf(fgDataObj.getLeadTime()));

				//if not running from Forms
				if (!m_dataClient.isRunningFromForms())
				{
					//fgObjectId is the object that identifies the fgbar whose tooltip is requested
					// and so should be tied up with the tooltip that needs to be shown
					String fgObjectId = fgDataObj.getFgObjectId();
					//strToolTip is a string in xml format (not html format)
					String strToolTip =
						"<TOOLTIP>" +
						"<CENTER fgColor=255>Random Tasks</CENTER><LINE></LINE>" +
						"<LABEL>Task Number</LABEL><VALUE fgColor=255>29258</VALUE><LABEL>Task Type</LABEL><VALUE fgColor=255>Dispatch</VALUE><LABEL>Task Status</LABEL><VALUE fgColor=255>Assigned</VALUE><LABEL>Address</LABEL><VALUE fgColor=255>00000, Sampletown, XX</VALUE><LABEL>Parts Required</LABEL><VALUE fgColor=255>N</VALUE><LABEL>Request Number</LABEL><VALUE fgColor=255>29476</VALUE><LABEL>Request Type</LABEL><VALUE fgColor=255>Customer Call</VALUE><LINE></LINE>" +
						"<CENTER fgColor=255>Department of Defense</CENTER><LINE></LINE>" +
						"<LINE></LINE>" +
						"<CENTER fgColor=255></CENTER><LINE></LINE>" +
						"<LABEL>Serial Number</LABEL><VALUE fgColor=255></VALUE><LABEL>LOT Number</LABEL><VALUE fgColor=255></VALUE><LINE></LINE>" +
						"<CENTER fgColor=255>Doe, Mr. John</CENTER><LINE></LINE>" +
						"<LABEL>Planned Start</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>End</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Scheduled Start</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>End</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Departure Time</LABEL><VALUE fgColor=255>09-OCT-2004</VALUE><LABEL>Travel Time</LABEL><VALUE fgColor=255>0 Min</VALUE>" +
						"</TOOLTIP>";

					//the string content: strToolTip- goes along with the command message: SHOW_FG_BAR_TOOLTIP,
					//passing in the id, in this case, fgObjectId
					String commandMsg =
						"[19]SHOW_FG_BAR_TOOLTIP" +

						"[" + fgObjectId.length() + "]" +
						fgObjectId +

						"[" + strToolTip.length() + "]" +
						strToolTip;


					//pass the command message back to the client
					m_dataClient.setProperty(COMMAND_MESSAGE, commandMsg);

				}//if not running from Forms
				
				break;//FG_BAR_TOOLTIP_REQUESTED

			// Assignee menu selection has no ForegroundDataObject; the assignee id and cell data
			// come straight from the event.
			case 1:
				assgnMenuEvt = (AssigneeMenuItemSelectedEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(ASSIGNEE_MENU_ITEM_SELECTED);
				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(assgnMenuEvt.getAssigneeId());
				sOutput.writeString(CELL_VALUE);
				sOutput.writeString(assgnMenuEvt.getCellValue());
				sOutput.writeString(ROW_NUM);
				sOutput.writeString(String.valueOf(assgnMenuEvt.getRowLoc()));
				sOutput.writeString(COLUMN_ALIAS);
				sOutput.writeString(String.valueOf(assgnMenuEvt.getColAlias()));

				//information specific to this event
				sOutput.writeString(MENU_ACTION);
				sOutput.writeString(String.valueOf(assgnMenuEvt.getActionCommand()));
				break;//ASSIGNEE_MENU_ITEM_SELECTED

			// Assignee mouse event. The popup flag and click count are written as boolean and int,
			// not as strings.
			case 12:
				assgnMouseEvt = (AssigneeMouseEvent)m_event;

				//Event name
				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(ASSIGNEE_MOUSE_EVENT);
				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(assgnMouseEvt.getAssigneeId());
				sOutput.writeString(CELL_VALUE);
				sOutput.writeString(assgnMouseEvt.getCellValue());
				sOutput.writeString(ROW_NUM);
				sOutput.writeString(String.valueOf(assgnMouseEvt.getRowLoc()));

				sOutput.writeString(COLUMN_ALIAS);
				sOutput.writeString(String.valueOf(assgnMouseEvt.getColAlias()));
				sOutput.writeString(POPUP_TRIGGER);
				sOutput.writeBoolean(assgnMouseEvt.isPopupTrigger());
				sOutput.writeString(MOUSE_CLICK_COUNT);
				sOutput.writeInt(assgnMouseEvt.getClickCount());

				//if not running from Forms and the popup is triggered by a single click,
				//create the menu items and send it back to the Client (applet)
				if (!m_dataClient.isRunningFromForms() && assgnMouseEvt.isPopupTrigger() && assgnMouseEvt.getClickCount() == 1)
				{
					//assgnId parameter should be passed in
					String assgnId = assgnMouseEvt.getAssigneeId();

					// assgnMenu provides all the menu items delimited by a ,
					// The order of the menu in the string is important

					//The demo assignee menu items:
					String assgnMenu = "Resource-Menu-1, Resource-Menu-2";

					//the string content: assgnMenu goes along with the command message: SHOW_ASSIGNEE_POPUP,
					String commandMessage =
						(
							"[19]SHOW_ASSIGNEE_POPUP" +

							"[" + assgnId.length() + "]" +
							assgnId +

							"[" + assgnMenu.length() + "]" +
							assgnMenu);

					//send the COMMAND_MESSAGE via the client
					m_dataClient.setProperty(COMMAND_MESSAGE, commandMessage);

				}//if Applet && popupTrigger

				break; //ASSIGNEE_MOUSE_EVENT



			// Foreground bar mouse event: the same bar fields as a move, without the PREV_ values,
			// plus the popup flag and click count.
			case 11:
				fgMouseEvt = (FgBarMouseEvent)m_event;
				fgDataObj = (ForegroundDataObject)fgMouseEvt.getSource();

				//Event name
				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(FG_BAR_MOUSE_EVENT);
				sOutput.writeString(ASSIGNEE_ID);
				sOutput.writeString(fgDataObj.getAssigneeId());
				sOutput.writeString(FG_BAR_ID);
				sOutput.writeString(fgDataObj.getFgObjectId());
				sOutput.writeString(START_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getStartTime()));
				sOutput.writeString(END_TIME);
				sOutput.writeString(m_dataClient.getDateFormatter().convDateTimeToString(fgDataObj.getEndTime()));
				sOutput.writeString(LEAD_TIME);
				sOutput.writeString(String.valueOf(fgDataObj.getLeadTime()));

				//information specific to this event
				sOutput.writeString(POPUP_TRIGGER);
				sOutput.writeBoolean(fgMouseEvt.isPopupTrigger());
				sOutput.writeString(MOUSE_CLICK_COUNT);
				sOutput.writeInt(fgMouseEvt.getClickCount());

				//if not running from Forms, create the menu items and send it back to the Client (applet)
				if (!m_dataClient.isRunningFromForms() && fgMouseEvt.isPopupTrigger() && fgMouseEvt.getClickCount() == 1)
				{
					//fgObjectId parameter should be passed in for which details are
					//added to send back in the response
					String fgObjectId = fgDataObj.getFgObjectId();

					// fgMenu provides all the menu items delimited by a ,
					// The order of the menu in the string is important
					String fgMenu = "TaskStandard-Menu 1, TaskStandard-Menu 2";

					//the string content: fgMenu goes along with the command message: SHOW_FG_BAR_POPUP,
					String commandMessage =
						("[17]SHOW_FG_BAR_POPUP" +
							"[" + String.valueOf(fgObjectId.length()) + "]" +
							fgObjectId +
							"[" + String.valueOf(fgMenu.length()) + "]" +
							fgMenu);


					//send the COMMAND_MESSAGE via the client
					m_dataClient.setProperty(COMMAND_MESSAGE, commandMessage);

				}//if Applet && popupTrigger

				break;//FG_BAR_MOUSE_EVENT


			// The event name written here is the session status itself, not a fixed constant.
			case 13:
				invalidSessEvent =
					(InvalidSessionEvent)
					m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(invalidSessEvent.getSessionStatus());
				break;

			// Uses the same EXCEPTION layout as server exceptions but carries no custom state
			// table.
			case -1:
				unexpErrEvt = (UnexpectedErrorEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(EXCEPTION);
				sOutput.writeString(EXCEPTION_MESSAGE);
				sOutput.writeString(unexpErrEvt.getExceptionName());
				sOutput.writeString(STACK_TRACE);
				sOutput.writeString(unexpErrEvt.getExceptionMessage());

				break;

			case 8:
				serverExcepEvt = (ServerExceptionEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(EXCEPTION);
				sOutput.writeString(EXCEPTION_MESSAGE);
				sOutput.writeString(serverExcepEvt.getExceptionName());
				sOutput.writeString(STACK_TRACE);
				sOutput.writeString(serverExcepEvt.getExceptionMessage());

				// The custom state table, when present, goes after the fixed pairs, so readers
				// must accept optional trailing content.
				customStateMsg = serverExcepEvt.getCustomStateMsg();
				if (customStateMsg != null)
				{
					sOutput.writeHashtable(customStateMsg, false);
				}
				break;

			// The next four cases share one layout: a fixed event name, then an optional custom
			// state table.
			case 6:
				dataRetrievedEvt = (DataRetrievalCompletedEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(DATA_RETRIEVAL_COMPLETED);

				customStateMsg = dataRetrievedEvt.getCustomStateMsg();
				if (customStateMsg != null)
				{
					sOutput.writeHashtable(customStateMsg, false);
				}
				break;//DATA_RETRIEVAL_COMPLETED

			case 5:
				noDataFoundEvt = (NoDataFoundEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(NO_DATA_FOUND);

				customStateMsg = noDataFoundEvt.getCustomStateMsg();
				if (customStateMsg != null)
				{
					sOutput.writeHashtable(customStateMsg, false);
				}
				break;//NO_DATA_FOUND

			case 7:

				queryCancelledEvt = (QueryCancelledEvent)m_event;
				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(QUERY_CANCELLED);

				customStateMsg = queryCancelledEvt.getCustomStateMsg();
				if (customStateMsg != null)
				{
					sOutput.writeHashtable(customStateMsg, false);
				}
				break;

			case 9:
				customStateEvt = (CustomStateEvent)m_event;

				sOutput.writeString(EVENT_NAME);
				sOutput.writeString(RECEIVED_CUSTOM_STATE_MESSAGE);

				customStateMsg = customStateEvt.getCustomStateMsg();
				if (customStateMsg != null)
				{
					sOutput.writeHashtable(customStateMsg, false);
				}
				break;//RECEIVED_CUSTOM_STATE_MESSAGE

			// An unknown type writes nothing to the stream, yet the caller still sends the empty
			// result.
			default:
				String strError =
					"BeanAreaEventManager: writeEventToStream: Invalid Event-type in FormsCustomEventCommand\n";

				if (Util.isDebugOn())
				{
					m_dataClient.showDebugMessage(strError);
				}
				else if (Util.isDebugOn())
				{
					Util.out(strError);
				}
				break;

		}//switch


	}//writeEventToStream

	/**
	 * Standalone path: the whole stream as one string, with no block splitting.
	 */
	private String getCustomEventAsString() throws FException, IOException
	{
		StringWriter sWriter = new StringWriter();
		writeEventToStream(sWriter);

		String strSend = sWriter.toString();
		return strSend;
	}//getCustomEventAsString

	/**
	 * Forms path: the same stream text, split into property blocks before the event is built.
	 */
	private CustomEvent getCustomEvent() throws FException, IOException
	{
		StringWriter sWriter = new StringWriter();
		writeEventToStream(sWriter);
		CustomEvent customEvent = createCustomEvent(sWriter.toString());
		return customEvent;
	}//getCustomEvent

	/**
	 * Chops up the message into blocks(size: see BLOCK_MESSAGE_SIZE)
	 * and sets it as IProperty of the Client (Forms) and then creates the CustomEvent (Forms)
	 *
	 */
	private CustomEvent createCustomEvent(String sMessage) throws FException
	{
		// Counts blocks and also supplies the 1-based suffix of each block property name.
		int iCountBlocks = 0;
		ID blockID;
		int sMessLen = sMessage.length();

		// Splits the text into pieces of BLOCK_MESSAGE_SIZE characters. For a 40-character message
		// this gives BLOCK_MESSAGE_1 and BLOCK_MESSAGE_2 with 16 characters each, BLOCK_MESSAGE_3
		// with the last 8, and a count of "3". An empty message sets no block properties and a
		// count of "0".
		for (int i = 0; i < sMessLen; i += BLOCK_MESSAGE_SIZE)
		{
			//create the ID to be registered in Forms
			blockID = ID.registerProperty(BLOCK_MESSAGE_PREFIX + (++iCountBlocks));
			//set the chopped up event (as part of the event creation)
			if (i + BLOCK_MESSAGE_SIZE > sMessLen)
			{
				((IObject)m_dataClient.getIHandler()).
					setProperty(blockID, sMessage.substring(i, sMessLen));
			}
			else
			{
				((IObject)m_dataClient.getIHandler()).
					setProperty(blockID, sMessage.substring(i, i + BLOCK_MESSAGE_SIZE));
			}//..else
		}//for all blocks..

		//No of blocks:
		((IObject)m_dataClient.getIHandler()).setProperty(BLOCK_MESSAGE_CNT, String.valueOf(iCountBlocks));

		//now create the event
		CustomEvent chartEvent = new CustomEvent(m_dataClient.getIHandler(), SCHEDULING_CHART_EVENT);
		// The event carries no payload itself; the receiver reads the blocks from the handler's
		// properties.
		return chartEvent;
	}//createCustomEvent


	//the constants for the Block messages
	private static final ID BLOCK_MESSAGE_CNT = ID.registerProperty("BLOCK_MESSAGE_CNT");
	//default CustomEvent type passed for ScheduChartEvt
	private static final ID SCHEDULING_CHART_EVENT = ID.registerProperty("SCHEDULING_CHART_EVENT");

	//The Possible events::
	public static final String ASSIGNEE_MOUSE_EVENT = "ASSIGNEE_MOUSE_EVENT";
	/**
	 * Event name values written after EVENT_NAME; the receiving side matches on these exact
	 * strings.
	 */
	public static final String ASSIGNEE_MENU_ITEM_SELECTED = "ASSIGNEE_MENU_ITEM_SELECTED";
	public static final String FG_BAR_MOUSE_EVENT = "FG_BAR_MOUSE_EVENT";
	public static final String FG_BAR_TOOLTIP_REQUESTED = "FG_BAR_TOOLTIP_REQUESTED";

	public static final String FG_BAR_MOVED_OR_RESIZED = "FG_BAR_MOVED_OR_RESIZED";
	public static final String FG_BAR_MENU_ITEM_SELECTED = "FG_BAR_MENU_ITEM_SELECTED";

	public static final String DATA_RETRIEVAL_COMPLETED = "DATA_RETRIEVAL_COMPLETED";
	public static final String NO_DATA_FOUND = "NO_DATA_FOUND";
	public static final String QUERY_CANCELLED = "QUERY_CANCELLED";
	public static final String EXCEPTION = "EXCEPTION";
	public static final String RECEIVED_CUSTOM_STATE_MESSAGE = "RECEIVED_CUSTOM_STATE_MESSAGE";
	

	//The keys written to the event stream according to the event type
	private static final String EVENT_NAME = "EVENT_NAME";
	private static final String MENU_NAME = "MENU_NAME";

	private static final String ASSIGNEE_ID = "ASSIGNEE_ID";
	//previous assignee id, pertaining to FG_BAR_MOVED/RESIZED event
	private static final String PREV_ASSIGNEE_ID = "PREV_ASSIGNEE_ID";

	private static final String PREV_START_TIME = "PREV_START_TIME";//same as above
	private static final String PREV_END_TIME = "PREV_END_TIME";//same as above

	private static final String CELL_VALUE = "CELL_VALUE";
	private static final String MENU_ACTION = "MENU_ACTION";

	private static final String COLUMN_ALIAS = "COLUMN_ALIAS";
	private static final String ROW_NUM = "ROW_NUM";

	private static final String FG_BAR_ID = "FG_BAR_ID";
	private static final String START_TIME = "START_TIME";
	private static final String END_TIME = "END_TIME";
	//the lead time of the fg bar
	private static final String LEAD_TIME = "LEAD_TIME";

	private static final String DISPLAY_TEXT = "DISPLAY_TEXT";
	private static final String POPUP_TRIGGER = "POPUP_TRIGGER";
	private static final String MOUSE_CLICK_COUNT = "MOUSE_CLICK_COUNT";
	private static final String COLOR = "COLOR";

	private static final String EXCEPTION_MESSAGE = "EXCEPTION_MESSAGE";
	private static final String STACK_TRACE = "STACK_TRACE";
	private static final String CUSTOM_STATE_MESSAGE = "CUSTOM_STATE_MESSAGE";
	private static final String CUSTOM_MESSAGE_CNT = "CUSTOM_MESSAGE_CNT";

	//Block message constants:
	private static final int BLOCK_MESSAGE_SIZE = 16;//same as the number of chars in the block
	private static final String BLOCK_MESSAGE_PREFIX = "BLOCK_MESSAGE_";

	//the property through which command messages are passed back to the client
	public static final ID COMMAND_MESSAGE = ID.registerProperty("commandMessage");


}//BeanAreaEventManager
