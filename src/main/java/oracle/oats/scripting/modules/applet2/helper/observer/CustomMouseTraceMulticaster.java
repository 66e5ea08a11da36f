/*
 * Combines CustomMouseTraceListener instances into a binary tree, so one reference fans each
 * trackCompChanged call out to every listener, left branch first. Callers store the value returned
 * by add or remove; null stands for no listener. Unlike the focus multicaster, removal from a node
 * goes through its overridden remove method, which removeInternal calls recursively.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.event.MouseEvent;
import java.util.EventListener;

public class CustomMouseTraceMulticaster extends AWTEventMulticaster 
        implements CustomMouseTraceListener {
    
    protected CustomMouseTraceMulticaster(EventListener a, EventListener b) {
        super(a,b);
    }
    
    /**
     * Both branches get the same oldComp array, so a listener that changes it affects listeners
     * called later.
     */
    public void trackCompChanged(MouseEvent mev, Object newComp, Object[] oldComp) {
        ((CustomMouseTraceListener)a).trackCompChanged(mev, newComp, oldComp);
        ((CustomMouseTraceListener)b).trackCompChanged(mev, newComp, oldComp);
    }

    
    public static CustomMouseTraceListener add(CustomMouseTraceListener a, CustomMouseTraceListener b) {
        return (CustomMouseTraceListener)addInternal(a, b);
    }
    
    public static CustomMouseTraceListener remove(CustomMouseTraceListener l, CustomMouseTraceListener oldl) {
        return (CustomMouseTraceListener)removeInternal(l, oldl);
    }
    
    /**
     * Removes oldl by identity. A direct child match returns the sibling. Otherwise both branches
     * are searched, and the node is rebuilt only if one of them changed.
     */
    @Override
    protected EventListener remove(EventListener oldl) {
        if (oldl == a) {
            return b;
        }
        if (oldl == b) {
            return a;
        }
        EventListener a2 = removeInternal(a, oldl);
        EventListener b2 = removeInternal(b, oldl);
        if (a2 == a && b2 == b) {
            return this;
        }
        // If a branch became null, addInternal returns the other branch, so no node keeps a null
        // side.
        return addInternal(a2, b2);
    }
    
    protected static EventListener addInternal(EventListener a, EventListener b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return new CustomMouseTraceMulticaster(a, b);
    }
    
    protected static EventListener removeInternal(EventListener l, EventListener oldl) {
        if (l == oldl || l == null) {
            return null;
        } else if (l instanceof CustomMouseTraceMulticaster) {
            // Nested nodes recurse through the instance remove, so the whole tree is searched.
            return ((CustomMouseTraceMulticaster)l).remove(oldl);
        } else {
            return l; 
        }
    }
}
