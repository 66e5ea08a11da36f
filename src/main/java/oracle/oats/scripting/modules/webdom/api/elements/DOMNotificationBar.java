/*
 * Drives the notification bar a browser shows above a page: clicking its buttons, picking options
 * from a button's menu and reading its text, each found by name or index. Every request carries
 * the window index cached by initializingParameters, so the bar of the right browser window is
 * addressed. Before an action, checkTestObject runs the inherited check, refreshes that index and
 * then polls with GetNotificationBar until the bar answers or the event timeout passes. Click and
 * select actions go through the local sendEvent, which turns any EVENT_FAIL or COMMAND_FAIL reply
 * into an ObjectNotFoundException. Every exception thrown inside an action is handed to
 * onActionFail.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.exception.ObjectNotFoundException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * The component represents a notification panel on top of the page.
 */
@UIObjectName(name = "%notificationBar.uiObjectName")
public class DOMNotificationBar extends DOMTestObject {

    /**
     * Window index sent as the WindowIndex attribute of every command; taken from the
     * "WindowIndex" attribute, or from "index" when that one is null or empty.
     */
    private String m_windowIndex;

    public DOMNotificationBar(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        super(internalService, node, path, recId);
        initializingParameters(node);
    }

    @Override
    protected void initializingParameters(TestObject node) {
        if (node != null) {
            m_windowIndex = node.getStringAttribute("WindowIndex");
            // Example: a node with WindowIndex "" and index "1" yields "1"; with both missing the
            // field ends up null.
            if (m_windowIndex == null || "".equals(m_windowIndex)) {
                m_windowIndex = node.getStringAttribute("index");
            }
        }
    }
    
    /**
	 * Check whether the test object exists or visible. Try to lookup the object. 
	 * 
	 * @throws AbstractScriptException
	 *             if the object cannot be located.
	 * @return true if the test object is valid.
	 */
    @Override
    protected boolean checkTestObject() throws AbstractScriptException {
    	// The inherited check runs first, and the index is re-read from the current object before
    	// the bar is polled, so the poll targets the window found now.
    	boolean result = super.checkTestObject();
		initializingParameters(getTestObject());
		if (result) {
			// Polling is started with handleException true, so this returns true once the bar
			// answers, or throws ObjectNotFoundException on timeout; it returns false on this
			// path only when the thread is interrupted.
			return waitForNotificationBar(true);
		}
    	return result;
    }

    /**
     * The component represents a notification panel on top of the page. Clicks the button in the notification bar
     * <p>
     * <strong>Description:</strong> Clicks the button in the notification bar
     * 
     * <p>
     * <strong>Syntax:</strong> oNotificationBar.clickButton(Button)
     * 
     * @param buttonName
     *            Button text of button.
     * @throws AbstractScriptException
     *             If the action failed.
     */
    @Parameters(ids = "Button")
    @DialogCaption(text = "%notificationBar.clickButton.DialogCaptionText")
    @InsertDialog(name = "%notificationBar.clickButton.InsertDialogName", treeOrder = 100)
    @TreeText(text = "%notificationBar.clickButton.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickButton(String buttonName) throws AbstractScriptException {
        // Any exception, including the ObjectNotFoundException from sendEvent or checkTestObject,
        // is passed to onActionFail; whether the caller then sees an exception depends on that
        // method.
        try {
            // A false check skips the click with no event sent.
            if (checkTestObject()) {
                onStartAction(this.getClass(), new Object[] { buttonName });
                Vector<NameValuePair> attributes = new Vector<NameValuePair>();
                attributes.add(new NameValuePair("Button", buttonName));
                attributes.add(new NameValuePair("WindowIndex", m_windowIndex));
                String message = MessageUtil.buildMessage("NotificationBarClickButton", attributes, null);
                sendEvent(message, "NotificationBarClickButton");
                onEndAction();
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * The component represents a notification panel on top of the page. Clicks the button in the notification bar
     * <p>
     * <strong>Description:</strong> Clicks the button in the notification bar
     * 
     * <p>
     * <strong>Syntax:</strong> oNotificationBar.clickButton(index)
     * 
     * @param buttonIndex
     *            Index of button.
     * @throws AbstractScriptException
     *             If the action failed.
     */
    public void clickButton(int buttonIndex) throws AbstractScriptException {
        // Same flow as the name-based click, but the button is chosen by position.
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass(), new Object[] { buttonIndex });
                Vector<NameValuePair> attributes = new Vector<NameValuePair>();
                // The index is sent as its decimal text, e.g. 2 becomes "2", with no range check
                // here.
                attributes.add(new NameValuePair("ButtonIndex", String.valueOf(buttonIndex)));
                attributes.add(new NameValuePair("WindowIndex", m_windowIndex));
                String message = MessageUtil.buildMessage("NotificationBarClickButton", attributes, null);
                sendEvent(message, "NotificationBarClickButton");
                onEndAction();
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * The component represents a notification panel on top of the page. Selects the option in the menu of the button
     * embedded in the notification bar
     * <p>
     * <strong>Description:</strong> Selects the option in the menu of the button embedded in the notification bar
     * 
     * <p>
     * <strong>Syntax:</strong> oNotificationBar.selectOptionBy(Button, Menu)
     * 
     * @param buttonName
     *            Button text of button.
     * @param menuName
     *            Menu text of button.
     * @throws AbstractScriptException
     *             If the action failed.
     */
    @Parameters(ids = { "Button", "Menu" })
    @DialogCaption(text = "%notificationBar.selectOptionBy.DialogCaptionText")
    @InsertDialog(name = "%notificationBar.selectOptionBy.InsertDialogName", treeOrder = 100)
    @TreeText(text = "%notificationBar.selectOptionBy.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectOptionBy(String buttonName, String menuName) throws AbstractScriptException {
        // Same flow as clickButton, with both the button and its menu entry given by text.
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass(), new Object[] { buttonName, menuName });
                Vector<NameValuePair> attributes = new Vector<NameValuePair>();
                attributes.add(new NameValuePair("Button", buttonName));
                attributes.add(new NameValuePair("Menu", menuName));
                attributes.add(new NameValuePair("WindowIndex", m_windowIndex));
                String message = MessageUtil.buildMessage("NotificationBarSelectOption", attributes, null);
                // The action type picks the select-option error text in sendEvent if the reply is
                // a failure.
                sendEvent(message, "NotificationBarSelectOption");
                onEndAction();
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * The component represents a notification panel on top of the page. Selects the option in the menu of the button
     * embedded in the notification bar
     * <p>
     * <strong>Description:</strong> Selects the option in the menu of the button embedded in the notification bar
     * 
     * <p>
     * <strong>Syntax:</strong> oNotificationBar.selectOptionBy(buttonIndex, menuIndex)
     * 
     * @param buttonIndex
     *            Index of button.
     * @param menuIndex
     *            Index of menu item.
     * @throws AbstractScriptException
     *             If the action failed.
     */
    public void selectOptionBy(int buttonIndex, int menuIndex) throws AbstractScriptException {
        // Both indexes are sent as decimal text, e.g. 0 and 3 become "0" and "3".
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass(), new Object[] { buttonIndex, menuIndex });
                Vector<NameValuePair> attributes = new Vector<NameValuePair>();
                attributes.add(new NameValuePair("ButtonIndex", String.valueOf(buttonIndex)));
                attributes.add(new NameValuePair("MenuIndex", String.valueOf(menuIndex)));
                attributes.add(new NameValuePair("WindowIndex", m_windowIndex));
                String message = MessageUtil.buildMessage("NotificationBarSelectOption", attributes, null);
                sendEvent(message, "NotificationBarSelectOption");
                onEndAction();
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * Gets the message displayed in the notification bar.
     * <p>
     * <strong>Description:</strong> Gets the message displayed in the notification bar.
     * 
     * <p>
     * <strong>Syntax:</strong> oNotificationBar.getText()
     * 
     * @throws AbstractScriptException
     *             If the action failed.
     * @return The message displayed in the notification bar.
     * 
     */
    public String getText() throws AbstractScriptException {
        // Returns null when the check fails, when no reply comes back, or when an exception
        // reaches onActionFail and that method returns.
        try {
            if (!checkTestObject()) {
                return null;
            }
            onStartAction(this.getClass());
            Vector<NameValuePair> attributes = new Vector<NameValuePair>();
            attributes.add(new NameValuePair("WindowIndex", m_windowIndex));
            String command = MessageUtil.buildMessage("NotificationBarGetText", attributes, null);
            // Sent directly through the service rather than through sendEvent, so a failure reply
            // does not throw here; the text is just read from the reply's "text" parameter.
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            onEndAction();
            if (ret == null) {
                return null;
            }
            return ret.getParameterValue("text");
        } catch (Exception e) {
            onActionFail(e);
        }
        return null;
    }

    /**
     * This method return true when the notification bar exist, false otherwise.
     * 
     * @return true if the notification bar exist, false otherwise.
     * @throws AbstractScriptException
     *             if an error occurs while checking object existence.
     */
    @Override
    public boolean exists() throws AbstractScriptException {
    	// Unlike checkTestObject this asks for the bar once, with no waiting; only a COMMAND_FAIL
    	// reply counts as absent.
    	if (super.exists()) {
            String command = "GetNotificationBar";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new NameValuePair("WindowIndex", m_windowIndex));
            command = MessageUtil.buildMessage(command, params, null, null);
            Result result = runCommand(command);
            // Any reply type other than COMMAND_FAIL, EVENT_FAIL included, counts as present.
            if (result.getType().equals(Result.TYPE.COMMAND_FAIL)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invoke the runtime module to execute the DOM command.
     */
    protected void sendEvent(String message, String actionType) throws AbstractScriptException {
        // The actionType argument only chooses which localized error text is raised; the command
        // itself is already in message.
        Result result = getInternalService().sendMessage(message, getEventTimeOut());
        if (result.getType() == Result.TYPE.EVENT_FAIL || result.getType() == Result.TYPE.COMMAND_FAIL) {
            // Any type other than "NotificationBarSelectOption" gets the click-button message, and
            // both messages name the object by m_path.
            if (actionType.equals("NotificationBarSelectOption")) {
                throw new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage(
                        "NOTIFICATION_BAR_SELECT_OPTION_ERROR", new Object[] { m_path }));
            } else {
                throw new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage(
                        "NOTIFICATION_BAR_CLICK_BUTTON_ERROR", new Object[] { m_path }));
            }
        }
    }
    
    /**
	 * Repeatedly to verify whether the target object is found or not.
	 * 
	 * @param handleException if needs to throw out ObjectNotFoundException
	 * @return true if the notification bar is found, false if the timeout is reached.
	 * @throws AbstractScriptException if the target object is NOT found in the timeout value or other error happens.
	 */
	private boolean waitForNotificationBar(boolean handleException) throws AbstractScriptException {  
		// Builds the same GetNotificationBar query that exists uses, addressed to the cached
		// window index.
		String command = "GetNotificationBar";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("WindowIndex", m_windowIndex));
        command = MessageUtil.buildMessage(command, params, null, null);
		// Compared against differences of Date.getTime values, so the timeout is treated as
		// milliseconds.
		long timeOut = getEventTimeOut();
		Date currentDateTime = new Date();
	    long startTime = currentDateTime.getTime();
	    // The bar is always queried at least once, even with a zero or negative timeout.
	    do {
	    	Result result = runCommand(command);
			// Any reply except COMMAND_FAIL ends the wait with success.
			if (!(result.getType().equals(Result.TYPE.COMMAND_FAIL))) {
				return true;
			}
	    } while (!shouldTimeout(startTime, timeOut, handleException));
	    return false;
	}
	
	/**
	 * Returns true when the time is up and handleException is false, or when the thread is
	 * interrupted; when the time is up and handleException is true it throws instead. Otherwise it
	 * sleeps one second and returns false so the caller polls again.
	 */
	private boolean shouldTimeout(long startTime, long timeOut, boolean handleException)
			throws AbstractScriptException {
		Date currentDateTime = new Date();
		long currentTime = currentDateTime.getTime();
		// Strictly greater than, so an elapsed time equal to the timeout still allows another
		// poll.
		if ((currentTime - startTime) > timeOut) {
			if (handleException) {
				ObjectNotFoundException exception = new ObjectNotFoundException(
						WebDomUtilResources.getLocalizedMessage(
								"FIND_NOTIFICATION_BAR_TIME_OUT", new Object[] {m_path}));
				throw exception;
			} else {
				return true;
			}
		}
		try {
			// This pause sets the polling interval in waitForNotificationBar.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// Keep the interrupt status and stop polling.
			Thread.currentThread().interrupt();
			return true;
		}
		return false;
	}
}
