package oracle.oats.scripting.modules.formsFT.helper.queue;

import java.awt.Component;
import java.util.List;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.ui.VTextField;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.FocusAction;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class FocusActionQueueHandler implements QueueHandler {

	public void enQuene(List queue, AbstractAction queuedAction) {
        // hold a new focus action back in the buffer
        if(queuedAction instanceof FocusAction) {
        	queuedAction.recordNow = false;
        	queuedAction.keptInBuffer = true;
        }

        if (queue.size() >= 2) {
            AbstractAction newFocusAction2 = (AbstractAction) queue.get(queue.size() - 1);
            AbstractAction focusAction = (AbstractAction) queue.get(queue.size() - 2);
            if (!(focusAction instanceof FocusAction)) {
            	return;
            } 
            
            if(newFocusAction2 instanceof FocusAction){
                // two focus actions in a row: record the earlier one
                focusAction.recordNow = true;
                focusAction.keptInBuffer = false;
            } else{
            	Component c1 = newFocusAction2.getTestComponent().getComponent();
                Component c2 = focusAction.getTestComponent().getComponent();
                
                // The next action is on the same component, so the focus is treated as recorded
                // and not recorded separately.
                if (c1 == c2) {
                    focusAction.recorded = true;
                    focusAction.keptInBuffer = false;
                } else {
                	// focus moved to another component: record the focus action
                	focusAction.recordNow = true;
                	focusAction.keptInBuffer = false;
                	boolean result = special_case_HEADER_JG_ZZ_RECON_HEADERS_0(focusAction, newFocusAction2);
                	// Inside the HEADER window special case, the focus action is released from the
                	// buffer but not recorded.
                	if(result) focusAction.recordNow = false;
                }
            }
        }
	}

	/**
	 * special case for HEADER_JG_ZZ_RECON_HEADERS_0
	 * if p is oracle.forms.ui.VTextField and name="HEADER_JG_ZZ_RECON_HEADERS_0",
	 * then check c.	
	 * @param p the earlier focus action
	 * @param c the action that followed it
	 * @return true if both components share the LWWindow named "HEADER"
	 */
	private boolean special_case_HEADER_JG_ZZ_RECON_HEADERS_0(AbstractAction p, AbstractAction c) {
		// The real component must have a non-null name, or the equals call throws.
		Component p_com = p.getTestComponent().getRealComponent();
		if(!p_com.getName().equals("HEADER_JG_ZZ_RECON_HEADERS_0")){
			return false;
		}
		Component c_com = c.getTestComponent().getRealComponent();
		if(p_com instanceof VTextField){
			Component p_parent = ComponentUtility.getParentComponent(p_com, LWWindow.class);
			Component c_parent = ComponentUtility.getParentComponent(c_com, LWWindow.class);
			
			// Both parents must be the same LWWindow, and that window must be named "HEADER"; a
			// null parent throws here.
			return (p_parent==c_parent && p_parent.getName().equals("HEADER")) ;
		}else{
			return false;
		}
	}
	
}
