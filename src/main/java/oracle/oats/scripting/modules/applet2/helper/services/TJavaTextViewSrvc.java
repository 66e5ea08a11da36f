package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Component;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.lang.reflect.Field;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledEditorKit;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

/**
* service class for accessor and mutator methods of the TextView classes AWT.TextArea,
* Swing.JTextArea and JEditorPane
*/

public class TJavaTextViewSrvc {

	/**
	 * Returns the cursor position within the TextView.
	 * @param target the native target component
	 * @return result event
	 */
	public static ResultEvent getCaretPosition(Object target){

		ResultEvent result = new ResultEvent();
		// Only AWT TextArea, JTextArea and JEditorPane pass this check, so other JTextComponents
		// such as JTextField are rejected.
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "getCaretPosition: wrong target");
			return result;
		}
		int pos = 0;
		if (target instanceof TextArea){
			pos = ((TextArea)target).getCaretPosition();
		}
		else if (target instanceof JTextComponent){
			pos = ((JTextComponent)target).getCaretPosition();
		}
		result.setData(pos);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Set cursor position within the TextView.
	 * @param target the native target component
	 * @param pos the position within the component where the cursor must be located
	 * @return result event
	 */
	public static ResultEvent setCaretPosition(Object target, int pos){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "setCaretPosition: wrong target");
			return result;
		}
		if (target instanceof TextArea){
			((TextArea)target).setCaretPosition(pos);
		}
		else if (target instanceof JTextComponent){
			((JTextComponent)target).setCaretPosition(pos);
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns a string representation of the selected text within the TextView.
	 * @param target the native target component
	 * @return result event
	 */
	public static ResultEvent getSelectedText(Object target){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "getSelectedText: wrong target");
			return result;
		}
		String selText = "";
		if (target instanceof TextArea){
			selText = ((TextArea)target).getSelectedText();
		}
		else if (target instanceof JTextComponent){
			selText = ((JTextComponent)target).getSelectedText();
		}
		if (selText == null){
			selText = "";
		}
		result.setData(selText);
		result.setSuccess(true);
		return result;
	}

	/**
	 * Selects the text from the start position index to the end index.
	 * @param target the native target component
	 * @param startPos the start position of the selection entry point
	 * @param endPos the end position of the selection exit point
	 * @return result event
	 */
	public static ResultEvent setSelectedRange(Object target, int startPos, int endPos){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "setSelectedRange: wrong target");
			return result;
		}
		if (target instanceof TextArea){
			TextArea ta = (TextArea)target;
			// Setting the start to 0 first keeps the start from exceeding the new end, which would
			// otherwise push the end back up to match the start.
			ta.setSelectionStart(0);
			ta.setSelectionEnd(endPos);
			ta.setSelectionStart(startPos);
			// Focus is requested so the selection is shown, since an unfocused text view may not
			// paint it.
			if (ta.isFocusable()){
				ta.requestFocus();
			}
		}
		else if (target instanceof JTextComponent){

			JTextComponent tc = (JTextComponent)target;

			tc.setSelectionStart(0);
			tc.setSelectionEnd(endPos);
			tc.setSelectionStart(startPos);

			if (tc.isFocusable()){
				tc.requestFocus();
			}
		}

		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns the text within the TextView between the start and the end index.
	 * @param target the native target component
	 * @param startPos the start position of the selection entry point
	 * @param endPos the end position of the selection exit point
	 * @return result event
	 */
	public static ResultEvent getRangeText(Object target, int startPos, int endPos){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "getRangeText: wrong target");
			return result;
		}
		// Only a reversed range is an error; bounds beyond the text are clamped below.
		if (endPos < startPos){
			Dispatcher.setResultError(result, "getRangeText: end position is out of bounds");
			return result;
		}
		String rangeText = "";

		if (target instanceof TextArea){
			TextArea ta = (TextArea)target;
			String text = ta.getText();
			if (startPos < 0){
				startPos = 0;
			}
			// For AWT the end is exclusive and is clamped to the text length, so the last
			// character can be included.
			if (endPos > text.length()){
				endPos = text.length();
			}
			if (startPos > endPos){
				startPos = endPos;
			}
			rangeText = text.substring(startPos, endPos);
		}
		else if (target instanceof JTextComponent){

			JTextComponent tc = (JTextComponent)target;
			if (startPos < 0){
				startPos = 0;
			}
			Document doc = tc.getDocument();
			if (doc != null){
				int docLen = doc.getLength();
				// For Swing the end is clamped to the document length, so the last character
				// can be included.
				if (endPos > docLen){
					endPos = docLen;
				}
			}
			// tc.getText() takes a length, not an end index
			int len = endPos - startPos;
			try {
				rangeText = tc.getText(startPos, len);
			}
			catch (BadLocationException e){
				rangeText = "";
			}
		}

		// The result is split into lines; CRLF is normalized first so Windows line ends leave no
		// stray "\r".
		result.setData(rangeText.replace("\r\n", "\n").split("\n"));
		result.setSuccess(true);
		return result;
	}

	/**
	 * Replace text between the start and the end index.
	 * @param target the native target component
	 * @param startPos the start position of the selection entry point
	 * @param endPos the end position of the selection exit point
	 * @param newText the new text to be entered
	 * @return result event
	 */
	public static ResultEvent replaceRange(Object target, int startPos, int endPos, String newText){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "replaceRange: wrong target");
			return result;
		}
		boolean bEditable = false;
		if (target instanceof TextArea){
			bEditable = ((TextArea)target).isEditable();
		}
		else if (target instanceof JTextComponent){
			bEditable = ((JTextComponent)target).isEditable();
		}
		if (bEditable == false){
			Dispatcher.setResultError(result, "replaceRange: target is non editable");
			return result;
		}

		int start = startPos;
		int end = endPos;

		if (end < start){
			Dispatcher.setResultError(result, "replaceRange: end position is out of bounds");
			return result;
		}

		if (target instanceof TextArea){

			TextArea ta = (TextArea)target;

			if (start < 0){
				start = 0;
			}
			int len = ta.getText().length();
			// The end is clamped to the text length, so a replacement can reach the end of the
			// text.
			if (end > len){
				end = len;
			}

			ta.replaceRange(newText, start, end);

			// Replacing text programmatically fires no TextEvent, so registered text listeners are
			// notified by hand.
			notifyTextListener(ta);

			result.setSuccess(true);
		}
		else if (target instanceof JTextComponent){
			JTextComponent tc = (JTextComponent)target;
			if (start < 0){
				start = 0;
			}
			Document doc = tc.getDocument();
			if (doc != null){
				int docLen = doc.getLength();
				if (end > docLen){
					end = docLen;
				}
			}
			if (tc instanceof JTextArea){
				((JTextArea)tc).replaceRange(newText, start, end);
			}
			else if (tc instanceof JEditorPane){

				JEditorPane edPane = (JEditorPane)tc;
				EditorKit kit = edPane.getEditorKit();
				AttributeSet attrSet = null;
				if (kit instanceof StyledEditorKit){
					attrSet = ((StyledEditorKit)kit).getInputAttributes();
				}
				try {
					// AbstractDocument.replace does the removal and the insertion in one step,
					// keeping the input attributes of a styled kit.
					if (doc instanceof AbstractDocument){
						((AbstractDocument)doc).replace(start, end - start, newText, attrSet);
					}
					else {
						// Otherwise the removal and insertion are done separately, skipping calls
						// that would have no effect.
						if (start != end){
							doc.remove(start, end - start);
						}
						if (newText != null && newText.length() > 0){
							doc.insertString(start, newText, attrSet);
						}
					}
				}
				catch (BadLocationException e){
					Dispatcher.setResultError(result, "replaceRange: " + e.getMessage());
					return result;
				}
			}
			result.setSuccess(true);
		}
		return result;
	}

	/**
	 * Returns text content of the TextView.
	 * @param target the native target component
	 * @return result event
	 */
	public static ResultEvent getContent(Object target){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "getContent: wrong target");
			return result;
		}
		String text = "";
		if (target instanceof TextArea){
			text = ((TextArea)target).getText();
		}
		else if (target instanceof JTextComponent){
			text = ((JTextComponent)target).getText();
		}
		if (text == null){
			text = "";
		}
		// The content is returned as lines, with CRLF normalized before the split.
		result.setData(text.replace("\r\n", "\n").split("\n"));
		result.setSuccess(true);
		return result;
	}

	/**
	 * Checks, if the given target is of a correct TextView type.
	 * @param target the target component to be checked
	 * @return true or false
	 */
	static boolean checkTarget(Object target){
		if (target == null){
			return false;
		}
		if (target instanceof TextArea == false && target instanceof JTextArea == false && target instanceof JEditorPane == false){
			return false;
		}
		return true;
	}

	/**
	 * Replace selected text with a new string.
	 * @param target the native target component
	 * @param newText the new text to replace the selection
	 * @return result event
	 */
	public static ResultEvent replaceSelection(Object target, String newText){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "replaceSelection: wrong target");
			return result;
		}
		boolean bEditable = false;
		if (target instanceof TextArea){
			bEditable = ((TextArea)target).isEditable();
		}
		else if (target instanceof JTextComponent){
			bEditable = ((JTextComponent)target).isEditable();
		}
		if (bEditable == false){
			Dispatcher.setResultError(result, "replaceSelection: target is non editable");
			return result;
		}

		if (target instanceof TextArea){
			TextArea ta = (TextArea)target;

			int start = ta.getSelectionStart();
			int end = ta.getSelectionEnd();
			ta.replaceRange(newText, start, end);
			notifyTextListener(ta);
		}
		else if (target instanceof JTextComponent){
			JTextComponent tc = (JTextComponent)target;
			// Swing replaces the current selection, or inserts at the caret when nothing is
			// selected.
			tc.replaceSelection(newText);
		}
		result.setSuccess(true);
		return result;
	}

	/**
	 * Returns the object of parameter class Font
	 * @param target the native target component
	 * @param pos the position within the component where the Font is located
	 * @return result event
	 */
	public static ResultEvent getFontAt(Object target, int pos){

		ResultEvent result = new ResultEvent();
		if (checkTarget(target) == false){
			Dispatcher.setResultError(result, "getFontAt: wrong target");
			return result;
		}
		// The component's font is used for every position; pos does not affect the result.
		Font editFont = ((Component)target).getFont();
		if (editFont != null){

			oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Font font =
				new oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Font(editFont.getName(), editFont.getStyle(), editFont.getSize());

			result.setData(font);
			result.setSuccess(true);
			return result;
		}
		Dispatcher.setResultError(result, "getFontAt: cannot determine font");
		return result;
	}

	/**
	 * Notifies the textListener of a Text Component.
	 * @param tc the Text Component for listener notification
	 */
	private static void notifyTextListener(TextComponent tc){

		// AWT.TextComponent stores the TextListener in a private field,
		// so we must use reflection to extract the listener...
		try {
			// Reads the private listener field that AWT keeps; if it cannot be reached, the
			// exception is swallowed and no notification is sent.
			Field listenerField = TextComponent.class.getDeclaredField("textListener");
			listenerField.setAccessible(true);
			TextListener l = (TextListener) listenerField.get(tc);

			if (l != null){
				// Only the single listener stored in the field is called, with a
				// TEXT_VALUE_CHANGED event sourced from the component.
				TextEvent event = new TextEvent(tc, TextEvent.TEXT_VALUE_CHANGED);
				l.textValueChanged(event);
			}
		}
		catch (Exception ex){
		}

		return;
	}
}
