/*
 * Drives a Forms text field or text area during replay: it checks the wrapped component, focuses
 * it, types text, clicks, opens a list of values and picks popup-menu entries. Most actions call
 * setFocus first, which chooses between a mouse click, the inherited focus path and a direct focus
 * request based on the handler and Context.isJinitiator(). Work on the component runs through
 * GUIUtility.invokeAndWait, and getRealComponent unwraps a VTextArea to its inner content so that
 * clicks and edits land on the editor.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.VTextArea;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Clickable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.DialogRequestable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Inputable;
import oracle.oats.scripting.modules.formsFT.helper.test.util.LWCommonTextUtil;
import oracle.oats.scripting.modules.formsFT.helper.test.util.TextFieldItemUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TextField extends TestComponent implements Inputable, Clickable, DialogRequestable {
	static {
		String[] propertyNames = {
			"prompt", 
			"text",
			"editable"
		};
		
		m_propertyNames.put(TextField.class, propertyNames);
	}

	public TextField(MessageHandler handler, final Component component) {
		super(handler, component);
		this.testComponentName = "textField";
	}
	
	@Override
	protected void validateHC() {
		// Only the component is checked here, so the handler may be a TextFieldItem, a
		// TextAreaItem, any other handler or null.
		if(!(component instanceof LWCommonText) && !(component instanceof VTextArea))
			throw new RuntimeException("Invalid handler or component for [TextField]: h--" + handler + ", c--" + component);
	}
	
	public String getPrompt() {
		// Only a TextFieldItem supplies a prompt; text areas and any other handler yield an empty
		// string.
		if(this.handler instanceof TextAreaItem)
			return "";
		else if(this.handler instanceof TextFieldItem)
			return TextFieldItemUtil.getPrompt((TextFieldItem)this.handler);
		else
			return "";
	}
	
	@Override
	public void click(Replayer replayer) throws Exception {
		// Coordinates are relative to the component, so a 120x20 field is clicked at (60, 10).
		int x = this.getRealComponent().getSize().width / 2;
		int y = this.getRealComponent().getSize().height / 2;
		GUIUtility.clickComponent(this.getRealComponent(), x, y, 1);
	}
	
	public void doubleClick(Replayer replayer) throws Exception {
		// Unlike click, this uses screen coordinates because Robot moves the real pointer: a field
		// at screen (300, 200) sized 120x20 is double-clicked at (360, 210), with two
		// press/release pairs each held for 50 ms.
		int x = this.getRealComponent().getLocationOnScreen().x + this.getRealComponent().getSize().width / 2;
		int y = this.getRealComponent().getLocationOnScreen().y + this.getRealComponent().getSize().height / 2;
		System.out.println("going to robot double click at: " + x + "," + y);
		Robot robot = new Robot();
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_MASK);
		robot.delay(50);
		robot.mouseRelease(InputEvent.BUTTON1_MASK);
		robot.mousePress(InputEvent.BUTTON1_MASK);
		robot.delay(50);
		robot.mouseRelease(InputEvent.BUTTON1_MASK);
	}
	
	@Override
	public void input(final String value, Replayer replayer) throws Exception {
		// Focus is set before the edit; the enabled and editable checks and setText then run on
		// the component's event thread, and invokeAndWait waits for them to finish.
		setFocus(true, replayer);
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {

			@Override
			public void run() {
				LWCommonText textfield = (LWCommonText) getRealComponent();
				if(!textfield.isEnabled()) 
					throw new RuntimeException("TextField is disabled");
				
				if(!textfield.isEditable()) 
					throw new RuntimeException("TextField is NOT editable");
				
				// A null value is written as the four-character text "null".
				textfield.setText(value == null ? "null" : value);
				LWCommonTextUtil.deliverTextChangedIfNecessary(textfield, textfield.getBounds());
			}
			
		});
	}
	
	/**
	 * One step of a breadth-first search: scans the items of a single popup menu for an exact
	 * label match and, for each LWMenu passed before the match, queues its submenu on menus for a
	 * later step. Returns null when this menu holds no match.
	 */
	private LWMenuItem findItemInMenu(String target, LWPopupMenu menu, Queue<LWPopupMenu> menus) {
		List<LWMenuItem> menuItems = new ArrayList<LWMenuItem>();
		ComponentUtility.getAllComponenets(menu, LWMenuItem.class, true, menuItems);
		LWMenuItem lmi0 = null;
		for(int i = 0; i < menuItems.size(); ++i) {				
			LWMenuItem lmi = menuItems.get(i);
			if(target.equals(lmi.getLabel())) {
				lmi0 = lmi;
				break;
			}
			
			if(lmi instanceof LWMenu) {
				menus.add(((LWMenu)lmi).getSubMenu());
			}
		}
		return lmi0;
	}
	
	public void selectPopupMenu(String menu, Replayer replayer) throws Exception {
		setFocus(true, replayer);
		// The right-click goes to this.component rather than getRealComponent, at its centre; the
		// popup is then looked up as the first LWPopupMenu under the applet frame.
		int x = this.component.getWidth() / 2;
		int y = this.component.getHeight() / 2;
		GUIUtility.clickComponent(this.component, x, y, 1, true);
		LWPopupMenu lpMenu = (LWPopupMenu)
			ComponentUtility.getFirstComponent(handler.getDispatcher().getApplet().getFrame(), LWPopupMenu.class, true);
		if(lpMenu == null) throw new Exception("Failed to locate popup menu: " + menu);
		
		// The top popup is searched first and then each queued submenu in order, so a label on a
		// shallower level wins over the same label deeper down; the loop ends on the first hit or
		// when the queue empties.
		Queue<LWPopupMenu> menus = new LinkedList<LWPopupMenu>();
		menus.add(lpMenu);
		LWMenuItem targetItem = null;
		while(menus.size() > 0) {
			targetItem = findItemInMenu(menu, menus.poll(), menus);
			if(targetItem != null)
				break;
		}
		if(targetItem == null) throw new Exception("Failed to locate popup menu: " + menu);
		
		final LWMenuItem lmiTarget = targetItem;
		GUIUtility.invokeAndWait(lmiTarget, new Runnable() {
			@Override
			public void run() {
				lmiTarget.activate();
			}
		});
	}
	
	@Override
	public void openDialog(Replayer replayer) throws Exception {
		setFocus(true, replayer);
		final ExtendedFrame ef = 
			(ExtendedFrame) ComponentUtility.getParentComponent(this.getRealComponent(), 
				ExtendedFrame.class);
		// b[0] stays true unless the LOV button parent is visible and attached to a parent; the
		// one-element array carries the flag out of the runnable.
		final boolean[] b = new boolean[]{true};
		GUIUtility.invokeAndWait(this.getRealComponent(), new Runnable() {
			// check whether the LOV button is shown
			public void run() {
				// Checks up to three times with 20 ms pauses, about 60 ms at most, inside the
				// runnable that invokeAndWait runs.
				int TimesOut = 3;
				for(int i = 0; i < TimesOut; i++) {
					if(ef.getLovButtonParent() != null && ef.getLovButtonParent().isVisible()
						&& ef.getLovButtonParent().getParent()!= null) {
						b[0] = false;break;
					}
					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
		});
		// Without a visible LOV button the LIST_OF_VALUES soft key opens the list; otherwise the
		// button is pushed directly.
		if(b[0]) {
			// Lov button does not exist
			invokeSoftKey("LIST_OF_VALUES", replayer);
		} else {
			GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
				@Override
				public void run() {
					ef.getLovButton().simulatePush();
				}
			});
		}
		OracleFormHook.getEngine().getReplayer().setLastReplayTarget(this);
	}
	
	@Override
	public void input(String prompt, String colheader, String value, Replayer replayer) throws Exception {
		// not implemented
		throw new RuntimeException("Not implemented!");
	}

	@Override
	public void openDialog(String prompt, String colheader, Replayer replayer) throws Exception {
		// not implemented
		throw new RuntimeException("Not implemented!");
	}
	
	@Override
	public void setFocus(boolean verify, Replayer replayer) throws Exception {
		// The order of checks matters: a field with a LOV button, a text area or a missing handler
		// is clicked before the JInitiator check is reached, so those never take the inherited
		// path.
		if((this.handler instanceof TextFieldItem && ((TextFieldItem)this.handler).hasLovButton())
			|| this.handler instanceof TextAreaItem 
			|| this.handler == null) {
			// fields with a LOV button, text areas and fields without handler are focused by clicking
			click(replayer);
		} else if(Context.isJinitiator()) {
			super.setFocus(verify, replayer);
		} else {
			GUIUtility.focusComponent(this.component);
		}
	}

	@Override
	public Component getRealComponent() {
		// A VTextArea is replaced by its content component; any other component is returned as is.
		return this.component instanceof VTextArea ? 
				((VTextArea)this.component).getContent() :
				this.component;
	}
}
