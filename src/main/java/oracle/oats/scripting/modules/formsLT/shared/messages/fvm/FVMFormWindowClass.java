/*
 * Window message class that matches FormWindowClass except in how a client property update becomes
 * attributes.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages.fvm;

import java.awt.Point;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormWindowClass;

/**
 * Serializable message class for FormWindowClass type messages
 */
public class FVMFormWindowClass extends FormWindowClass{
	public FVMFormWindowClass(Message message, boolean isClientMessage, Context context) {
		super(message, isClientMessage, context);
	}    
	/**
	 * Reads the value at propIndex according to the action type. LOCATION and OUTERSIZE expect a
	 * Point and add x then y as Integers, so Point(120, 45) adds 120 and 45, and VISIBLE adds its
	 * Boolean. A false WINDOW_CLOSE clears the action type to null, a false WINDOW_ACTIVATED turns
	 * it into CUSTOM_WINDOW_DEACTIVATED, and EVENT_MENU adds the context's menu path for the
	 * handler id and menu id. Other types add nothing.
	 */
	@Override
	protected void onClientUpdateImpl(int propIndex){
		if(FormsID.LOCATION.equals(getActionType())){
			Point move=(Point)getValueAt(propIndex);
			getAttributes().add(Integer.valueOf((int)move.getX()));
			getAttributes().add(Integer.valueOf((int)move.getY()));
		}else if(FormsID.OUTERSIZE.equals(getActionType())){
			Point resize=(Point)getValueAt(propIndex);
			getAttributes().add(Integer.valueOf((int)resize.getX()));
			getAttributes().add(Integer.valueOf((int)resize.getY()));
		}else if(FormsID.VISIBLE.equals(getActionType())){
			Boolean vis=(Boolean)getValueAt(propIndex);
			getAttributes().add(vis);	
		}else if(FormsID.WINDOW_CLOSE.equals(getActionType())){
			Boolean closed=(Boolean)getValueAt(propIndex);
			if(!closed)
				setActionType(null);
		}else if(FormsID.WINDOW_ACTIVATED.equals(getActionType())){
			Boolean isActivated=(Boolean)getValueAt(propIndex);
			if(!isActivated)
				setActionType(FormsID.CUSTOM_WINDOW_DEACTIVATED);
		}else if(FormsID.EVENT_MENU.equals(getActionType())){
			Integer menuId=(Integer)getValueAt(propIndex);
			String menuName=m_context.getMenuPath(getHandlerId(), menuId);
			getAttributes().add(menuName);
		}
	}
}
