/*
 * Decides whether an event on a scroll bar belongs to a Forms pop-list item. It finds the scroll
 * bar's enclosing ChoiceList and reads that list's `_choice` component by reflection. It then asks
 * the filter manager for that component's message handler, and only a PopListItem handler gives
 * true.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.lang.reflect.Field;

import oracle.ewt.laf.basic.ChoiceList;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.PopListItem;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ListScrollBarEventFilter
		implements IFormsEventFilterable {

	@Override
	public boolean match( String name , Serializable[] args ,
			boolean runNativeAction , Component object ,
			IFormsEventFilterManager filterManager ) {
		if ( object instanceof LWScrollbar ) {
			ChoiceList choicelist =
					(ChoiceList) ComponentUtility.getParentComponent( object ,
							ChoiceList.class );
			if ( choicelist != null ) {
				// A null result, or a scroll bar with no ChoiceList ancestor, drops through to the
				// final false.
				Field field =
						ReflectionUtility.getDeclaredField( choicelist ,
								"_choice" );
				if ( field != null ) {
					try {
						Component component =
								(Component) field.get( choicelist );
						MessageHandler handler =
								filterManager.getMessageHandler( component );
						// A null handler would also fail the instanceof test. Any handler other
						// than PopListItem means the scroll bar is not treated as part of a pop
						// list.
						if ( handler == null
								|| ( handler instanceof PopListItem ) == false )
							return false;
						return true;
					} catch ( IllegalArgumentException e ) {
						e.printStackTrace();
						return false;
					} catch ( IllegalAccessException e ) {
						e.printStackTrace();
						return false;
					}
				}
			}
		}
		return false;
	}

}
