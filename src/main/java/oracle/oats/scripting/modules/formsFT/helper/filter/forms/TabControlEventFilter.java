/*
 * Matches a TabBar whose direct parent, the tab control, has a message handler known to the filter
 * manager. Any other component gives false.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.ewt.tabBar.TabBar;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class TabControlEventFilter implements IFormsEventFilterable {

	@Override
	public boolean match( String name , Serializable[] args ,
			boolean runNativeAction , Component object ,
			IFormsEventFilterManager filterManager ) {
		if ( object instanceof TabBar ) {
			Component tabControl = object.getParent();
			return filterManager.getMessageHandler( tabControl ) != null;
		}

		return false;
	}

}
