/*
 * Converts messages that arrive while the calendar popup shows into calendar OK or Cancel actions
 * aimed at a Calendar test component. It recognises three sources: a property 325 click on a
 * button whose name starts with CALENDAR_OK or CALENDAR_CANCEL, property 216 on the window named
 * Calendar, and a double click on a CALENDAR_CELL text field. The calendar component is either
 * that window itself or the nearest LWWindow ancestor, and its handler comes from the context. If
 * either is missing, null is returned.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ButtonItem;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.TextFieldItem;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.Calendar;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

/**
 * 
 * This class handles the parsing of the messages received by the calendar component
 * 
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 * 
 */
public class CalendarActionListener implements ActionListener {
	 
 
	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx,
			Message data) {
		AbstractAction[] as = null;
		// Outside the calendar every message returns null, so ordinary buttons and windows are
		// left to the other listeners.
		if ( ctx.isCalendarShowing() ){ // the calendar is now showing
			
			Message innerMessage = null;
			AbstractAction a = null;
			if ( handler instanceof ButtonItem && property == 325 ) { // click on a button
				a = null;
				String n = ((LWComponent) component).getName();
				if ( n.startsWith( "CALENDAR_OK") ){
					a = new CalendarAction.CalendarOKAction();
				} else if ( n.startsWith( "CALENDAR_CANCEL") ){
					a = new CalendarAction.CalendarCancelAction();
				} 
				if ( a!= null){
					// The button sits inside the calendar window, so its LWWindow ancestor is the
					// component the action targets.
					Component calendar = ComponentUtility.getParentComponent( component, LWWindow.class);
					MessageHandler calendarHandler = ctx.getHandler(calendar);
					if ( calendar != null && calendarHandler != null) {
						Calendar c = new Calendar(calendarHandler,calendar);
						a.setTestComponent(c);
						as = new AbstractAction[1];
						as[0] = a;
					}
				}
				
			}else if ( handler instanceof FormWindow && ((LWComponent) component).getName().equalsIgnoreCase("Calendar") && property == 216 ){
				// Property 216 on the window named Calendar is recorded as a Cancel of the
				// calendar, with the window itself as the target.
				a = new CalendarAction.CalendarCancelAction();
				Component calendar = component;
				MessageHandler calendarHandler = ctx.getHandler(calendar);
				if ( calendar != null && calendarHandler != null) {
					Calendar c = new Calendar(calendarHandler,calendar);
					a.setTestComponent(c);
					as = new AbstractAction[1];
					as[0] = a;
				}
				
			}else if( handler instanceof TextFieldItem && component.getName().startsWith("CALENDAR_CELL") && property == 181 ){
				innerMessage = null;
				if ( data.size() == 1 && (data.getValueAt(0) instanceof Message) ) {
					innerMessage = (Message)data.getValueAt(0);
					if ( innerMessage.size() == 2  && innerMessage.getPropertyAt(1) == 186 ){
						Object obj = innerMessage.getValueAt(1);
						if ( obj != null && obj instanceof Byte ){
							// The click count sits in the high four bits of the byte: 33 >> 4
							// gives 2, a double click that records OK, while 31 >> 4 gives 1 and
							// records nothing.
							int clickTime = ((Byte)obj).intValue() >> 4;
							if ( clickTime >= 2 ){ // a click count of 2 or more means that a cell is double clicked
								a = new CalendarAction.CalendarOKAction();
								Component calendar = ComponentUtility.getParentComponent( component, LWWindow.class);
								MessageHandler calendarHandler = ctx.getHandler(calendar);
								if ( calendar != null && calendarHandler != null) {
									Calendar c = new Calendar(calendarHandler,calendar);
									a.setTestComponent(c);
									as = new AbstractAction[1];
									as[0] = a;
								}
							}
						}
					}
				}
			}
		}
		return as;
	}

 
}
