package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.lang.reflect.Method;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTextViewSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * Text area service; LWTextArea targets are handled here through reflection and every other target
 * goes to TJavaTextViewSrvc.
 */
public class TJavaTextViewEwtSrvc {

	private static boolean checkTarget(Object target) {
		return ReflUtil.isInstance(target, "oracle.ewt.lwAWT.lwText.LWTextArea");
	}

	/**
	 * This implements the method to get the index position of the caret
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @return ResultEvent, for result and success
	 */
	public static ResultEvent getCaretPosition(Object target) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			int pos = ((Integer) ReflUtil.executeMethod(target, "getCaretPosition")).intValue();
			result.setData(pos);
			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.getCaretPosition(target);
		}
	}

	/**
	 * This implements the method to set the caret to a given position
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param pos
	 *            Index position where the caret is to be set
	 * @return ResultEvent, for result and success
	 */

	public static ResultEvent setCaretPosition(Object target, int pos) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			ReflUtil.executeMethod(target, "setCaretPosition", new Class[] { int.class }, new Object[] { Integer.valueOf(pos) });
			result.setSuccess(true);
			return result;

		} else {
			return TJavaTextViewSrvc.setCaretPosition(target, pos);
		}
	}

	/**
	 * This implements the method to get the text selected in the current
	 * TextView
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @return ResultEvent: success & data [selectedText]
	 */
	public static ResultEvent getSelectedText(Object target) {

		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			String selText = (String) ReflUtil.executeMethod(target, "getSelectedText");

			if (selText == null)
				selText = "";
			result.setData(selText);
			result.setSuccess(true);
			return result;

		} else {
			return TJavaTextViewSrvc.getSelectedText(target);
		}
	}

	/**
	 * This implements the method to get the text of a given range
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param startPos
	 *            Start index of the range
	 * @param endPos
	 *            End index of the range
	 * @return ResultEvent: success & data [retrieved text]
	 */

	public static ResultEvent getRangeText(Object target, int startPos, int endPos) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			// Reversed ranges are rejected before any clamping; out-of-range ends are clamped
			// instead of rejected.
			if (endPos < startPos) {
				Dispatcher.setResultError(result, "getRangeText: end position is out of bounds");
				return result;
			}

			String rangeText = "";

			String text = (String) ReflUtil.executeMethod(target, "getText");

			if (startPos < 0) {
				startPos = 0;
			}

			// Clamped to the text length because substring's end is exclusive; for text "abc",
			// range 1..10 becomes "bc".
			if (endPos > text.length()) {
				endPos = text.length();
			}

			if (startPos > endPos) {
				startPos = endPos;
			}

			rangeText = text.substring(startPos, endPos);

			// CRLF is normalized first so each line is returned as one array element with no
			// trailing '\r'.
			result.setData(rangeText.replace("\r\n", "\n").split("\n"));

			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.getRangeText(target, startPos, endPos);
		}
	}

	/**
	 * This implements the method to replace the text of a given range with a
	 * string
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param startPos
	 *            Start index of the range
	 * @param endPos
	 *            End index of the range
	 * @param newText
	 *            String to replace the text
	 * @return ResultEvent for success code
	 */
	public static ResultEvent replaceRange(Object target, int startPos, int endPos, String newText) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			boolean bEditable = ((Boolean) ReflUtil.executeMethod(target, "isEditable")).booleanValue();
			if (!bEditable) {
				Dispatcher.setResultError(result, "replaceRange: target is non editable");
				return result;
			}
			int start = startPos;
			int end = endPos;
			if (end < start) {
				Dispatcher.setResultError(result, "replaceRange: end position is out of bounds");
				return result;
			}

			if (start < 0) {
				start = 0;
			}
			int len = ((String) ReflUtil.executeMethod(target, "getText")).length();

			// As in getRangeText, the end is clamped to len, so for text "abcd" an end of 10
			// becomes 4 and the last character is replaced too.
			if (end > len) {
				end = len;
			}

			ReflUtil.executeMethod(target, "replaceRange", new Class[] { String.class, int.class, int.class }, new Object[] { newText, Integer.valueOf(start), Integer.valueOf(end) });

			// The text listener is notified directly after the reflective replace.
			notifyTextListener(target);
			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.replaceRange(target, startPos, endPos, newText);
		}
	}

	public static ResultEvent getContent(Object target) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();

			String text = (String) ReflUtil.executeMethod(target, "getText");

			if (text == null) {
				text = "";
			}

			result.setData(text.replace("\r\n", "\n").split("\n"));
			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.getContent(target);
		}
	}

	/**
	 * This implements the method to replace the currently-selected text with the
	 * given string
	 * 
	 * @param target
	 *            The instance on which the operation is to be performed
	 * @param newText
	 *            String to replace the selected text
	 * @return ResultEvent
	 */

	public static ResultEvent replaceSelection(Object target, String newText) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			// Targets that are not LWTextComponent count as non-editable and are rejected.
			boolean bEditable = false;
			if (ReflUtil.isInstance(target, "oracle.ewt.lwAWT.lwText.LWTextComponent"))
				bEditable = ((Boolean) ReflUtil.executeMethod(target, "isEditable")).booleanValue();
			if (!bEditable) {
				Dispatcher.setResultError(result, "replaceSelection: target is non editable");
				return result;
			}
			if (ReflUtil.isInstance(target, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
				int start = ((Integer) ReflUtil.executeMethod(target, "getSelectionStart"));
				int end = ((Integer) ReflUtil.executeMethod(target, "getSelectionEnd"));
				ReflUtil.executeMethod(target, "replaceRange", new Class[] { String.class, int.class, int.class }, new Object[] { newText, Integer.valueOf(start), Integer.valueOf(end) });
				notifyTextListener(target);
			}
			// An empty selection (start == end) still succeeds and inserts newText at the caret.
			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.replaceSelection(target, newText);
		}
	}

	public static ResultEvent getFontAt(Object target, int pos) {
		return TJavaTextViewSrvc.getFontAt(target, pos);

	}

	/**
	 * Reads the private _textListener field and fires TEXT_VALUE_CHANGED on it; any reflection
	 * failure is swallowed so the edit still reports success.
	 */
	private static void notifyTextListener(Object tc) {
		try {
			TextListener l = (TextListener) ReflUtil.getFieldValue(tc, "_textListener");
			if (l != null) {
				TextEvent event = new TextEvent(tc, TextEvent.TEXT_VALUE_CHANGED);
				l.textValueChanged(event);
			}
		} catch (Exception ex) { /* ignore */
		}
	}

	public static ResultEvent setSelectedRange(Object target, int startPos, int endPos) {
		if (checkTarget(target)) {
			ResultEvent result = new ResultEvent();
			// reset the start first so the end can be set independently of the old selection
			Method mtd = ReflUtil.getMethodIncludingInherited(target.getClass().getCanonicalName(), "setSelectionStart", new Class[] { int.class });
			ReflUtil.callMethod(mtd, target, new Object[] { new Integer(0) });
			mtd = ReflUtil.getMethodIncludingInherited(target.getClass().getCanonicalName(), "setSelectionEnd", new Class[] { int.class });
			ReflUtil.callMethod(mtd, target, new Object[] { new Integer(endPos) });

			mtd = ReflUtil.getMethodIncludingInherited(target.getClass().getCanonicalName(), "setSelectionStart", new Class[] { int.class });
			ReflUtil.callMethod(mtd, target, new Object[] { new Integer(startPos) });

			// Focus is requested only when isFocusable returns true; a null return skips it.
			mtd = ReflUtil.getMethodIncludingInherited(target.getClass().getCanonicalName(), "isFocusable", new Class[] {});
			ReflResult rr = ReflUtil.callMethod(mtd, target, new Object[] {});

			if (rr.retValue != null && ((Boolean) rr.retValue).booleanValue()) {
				mtd = ReflUtil.getMethodIncludingInherited(target.getClass().getCanonicalName(), "requestFocus", new Class[] {});
				ReflUtil.callMethod(mtd, target, new Object[] {});
			}
			result.setSuccess(true);
			return result;
		} else {
			return TJavaTextViewSrvc.setSelectedRange(target, startPos, endPos);
		}
	}

}
