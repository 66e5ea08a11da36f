/*
 * Turns a button press into one recorded click action. Its target is a Button test component that
 * carries a generated XPath. Messages from other handlers or properties yield null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ButtonItem;
import oracle.forms.handler.IconicButtonItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsXPathProcessorReflect;

public class ButtonActionListener implements ActionListener {

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		String xPath="";

		// While the calendar shows, only the button whose name starts with
		// CALENDAR_SHOW_TIMEZONES_DATETIME passes here; the calendar's OK and Cancel buttons are
		// turned into calendar actions by CalendarActionListener instead.
		if (   ((handler instanceof ButtonItem) || (handler instanceof IconicButtonItem)) 
					 && property == 325 &&
					(!ctx.isCalendarShowing() ||
						( ctx.isCalendarShowing() && component!= null && component.getName().startsWith( "CALENDAR_SHOW_TIMEZONES_DATETIME")))) {						

			as = new AbstractAction[1];
			as[0]= new ButtonAction.ButtonClickAction();
					
			Button b = new Button(handler, component);
			as[0].setTestComponent(b);
			xPath = FormsXPathProcessorReflect.generateXPath(ctx, b);			
			b.setGeneratedXPath(xPath);		

		}
		return as;
	}
}
