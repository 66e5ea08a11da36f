/*
 * Drives an editable combo box in a Forms application in two ways: typing text into its embedded
 * text field, and selecting an entry by index through the accessibility API. input takes focus and
 * then edits the field on the GUI thread through GUIUtility.invokeAndWait. innerRunImpl works
 * through the component's accessible action and its first accessible child.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ComboBoxItem;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.util.LWCommonTextUtil;

public class ComboBox extends List {

	public ComboBox(MessageHandler handler_, Component component_) {
		super(handler_, component_);
		testComponentName = "comboBox";
	}
	
	@Override
	protected void validateHC() {
		// Both tests must pass, and input's cast of component to oracle.ewt.comboBox.ComboBox
		// relies on this check.
		if(!((handler instanceof ComboBoxItem) && (component instanceof oracle.ewt.comboBox.ComboBox)))
			throw new RuntimeException("Invalid handler or component for [ComboBox]: h--"+handler+", c--"+component);
	}

	@SuppressWarnings("deprecation")
	public void input(final String value, Replayer replayer) throws Exception {
		setFocus(true, replayer);
		
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable(){
			public void run(){
				oracle.ewt.comboBox.ComboBox combb = (oracle.ewt.comboBox.ComboBox)component;
				if(!combb.isEnabled())
		            throw new RuntimeException("ComboBox is disabled");
		        if(!combb.isEditable())
		            throw new RuntimeException("TextField is NOT editable");
		        LWTextField lwTextField = combb.getLWTextField();
		        ((LWCommonText)lwTextField).setText(value == null ? "null" : value);
		        // The field and its current bounds go to LWCommonTextUtil right after setText, so
		        // a text-changed notification can follow the programmatic edit.
		        LWCommonTextUtil.deliverTextChangedIfNecessary((LWCommonText)lwTextField,((LWCommonText)lwTextField).getBounds());
			}
		});
	}
	
	@Override
	protected void innerRunImpl(int index) {
		LWChoice list = (LWChoice) component;
		
		// Valid indexes run from 0 to getItemCount()-1, so with three items both 3 and -1 throw
		// "not found item".
		if(index<0 || index>=list.getItemCount()) {
			throw new RuntimeException("not found item " + index);
		}
		
		AccessibleAction ac = list.getAccessibleContext().getAccessibleAction();
		// Action 0 is performed here, before the list child is read, and once more after the
		// selection is made.
		ac.doAccessibleAction(0);
		LWDataSourceList dlist = null;
		// Only the first accessible child is examined; anything other than an LWDataSourceList
		// ends in "No list found in combo".
		Accessible acc = list.getAccessibleContext().getAccessibleChild(0);
		if(acc != null && acc instanceof LWDataSourceList) {
			dlist = (LWDataSourceList)acc; 
		} else {
			dlist = null;
		}

		if(dlist == null) {
			throw new RuntimeException("No list found in combo");
		}
		
		// The index checked against the LWChoice item count is reused as the selection index in
		// the child list.
		dlist.getAccessibleContext().getAccessibleSelection().addAccessibleSelection(index);
		ac.doAccessibleAction(0);
	}

}
