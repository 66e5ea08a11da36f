/*
 * Drives a Forms block scrollbar during replay, either by clicking its arrow buttons or by
 * dragging its thumb so that the scroll value lands on a given item number. scrollTo turns the
 * distance to the target value into pixels from the bar's geometry and replays it as a mouse drag
 * on the applet frame. getBarIndex reports the bar's position among the scrollbars of its window.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.util.LWScrollbarUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * Test Class for REPLAYER
 * 
 * Component: LWScrollbar
 * Handler: BlockScroller
 * 
 */

public class BlockScroller extends TestComponent {
	
	static {
		// Property names registered under BlockScroller.class in the inherited m_propertyNames
		// map; barIndex corresponds to getBarIndex.
		final String[] propertyNames = { "value", "maximum", "minimum", "barIndex" };
		m_propertyNames.put(BlockScroller.class, propertyNames);
	}
	
	public BlockScroller(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "blockScroller";
	}
	
	protected void validateHC() {
		if (handler instanceof oracle.forms.handler.BlockScroller && component instanceof LWScrollbar) {
			return;
		}
		throw new RuntimeException("Invalid handler or component for " + "BlockScroller" + ": h--" + handler + ", c--" + component);
	}
	
	public int getBarIndex() {
		// Collects the LWScrollbars under the enclosing LWWindow and returns this bar's position
		// in that list, or -1 from indexOf when it is absent; the index follows the traversal
		// order of getAllComponenets.
		Component win = ComponentUtility.getParentComponent(component, LWWindow.class);
		List<Object> list = new ArrayList<Object>(4);
		ComponentUtility.getAllComponenets(win, LWScrollbar.class, true, list);
		return list.indexOf(component);
	}
	
	public void scrollUp(Replayer replayer) throws Exception {
		LWScrollbar bar = (LWScrollbar) component;
		// Button.click sets focus on the up arrow first and then clicks it once.
		new Button(null, LWScrollbarUtil.getUpArrow(bar)).click(replayer);
	}
	
	public void scrollDown(Replayer replayer) throws Exception {
		if (handler instanceof oracle.forms.handler.BlockScroller && component instanceof LWScrollbar) {
			LWScrollbar bar = (LWScrollbar) component;
			new Button(null, LWScrollbarUtil.getDownArrow(bar)).click(replayer);
		} else {
			throw new Exception("Invalid handler or component: h-" + handler + ", c-" + component);
		}
	}
	
	/**
	 * Parses the text with Integer.valueOf. The catch also covers the int overload, so a parse
	 * failure or any failure during the drag is reported as an Invalid itemNo exception after its
	 * stack trace is printed.
	 */
	public void scrollTo(String itemNo, Replayer replayer) throws Exception {
		try {
			int iItemNo = Integer.valueOf(itemNo);
			scrollTo(iItemNo, replayer);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Invalid itemNo: " + itemNo);
		}
	}
	
	public void scrollTo(int itemNo, Replayer replayer) throws Exception {
		if (handler instanceof oracle.forms.handler.BlockScroller && component instanceof LWScrollbar) {
			LWScrollbar bar = (LWScrollbar) component;
			Point p = ComponentUtility.getAbsoluteCoordinate(bar);
			// The thumb bounds come from the private _getThumbBounds method by reflection and are
			// treated as relative to the bar; adding them to the bar's absolute position gives the
			// drag coordinates.
			Rectangle thumb = (Rectangle) ReflectionUtility.executeDeclaredMethod(LWScrollbar.class.getName(), component, "_getThumbBounds");
			
			// The drag starts at the vertical centre of the thumb; horizontally it starts half a
			// thumb width from the bar's left edge, and thumb.x is not used.
			Point startP = new Point(p.x + thumb.width / 2, p.y + thumb.y + thumb.height / 2);
			// Pixels per unit = free track height / scroll range (maximum - minimum - visible amount).
			// Example: (200-16-16-40)/32 = 4, so three items down drags 12 pixels. The drag
			// distance is rounded to whole pixels.
			double offsetUnit = (double) (bar.getHeight() - LWScrollbarUtil.getUpArrow(bar).getHeight() - LWScrollbarUtil.getDownArrow(bar).getHeight() - thumb.height) / (bar.getMaximum() - bar.getMinimum() - bar.getVisibleAmount());
			int value = bar.getValue();
			// Offset in scroll units from the current value; a negative offset drags the thumb
			// upward. Example: value 10 and itemNo 7 give -3, so at 4 pixels per unit the thumb
			// moves 12 pixels up.
			int offset = itemNo - value;
			
			Point endP = new Point(startP.x, startP.y + (int) Math.round(offset * offsetUnit));
			// The drag keeps the same x and is replayed on the applet frame that hosts the bar.
			GUIUtility.dragTo(handler.getDispatcher().getApplet().getFrame(), startP.x, startP.y, endP.x, endP.y);
			
		} else {
			throw new Exception("Invalid handler or component: h-" + handler + ", c-" + component);
		}
	}
}
