/*
 * Matches components handled by a TextFieldItem, but only when runNativeAction is false. With
 * runNativeAction true, or with any other handler or none, the result is false.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TextFieldItem;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class TextFieldEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match( String actionName , Serializable[] args ,
			boolean runNativeAction , Component object ,
			IFormsEventFilterManager filterManager ) {
		MessageHandler handler = filterManager.getMessageHandler( object );
		if ( ( handler instanceof TextFieldItem ) == false )
			return false;
		if ( runNativeAction )
			return false;
		return true;
	}

}
