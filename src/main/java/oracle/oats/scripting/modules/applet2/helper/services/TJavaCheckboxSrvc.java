/*
 * Toggles a Swing or AWT checkbox for a script and returns a ResultEvent. Swing checkboxes are
 * clicked with doClick. An AWT checkbox has its state flipped directly and then receives a
 * matching ITEM_STATE_CHANGED event through a reflective call to processEvent, so its item
 * listeners see the change.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.AWTEvent;
import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;

public class TJavaCheckboxSrvc 
{
	public static ResultEvent click( Object target ) throws FTCoreException 
	{			
		ResultEvent		result = new ResultEvent();
		if( !checkTarget( target ))
		{
			Dispatcher.setResultError( result, "click: wrong target" );
			return result;
		}
		
		if( target instanceof JCheckBox )
		{
			((JCheckBox)target).doClick( 300 );
		}
		else
		{
			Checkbox awtCheck = (Checkbox)target;			
			
			// The event reports the state after the toggle: a box that is checked now gives
			// DESELECTED, and an unchecked one gives SELECTED.
			int state = awtCheck.getState() ? ItemEvent.DESELECTED : ItemEvent.SELECTED;
			ItemEvent event = new ItemEvent( awtCheck, ItemEvent.ITEM_STATE_CHANGED, awtCheck, state );
			
			// setState does not notify listeners, so the state is flipped before dispatch and any
			// listener that reads getState sees the new value.
			awtCheck.setState( !awtCheck.getState() );
			
			try
			{				
				Method method = Checkbox.class.getDeclaredMethod( "processEvent", AWTEvent.class );
				method.setAccessible( true );		// TODO !!!??? security exception
															// try to get another event to dispatch
				method.invoke( awtCheck, event );																		
			}
			catch( Exception e ) 
			{
				// The checkbox stays toggled even when dispatch fails here, because setState has
				// already run.
				Dispatcher.setResultException( result, e );
				return result;
			}							
		}
		
		result.setSuccess( true );
		return result;
	}
	
	private static boolean checkTarget( Object target )
	{		
		if( target == null )
			return false;
		
		if( target instanceof JCheckBox || target instanceof Checkbox )			
			return true;
		else
			return false;		
	}
}
