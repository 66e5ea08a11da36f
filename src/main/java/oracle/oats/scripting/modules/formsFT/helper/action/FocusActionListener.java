/*
 * Records a setFocus action when property 174 reports true and the context judges the message a
 * user focus action. For property 188, it flags the head of the engine's in-queue as recorded, not
 * kept in buffer and not to be recorded now, when that action belongs to the same handler id.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsXPathProcessorReflect;

public class FocusActionListener implements ActionListener{

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component component, int property, Context ctx, Message data) {
		AbstractAction[] as = null;
		
		if(property == 174 && ( (Boolean)data.getValueAt(0)).booleanValue() && 
				ctx.isUserFocusAction( data ) ){
			FocusAction fa = new FocusAction();
			// The context picks the test component type for this handler. Its XPath is stored on
			// it before the action is returned.
			TestComponent c = ctx.instanceComponent(handler, component);
			fa.setTestComponent(c);
			String xpath = FormsXPathProcessorReflect.generateXPath(ctx, c);			
			c.setGeneratedXPath(xpath);
			as = new AbstractAction[1];
			as[0] = fa;
			
		} else if ( property == 188  ){
			AbstractAction[] restoredActions = ctx.getEngine().getInQueueActions();
			if ( restoredActions.length > 0 && restoredActions[0].getTestComponent().getHandler().getHandlerId() == data.getHandlerId()){
				restoredActions[0].keptInBuffer = false;
				restoredActions[0].recorded = true;
				restoredActions[0].recordNow = false;
			}
		}
		return as;
	}
}
