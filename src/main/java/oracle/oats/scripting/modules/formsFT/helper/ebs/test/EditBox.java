/*
 * Drives an edit box dialog: it reads the text of the inner edit field and presses OK or Cancel.
 * It does this by reflectively calling the handler's okPressed or cancelPressed on the event
 * thread. Both button methods activate the window first and only then check the handler type.
 * Reading text checks only the component type.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class EditBox extends EBSTestWindowComponent implements Approvable, Cancelable{
	private static final String HANDLER_NAME = "oracle.apps.fnd.formsClient.EditBoxMessenger";
	private static final String COMPONENT_NAME = "oracle.apps.fnd.ui.EditBox";
	
	static{
		// Registers text as this class's entry in the inherited property-name map.
		String[] propertyNames = new String[]{"text"};
		m_propertyNames.put(EditBox.class, propertyNames);
	}
	
	public EditBox(MessageHandler handler,Component component) {
		super(handler,component);
		this.testComponentName = "editBox";
	}
	
	/**
	 * This overload ignores the replayer and delegates to getText().
	 */
	public String getText(Replayer replayer) throws Exception{
		return getText();
	}
	
	public String getText() throws Exception{
		if(ReflectionUtility.isInstance(COMPONENT_NAME, component)){
			// The text is held by the mEditField field, read reflectively, then fetched with the
			// FormattedTextArea getText method.
			Object editField = ReflectionUtility.getDeclaredField(COMPONENT_NAME, component, "mEditField");
			return (String)ReflectionUtility.executeMethod("oracle.apps.fnd.ui.FormattedTextArea", editField, "getText");
		}else{
			throw new RuntimeException("Can't find editBox! [cause] Wrong editBox component " + (component == null?"null":component.getClass().toString()));
		}
	}

	/**
	 * Activation comes before the handler check, so a wrong handler type still activates the
	 * window and then throws.
	 */
	public void ok(Replayer replayer) throws Exception{
		activate(true,replayer);
		if(ReflectionUtility.isInstance(HANDLER_NAME, handler)){
			if (handler != null) {
				GUIUtility.invokeAndWait(component, new Runnable(){
					public void run() {
						// Invokes the handler's declared okPressed reflectively on the event
						// thread and waits until it returns.
						ReflectionUtility.executeDeclaredMethod(HANDLER_NAME, handler, "okPressed");
					}
				});
			}
		}else{
			throw new RuntimeException("Can't find editBox! [cause] Wrong editBox handler type " + (handler == null?"null":handler.getClass().toString()));
		}
	}

	public void cancel(Replayer replayer) throws Exception{
		activate(true,replayer);
		if(ReflectionUtility.isInstance(HANDLER_NAME, handler)){
			if (handler != null) {
				GUIUtility.invokeAndWait(component, new Runnable(){
					public void run() {
						// Same path as ok, but calls cancelPressed to dismiss the edit box.
						ReflectionUtility.executeDeclaredMethod(HANDLER_NAME, handler, "cancelPressed");
					}
				});
			}
		}else{
			throw new RuntimeException("Can't find editBox! [cause] Wrong editBox handler type " + (handler == null?"null":handler.getClass().toString()));
		}
	}

	protected String getComponentClassName() {
		return COMPONENT_NAME;
	}
	
	protected String getHandlerClassName() {
		return HANDLER_NAME;
	}
}
