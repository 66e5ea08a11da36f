package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.LWPopupMenuUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TimeBrowserUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TreeBrowserUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * Service class for handling of scheduler time browser objects
 */
public class TJavaTimeBrowserEwtSrvc {

	/**
	 * Map to keep declared method objects
	 */
	private static Map<String, Map<String, Method>> mtdsMap = new HashMap<String, Map<String, Method>>();

	/**
	 * Retrieves the method object from the map.
	 *
	 * @param  clName  the name of the class
	 * @param  mtdName the name of the method
	 * @return    the Method object
	 */
	private static Method getMethod(String clName, String mtdName) {
		// Returns null both when the class has no entry and when the method is not cached.
		// callMethod treats both cases as a cache miss.
		Map<String, Method> methods = mtdsMap.get(clName);
		if (methods == null) {
			return null;
		}
		return methods.get(mtdName);
	}

	/**
	 * Invokes a declared method of the object, looking it up in the class hierarchy and caching it in the map.
	 *
	 * @param  target  the object whose method is called
	 * @param  mtdName the name of the method
	 * @param  argTypes the array of of the method parameter types
	 * @param  args the array of the parameter values
	 * @return    the Object
	 */
	public static Object callMethod(Object target, String mtdName, java.lang.Class[] argTypes, Object[] args)
			throws Exception {
		// Get the applicable class of the target which will be used as cache key
		Class<?> clz = target.getClass();

		// Get class name
		String clName = clz.getName();

		// Try to get the method from the cache
		Method mtd = getMethod(clName, mtdName);
		// On a cache miss the lookup walks from the runtime class up through its superclasses and
		// takes the first declared method with a matching name and parameter types, whether or not
		// it is public. If no class matches, clz ends as null and the exception below is thrown.
		if (mtd == null) {
			// Check all superclasses for the method
			while (clz != null) {
				try {
					// Try to get the method
					mtd = clz.getDeclaredMethod(mtdName, argTypes);
				} catch (NoSuchMethodException e) {
					// Method not found - will check the superclass
					clz = clz.getSuperclass();
					continue;
				}

				// Method was found - leave the loop
				break;
			}

			// Check if the method was found
			if (mtd == null) {
				// Method was not found in the cache nor in the target's class hierarchy so fail
				throw new Exception(new StringBuilder("method ").append(mtdName).append(" not found").toString());
			}

			// Check if the method is accessible
			if (!mtd.isAccessible()) {
				// Allow calling non-public methods
				mtd.setAccessible(true);
			}

			// Cache the method in the map
			Map<String, Method> methods = mtdsMap.get(clName);
			// The entry is keyed by the runtime class name, even when the method was declared on a
			// superclass. Later calls on the same class skip the hierarchy walk.
			if (methods == null) {
				// First time a method is cached for class with this name
				methods = new HashMap<String, Method>();
				mtdsMap.put(clName, methods);
			}
			// The inner map is keyed by method name only, so overloads of one name share a slot.
			// Whichever overload is cached first is returned for later calls, whatever argTypes
			// those calls pass.
			methods.put(mtdName, mtd);
		}

		// Execute the method and provide the result as a method result
		return mtd.invoke(target, args);
	}

	/**
	 * Verifies method target object
	 *
	 * @param  target  the target object of the method
	 * @return    true or false based on the type of the object
	 */
	private static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}
		if (ReflUtil.isInstance(target, "oracle.apps.wps.gantt.client.SchedulerWBTimeBrowser")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Retrieves top level window for the scheduler time browser object.
	 *
	 * @param  schedulerWBTimeBrowser  the object for the scheduler time browser
	 * @return    the top level window container
	 */
	private static Container getTopLevelWindow(Object schedulerWBTimeBrowser) throws Exception {
		// Starting point is the parent of the time browser
		Container parent = (Container) callMethod(schedulerWBTimeBrowser, "getParent", new Class[0], new Object[0]);

		// While parent container has a parent of its own
		while (parent.getParent() != null) {
			// Move up to the parent
			parent = parent.getParent();
		}

		// And now we have the top window containter identified
		return parent;
	}

	/**
	 * Retrieves integer X position from the specified time for scheduler time browser object
	 *
	 * @param    schedulerWBTimeBrowser  The object for the scheduler time browser
	 * @param    time  The time we want to convert into  X position value
	 * @return    The X position coresponding to the time parameter
	 */
	private static int getIntXPositionFromTime(Object schedulerWBTimeBrowser, long time) throws Exception {
		double x = getDoubleXPositionFromTime(schedulerWBTimeBrowser, time);
		Double horizontalScale = (Double) callMethod(schedulerWBTimeBrowser, "getHorizontalScale", new Class[0],
				new Object[0]);
		Insets insets = (Insets) callMethod(schedulerWBTimeBrowser, "getInsets", new Class[0], new Object[0]);
		// The timeline position is scaled to pixels and shifted by the left inset, then truncated
		// toward zero. For example, position 120.5 with scale 2.0 and left inset 4 gives (int)
		// 245.0 = 245.
		return (int) (x * horizontalScale.doubleValue() + insets.left);
	}

	/**
	 * Retrieves double X position from the specified time for scheduler time browser object
	 *
	 * @param    schedulerWBTimeBrowser  The object for the scheduler time browser
	 * @param    time  The time we want to convert into  X position value
	 * @return    The X position coresponding to the time parameter
	 */
	private static double getDoubleXPositionFromTime(Object schedulerWBTimeBrowser, long time) throws Exception {
		// Get the Timeline Manager object from the Time Browser
		Object timelineManager = callMethod(schedulerWBTimeBrowser, "getManager", new Class[0], new Object[0]);

		// Get the position of the time from the Timeline Manager
		return ((Double) callMethod(timelineManager, "getPosition", new Class[] { long.class },
				new Object[] { new Long(time) })).doubleValue();
	}

	/**
	 * Returns the position of the mouse for popup menu selection
	 *
	 * @param  schedulerWBTimeBrowser  the SchedulerWBTimeBrowser object
	 * @param timeBrowserObject the TreeBrowserObject
	 * @return the Integer x position
	 *
	 */
	private static Integer getPopupMenuXPosition(Object schedulerWBTimeBrowser, Object timeBrowserObject)
			throws Exception {
		if (schedulerWBTimeBrowser == null || timeBrowserObject == null) {
			throw new Exception("selectPopupMenu: invalid input");
		}
		Long startingTime = (Long) callMethod(timeBrowserObject, "getStartingTime", new Class[0], new Object[0]);
		Long endingTime = (Long) callMethod(timeBrowserObject, "getEndingTime", new Class[0], new Object[0]);
		// Object and timeline times are both converted with the same scale and inset, so the
		// clamping below compares pixel values on one axis.
		int objStartX = getIntXPositionFromTime(schedulerWBTimeBrowser, startingTime);
		int objEndX = getIntXPositionFromTime(schedulerWBTimeBrowser, endingTime);
		startingTime = (Long) callMethod(TimeBrowserUtil.getTimelineManager(schedulerWBTimeBrowser), "getStartingTime",
				new Class[0], new Object[0]);
		endingTime = (Long) callMethod(TimeBrowserUtil.getTimelineManager(schedulerWBTimeBrowser), "getEndingTime",
				new Class[0], new Object[0]);
		int timelineStartX = getIntXPositionFromTime(schedulerWBTimeBrowser, startingTime);
		int timelineEndX = getIntXPositionFromTime(schedulerWBTimeBrowser, endingTime);
		int startX = objStartX > timelineStartX ? objStartX : timelineStartX;
		int endX = objEndX < timelineEndX ? objEndX : timelineEndX;
		// The x position is the midpoint of the part of the object that overlaps the visible
		// timeline. For example, object 100..300 and timeline 50..250 give startX 100, endX 250
		// and x 175.
		int x = (startX + endX) / 2;

		// When the object starts left of the timeline, startX is timelineStartX, so x stays in
		// range. When it starts right of the timeline end, the midpoint can pass timelineEndX and
		// is pulled back to 100 pixels left of it.
		if (x < timelineStartX) {
			x = timelineStartX;
		} else if (x > timelineEndX) {
			x = timelineEndX - 100;
		}

		return x;
	}

	/**
	 * Parses the date time string
	 *
	 * @param  schedulerWBTimeBrowser  the object for the scheduler time browser whose date time format is used
	 * @param  time  The string representing the time
	 * @return    the long value after parsing time
	 */
	private static long parseTime(Object schedulerWBTimeBrowser, String time) throws Exception {
		Object schedulerWorkbench = TimeBrowserUtil.getWorkbench(schedulerWBTimeBrowser);
		Object appsUserContext = callMethod(schedulerWorkbench, "getUserContext", new Class[0], new Object[0]);
		DateFormat format = (DateFormat) callMethod(appsUserContext, "getDateTimeFormat", new Class[0], new Object[0]);
		// Returns epoch milliseconds. A string that does not parse makes DateFormat throw, and
		// callers turn that into a parameter error.
		return format.parse(time).getTime();
	}

	/**
	 * Simulate SchedulerMouseEvent for the time browser object
	 *
	 * @param    schedulerWBTimeBrowser  The object for the scheduler time browser
	 * @param    eventId  Event id used for the mouse event creation
	 * @param    x  x parameter value
	 * @param    y  y parameter value
	 */
	private static void simulateTimeBrowserMouseEvent(Object schedulerWBTimeBrowser, int eventId, double x, double y)
			throws Exception {
		// Construct, fill and process mouse event for the transalted schedular mouse event
		Object timeBrowserMouseEvent = TimeBrowserUtil.newTimeBrowserMouseEvent(eventId, x, y);

		Object timeBrowserContext = TimeBrowserUtil.getContextFromSchedulerWBTimeBrowser(schedulerWBTimeBrowser);

		// Call process mouse event on the context
		callMethod(timeBrowserContext, "processMouseEvent",
				new Class[] { ReflUtil.getClass("oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent") },
				new Object[] { timeBrowserMouseEvent });
		// Each simulated event is followed by a 100 ms pause before the next one is sent.
		Thread.sleep(100);
	}

	/**
	 * Simulate SchedulerMouseEvent for the time browser object
	 *
	 * @param    schedulerWBTimeBrowser  The object for the scheduler time browser
	 * @param    eventId  Event id used for the mouse motion event creation
	 * @param    x  x parameter value
	 * @param    y  y parameter value
	 */
	private static void simulateTimeBrowserMouseMotionEvent(Object schedulerWBTimeBrowser, int eventId, double x,
			double y) throws Exception {
		// Construct, fill and process mouse event for the transalted schedular mouse event
		Object timeBrowserMouseEvent = TimeBrowserUtil.newTimeBrowserMouseEvent(eventId, x, y);

		Object timeBrowserContext = TimeBrowserUtil.getContextFromSchedulerWBTimeBrowser(schedulerWBTimeBrowser);

		// Call process mouse event on the context
		callMethod(timeBrowserContext, "processMouseEvent",
				new Class[] { ReflUtil.getClass("oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent") },
				new Object[] { timeBrowserMouseEvent });
		Thread.sleep(100);
	}

	/**
	 * Moves scheduler time browser object
	 *
	 * @param    target  The object for the scheduler time browser
	 * @param    path  The path retrieved from the XMLNode
	 * @param    startTime  Start time for the move operation
	 * @param    timelineStartTime     The start time of the timeline
	 */
	public static ResultEvent move(Object target, String path, String startTime, String timelineStartTime) {
		ResultEvent result = new ResultEvent();
		// Check if target is proper SchedulerWBTimeBrowser object
		if (!checkTarget(target)) {
			// Wrong target
			Dispatcher.setResultError(result, "move: wrong target");
			return result;
		}
		// The attache field is read directly from the TimeBrowser class. A read error or a null
		// value stops the move before any time is parsed.
		ReflResult rr = ReflUtil.getDeclaredFieldValue(
				"oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser", "_attache", target);
		if (rr.error != null || rr.retValue == null) {
			Dispatcher.setResultError(result, "move: failed to get the time browser attache");
			return result;
		}
		Object retValue = rr.retValue;

		// Parse start date time string passed
		long start;
		try {
			// Times are parsed with the date-time format of the workbench user context, so input
			// strings must follow that format.
			start = parseTime(target, startTime);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "move: invalid start time parameter value");
			return result;
		}
		// Parse timelineStartTime passed
		long timelineStart;
		try {
			timelineStart = parseTime(target, timelineStartTime);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "move: invalid timeline start time parameter value");
			return result;
		}
		try {
			// Get the timeBrowserObject
			Object timeBrowserObject = null;
			// Initialize to flag, -1 means the object we are looking for not found
			double y = -1;
			Object treeBrowser = TimeBrowserUtil.getTreeBrowser(target);
			Object integerBrowserSpatialAccessMethod = TimeBrowserUtil.getLinesFromTreeBrowser(treeBrowser);
			if (integerBrowserSpatialAccessMethod != null) {
				timeBrowserObject = TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath(path,
						integerBrowserSpatialAccessMethod);

				Rectangle rect = TreeBrowserUtil.getRectOfTreeBrowserObject(treeBrowser, timeBrowserObject);
				y = rect.getY();
			}
			long oldObjStartingTime = TimeBrowserUtil.getStartingTimeFromTimeBrowserObject(timeBrowserObject);

			// If the starting time is the same for the parameter and the original
			// job background object, nothing more to do here
			if (oldObjStartingTime == start) {
				result.setSuccess(true);
				return result;
			}
			long oldObjEndingTime = TimeBrowserUtil.getEndingTimeFromTimeBrowserObject(timeBrowserObject);
			double startX = getDoubleXPositionFromTime(target,
					TimeBrowserUtil.getStartingTimeFromTimeBrowserObject(timeBrowserObject));
			double newStartX = getDoubleXPositionFromTime(target, start);
			double endX = getDoubleXPositionFromTime(target, TimeBrowserUtil.getEndingTimeFromTimeBrowserObject(timeBrowserObject));
			double width = endX - startX;

			// Check the top level parent
			Container topParent = getTopLevelWindow(target);
			// Move drags only when the top window is a PopupFrame and reports a failure for any
			// other window.
			if (!ReflUtil.isInstance(topParent, "oracle.ewt.popup.PopupFrame")) {
				Dispatcher.setResultError(result, "move: failed to locate the top level window for time browser");
				return result;
			} else {
				// Move is actual move (down, move, move again, up) operation from one X position to another

				// Simulate first mouse press, then mouse drag and mouse up
				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_PRESSED, (startX + width / 2), y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (startX + width / 2), y + 3);

				// The target position is dragged to twice before release. Every event is followed
				// by a 100 ms pause, so one move takes at least half a second.
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (newStartX + width / 2), y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (newStartX + width / 2), y + 3);

				// Finish up by mouse release on the "move to" location
				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_RELEASED, (newStartX + width / 2), y + 3);

				// Check if the move took place and reset timeline if required
				if (oldObjStartingTime != TimeBrowserUtil.getStartingTimeFromTimeBrowserObject(timeBrowserObject).longValue()
						|| oldObjEndingTime != TimeBrowserUtil.getEndingTimeFromTimeBrowserObject(timeBrowserObject).longValue()) {
					// Reset timeline if required, re-display moved job timeline object
					Object timeLineManager;
					timeLineManager = callMethod(target, "getManager", new Class[0], new Object[0]);
					// The timeline start is only moved earlier, never later. If the caller's
					// timeline start is at or after the current one, the view is left as it is.
					if (timelineStart < TimeBrowserUtil.getStartingTimeFromTimelineManager(timeLineManager)) {
						timeLineManager = callMethod(target, "getManager", new Class[0], new Object[0]);
						callMethod(timeLineManager, "setStartingTime", new Class[] { long.class },
								new Object[] { new Long(timelineStart) });
					}
				}
				result.setSuccess(true);
				return result;
			}
		} catch (Exception e) {
			// Unexpected failures are printed and reported as an error on the returned result.
			Dispatcher.setResultError(result, "move: failed to move the time browser object");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Resizes scheduler time browser object
	 *
	 * @param    target  The object for the scheduler time browser
	 * @param    path  The path retrieved from the XMLNode
	 * @param    startTime  Start time for the job
	 * @param    endTime     End time for the job
	 * @param    timelineStartTime     The start time of the timeline
	 */
	public static ResultEvent resize(Object target, String path, String startTime, String endTime, String timelineStartTime) {
		ResultEvent result = new ResultEvent();

		// Check if target is proper SchedulerWBTimeBrowser object
		if (!checkTarget(target)) {
			// Wrong target
			Dispatcher.setResultError(result, "resize: wrong target");
			return result;
		}
		Object timeBrowserAttache = null;
		try {
			timeBrowserAttache = TimeBrowserUtil.getAttache(target);
		} catch (Exception e) {
			timeBrowserAttache = null;
		}
		if (timeBrowserAttache == null) {
			Dispatcher.setResultError(result, "resize: failed to get the time browser attache");
			return result;
		}
		// Parse start date time string passed
		long start;
		try {
			start = parseTime(target, startTime);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "resize: invalid start time parameter value");
			return result;
		}
		// Parse end date time string passed
		long end;
		try {
			end = parseTime(target, endTime);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "resize: invalid end time parameter value");
			return result;
		}
		// Parse timelineStartTime passed
		long timelineStart;
		try {
			timelineStart = parseTime(target, timelineStartTime);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "resize: invalid timeline start time parameter value");
			return result;
		}
		try {
			// Get the timeBrowserObject
			Object timeBrowserObject = null;
			// Initialize to flag, -1 means the object we are looking for not found
			double y = -1;
			Object treeBrowser = TimeBrowserUtil.getTreeBrowser(target);
			Object integerBrowserSpatialAccessMethod = TimeBrowserUtil.getLinesFromTreeBrowser(treeBrowser);
			if (integerBrowserSpatialAccessMethod != null) {
				timeBrowserObject = TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath(path,
						integerBrowserSpatialAccessMethod);

				Rectangle rect = TreeBrowserUtil.getRectOfTreeBrowserObject(treeBrowser, timeBrowserObject);
				y = rect.getY();
			}

			Long oldObjStartingTime = TimeBrowserUtil.getStartingTimeFromTimeBrowserObject(timeBrowserObject);
			Long oldObjEndingTime = TimeBrowserUtil.getEndingTimeFromTimeBrowserObject(timeBrowserObject);

			// If the starting time for resize operation is the same as the background object starting time and the
			// end time for resize operation is the same as the background object end time at the same time,
			// then resize is not required so report success
			if (oldObjStartingTime == start && oldObjEndingTime == end) {
				result.setSuccess(true);
				return result;
			}

			double startX = getDoubleXPositionFromTime(target, TimeBrowserUtil
					.getStartingTimeFromTimeBrowserObject(timeBrowserObject));
			double newStartX = getDoubleXPositionFromTime(target, start);
			// The current end time is reused here instead of being read again from the object, so
			// it matches the value compared above.
			double endX = getDoubleXPositionFromTime(target, oldObjEndingTime);
			double newEndX = getDoubleXPositionFromTime(target, end);

			// Check the top level parent
			Container topParent = getTopLevelWindow(target);
			// Resize goes on only when the top window is a PopupFrame. Any other top window is
			// reported as a failure.
			if (ReflUtil.isInstance(topParent, "oracle.ewt.popup.PopupFrame")) {
				// Start the mouse event resize handling
			} else {
				// Top level window is not a popup frame so fail
				Dispatcher.setResultError(result, "resize: failed to locate the top level window for time browser");
				return result;
			}
			// Drag the left edge when the start time changes and the right edge when the end time changes

			if (oldObjStartingTime != start) {
				// The left edge is grabbed exactly at startX, where the object begins. Start and
				// end are dragged as two separate press, drag and release sequences, the start
				// first.
				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_PRESSED, startX, y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, startX, y + 3);

				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, newStartX, y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, newStartX, y + 3);
				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_RELEASED, (newStartX), y + 3);
			}
			if (oldObjEndingTime != end) {
				// The right edge is grabbed 2 pixels inside endX, and the release is made 2 pixels
				// inside newEndX, so the final edge lands at the requested time.
				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_PRESSED, (endX - 2), y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (endX - 2), y + 3);

				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (newEndX - 2), y + 3);
				simulateTimeBrowserMouseMotionEvent(target, MouseEvent.MOUSE_DRAGGED, (newEndX - 2), y + 3);

				simulateTimeBrowserMouseEvent(target, MouseEvent.MOUSE_RELEASED, (newEndX - 2), y + 3);
			}
			// Check if the resize took place and reset timeline if required
			if (oldObjStartingTime.longValue() != TimeBrowserUtil.getStartingTimeFromTimeBrowserObject(timeBrowserObject).longValue()
					|| oldObjEndingTime.longValue() != TimeBrowserUtil.getEndingTimeFromTimeBrowserObject(timeBrowserObject).longValue()) {
				Object timeLineManager;
				// Reset timeline if required, re-display moved job timeline object
				timeLineManager = callMethod(target, "getManager", new Class[0], new Object[0]);
				if (timelineStart < TimeBrowserUtil.getStartingTimeFromTimelineManager(timeLineManager)) {
					timeLineManager = callMethod(target, "getManager", new Class[0], new Object[0]);
					callMethod(timeLineManager, "setStartingTime", new Class[] { long.class },
							new Object[] { new Long(timelineStart) });
				}

			}
			result.setSuccess(true);
			return result;

		} catch (Exception e) {
			Dispatcher.setResultError(result, "resize: failed to resize the time browser object");
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Handles the selection of the popup menu
	 *
	 * @param  target  the SchedulerWBTimeBrowser object
	 * @param  timeBrowserPath the path of the time browser object
	 * @param  menuPath the path of the menu item to be selected
	 *
	 * @return   the result event of the operation
	 */
	public static ResultEvent selectPopupMenu(Object target, String timeBrowserPath, String menuPath) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "selectPopupMenu: wrong target");
			return result;
		}
		try {
			// The popup menu for the selection of the object. This will only hold the actions for the
			// currently selected job.
			Object rightPopupMenu = callMethod(TimeBrowserUtil.getWorkbench(target), "getRightPopupMenu",
					new Class[0], new Object[0]);
			// Get the timeBrowserObject
			Object timeBrowserObject = null;
			// Initialize to flag, -1 means the object we are looking for not found
			int intY = -1;
			Object treeBrowser = TimeBrowserUtil.getTreeBrowser(target);
			Object integerBrowserSpatialAccessMethod = TimeBrowserUtil.getLinesFromTreeBrowser(treeBrowser);
			if (integerBrowserSpatialAccessMethod != null) {
				timeBrowserObject = TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath(timeBrowserPath,
						integerBrowserSpatialAccessMethod);

				Rectangle rect = TreeBrowserUtil.getRectOfTreeBrowserObject(treeBrowser, timeBrowserObject);
				intY = (int) rect.getY();
			}
			if (timeBrowserObject != null) {
				Object dataIterator = callMethod(timeBrowserObject, "getDataIterator", new Class[0], new Object[0]);
				Object primaryKey = callMethod(dataIterator, "getPrimaryKey", new Class[0], new Object[0]);
				// Set private primaryKey and object fields for the right popup menu
				ReflUtil.setDeclaredFieldValue(rightPopupMenu.getClass().getCanonicalName(), "primaryKey",
						rightPopupMenu, primaryKey);
				ReflUtil.setDeclaredFieldValue(rightPopupMenu.getClass().getCanonicalName(), "object",
						rightPopupMenu, timeBrowserObject);
				// Execute the scheduler project internal method of the popup menu class
				callMethod(rightPopupMenu, "_processPopup",
						new Class[] { ReflUtil.getClass("oracle.apps.wps.gantt.common.data.JobPrimaryKey") },
						new Object[] { primaryKey });

				// Now pop up the menu for the target jow row where we'll choose the menu item
				callMethod(rightPopupMenu, "popup",
						new Class[] { java.awt.Component.class, int.class, int.class },
						new Object[] { target, new Integer(getPopupMenuXPosition(target, timeBrowserObject) + 2),
								new Integer(intY + 2) });
				// Waits 500 ms after showing the menu before its items are looked up.
				Thread.sleep(500);
				Object lwMenuItem = LWPopupMenuUtil.getPopupMenuItem(rightPopupMenu, menuPath);
				// A missing or disabled menu item is reported as an error, without a click.
				if (lwMenuItem != null
						&& ((Boolean) callMethod(lwMenuItem, "isEnabled", new Class[0], new Object[0])).booleanValue()) {
					Component c = (Component) lwMenuItem;

					/** Press */
					int x = c.getLocationOnScreen().x;
					int y = c.getLocationOnScreen().y;
					// Clicks the on-screen centre of the menu item. For example, an item at (200,
					// 300) that is 80 by 20 is clicked at (240, 310).
					x += c.getWidth() / 2;
					y += c.getHeight() / 2;
					// Run the mouse request event
					Point pt = new Point(x, y);
					MouseRequestEvent mev = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, pt,
							null, 1);

					// Execute the mouse event on the popup menu item
					try {
						// Only a failure of the click itself is reported as "failed to click on
						// button". Other failures fall to the outer catch.
						TJavaObjectSrvc.syncExecMouseEvent(mev, result);
					} catch (Exception e) {
						result.setSuccess(false);
						Dispatcher.setResultError(result, "failed to click on button");
						return result;
					}
				} else {
					Dispatcher.setResultError(result, "selectPopupMenu: menu item not found or disabled");
					return result;
				}
				result.setSuccess(true);
				return result;

			} else {
				Dispatcher.setResultError(result, "selectPopupMenu: failed to get the job object");
				return result;
			}
		} catch (Exception e) {
			Dispatcher.setResultError(result, "selectPopupMenu: failed to activate the popup menu item");
			e.printStackTrace();
		}
		return result;
	}
}
