/*
 * Replays actions on a Forms calendar window, identified as an LWWindow named Calendar. ok and
 * cancel activate the window, find the matching push button and click it. input cancels the
 * calendar, then types the value into the last replay target or, if that cannot take input, into
 * the component holding focus in the running form. Buttons are found by name prefix first, and by
 * width and horizontal position when no name matches.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.FormWindow;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Inputable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

/**
 * Test Class for REPLAYER
 * 
 */
public class Calendar extends TestWindowComponent implements Cancelable, Inputable {

	/**
	 * Indices into the two-slot array built by getButton: 0 for OK, 1 for Cancel.
	 */
	private static final int BUTTON_ID_OK = 0;
	private static final int BUTTON_ID_CANCEL = 1;
	
	/**
	 * Name prefixes matched against each push button's name before the geometric fallback is used.
	 */
	private static final String BUTTON_ID_OK_NAME = "CALENDAR_OK";
	private static final String BUTTON_ID_CANCEL_NAME = "CALENDAR_CANCEL";
	
	public Calendar(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "calendar";
	}
	
	protected void validateHC() {
		String calendarName = ((LWWindow)component).getName();
		// The name comparison ignores case, so a window named CALENDAR also passes.
		if (handler instanceof FormWindow && component instanceof LWWindow && "Calendar".equalsIgnoreCase(calendarName)) {
			return;
		}
		throw new RuntimeException("Invalid handler or component for [" + "Calendar" + "]: h--" + handler + ", c--" + component);
	}
	
	public void cancel(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		Object b = getCancelButton();
		if (b instanceof AbstractButton) {
			new Button(null, (AbstractButton) b).click(replayer);
		} else {
			throw new RuntimeException("Can't find the calendar! [cause] wrong cancel button type " + (b==null?"null":b.getClass().toString()));
		}
	}
	
	public void ok(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		Object b = getOKButton();
		if (b instanceof AbstractButton) {
			new Button(null, (AbstractButton) b).click(replayer);
		} else {
			throw new RuntimeException("Can't find the calendar! [cause] wrong ok button type " + (b==null?"null":b.getClass().toString()));
		}
	}
	
	public void input(String value, Replayer replayer) throws Exception {
		// The calendar is cancelled before any value is typed.
		cancel(replayer);
		
		// get target component
		Object target = OracleFormHook.getEngine().getReplayer().getLastReplayTarget();
		if (!(target instanceof Inputable)) {
			Context ctx = OracleFormHook.getEngine().getContext(component);
			final Object[] res = new Object[1];
			// The focus lookup runs through GUIUtility.invokeAndWait; the one-slot array carries
			// the result out of the Runnable, because a local variable cannot be assigned from
			// inside it.
			GUIUtility.invokeAndWait(component, new Runnable(){
				public void run() {
					res[0] = ComponentUtility.getCurrentFocusComponent(ctx.getRunForm());
				}
			});
			// If the wrapped focus component is not Inputable either, the check below throws.
			target = ctx.instanceComponent((Component) res[0]);
		}
		
		// input value
		if (target instanceof Inputable) {
			((Inputable) target).input(value, replayer);
		} else {
			throw new RuntimeException("Can't find calendar! [cause] wrong input component type " + (target==null?"null":target.getClass().toString()));
		}
	}
	
	private AbstractButton getOKButton() throws Exception {
		return getButton(BUTTON_ID_OK);
	}
	
	private AbstractButton getCancelButton() throws Exception {
		return getButton(BUTTON_ID_CANCEL);
	}
	
	private AbstractButton getButton(int id) throws Exception {
		// Only 0 (OK) and 1 (Cancel) are valid ids.
		if (id > 1 || id < 0) {
			throw new Exception("Invalid button id: " + id);
		}
		
		AbstractButton[] rtButtons = new PushButton[2];
		List<Object> list = new ArrayList<Object>();
		ComponentUtility.getAllComponenets(component, PushButton.class, true, list);
		PushButton[] buttons = list.toArray(new PushButton[list.size()]);
		
		String buttonName = null;
		if (id == BUTTON_ID_OK) {
			buttonName = BUTTON_ID_OK_NAME;
		}
		if (id == BUTTON_ID_CANCEL) {
			buttonName = BUTTON_ID_CANCEL_NAME;
		}
		
		// The first push button in collection order whose name starts with the prefix is returned.
		for (int i=0; i<buttons.length; i++) {
			if (buttons[i].getName() != null && buttons[i].getName().startsWith(buttonName)) {
				return buttons[i];
			}
		}
		
		// sort buttons by width, widest first
		for (int i=0; i<buttons.length; i++) {
			// Exchange sort: each pass moves the widest remaining button into position i. Example:
			// widths 40, 80, 70 become 80, 70, 40.
			for (int j=buttons.length-1; j>i; j--) {
				if (buttons[j].getWidth() > buttons[i].getWidth()) {
					PushButton temp = buttons[i];
					buttons[i] = buttons[j];
					buttons[j] = temp;
				}
			}
		}
		
		// Of the two widest buttons, the left one becomes OK and the right one Cancel. Example:
		// the widest at x=150 and the next at x=20 make the one at x=20 OK. This fallback needs at
		// least two push buttons; with fewer, buttons[1] is out of bounds.
		if (buttons[0].getLocation().getX() > buttons[1].getLocation().getX()) {
			rtButtons[1] = buttons[0];
			rtButtons[0] = buttons[1];
		} else {
			rtButtons[1] = buttons[1];
			rtButtons[0] = buttons[0];
		}
		
		return rtButtons[id];
	}

	// not handled
	public void input(String title, String prompt, String value, Replayer replayer) throws Exception {
		throw new RuntimeException("Not implemented!");
	}
	
}
