package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenuItem;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.observer.ComponentAssociationCache;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;
import oracle.oats.scripting.modules.applet2.helper.utilities.KeyStroke;

/** Responsible functions:
 *	1. Use suitable ActionGenerator to do actual generate actStr from an event.
 *  2. Handle menu, context menu and postponed clicks.
 *
 *  Note: It keeps track of the most recently traced component.
 */
public class RecEventHandler {
	public static Object lastTracedComp = null;
	public static Object[] lastTracedInvokers = null;

	public static Object modifiedSrc = null;
	public static ComponentAssociationCache orphanObjCache = null;
	public static AccompaniedAction accompaniedAction = null;
	static Vector<Object> rollOverSources = new Vector<Object>(4);
	/**
	 * At most one single click is held back at a time, waiting to see whether it becomes a double
	 * click.
	 */
	static PendingClick pendingClick = null;

	static class AccompaniedAction {
		Action action = null;
		Object objSrc = null;

		AccompaniedAction(Action action, Object source) {
			this.action = action;
			objSrc = source;
		}
	}

	/**
	 * Keep track of a single click generated action and the mouse click event that caused it.
	 */
	static class PendingClick {
		// the largest bounce with is acceptable to be considered as jitter, otherwise the movement is due to drag
		private static int JITTER_LIMIT = 2;
		RecMouseClickEvent m_event;
		Action m_action;
		/**
		 * Set only when a later distant click replaced this one, so the earlier click can still be
		 * emitted.
		 */
		PendingClick m_substitutor; // stores the replaced click

		/**
		 * Creates a new PendingClick.
		 *
		 * @param action
		 * @param event
		 */
		public PendingClick(Action action, RecMouseClickEvent event) {
			this.m_event = event;
			this.m_action = action;
		}

		/**
		 * @return the substitutor's action
		 */
		public Action getSubstitutorAction() {
			// Without a substitutor IGNORE is returned, so callers can emit the result
			// unconditionally.
			if (this.m_substitutor == null)
				return Action.IGNORE;
			else
				return this.m_substitutor.m_action;
		}

		/**
		 * @return the substitutor's event's source
		 */
		public Object getSubstitutorSource() {
			if (this.m_substitutor == null)
				return null;
			else
				return this.m_substitutor.m_event.getSource();
		}

		/**
		 * Determines if the specified mouse event is considered near this event.
		 *
		 * @param otherEvent the event to verify
		 * @return true if the mouse event is considered to be near.
		 */
		public boolean isNear(RecMouseClickEvent otherEvent) {
			// different source
			if (m_event.getSource() != otherEvent.getSource())
				return false;

			// different type of click
			if (m_event.m_button != otherEvent.m_button)
				return false;

			// cell click on the same cell
			if (otherEvent.m_col != -1 && otherEvent.m_row != -1 && otherEvent.m_col == m_event.m_col && otherEvent.m_row == m_event.m_row)
				return true;

			Point thisPoint = m_event.m_p;
			Point otherPoint = otherEvent.m_p;

			int shiftX = thisPoint.x - otherPoint.x;
			int shiftY = thisPoint.y - otherPoint.y;

			// Both axes must be within 2 pixels, e.g. a shift of (2, -2) is near but (3, 0) is
			// not.
			if ((shiftX < -JITTER_LIMIT) || (shiftX > JITTER_LIMIT) || (shiftY < -JITTER_LIMIT) || (shiftY > JITTER_LIMIT))
				return false;

			return true;
		}
	}

	public static Action processEvent(RecQueueItem recItem) {
		// Trace events only update the last traced component and never produce a recorded action.
		if (recItem.eventId == EventId.CUSTOMMOUSETRACE) {    // event is about tracing
			lastTracedComp = recItem.event.getSource();
			if (lastTracedComp instanceof JMenuItem) {
				// Invokers are refreshed only for menu items; for other components the previous
				// invokers stay in place.
				lastTracedInvokers = EnumUtil.getInvokers((JMenuItem) lastTracedComp);
			}
			return Action.TRACE;                              // tracing event is not to generate action
		}

		if (recItem.eventId == EventId.CUSTOMMOUSECLICK && recItem.event instanceof RecMouseClickEvent) {
			RecMouseClickEvent clickEvent = (RecMouseClickEvent) recItem.event;
			// A single right click skips the generator and goes through the click path, which may
			// hold it back as pending.
			if (clickEvent.isRightClick() && clickEvent.m_clicks == 1)
				return processMouseEvent(recItem);
		}

		Object src = recItem.event.getSource();
		// Non-recordable components are still handled when they appear in the orphan cache; this
		// needs orphanObjCache to be set first.
		if ((src instanceof Component) && !RecorderUtil.isRecordableComponent((Component) src) && !orphanObjCache.containsKey((Component) src)) {
			return Action.IGNORE;
		}

		AbstractActionGenerator gen = ActionGeneratorFactory.getActionGenerator(src);
		// Function key events go to the text handler even when their event object is not a text
		// event.
		if (recItem.event instanceof RecTextEvent || recItem.eventId == EventId.CUSTOMFUNCKEYEVENT) {
			return gen.processTextAction(recItem);
		} else if (recItem.event instanceof RecMouseEvent) {
			return gen.processMouseAction(recItem);
		} else {
			return gen.processSemanticAction(recItem);
		}
	}

	static Action getKeyEventActionString(KeyEvent event) {
		if (!RecTextEvent.shouldRecordKeyPressed(event))
			return Action.IGNORE;

		Object src = event.getSource();
		// key events on a menu component are attributed to its enclosing window
		if (src instanceof MenuComponent) {
			Object objMenu = src;
			// Walks up to the enclosing window; a menu with no window above it records nothing.
			while (objMenu != null && !(objMenu instanceof Window)) {
				if (objMenu instanceof Component)
					objMenu = ((Component) objMenu).getParent();
				else
					objMenu = ((MenuComponent) objMenu).getParent();
			}
			if (objMenu == null)
				return Action.IGNORE;
			modifiedSrc = objMenu;
		}
		StringBuilder keyText = new StringBuilder(60);
		int code = event.getKeyCode();
		// Modifiers are always written in CTRL, ALT, SHIFT order, e.g. "CTRL-SHIFT-" followed by
		// the key name.
		if (event.isControlDown())
			keyText.append("CTRL-");
		if (event.isAltDown())
			keyText.append("ALT-");
		if (event.isShiftDown())
			keyText.append("SHIFT-");
		// Key-typed events carry no key code; only tab and newline are mapped to a key, and other
		// characters are dropped.
		if (code == KeyEvent.VK_UNDEFINED) {
			// check if recognizable keys like TAB, Enter
			char kChar = event.getKeyChar();
			switch (kChar) {
			case '\t':
				code = KeyEvent.VK_TAB;
				break;
			case '\n':
				code = KeyEvent.VK_ENTER;
				break;
			default:
				return Action.IGNORE;
			}
		}
		keyText.append(KeyStroke.getKeyName(code)).append('>');

		Action action = new Action("keyStroke");
		Argument arg = new Argument(keyText.toString());
		action.addArgument(arg);
		return action;
	}

	/**
	 * Converts a mouse click event into an action; a single click may be held back as a pending click.
	 *
	 * @param   recItem The recording queue item.
	 */
	static Action processMouseEvent(RecQueueItem recItem) {
		if (!(recItem.event instanceof RecMouseClickEvent))
			return Action.IGNORE;

		RecMouseClickEvent clickEvent = (RecMouseClickEvent) recItem.event;
		int clicks = clickEvent.m_clicks;
		// Clicks are counted before the source is replaced by its ancestor.
		clickEvent = clickEvent.convertSrcToAncestor();
		Action action = clickEvent.getAction();

		// a single click may be the first half of a double click, so it is held back
		if (clicks == 1 && pendingClick == null && !Context.getCurrent().isMenu(recItem.event.getSource())) {
			pendingClick = new PendingClick(action, clickEvent);
		} else {
			recItem.event = clickEvent;
			return action;
		}

		// ignore this first click
		return Action.IGNORE;
	}

	// Escapes unescaped double quotes in the text with a backslash
	public static String escapeQuote(String text) {
		int len = text.length();
		StringBuffer sb = new StringBuffer(len + 16);
		int fromIndex = 0;
		int foundIndex = 0;
		while (foundIndex < len) {
			// Each quote gets a backslash unless one already comes before it, e.g. a"b becomes
			// a\"b while a\"b stays unchanged.
			foundIndex = text.indexOf('\"', fromIndex);
			if (foundIndex < 0)
				break;
			String part;
			try {
				part = text.substring(fromIndex, foundIndex);
				sb.append(part);
				if ((foundIndex - 1) >= 0 && text.charAt(foundIndex - 1) != '\\')
					sb.append("\\\"");
				else if (foundIndex > 0)
					sb.append('\"'); // already escaped quote is kept as is
				if (foundIndex == 0)
					sb.append("\\\""); // quote at the very start of the text
			} catch (Exception ex) {
			}
			// Scanning resumes after each quote, so text after the last quote is appended below.
			fromIndex = foundIndex + 1;
		}
		// attach the rest of the string
		if (fromIndex < len) {
			String part = text.substring(fromIndex);
			sb.append(part);
		}
		return sb.toString();
	}

	public static void addRolloverSrc(Object rlovComp) {
		rollOverSources.add(rlovComp);
	}

	public static boolean isRolloverSrc(Object invoker) {
		return rollOverSources.contains(invoker);
	}

	/*****************************************************************************************************************************************
	 * Clears the whole rollover sources.
	 ****************************************************************************************************************************************/
	public static void clearRolloverSources() {
		rollOverSources.removeAllElements();
	}

	/*****************************************************************************************************************************************
	 * Determines what to do with the action of a previously postponed click when a new item arrives.
	 ***************************************************************************************************************************************** */
	public static Action resolvePostponedClick(Action action, RecQueueItem recItem) {
		if (pendingClick == null)
			return Action.IGNORE;

		if (recItem.eventId == EventId.CUSTOMMOUSETRACE)
			return Action.IGNORE;

		Action retAction = pendingClick.m_action;
		// Anything other than a click releases the pending click's action.
		if (recItem.event instanceof RecMouseClickEvent) {
			RecMouseClickEvent newClickEvent = (RecMouseClickEvent) recItem.event;

			// Different modifier key cases are dealed with differently ...
			if (newClickEvent.m_Alt || newClickEvent.m_Ctrl || newClickEvent.m_Shift)
				return retAction;

			if (pendingClick.isNear(newClickEvent)) {
				// A near click with a count above 1 completes the double click, so the pending
				// click is dropped and the double click records itself; a near single click keeps
				// waiting.
				if (newClickEvent.m_clicks > 1)
					pendingClick = null;

				return Action.IGNORE;
			} else {
				if (newClickEvent.m_clicks > 1)
					return retAction;

				// Position and check actions release the pending click rather than replacing it.
				if (action.getMethodName().equals("setPosition") || action.getMethodName().equals("setCheck")) {
					return retAction;
				} else { // the new click replaces the pending one and keeps it as its substitutor
					PendingClick substitutor = pendingClick;
					pendingClick = new PendingClick(action, newClickEvent);
					pendingClick.m_substitutor = substitutor;
					return Action.SUBSTITUTE;
				}
			}
		}
		return retAction;
	}

	public static Action processTextEvent(RecQueueItem recItem) {
		if (recItem.eventId == EventId.CUSTOMFUNCKEYEVENT && (recItem.event instanceof KeyEvent)) {
			return getKeyEventActionString((KeyEvent) recItem.event);
		}
		return Action.IGNORE;
	}
}
