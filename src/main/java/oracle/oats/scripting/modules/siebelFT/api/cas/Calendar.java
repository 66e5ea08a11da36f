package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Each action below follows the same steps: note the start time, call onStartAction, invoke the
 * named event, call onEndAction, then store a PASS result. Any Exception from invokeEvent or
 * onEndAction stores FAIL, then calls onActionFail, then stores WARN. The event names and the
 * UserData values match, e.g. "SetDay" for setDay.
 */
@UserData(data = "SiebCalendar")
@UIObjectName(name = "%calendar.uiObjectName")
public class Calendar extends AbstractSiebelFTElement {

	/**
	 * The service, recid and path are passed to the superclass unchanged. This class keeps no
	 * state of its own.
	 */
	public Calendar(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * The openPopup action is for Siebel's Calendar.
	 * 
	 * <BR>
	 * <BR>
	 * Open the popup for the Calendar control.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%calendar.openPopup.DialogCaptionText")
	@InsertDialog(name = "%calendar.openPopup.DialogCaptionText", treeOrder = 80)
	@TreeText(text = "%calendar.openPopup.TreeTextText")
	@UserData(data = "OpenPopup")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openPopup() throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		// Passing no argument array marks this as an action without parameters. Actions that take
		// a value pass it in a one-element array.
		onStartAction(getClass());

		try {
			invokeEvent("OpenPopup");
			// onEndAction is inside the try block. If it throws, the action is reported as FAIL
			// and then WARN, not PASS.
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.openPopup");
			// The message is the fixed action label. On failure it is the exception's localized
			// message instead, which may be null.
			getVUser().setLastResult(result);
		} catch (Exception e) {
			// The FAIL result is recorded before onActionFail is called, so it is already the last
			// result while that call runs. If onActionFail throws, FAIL stays as the last result
			// and the exception leaves this method. This method has no throw of its own, so any
			// propagation comes only from onActionFail.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			// This call sits between the FAIL and WARN results. Moving it after the WARN result
			// would change which result is last when it throws.
			onActionFail(e);

			// This is reached only when onActionFail returns normally. The WARN result then
			// replaces FAIL as the last result, so a failed action that is allowed to continue
			// ends up reported as a warning. The duration is measured again, so it also covers the
			// time spent in onActionFail.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The setText action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Sets the value of the calendar's text field.
	 * 
	 * @param textValue
	 *            the text to set. The parameter textValue qualifies
	 *            as transformable parameter.<BR>
	 *            For parameterized scripts, it allows {parameter-name} values
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "text" })
	@DialogCaption(text = "%calendar.setText.DialogCaptionText")
	@InsertDialog(name = "%calendar.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%calendar.setText.TreeTextText")
	@UserData(data = "SetText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String textValue) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();
		// The value is transformed before onStartAction and invokeEvent, so both see the resolved
		// text, not the {parameter-name} form. The start time is taken earlier, so the transform
		// counts toward the reported duration.
		textValue = transform(textValue);

		// The logged argument is the transformed value. If the order with the line above were
		// swapped, the log would show the raw placeholder.
		onStartAction(getClass(), new Object[] { textValue });
		try {
			// A transform call made outside the try block is not caught here. An exception from it
			// leaves the method before any result is stored.
			invokeEvent("SetText", textValue);
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.SetText");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The selectTimeZone action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Select a value from the time zone combo box within the Calendar control.
	 * 
	 * @param timeZone
	 *            the name of the timeZone that will set.
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "timezone" })
	@DialogCaption(text = "%calendar.selectTimeZone.DialogCaptionText")
	@InsertDialog(name = "%calendar.selectTimeZone.DialogCaptionText", treeOrder = 60)
	@TreeText(text = "%calendar.selectTimeZone.TreeTextText")
	@UserData(data = "SelectTimeZone")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectTimeZone(String timeZone) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		// Unlike setText, setTime and processKey, the time zone name is not passed through
		// transform. A {parameter-name} value is sent as written.
		onStartAction(getClass(), new Object[] { timeZone });
		try {
			// The name goes to the event as given, with no check here for null or empty.
			invokeEvent("SelectTimeZone", timeZone);
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.selectTimeZone");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The setDay action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Sets the day of the calendar.
	 * 
	 * @param day
	 *            the day to be set.
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "day" })
	@DialogCaption(text = "%calendar.setDay.DialogCaptionText")
	@InsertDialog(name = "%calendar.setDay.DialogCaptionText", treeOrder = 30)
	@TreeText(text = "%calendar.setDay.TreeTextText")
	@UserData(data = "SetDay")
	@TreeIcon(icon = "icons/mouse.gif")
	public void setDay(Integer day) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		// The Integer is passed as an object, so null is not unboxed here. It reaches
		// onStartAction and invokeEvent unchanged.
		onStartAction(getClass(), new Object[] { day });
		try {
			// No range check is made on the day here. Any value, including zero or a negative
			// number, is passed to the event.
			invokeEvent("SetDay", day);        	
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.setDay");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The setMonth action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Set the month field of the calendar to the month specified in the parameter.
	 * 
	 * @param month
	 *            the month to be set.
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "month" })
	@DialogCaption(text = "%calendar.setMonth.DialogCaptionText")
	@InsertDialog(name = "%calendar.setMonth.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%calendar.setMonth.TreeTextText")
	@UserData(data = "SetMonth")
	@TreeIcon(icon = "icons/mouse.gif")
	public void setMonth(Integer month) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass(), new Object[] { month });
		try {
			// No range check is made on the month here. Any Integer is forwarded to the event as
			// is.
			invokeEvent("SetMonth", month);
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.setMonth");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The setYear action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Sets the value of the calendar's year field.
	 * 
	 * @param year
	 *            the year to be set.
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "year" })
	@DialogCaption(text = "%calendar.setYear.DialogCaptionText")
	@InsertDialog(name = "%calendar.setYear.DialogCaptionText", treeOrder = 40)
	@TreeText(text = "%calendar.setYear.TreeTextText")
	@UserData(data = "SetYear")
	@TreeIcon(icon = "icons/mouse.gif")
	public void setYear(Integer year) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass(), new Object[] { year });
		try {
			// No range check is made on the year here. Any Integer is forwarded to the event as
			// is.
			invokeEvent("SetYear", year);       	
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.setYear");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The nextMonth action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Switches the calendar's view to the next month.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%calendar.nextMonth.DialogCaptionText")
	@InsertDialog(name = "%calendar.nextMonth.DialogCaptionText", treeOrder = 110)
	@TreeText(text = "%calendar.nextMonth.TreeTextText")
	@UserData(data = "NextMonth")
	@TreeIcon(icon = "icons/mouse.gif")
	public void nextMonth() throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass());
		try {
			// This moves the view by one month per call. Two calls move it two months.
			invokeEvent("NextMonth");
			onEndAction();


			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.nextMonth");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The prevMonth action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Switches the calendar's view to the previous month.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%calendar.prevMonth.DialogCaptionText")
	@InsertDialog(name = "%calendar.prevMonth.DialogCaptionText", treeOrder = 120)
	@TreeText(text = "%calendar.prevMonth.TreeTextText")
	@UserData(data = "PrevMonth")
	@TreeIcon(icon = "icons/mouse.gif")
	public void prevMonth() throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass());
		try {
			// This moves the view back by one month per call.
			invokeEvent("PrevMonth");
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.prevMonth");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The setTime action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Sets the control's time field to the text value provided by the parameter.
	 * 
	 * @param timeText
	 *            the time text to be set. The parameter timeText qualifies
	 *            as transformable parameter.
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "text" })
	@DialogCaption(text = "%calendar.setTime.DialogCaptionText")
	@InsertDialog(name = "%calendar.setTime.DialogCaptionText", treeOrder = 50)
	@TreeText(text = "%calendar.setTime.TreeTextText")
	@UserData(data = "SetTime")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setTime(String timeText) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();
		// As in setText, the transform runs before logging and invoking, and any exception it
		// throws is not turned into a result.
		timeText = transform(timeText);

		onStartAction(getClass(), new Object[] { timeText });
		try {
			invokeEvent("SetTime", timeText);      	
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.setTime");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The cancelPopup action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Cancel the popup for the Calendar control.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%calendar.cancelPopup.DialogCaptionText")
	@InsertDialog(name = "%calendar.cancelPopup.DialogCaptionText", treeOrder = 100)
	@TreeText(text = "%calendar.cancelPopup.TreeTextText")
	@UserData(data = "CancelPopup")
	@TreeIcon(icon = "icons/mouse.gif")
	public void cancelPopup() throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass());
		try {
			// This action and closePopup send different events: "CancelPopup" and "ClosePopup".
			// They are not aliases.
			invokeEvent("CancelPopup");
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.cancelPopup");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The closePopup action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Close the popup for the Calendar control.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%calendar.closePopup.DialogCaptionText")
	@InsertDialog(name = "%calendar.closePopup.DialogCaptionText", treeOrder = 90)
	@TreeText(text = "%calendar.closePopup.TreeTextText")
	@UserData(data = "ClosePopup")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closePopup() throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();

		onStartAction(getClass());
		try {
			invokeEvent("ClosePopup");
			onEndAction();

			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.closePopup");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The processKey action is for Siebel's Calendar.<BR>
	 * 
	 * <BR>
	 * Sends a key event to the Calendar control.
	 * 
	 * @param keyName
	 *            the name of the key for the event to be posted to the
	 *            calendar. The parameter keyName qualifies as transformable parameter.<BR>
	 *            For parameterized scripts, it allows {parameter-name} values
	 * @exception AbstractScriptException
	 *                the exception
	 */
	@Parameters(ids = { "keyname" })
	@DialogCaption(text = "%calendar.processKey.DialogCaptionText")
	@InsertDialog(name = "%calendar.processKey.DialogCaptionText", treeOrder = 70)
	@TreeText(text = "%calendar.processKey.TreeTextText")
	@UserData(data = "ProcessKey")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void processKey(String keyName) throws AbstractScriptException {
		// action result
		Result result = null;
		// get the start time of the action
		long startTime = System.currentTimeMillis();
		// location of the associated file
		AttachedData data = new AttachedData();
		// The key name is transformed before use, so a {parameter-name} value resolves to the
		// actual key name.
		keyName = transform(keyName);

		onStartAction(getClass(), new Object[] { keyName });
		try {
			// The key name is forwarded unchanged after the transform. This method does not check
			// it against a list of known keys.
			invokeEvent("ProcessKey", keyName);      	
			onEndAction();


			// build the result
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Calendar.processKey");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * The getDay function gets the Day property of the calendar.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getDay() throws AbstractScriptException {
		// The day comes back as a String, even though setDay takes an Integer. Callers comparing
		// the two must convert one of them.
		return getProperty("Day");
	}

	/**
	 * The isRequired function queries the control for the required attribute. Required attribute is a Boolean type.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public Boolean isRequired() throws AbstractScriptException {
		// The Boolean wrapper is returned as given by getPropertyBoolean, so callers that unbox it
		// should allow for null.
		return getPropertyBoolean("IsRequired");
	}

	/**
	 * The getMonth function gets the Month property of the calendar.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getMonth() throws AbstractScriptException {
		// The month is returned as a String, while setMonth takes an Integer.
		return getProperty("Month");
	}

	/**
	 * The getText function returns the text of the calendar.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getText() throws AbstractScriptException {
		return getProperty("Text");
	}

	/**
	 * The getTime function gets the Time property of the calendar.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getTime() throws AbstractScriptException {
		// The time is returned as text, matching the String that setTime accepts.
		return getProperty("Time");
	}

	/**
	 * The getYear function gets the Year property of the calendar.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getYear() throws AbstractScriptException {
		// The year is returned as a String, while setYear takes an Integer.
		return getProperty("Year");
	}

	/**
	 * The getTimeZone function gets the currently selected time zone in the combo box.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getTimeZone() throws AbstractScriptException {
		return getProperty("TimeZone");
	}

	/**
	 * The getTimeZoneCount function gets the number of time zones in the combo box.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public Integer getTimeZoneCount() throws AbstractScriptException {
		// The count is returned as an Integer wrapper, so callers that unbox it should allow for
		// null.
		return getPropertyInteger("TimeZoneCount");
	}

	/**
	 * The isEnabled function queries the control for the enabled state. Enabled property is a Boolean type.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public Boolean isEnabled() throws AbstractScriptException {
		return getPropertyBoolean("IsEnabled");
	}

	/**
	 * The getCalendarType function gets the calendar type.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public String getCalendarType() throws AbstractScriptException {
		return getProperty("CalendarType");
	}

	/**
	 * The isOpen function returns true if the Calendar popup is open; otherwise, it returns false.
	 * 
	 * @exception AbstractScriptException
	 *                the exception
	 */
	public Boolean isOpen() throws AbstractScriptException {
		// This reads the "IsOpen" property, which is separate from the openPopup, closePopup and
		// cancelPopup actions. It reflects the control's state when read.
		return getPropertyBoolean("IsOpen");
	}
}
