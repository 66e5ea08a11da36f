/*
 * Holds the browser command handler for a virtual user: the constructor ignores its argument, and
 * the handler stays null until setBrowserCommandHandler stores one for the getter to return.
 */
package oracle.oats.scripting.modules.browser.api.internal;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.browser.api.IBrowserCommandHandler;

public class InternalBrowserService 
{
	/**
	 * handler for browser command
	 */
	private IBrowserCommandHandler m_handler = null;
		
	public InternalBrowserService(IteratingVUser vu) 
	{
	}
	
	public void setBrowserCommandHandler(IBrowserCommandHandler handler) 
	{
		synchronized(this) {
			m_handler = handler;
		}
	}
	
	public IBrowserCommandHandler getBrowserCommnadHandler()
	{
		return m_handler;
	}
}
