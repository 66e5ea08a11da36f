/*
 * Reads and changes the text, caret and selection of AWT and Swing text components through one
 * shared instance created on first use. Each method tests the runtime type, casts, and returns
 * null, -1 or false when the object is not a supported kind. Selection start and end,
 * setSelectedRange and setText handle only TextField and JTextField, while the text, caret and
 * selected-text methods accept any TextComponent or JTextComponent.
 */
package oracle.oats.scripting.modules.applet2.helper.compInvoker;

import java.awt.Component;
import java.awt.TextComponent;
import java.awt.TextField;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class TextCompInvoker implements ICompInvoker {
	static TextCompInvoker g_inst = null;

	protected TextCompInvoker() {
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static TextCompInvoker getInstance() {
		if (g_inst == null)
			g_inst = new TextCompInvoker();
		return g_inst;
	}

	public Integer getSelectionStart(Component c) {
		if (c instanceof TextField)
			return new Integer(((TextField) c).getSelectionStart());
		else if (c instanceof JTextField)
			return new Integer(((JTextField) c).getSelectionStart());

		// Text areas and other non-field text components also land here, so callers must handle
		// null.
		return null;
	}

	public Integer getSelectionEnd(Component c) {
		if (c instanceof TextField)
			return new Integer(((TextField) c).getSelectionEnd());
		else if (c instanceof JTextField)
			return new Integer(((JTextField) c).getSelectionEnd());

		return null;
	}

	public String getText(Component c) {
		if (c instanceof TextComponent)
			return ((TextComponent) c).getText();

		if (c instanceof JTextComponent)
			return ((JTextComponent) c).getText();

		return null;
	}

	public boolean isTextComponent(Component c) {
		return ((c instanceof TextComponent) || (c instanceof JTextComponent));
	}

	public boolean isTextField(Object c) {
		return ((c instanceof TextField) || (c instanceof JTextField));
	}

	public Integer getCaretPosition(Object c) {
		if (c instanceof TextComponent)
			return ((TextComponent) c).getCaretPosition();
		else if (c instanceof JTextComponent)
			return ((JTextComponent) c).getCaretPosition();

		// Unlike the selection getters, an unsupported object yields -1 rather than null.
		return -1;
	}

	public boolean setCaretPosition(Object c, int pos) {
		if (c instanceof TextComponent) {
			// keep the position inside the text so the call cannot throw
			int len = ((TextComponent) c).getText().length();
			((TextComponent) c).setCaretPosition(Math.max(0, Math.min(pos, len)));
			return true;
		} else if (c instanceof JTextComponent) {
			// Swing takes the length from the document; e.g. pos 10 on a 3-character document puts
			// the caret at 3, and pos -2 puts it at 0.
			int len = ((JTextComponent) c).getDocument().getLength();
			((JTextComponent) c).setCaretPosition(Math.max(0, Math.min(pos, len)));
			return true;
		}

		return false;
	}

	public String getSelectedText(Object c) {
		String text = null;
		if (c instanceof TextComponent) {
			text = ((TextComponent) c).getSelectedText();
		} else if (c instanceof JTextComponent) {
			text = ((JTextComponent) c).getSelectedText();
		}
		return text;
	}

	/*
	 * Selects actual contents, instead of only moving the caret as
	 * setSelectionStart does
	 */
	public boolean setSelectedRange(Object target, int startPos, int endPos) {
		// The start is first reset to 0 so the previous start cannot pull the new end along, and
		// the real start is applied last; e.g. startPos 2 and endPos 5 select characters 2 to 5.
		if (target instanceof TextField) {
			((TextField) target).setSelectionStart(0);
			((TextField) target).setSelectionEnd(endPos);
			((TextField) target).setSelectionStart(startPos);
			if (((TextField) target).isFocusable())
				((TextField) target).requestFocus();
			return true;
		} else if (target instanceof JTextField) {
			((JTextField) target).setSelectionStart(0);
			((JTextField) target).setSelectionEnd(endPos);
			((JTextField) target).setSelectionStart(startPos);
			if (((JTextField) target).isFocusable())
				((JTextField) target).requestFocus();
			return true;
		}

		return false;
	}

	public boolean setText(Object target, String newText) {
		if (target instanceof TextField) {
			// Focus is requested only when the field lacks it and can take it, and always before
			// the text is replaced.
			if (!((TextField) target).isFocusOwner() && ((TextField) target).isFocusable())
				((TextField) target).requestFocus();

			((TextField) target).setText(newText);
			return true;
		} else if (target instanceof JTextField) {
			if (!((JTextField) target).isFocusOwner()
					&& ((JTextField) target).isFocusable())
				((JTextField) target).requestFocus();

			((JTextField) target).setText(newText);
			return true;
		}

		return false;
	}
}
