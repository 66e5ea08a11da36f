/*
 * Turns one forms message for a text field or text area into at most one recorded action, chosen
 * by the message's property key: open dialog, input, popup menu selection, click or double click.
 * The chosen action gets a TextField test component that wraps the handler and the component, and
 * is returned as a one-element array. For any other handler, or when no branch chooses an action,
 * the result is null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TextFieldActionListener implements ActionListener
{
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int nPropertyKey,
			Context ctx, Message msg)
	{
		Object[] observers = null;
		AbstractAction oa = null;

		if (handler instanceof TextFieldItem || handler instanceof TextAreaItem)
		{
			if (nPropertyKey == 325)
			{
				oa = new TextFieldAction.TextFieldOpenDialogAction();
			} else if (nPropertyKey == 131)
			{
				// Messages with action code 4 record no input.
				if (msg.getActionCode() != 4)
				{
                    	        	        // The typed value is the first message value as a
                    	        	        // string. A null first value would throw here.
                    	        	        oa = new TextFieldAction.TextFieldInputAction();
                    	        		 ((TextFieldAction.TextFieldInputAction)oa).setValue(0,msg.getValueAt(0).toString());
                    	        	        ((TextFieldAction.TextFieldInputAction)oa).setDelay(1000);
				}
			}  else if (nPropertyKey == 477)
			{
				// The first value must be an Integer menu item id. The first popup menu registered
				// for this handler that holds that id wins.
				int nID = ((Integer) msg.getValueAt(0)).intValue();
				List popups = ctx.getPopupMenu(handler.getHandlerId());
				if (popups != null && popups.size() > 0)
				{
					int nPopupMenuCount = popups.size();

					for (int i = 0; i < nPopupMenuCount; i++)
					{
						MenuInfo m = (MenuInfo) popups.get(i);
						MenuItemInfo mii = m.getHashItem(nID);
						if (mii != null)
						{   
							oa = new TextFieldAction.TextFieldSelectPopupMenuAction();
							oa.setValue(0, ComponentUtility.getMenuPath(mii));
							break;
						}
					}
				}
			} else if (nPropertyKey == 181)
			{
				boolean is2Click = false;
				Message msg_ = null;

				// A double click is recognised only when the message wraps exactly one nested
				// Message with two entries, whose second property is 186 and whose value is a
				// Byte.
				if (msg.size() == 1 && (msg.getValueAt(0) instanceof Message))
				{
					msg_ = (Message) msg.getValueAt(0);
					if (msg_.size() == 2)
					{
						if (msg_.getPropertyAt(1) == 186)
						{
							Object obj = msg_.getValueAt(1);
							if (obj != null)
							{
								if (obj instanceof Byte)
								{
									// the upper bits carry the click count
									int c = ((Byte) obj).byteValue();
									// Example: a byte of 0x21 (33) shifted right by 4 gives 2, a
									// double click. Negative bytes stay negative after the shift
									// and count as single clicks.
									c = c >> 4;
									if (c >= 2)
									{
										is2Click = true;
                                        // a double click on a shown calendar cell records nothing
                                        if (!ctx.isCalendarShowing() || !component.getName().startsWith("CALENDAR_CELL"))
                                        oa = new TextFieldAction.TextFieldDoubleClickAction();
									}
								}
							}
						}
					}
				}

				// If no double click was detected, a single click is recorded. A suppressed
				// calendar double click leaves is2Click true and oa null, so nothing is recorded.
				if (!is2Click)
				{
					oa = new TextFieldAction.TextFieldClickAction();
				}
			}

			if (oa != null)
			{
				TextField tf = new TextField(handler, component);

                oa.setTestComponent(tf);

                observers = new AbstractAction[] {oa};
			}
		}

		// The array is created as AbstractAction[], so this cast succeeds. The result is null when
		// no action was made.
		return (AbstractAction[]) observers;
	}
}
