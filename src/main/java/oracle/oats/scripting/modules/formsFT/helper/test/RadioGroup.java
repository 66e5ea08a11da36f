/*
 * Wraps a Forms radio button item whose component is either an ExtendedCheckbox or a VRadioButton.
 * getRealComponent unwraps a VRadioButton to its inner checkbox, so the checkbox is what
 * isSelected reads and what select clicks. Selection goes through a temporary Button wrapper with
 * no handler.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.RadioButtonItem;
import oracle.forms.ui.ExtendedCheckbox;
import oracle.forms.ui.VRadioButton;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Selectable;

public class RadioGroup extends TestComponent implements Selectable{
    static {		
		// "selected" is served by isSelected.
		String[]  propertyNames = {
				"label",
				"selected"
		};
		m_propertyNames.put(RadioGroup.class, propertyNames);
	}

	public RadioGroup(MessageHandler handler, Component component){
		super(handler, component);
		testComponentName ="radioButton";
    }

	protected void validateHC(){
    		if (!(handler instanceof RadioButtonItem) || !((component instanceof ExtendedCheckbox) || (component instanceof VRadioButton))){
    			throw new RuntimeException("Invalid handler or component for [RadioButton]: h--"+handler+", c--"+component);
    		}
    }
    
    public boolean isSelected() throws Exception{
        return isSelected(null);
    }

    public boolean isSelected(Replayer replayer) throws Exception{
		// Relies on getRealComponent returning an ExtendedCheckbox in both accepted cases.
		return ((ExtendedCheckbox)getRealComponent()).getState();
    }
    
    public void select(Replayer replayer) throws Exception {
        (new Button(null, getRealComponent())).click(replayer);
	}
    
    public Component getRealComponent() {
		return component instanceof VRadioButton ? ((VRadioButton)component).getCheckBox() : component;
    }

}
