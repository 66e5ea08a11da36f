/*
 * Event listener that receives each IteratingVUserEvent through a single callback.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.EventListener;

public interface IIteratingVUserListener extends EventListener 
{
	public void onEvent( IteratingVUserEvent event );
}
