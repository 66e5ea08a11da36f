/*
 * Matches only the exact component returned by getLovButton on its enclosing ExtendedFrame,
 * compared by identity. A component with no ExtendedFrame ancestor never matches.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.ui.ExtendedFrame;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class LovButtonEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match( String name , Serializable[] args ,
			boolean runNativeAction , Component object ,
			IFormsEventFilterManager filterManager ) {
		ExtendedFrame ef =
				(ExtendedFrame) ComponentUtility.getParentComponent( object ,
						ExtendedFrame.class );
		return ef != null && ef.getLovButton() == object;
	}
}
