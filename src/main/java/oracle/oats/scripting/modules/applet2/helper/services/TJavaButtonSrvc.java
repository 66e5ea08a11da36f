/*
 * Clicks a Swing or AWT button for a script and returns a ResultEvent. Swing buttons are pressed
 * with doClick. AWT buttons get a built ACTION_PERFORMED event passed straight to
 * Button.processEvent through reflection, so their action listeners fire without real mouse input.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.JButton;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;

public class TJavaButtonSrvc 
{
	public static ResultEvent click( Object target ) throws FTCoreException 
	{			
		ResultEvent		result = new ResultEvent();
		if( !checkTarget( target ))
		{
			Dispatcher.setResultError( result, "click: wrong target" );
			return result;
		}
		
		// doClick(300) shows the button pressed for 300 milliseconds and blocks the calling thread
		// for that time before firing its action.
		if( target instanceof JButton )
		{
			((JButton)target).doClick( 300 );
		}
		else
		{
			Button awtButton = (Button)target;
			// The event carries the button's own action command, a fixed timestamp and no modifier
			// keys.
			ActionEvent event = new ActionEvent( awtButton, ActionEvent.ACTION_PERFORMED, awtButton.getActionCommand(), 
					100L, 0 );
		
			try
			{				
				// processEvent is protected, so it is looked up on Button and made accessible
				// first; a reflection failure or a listener exception is returned in the result,
				// not thrown.
				Method method = Button.class.getDeclaredMethod( "processEvent", AWTEvent.class );
				method.setAccessible( true );
				
				method.invoke( awtButton, event );						
			}
			catch( Exception e ) 
			{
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
		
		if( target instanceof JButton || target instanceof Button )			
			return true;
		else
			return false;		
	}
}
