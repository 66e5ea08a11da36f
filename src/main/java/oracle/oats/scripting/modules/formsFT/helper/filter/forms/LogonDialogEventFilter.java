/*
 * Matches events that belong to a logon dialog. It first checks the component's own message
 * handler, then the handler of its nearest enclosing FWindow, so controls inside the dialog window
 * match as well.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.LogonDialog;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class LogonDialogEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match( String name , Serializable[] args ,
			boolean dipslayLogger , Component object ,
			IFormsEventFilterManager filterManager ) {
		MessageHandler messageHandle = filterManager.getMessageHandler( object );
		if ( messageHandle != null && messageHandle instanceof LogonDialog ) {
			return true;
		}
		
		// A control whose own handler is not a LogonDialog still matches when its enclosing
		// FWindow's handler is one. If there is no FWindow ancestor, the result is false.
		FWindow parentWin = (FWindow)ComponentUtility.getParentComponent( object , FWindow.class );
		if ( parentWin != null ){
			messageHandle = filterManager.getMessageHandler( parentWin );
			if ( messageHandle != null && messageHandle instanceof LogonDialog ) {
				return true;
			}
		}
		return false;
	}

}
