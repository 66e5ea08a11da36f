/*
 * Asks a window to close by sending it a WINDOW_CLOSING event, and returns a ResultEvent that
 * reports success, a wrong target, or the exception thrown while dispatching.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Window;
import java.awt.event.WindowEvent;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;

public class TJavaAppWindowSrvc 
{
	public static ResultEvent close( Object target )
	{			
		ResultEvent		result = new ResultEvent();
		
		if( target == null || !(target instanceof Window) ) 
		{
			Dispatcher.setResultError( result, "close: wrong target" );
			return result;
		}
		
		Window w = (Window)target;
		
		// This only delivers the closing request, so whether the window actually goes away depends
		// on its own listeners and close handling.
		WindowEvent event = new WindowEvent( w, WindowEvent.WINDOW_CLOSING );
		
		try
		{
			w.dispatchEvent( event );
		}
		catch( Exception e ) 
		{
			Dispatcher.setResultException( result, e );
			return result;
		}					
		
		result.setSuccess( true );
		return result;
	}
	
}
