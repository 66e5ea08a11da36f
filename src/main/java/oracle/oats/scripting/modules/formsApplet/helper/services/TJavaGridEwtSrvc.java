/*
 * Drives an EWT grid component by reflection for test scripts: it reads the row and column counts
 * and selects, edits or focuses a cell given 1-based row and column numbers. Each cell action
 * checks the target, then checks the column's input handler class, freezes repaints, and moves
 * focus through the grid's own methods. It then unfreezes repaints in a finally block and only
 * after that scrolls the cell into view. Reflective calls go through a static cache, shared by
 * every call, that maps a class name and a method name to the Method found on first use. Outcomes
 * are reported in a ResultEvent rather than thrown.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaObjectSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TJavaGridEwtSrvc {


	//key: class name, value: map of met names and method objects
	private static Map<String, Map<String, Method>> mtdsMap = new HashMap<String, Map<String, Method>>();


	// Looks the method up in the cache first and, on a miss, resolves it with getMethod on the
	// given class and stores it. The cache key is the method name alone, so argTypes count only on
	// the first lookup; later calls with the same name reuse that Method whatever types they pass.
	// Invokes with a null receiver, so the method must be static.
	public static Object callStaticMethod(Class clazz, String mtdName, Class[] argTypes, Object[] args) throws Exception {
		String clName = clazz.getName();
		Method mtd = getMethod(clName, mtdName);
		
		if (mtd == null) {
			mtd = clazz.getMethod(mtdName, argTypes);
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methods = mtdsMap.get(clName);
				if (methods == null) {
					methods = new HashMap<String, Method>();
					mtdsMap.put(clName, methods);
				}
				methods.put(mtdName, mtd);				
			}
		}
		
		return mtd.invoke(null, args);
	}


	// Works like callStaticMethod, but resolves against the target's runtime class and invokes on
	// the target. Because the cache is keyed by runtime class name, two grid subclasses each get
	// their own entry. Failures from getMethod or invoke propagate to the caller.
	public static Object callMethod(Object target, String mtdName, Class[] argTypes, Object[] args) throws Exception {
		Class<?> clz = target.getClass();
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		
		if (mtd == null) {
			mtd = clz.getMethod(mtdName, argTypes);
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methods = mtdsMap.get(clName);
				if (methods == null) {
					methods = new HashMap<String, Method>();
					mtdsMap.put(clName, methods);
				}
				methods.put(mtdName, mtd);				
			}
		}
		
		return mtd.invoke(target, args);
	}


	// Needs no argument types. It takes the first public method whose name matches from
	// getMethods, whose order is unspecified, so it suits only names with a single overload. The
	// pick is cached like the others.
	public static Object callPublicMethod_NoOverload(Object target, String mtdName, Object[] args) throws Exception {
		Class<?> clz = target.getClass();
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		
		if (mtd == null) {
			Method[] mets = clz.getMethods();
			for (Method met : mets) {
				if (met.getName().equals(mtdName)) {
					mtd = met;
					break;
				}
			}
			if (mtd == null) {
				throw new Exception("method " + mtdName + " not found");
			} else {
				Map<String, Method> methods = mtdsMap.get(clName);
				if (methods == null) {
					methods = new HashMap<String, Method>();
					mtdsMap.put(clName, methods);
				}
				methods.put(mtdName, mtd);				
			}
		}
		
		return mtd.invoke(target, args);
	}


	// Returns null when either the class or the method name has no entry, which the callers read
	// as a cache miss.
	private static Method getMethod(String clName, String mtdName) {
		Map<String, Method> methods = mtdsMap.get(clName);
		if (methods == null) {
			return null;
		}
		return methods.get(mtdName);
	}


	// Accepts a target only if it is non-null, ReflUtil has been initialized, and the target is an
	// instance of the EWT Grid class by name; anything else is rejected.
	private static boolean checkTarget(Object target){
		if(target == null){
			return false;
		}
		if(!ReflUtil.isInitialized()){
			return false;
		}
		if(ReflUtil.isInstance(target, "oracle.ewt.grid.Grid")){
			return true;
		}
		return false;
	}

	// Returns -1 for a rejected target or for any reflective failure, so callers cannot tell those
	// cases from each other.
	public static int getRowCount(Object target) {
		if(!checkTarget(target)){
			return -1;
		}
		
		try {
			return (Integer) TJavaGridEwtSrvc.callMethod(target, "getRowCount", new Class[0], new Object[0]);
		} catch (Exception e) {}
		
		return -1;
	}


	public static int getColumnCount(Object target) {
		if(!checkTarget(target)){
			return -1;
		}
		
		try {
			return (Integer) TJavaGridEwtSrvc.callMethod(target, "getColumnCount", new Class[0], new Object[0]);
		} catch (Exception e) {}
		
		return -1;
	}


	// Takes 1-based indices, while the grid works with 0-based ones: rowIndex 1 and columnIndex 3
	// become row 0 and col 2. The cell is clicked with a real mouse request rather than a grid
	// method call.
	public static ResultEvent selectCell(Object target, Integer rowIndex, Integer columnIndex) {
		ResultEvent result = new ResultEvent();

		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "selectCell: wrong target");
			return result;
		}

		Object inputHandler = null;
		boolean focusRequested = false;
		// Unboxing happens outside the try block, so a null index throws NullPointerException
		// instead of being reported in the result.
		int col = columnIndex - 1;
		int row = rowIndex - 1;
		
		try {
			
			inputHandler = TJavaGridEwtSrvc.getColumnCellInputHandler(target, col);
			// Only the three listed handler classes are accepted. Returning here still runs the
			// finally block, which calls unfreezeRepaints even though repaints were not frozen
			// yet.
			if (   !ReflUtil.isInstance(inputHandler, "oracle.ewt.grid.NullInputHandler")
				&& !ReflUtil.isInstance(inputHandler, "oracle.apps.wip.util.DateHandler")
				&& !ReflUtil.isInstance(inputHandler, "oracle.apps.cz.javaRenderer.GenericInputHandler")
			) {
				Dispatcher.setResultError(result, "selectCell : unsupported Grid cell input");
				return result;
			}
			
			TJavaGridEwtSrvc.freezeRepaints(target);
			
			TJavaGridEwtSrvc.toolTipManagerLeave(target);
			
			// The click and the later scroll happen only when the grid accepts focus for this
			// cell. Otherwise the method still reports success.
			focusRequested = TJavaGridEwtSrvc.requestFocus(target, col, row);
			if (focusRequested) {
				
				ReflResult res = ReflUtil.newInstance(
					"oracle.ewt.grid.Cell", 
					new Class[]{int.class, int.class}, 
					new Object[]{new Integer(col), new Integer(row)}
				);
				if (res.error != null) {
					throw new Exception("selectCell: error creating new instance of class Cell", res.error);
				}
				
				Rectangle rec = (Rectangle) ReflUtil.executeMethod(
					target, 
					"__getCellRect", 
					new Class[]{int.class, int.class}, 
					new Object[]{col, row}
				);
				// Converts the cell rectangle, which is relative to the grid, into screen
				// coordinates by adding the grid's screen origin. A grid at (100, 200) with a cell
				// centred at (40, 10) gives a click at (140, 210).
				Point pt = new Point(
					(int) (((Component) target).getLocationOnScreen().getX() + rec.getCenterX()), 
					(int) (((Component) target).getLocationOnScreen().getY() + rec.getCenterY())
				);
				
				MouseRequestEvent mev = new MouseRequestEvent(
					TJavaObjectSrvc.getCallbackTimeout(), 
					false, 
					pt, 
					null, 
					1
				);
	
				try {
					// Runs the click synchronously through the shared mouse service, so the cell
					// has been clicked before repaints are unfrozen in the finally block.
					TJavaObjectSrvc.syncExecMouseEvent(mev, result);
				}catch(Exception e) {
					result.setSuccess(false);
					Dispatcher.setResultError(result, "failed to click on Grid cell");
					return result;
				}
			}
		} catch (Exception e) {
			Dispatcher.setResultException(result, e);
			return result;
		} finally {
			TJavaGridEwtSrvc.unfreezeRepaints(target);
		}

		// Scrolling waits until repaints are unfrozen, so the grid can repaint at the new scroll
		// position.
		if (focusRequested) {
			try {
				TJavaGridEwtSrvc.scrollCellIntoView(target, col, row);
			} catch (Exception e) {
				Dispatcher.setResultException(result, e);
				return result;
			}
		}

		result.setSuccess(true);
		return result;
	}


	// Accepts only date and text-field handlers. It opens the cell editor and then selects the
	// cell and sets it as the anchor.
	public static ResultEvent editCell(Object target, Integer rowIndex, Integer columnIndex) {
		ResultEvent result = new ResultEvent();

		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "editCell: wrong target");
			return result;
		}

		Object inputHandler = null;
		boolean focusRequested = false;
		int col = columnIndex - 1;
		int row = rowIndex - 1;
		
		try {
			// The returned handler is stored for the type check below.
			inputHandler = TJavaGridEwtSrvc.getColumnCellInputHandler(target, columnIndex - 1);
			if (   !ReflUtil.isInstance(inputHandler, "oracle.ewt.grid.DateInputHandler")
				&& !ReflUtil.isInstance(inputHandler, "oracle.ewt.grid.TextFieldInputHandler")
			) {
				Dispatcher.setResultError(result, "editCell : unsupported Grid cell input");
				return result;
			}
			
			TJavaGridEwtSrvc.freezeRepaints(target);
			
			// Calls the grid's no-argument requestFocus so that the grid as a whole holds focus
			// before the editor starts. The cell-level requestFocus comes later.
			ReflUtil.executeMethod(target, "requestFocus", new Class[0], new Object[0]);
			
			ReflResult res = ReflUtil.newInstance(
				"oracle.ewt.grid.Cell", 
				new Class[]{int.class, int.class}, 
				new Object[]{new Integer(col), new Integer(row)}
			);
			if (res.error != null) {
				throw new Exception("editCell: error creating new instance of class Cell", res.error);
			}
			Object cell = res.retValue;
	
			// Writes the new Cell straight into the grid's private _mouseGrabCell field. This
			// makes the grid treat it as the grabbed cell before startCellEdit runs.
			res = ReflUtil.setDeclaredFieldValue("oracle.ewt.grid.Grid", "_mouseGrabCell", target, cell);
			if (res.error != null) {
				throw new Exception("editCell: error setting selected Cell", res.error);
			}
	
			TJavaGridEwtSrvc.callMethod(target, "startCellEdit", new Class[]{int.class, int.class}, new Object[]{new Integer(col), new Integer(row)});
	
			focusRequested = TJavaGridEwtSrvc.requestFocus(target, col, row);
	
			// The selection and the later scroll follow only when focus moved to the cell.
			if (focusRequested) {
				Object sel = TJavaGridEwtSrvc.callMethod(target, "getGridSelection", new Class[0], new Object[0]);
				if (sel != null) {
					// Selects a range that starts and ends at the same cell, so exactly one cell
					// is selected.
					TJavaGridEwtSrvc.callMethod(sel, "selectCellRange", new Class[]{int.class, int.class, int.class, int.class}, new Object[]{new Integer(col), new Integer(row), new Integer(col), new Integer(row)});
				}
	
				// The setter is looked up with the Cell's runtime class as its parameter type.
				TJavaGridEwtSrvc.callMethod(target, "setAnchorCell", new Class[]{cell.getClass()}, new Object[]{cell});
			}
		} catch (Exception e) {
			Dispatcher.setResultException(result, e);
			return result;
		} finally {
			TJavaGridEwtSrvc.unfreezeRepaints(target);
		}

		if (focusRequested) {
			try {
				TJavaGridEwtSrvc.scrollCellIntoView(target, col, row);
			} catch (Exception e) {
				Dispatcher.setResultException(result, e);
				return result;
			}
		}

		result.setSuccess(true);
		return result;
	}


	// Moves focus and scrolls without clicking or starting an editor. It accepts the same two
	// handler classes as editCell.
	public static ResultEvent focusCell(Object target, Integer rowIndex, Integer columnIndex) {
		ResultEvent result = new ResultEvent();

		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "focusCell: wrong target");
			return result;
		}

		Object inputHandler = null;
		boolean focusRequested = false;
		int col = columnIndex - 1;
		int row = rowIndex - 1;
		
		try {
			
			inputHandler = TJavaGridEwtSrvc.getColumnCellInputHandler(target, col);
			if (   !ReflUtil.isInstance(inputHandler, "oracle.ewt.grid.DateInputHandler")
				&& !ReflUtil.isInstance(inputHandler, "oracle.ewt.grid.TextFieldInputHandler")
			) {
				Dispatcher.setResultError(result, "focusCell : unsupported Grid cell input");
				return result;
			}
			
			TJavaGridEwtSrvc.freezeRepaints(target);
			
			TJavaGridEwtSrvc.toolTipManagerLeave(target);
			
			// The focus result is kept, so the scroll follows only when focus moved to the cell.
			focusRequested = TJavaGridEwtSrvc.requestFocus(target, col, row);
			
		} catch (Exception e) {
			Dispatcher.setResultException(result, e);
			return result;
		} finally {
			TJavaGridEwtSrvc.unfreezeRepaints(target);
		}

		if (focusRequested) {
			try {
				TJavaGridEwtSrvc.scrollCellIntoView(target, col, row);
			} catch (Exception e) {
				Dispatcher.setResultException(result, e);
				return result;
			}
		}

		result.setSuccess(true);
		return result;
	}


	// Swallows every failure and only prints a line. This lets it run in a finally block without
	// replacing the result or the exception already set by the caller.
	private static void unfreezeRepaints(Object target) {
		try {
			ReflUtil.executeMethod(target, "unfreezeRepaints");
		} catch (Exception e) {
			System.out.println("grid: unfreezeRepaints error");
		}
	}


	// Unlike unfreezeRepaints, a failure here propagates. The caller's catch then turns it into
	// the result's exception.
	private static void freezeRepaints(Object target) throws Exception {
		TJavaGridEwtSrvc.callMethod(target, "freezeRepaints", new Class[0], new Object[0]);
	}


	private static boolean requestFocus(Object target, int col, int row) throws Exception {
		Class[] cs = new Class[]{int.class, int.class, AWTEvent.class};
		// the AWTEvent argument is passed as null
		Object[] os = new Object[]{new Integer(col), new Integer(row), null};
		// The Boolean result is unboxed into the flag that decides whether the click, selection
		// and scroll steps run.
		return (Boolean) TJavaGridEwtSrvc.callMethod(target, "requestFocus", cs, os);
	}


	private static void scrollCellIntoView(Object target, int col, int row) throws Exception {
		TJavaGridEwtSrvc.callMethod(target, "scrollCellIntoView", new Class[]{int.class, int.class}, new Object[]{new Integer(col), new Integer(row)});
	}


	private static Object getColumnCellInputHandler(Object target, int col) throws Exception {
		return TJavaGridEwtSrvc.callMethod(target, "getColumnCellInputHandler", new Class[]{int.class}, new Object[]{new Integer(col)});
	}


	// Gets the shared tooltip manager through its static getToolTipManager and tells it the
	// pointer has left the grid. The argument type is Component so that leave is resolved with
	// that parameter type.
	private static void toolTipManagerLeave(Object target) throws Exception {
		Object ttMan = TJavaGridEwtSrvc.callStaticMethod(ReflUtil.getClass("oracle.ewt.popup.ToolTipManager"), "getToolTipManager", new Class[0], new Object[0]);
		TJavaGridEwtSrvc.callMethod(ttMan, "leave", new Class[]{Component.class}, new Object[]{target});
	}


}
