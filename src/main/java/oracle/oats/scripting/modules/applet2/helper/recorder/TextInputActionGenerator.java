/*
 * Records user input on AWT and Swing text components. Mouse events become setSelectedRange with
 * the selection bounds read through the TextCompInvoker; events on combo box parts are ignored.
 * Key presses become keyStroke actions, or setText when a text field's text differs from the
 * previous text. Typed keys become setText for text fields, or replaceSelection with the typed
 * characters for other text components. In both key paths, the queue item's action string is used
 * as the previous text for the comparison.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.TextCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.utilities.KeyStroke;

public class TextInputActionGenerator 
	extends DefaultActionGenerator
{
	public static Class[] SUPPORT_CLASSES =
			{ java.awt.TextComponent.class, javax.swing.text.JTextComponent.class };

	public Action processMouseAction(RecQueueItem recItem)
	{
		// Both bounds start at -1; they are replaced only when the source is recognised as a text
		// component.
		int start = -1;
		int end = -1;
		Object src = recItem.event.getSource();
		/*
		 * Exclude the combobox
		 */
		if(src!=null&&src instanceof Component)
		{
			Component comp = (Component)src;
			if(RecorderUtil.getComboByPart(comp)!=null)
				return Action.IGNORE;
			
		}
		Component c = (Component) src;
		TextCompInvoker inv = Context.getCurrent().getTextCompInvoker();
		// Components the invoker does not treat as text components fall back to
		// DefaultActionGenerator's mouse handling.
		if (inv.isTextComponent(c))
		{
			start = inv.getSelectionStart(c);
			end = inv.getSelectionEnd(c);
			Action action = new Action("setSelectedRange");
			action.addArgument(new Argument(start));
			action.addArgument(new Argument(end));
			return action;
		} else
			return super.processMouseAction(recItem);

	}

	public Action processTextAction(RecQueueItem recItem)
	{
		RecTextEvent event = (RecTextEvent) recItem.event;
		Action ret = Action.IGNORE;
		Object src = event.getSource();
		if (event.m_id == EventId.CUSTOMKEYPRESSED)
		{
			int len = event.m_buffer.length;
			Component c = (Component)src;
			if (src instanceof Component  && len > 0)
			{
				Container par = c.getParent();
				/*
				 * Check for a combobox editor first
				 */
				if (par != null && par instanceof JComboBox)
				{
					Action ac = Action.IGNORE;
					ret = new Action("keyStroke");
					ret.addArgument(new Argument(generateKeyStrokeParameter(event)));
					if (!ac.equals(Action.IGNORE))
					{

						String oldText =recItem.action;
						String newText = ((JTextField) src).getText();
						if (newText.equals(oldText))
							return ac;

						String escaped = RecEventHandler.escapeQuote(newText);
						ret = new Action("setText");
						ret.addArgument(new Argument(escaped));
						RecEventHandler.accompaniedAction = new RecEventHandler.AccompaniedAction(ac,src);
					}
					return ret;
				}
			}
			// For text fields a changed text takes precedence over the keys. For example, if the
			// previous text is "ab" and the current text is "abc", the recorded action is
			// setText("abc") after quote escaping. Unchanged text with an empty key buffer yields
			// IGNORE.
			if (Context.getCurrent().getTextCompInvoker().isTextField(src))
			{
				String oldText =recItem.action;
				String newText = TextCompInvoker.getInstance().getText(c);
				if (!newText.equals(oldText))
				{
					String escaped = RecEventHandler.escapeQuote(newText);
					ret = new Action("setText");
					ret.addArgument(new Argument(escaped));
					return ret;
				}
				if (len == 0)
					return Action.IGNORE;
			}
			// This point is reached by components that are not text fields, and by text fields
			// whose text did not change while keys were buffered.
			ret = new Action("keyStroke");
			ret.addArgument(new Argument(generateKeyStrokeParameter(event)));
			return ret;
		} else if (event.m_id == EventId.CUSTOMKEYTYPED)
		{
			if (TextCompInvoker.getInstance().isTextField(src))
			{
				String oldText = recItem.action;
				String newText = TextCompInvoker.getInstance().getText((Component )src);
				if (newText.equals(oldText))
					return Action.IGNORE;

				String escapedText = RecEventHandler.escapeQuote(newText);
				ret = new Action("setText");
				ret.addArgument(new Argument(escapedText));
				return ret;
			} else
			{
				// 1. if they select some input in advance.
				// 2. then, they may input from a key or a series of keys.
				StringBuffer innerText = new StringBuffer(event.m_buffer.length + 16);
				// Each buffered code is cast to a char, and double quotes are escaped. For
				// example, the buffer a"b gives the argument a\"b.
				for (int counter = 0; counter < event.m_buffer.length; counter++)
				{
					char ch = (char) event.m_buffer[counter];
					if (ch == '"')
					{
						innerText.append("\\\"");
					} else
					{
						innerText.append(ch);
					}
				}
				ret = new Action("replaceSelection");
				ret.addArgument(new Argument(innerText.toString()));
				return ret;
			}
		}
		return ret;
	}

	/*
	 * Builds the keystroke parameter, e.g. <ENTER>, <TAB> or <CTRL-ALT-SHIFT-key>
	 * for each buffered key code.
	 */
	private String generateKeyStrokeParameter(RecTextEvent event)
	{
		int len = event.m_buffer.length;
		StringBuffer innerText = new StringBuffer(4 * len);
		// A lone code 10 becomes <ENTER> and a lone code 9 becomes <TAB>. Longer buffers go
		// through the general loop even if they contain these codes.
		if ((len == 1) && event.m_buffer[len - 1] == 10)
		{
			innerText.append("<ENTER>");
		} else if ((len == 1) && event.m_buffer[len - 1] == 9)
		{
			innerText.append("<TAB>"); // TAB Char
		} else
		{
			for (int count = 0; count < len; count++)
			{
				int code = event.m_buffer[count];
				innerText.append('<');
				// The bits 65536, 16777216 and 1048576 add CTRL-, ALT- and SHIFT- in that order,
				// and the low 16 bits give the key name. For example, a code with the first and
				// third bits set yields <CTRL-SHIFT-name>, with one bracketed group per buffered
				// code.
				if ((code & 65536) != 0)
				{
					innerText.append("CTRL-");
				}
				if ((code & 16777216) != 0)
				{
					innerText.append("ALT-");
				}
				if ((code & 1048576) != 0)
				{
					innerText.append("SHIFT-");
				}
				String keyText = KeyStroke.getKeyName(code & 0xFFFF);
				innerText.append(keyText);
				innerText.append('>');
			}
		}
		return innerText.toString();
	}

	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}	
}
