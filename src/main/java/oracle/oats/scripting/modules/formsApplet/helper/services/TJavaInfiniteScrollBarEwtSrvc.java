package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * Drives an InfiniteScrollbar by posting synthetic mouse events directly to the component.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TJavaInfiniteScrollBarEwtSrvc {

	//key: class name, value: map of met names and method objects
	private static Map<String, Map<String, Method>> mtdsMap = new HashMap<String, Map<String, Method>>();


	// Parameter types are derived from the runtime classes of args, with Integer and Boolean
	// mapped to int and boolean; a null element throws NullPointerException, and other wrappers
	// keep their boxed type.
	public static Object callMethod(Object target, String mtdName, Object[] args) throws Exception {
		Class<?> clz = target.getClass();
		String clName = clz.getName();
		Method mtd = getMethod(clName, mtdName);
		
		if (mtd == null) {
			//retrieve argTypes from args
			Class[] argTypes = new Class[0];
			if (args != null && args.length != 0) {
				int l = args.length;
				argTypes = new Class[l];
				for (int i = 0; i < l; i++) {
					argTypes[i] = args[i].getClass();
					if (argTypes[i].getName().equals("java.lang.Integer")) {
						argTypes[i] = int.class;
					} else if (argTypes[i].getName().equals("java.lang.Boolean")) {
						argTypes[i] = boolean.class;
					}
				}
			}
			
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


	// Returns null when neither the class nor the method name has been cached yet.
	private static Method getMethod(String clName, String mtdName) {
		Map<String, Method> methods = mtdsMap.get(clName);
		if (methods == null) {
			return null;
		}
		return methods.get(mtdName);
	}


	private static boolean checkTarget(Object target){
		if(target == null){
			return false;
		}
		if(!ReflUtil.isInitialized()){
			return false;
		}
		if(ReflUtil.isInstance(target, "oracle.apps.fnd.gantt.scroll.InfiniteScrollbar") == true){
			return true;
		}
		return false;
	}


	// offset is in pixels along the scrollbar's orientation; orientation 0 moves x, 1 moves y, and
	// any other value leaves the point unmoved.
	public static ResultEvent scroll(Object target, int offset) {
		ResultEvent result = new ResultEvent();
		if(checkTarget(target) != true){
			Dispatcher.setResultError(result, "Infinite Scrollbar scroll(): wrong target");
			return result;
		}

		// Get bound.
		Rectangle thumbBound = null;
		try {
			thumbBound = (Rectangle) TJavaInfiniteScrollBarEwtSrvc.callMethod(target, "getThumbBounds", new Object[0]);
		} catch (Exception e) {
			Dispatcher.setResultException(result, new Exception("Infinite Scrollbar scroll(): error", e));
			return result;
		}

		// Extract component for event dispatching.
		Component infiniteScrollBar = ((Component) target);

		// Find scrollbar orientation.
		int orientation = 0; // Default: horizontal.
		try {
			orientation = (Integer) TJavaInfiniteScrollBarEwtSrvc.callMethod(target, "getOrientation", new Object[0]);
		} catch (Exception e) {
			Dispatcher.setResultException(result, new Exception("Infinite Scrollbar scroll(): error", e));
			return result;
		}

		// Compute position of thumb.
		int x = thumbBound.x;
		int y = thumbBound.y;

		// Mouse pressed on the thumb with button 1, which the scrollbar needs to start a drag.
		MouseEvent mousePress = new MouseEvent(infiniteScrollBar, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, y, 1, false);
		infiniteScrollBar.dispatchEvent(mousePress);

		// Wait a small time.
		try {
			// Short pauses give the component time to handle each event; an interrupt is only
			// printed and the sequence goes on.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Thumb dragged, then released, shifted by offset along the orientation.
		switch (orientation) {
		case 0: // horizontal
			x += offset;
			break;
		case 1: // vertical
			y += offset;
			break;
		}

		// For offset 30 on a horizontal bar whose thumb is at x 10, the drag goes to x 40.
		MouseEvent mouseDrag = new MouseEvent(infiniteScrollBar, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, y, 1, false);
		infiniteScrollBar.dispatchEvent(mouseDrag);

		// Wait a small time.
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// ... and the release at the drag position. Success is reported whether or not the
		// component moved.
		MouseEvent mouseRelease = new MouseEvent(infiniteScrollBar, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 1, false);
		infiniteScrollBar.dispatchEvent(mouseRelease);

		result.setSuccess(true);
		return result;
	}

}
