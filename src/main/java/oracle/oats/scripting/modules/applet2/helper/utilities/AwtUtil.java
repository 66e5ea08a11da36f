package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.List;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleText;
import javax.swing.JList;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class AwtUtil {

	/**
	 * Runs r on the calling thread when the AWT tree lock looks held, since invokeAndWait could
	 * then block on the same lock; otherwise waits on the event thread. Failures are printed, not
	 * rethrown.
	 */
	public static void syncExec(Runnable r) {
		if (CompTreeLock.getLocked(false)) {
			r.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static Rectangle getListItemRect(List list, int index) {
		// Returns null for an index outside 0..count-1.
		if (index < 0 || index >= list.getItemCount()) return null;
		// Scrolling to the top first makes the item's row known: an item past the visible rows is
		// then scrolled only as far as the last visible row.
		list.makeVisible(0);
		list.makeVisible(index);
		Point o = list.getLocationOnScreen();
		Dimension dm = list.getSize();
		Font font = list.getFont();
		FontMetrics fm = list.getFontMetrics(font);
		// Row height is a guess of font height plus 2 pixels, e.g. a 13-pixel font gives 15-pixel
		// rows, so item 3 sits 45 pixels below the list top.
		int itemHeight = fm.getHeight() + 2;
		Rectangle rect = new Rectangle();
		rect.height = itemHeight;
		rect.width = dm.width;
		rect.x = o.x;
		rect.y = o.y + Math.min(index, Math.max(dm.height / itemHeight - 1, 0)) * itemHeight;
		return rect;
	}
	
	public static Rectangle getListItemRect(JList jList, int index) {
		if (index < 0 || index >= jList.getModel().getSize()) return null;
		// Scrolls first so the cell lies in the visible area before its screen position is read.
		jList.ensureIndexIsVisible(index);	
		Point o = jList.getLocationOnScreen();
		Container parent = jList.getParent();
		// Inside a scroll pane the viewport origin is the visible top-left, so the cell is placed
		// relative to it.
		if(parent instanceof JViewport){
			o = parent.getLocationOnScreen();
		}
		Rectangle cellRect = jList.getCellBounds(index, index);
		Rectangle rect = new Rectangle();
		rect.x = o.x + cellRect.x;
		rect.y = o.y + cellRect.y;
		rect.width = cellRect.width;
		rect.height = cellRect.height;
		// Cell bounds are in view coordinates; subtracting the view position turns them into
		// viewport coordinates, e.g. cell y 200 with view y 150 gives 50.
		if(parent instanceof JViewport){
			Point viewPos = ((JViewport)parent).getViewPosition();
			rect.translate(-viewPos.x, -viewPos.y);
		}
		return rect;
	}
	/**
	 * gets the text of an object
	 * @param item an object (eg. a MenuItem, a TextField, a Button...) which has a text
	 * @return the text (String) of the object
	 * 
	 */
	public static String  getItemText(Object item) {
		// Returns "" when neither getText nor getLabel is found; a failed invoke also leaves "".
		String ret = "";
		Method mtdGetText = null;
		boolean bNoSuchMethod = false;
		try {
			mtdGetText = item.getClass().getMethod("getText", null);
			try {
				ret =(String )  mtdGetText.invoke(item, null);
			} catch (Exception ex) { //InvocationTargetException IllegalAccessException IllegalArgumentException
			}
		} catch (NoSuchMethodException e) {
			bNoSuchMethod = true;
		} catch (SecurityException e) {
		}
		
		// getLabel is tried only if getText does not exist; a getText that throws still ends here
		// with "".
		if ( !bNoSuchMethod ) return ret;
		
		try {
			mtdGetText = item.getClass().getMethod("getLabel", null);
			try {
				ret = (String) mtdGetText.invoke(item, null);
				bNoSuchMethod = false;
			} catch (Exception ex) { //InvocationTargetException IllegalAccessException IllegalArgumentException
			}
		} catch (NoSuchMethodException e) {
		} catch (SecurityException e) {
		}
		
		if ( !bNoSuchMethod ) return ret;
		
		return "";
	}
	
	/* fetches accessible_text
	 * */
	public static String  getAccessibleText(Accessible acc) {
		
		AccessibleText accText =acc.getAccessibleContext().getAccessibleText();
		if (accText == null){
			return "";
		}
		// Collects the characters of the AccessibleText one by one.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < accText.getCharCount(); i++) {
			String ch = accText.getAtIndex(AccessibleText.CHARACTER, i);
			if (ch != null) sb.append(ch);
		}
		return sb.toString();
	}
}
