/*
 * Receives AWT events from the whole toolkit once startObserve registers an instance, and handles
 * each event inside a privileged block. Shown and hidden events go to the FormWindowObserver
 * singleton. Window opened and closed events add or remove the event component's root ancestor in
 * a shared static list. Other event IDs fall through the switch unchanged.
 */
package oracle.oats.scripting.modules.formsFT.helper.observer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

public class AwtObserver implements AWTEventListener
{
	/**
	 * Roots of windows seen opening and not yet seen closing; the opened case skips duplicates, so
	 * each root appears at most once.
	 */
	public static Vector topLevelComponents = new Vector();
	private static int count = 0;
	/**
	 * Makes startObserve register the listener only once.
	 */
	private static boolean isObserving = false;
	
    public AwtObserver(){
    }

    public void eventDispatched(final AWTEvent event)
    {
    	AccessController.doPrivileged(
    	        new PrivilegedAction<Void>()
    	        {
    	          public Void run()
    	          {
    	        	  eventDispatchedForPrivilegedAction(event);
    	              return null;
    	          }
    	        }
    	      );
    }
    
    public void eventDispatchedForPrivilegedAction(AWTEvent event)
    {
        switch (event.getID()) {
        case ComponentEvent.COMPONENT_SHOWN:	
        	FormWindowObserver.getInstance().componentShown((ComponentEvent)event);
        	break;
        case ComponentEvent.COMPONENT_HIDDEN:
        	FormWindowObserver.getInstance().componentHidden((ComponentEvent)event);
        	break;
        case WindowEvent.WINDOW_OPENED:
        	Component c2 = getRoot(((ComponentEvent)event).getComponent());
        	if(!topLevelComponents.contains(c2)){
        		topLevelComponents.add(c2);
        	}
        	break;
        case WindowEvent.WINDOW_CLOSED:
        	Component c = getRoot(((ComponentEvent)event).getComponent());
        	topLevelComponents.remove(c);
        	break;
        }
    }
    
    /**
     * Follows parent links up to the topmost ancestor; a component with no parent is its own root.
     */
    private Component getRoot(Component comp) {
		Component _comp = comp;
		while(_comp.getParent()!=null){
			_comp = _comp.getParent();
		}
		return _comp;
	}

	public synchronized static void startObserve(){
    	if(!isObserving){
    		Toolkit.getDefaultToolkit().addAWTEventListener(new AwtObserver(),
    				AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK
    				| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);  
    		isObserving = true;
    	}
    }
}
