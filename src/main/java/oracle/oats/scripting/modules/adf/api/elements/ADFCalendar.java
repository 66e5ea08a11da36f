/*
 * Drives an ADF calendar component: it reads its view and list type, lists its activities, and
 * replays three recorded interactions (display change, activity event and calendar event), each by
 * calling a named JavaScript helper with the component id. Readers prefer recorded custom
 * attributes at indexes 0 and 1 and query the page only when these are null. createADFAction maps
 * a recorded "Custom_" action type onto one of the replay methods and copies its arguments from
 * custom attributes at index 2 onward into named action parameters, whose keys match the
 * @Parameters ids of the replay methods. Each replay method brackets its work with onStartAction
 * and onEndAction and hands any exception to onActionFail.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@SuppressWarnings("restriction")
@UIObjectName(name = "%adf.calendar.uiObjectName")
public class ADFCalendar extends AbstractADFComponent {
	
	private static final Logger m_logger =Logger.getLogger(ADFCalendar.class.getName());
	
	private static final String OBJECT_CLASS = "ADFCalendar";
	
	private static final String METHOD_NAME_DISPLAY_CHANGE = "displayChange";
	private static final String METHOD_NAME_ACTIVITY_EVENT = "activityEvent";
	private static final String METHOD_NAME_CALENDAR_EVENT = "calendarEvent";
	
	private static final String PARAMETER_DATE = "date";
	private static final String PARAMETER_PROVIDER_ID = "providerId";
	private static final String PARAMETER_ACTIVITY_ID = "activityId";
	private static final String PARAMETER_ACTIVITY_TITLE = "activityTitle";
	private static final String PARAMETER_HOUR = "hour";
	private static final String PARAMETER_MINUTE = "minute";
	private static final String PARAMETER_ISALLDAY = "isAllDay";
	
	public ADFCalendar(IBrowserHelperService webDOMService, DOMNode node, String rootFrame, Integer pageidx) {
		super(webDOMService, node, rootFrame, pageidx);
	}
	
	public ADFCalendar() {
		
	}
	
	/**
	 * Fills id, view, listtype and absoluteLocator in that order. An exception is logged, and the
	 * map is returned with whatever was put before it.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		try {
			attributes.put("id", getID());
			attributes.put("view", getView());
			attributes.put("listtype", getListType());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFCalendar getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	
	/**
	 * Custom attribute 0 holds the view; a null value falls back to the result of the page's
	 * ADFCalendarGetViewAttribute.
	 */
	private String getView() throws Exception {
		String ret = getCustomAttribute(0);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFCalendarGetViewAttribute", id)[0];
		}
		return ret;
	}

	/**
	 * Same as getView, using custom attribute 1 and ADFCalendarGetListTypeAttribute.
	 */
	private String getListType() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFCalendarGetListTypeAttribute", id)[0];
		}
		return ret;
	}
	
	/**
	 * Returns the string array that the page's ADFCalendarGetAllActivities yields. It returns null
	 * when that object is null or when any step throws; errors are logged, not rethrown.
	 */
	public String[] getAllEvents() {
		try {
			String id = getID();
			JSObject obj = execAndGetJSObject("ADFCalendarGetAllActivities", new String[] { id });
			if (obj == null || obj.isNull())
				return null;
			return obj.getStringArray().toArray(new String[0]);
		} catch (Exception e) {
			m_logger.error("Get all calendar events failed.", e);
		}
		return null;
	}

	@Override
	protected DOMAction createADFAction(DOMAction actionObject) {
		DOMAction customAction = null;
		try {
			// Type names are matched case-sensitively after the "Custom_" prefix is removed, and
			// the action keeps that stripped name, so "Custom_DisplayChange" becomes a
			// DisplayChange action with one date parameter.
			String actionType = actionObject.getType();
			if (actionType != null && actionType.startsWith("Custom_")) {
				actionType = actionType.substring("Custom_".length());
				if ("DisplayChange".equals(actionType)) {
					// Recorded arguments start at custom attribute 2, after the view and list type
					// at 0 and 1.
					String date = getCustomAttributes().get(2);
					customAction = new DOMAction();
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_DISPLAY_CHANGE);
					customAction.addParameter(PARAMETER_DATE, date);
				} else if ("ActivityEvent".equals(actionType)) {
					// ActivityEvent reads the provider id, activity id and title from attributes
					// 2, 3 and 4.
					String providerId = getCustomAttributes().get(2);
					String activityId = getCustomAttributes().get(3);
					String activityTitle = getCustomAttributes().get(4);
					customAction = new DOMAction();
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_ACTIVITY_EVENT);
					customAction.addParameter(PARAMETER_PROVIDER_ID, providerId);
					customAction.addParameter(PARAMETER_ACTIVITY_ID, activityId);
					customAction.addParameter(PARAMETER_ACTIVITY_TITLE, activityTitle);
				} else if ("CalendarEvent".equals(actionType)) {
					// CalendarEvent reads the date, hour, minute and all-day flag from attributes
					// 2 to 5, all kept as strings here.
					String date = getCustomAttributes().get(2);
					String hour = getCustomAttributes().get(3);
					String minute = getCustomAttributes().get(4);
					String isAllDay = getCustomAttributes().get(5);
					customAction = new DOMAction();
					customAction.setType(actionType);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CALENDAR_EVENT);
					customAction.addParameter(PARAMETER_DATE, date);
					customAction.addParameter(PARAMETER_HOUR, hour);
					customAction.addParameter(PARAMETER_MINUTE, minute);
					customAction.addParameter(PARAMETER_ISALLDAY, isAllDay);
				}
			}
		} catch (Exception ex) {
			// A failure is logged, and an action created before the failure is still returned.
			m_logger.error("ADFCalendar createADFAction: createADFAction failed.", ex);
		}
		// Caching is set after the branches, so every non-null result gets it, including one built
		// before an exception.
		if (customAction != null)
			customAction.setCanCache(true);
		return customAction;
	}
	
	@Parameters(ids = { PARAMETER_DATE })
	@TreeText(text = "%calendar.DisplayChange.TreeText")
	@DialogCaption(text = "%ADFCalendar.DisplayChange.DialogCaptionText")
	@InsertDialog(name = "%ADFCalendar.DisplayChange.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/mouse.gif")
	public void displayChange(String date) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			// getID is taken before the found check. When the object is not found, the method
			// returns after onStartAction without calling onEndAction.
			boolean found = checkTestObject();
			String id = getID();
			if(found)
			{
				waitForPageLoadedProtected();
				// The helper's return value is not inspected; only an exception counts as failure.
				executeADFJsFunction("ADFCalendarRunDisplayChange", id, date);
				onEndAction();
			}
		} catch(Exception e) {
			onActionFail(e);
		}
	}
	
	@DialogCaption(text = "%ADFCalendar.ActivityEvent.DialogCaptionText")
	@InsertDialog(name = "%ADFCalendar.ActivityEvent.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { PARAMETER_PROVIDER_ID, PARAMETER_ACTIVITY_ID, PARAMETER_ACTIVITY_TITLE })
	@TreeText(text = "%calendar.ActivityEvent.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void activityEvent(String providerId, String activityId, String activityTitle) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			boolean found = checkTestObject();
			String id = getID();
			if(found)
			{
				waitForPageLoadedProtected();
				executeADFJsFunction("ADFCalendarRunActivityEvent", id, providerId, activityId, activityTitle);
				onEndAction();
			}
		} catch(Exception e) {
			onActionFail(e);
		}
	}
	
	@Parameters(ids = { PARAMETER_DATE, PARAMETER_HOUR, PARAMETER_MINUTE, PARAMETER_ISALLDAY })
	@DialogCaption(text = "%ADFCalendar.CalendarEvent.DialogCaptionText")
	@InsertDialog(name = "%ADFCalendar.CalendarEvent.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%calendar.CalendarEvent.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void calendarEvent(String date, int hour, int minute, boolean isAllDay) throws AbstractScriptException {
		try {
			onStartAction(getClass(), new Object[0]);
			boolean found = checkTestObject();
			String id = getID();
			if(found)
			{
				waitForPageLoadedProtected();
				// Numbers and the flag go to the page as strings: hour 9, minute 5 and true become
				// "9", "5" and "true".
				executeADFJsFunction("ADFCalendarRunCalendarEvent", id, date, String.valueOf(hour), String.valueOf(minute), String.valueOf(isAllDay));
				onEndAction();
			}
		} catch(Exception e) {
			onActionFail(e);
		}
	}
}
