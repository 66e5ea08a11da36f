/*
 * Chains CompFocusListener instances into a binary tree of multicaster nodes, so one reference can
 * notify many listeners. Callers keep a single field and replace it with the result of add or
 * remove. A null field means no listener. compFocusChanged passes the component to the left
 * branch, then to the right, recursing through nested nodes.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.util.EventListener;

public class CompFocusMulticaster extends AWTEventMulticaster 
        implements CompFocusListener {
    
    protected CompFocusMulticaster(EventListener a, EventListener b) {
        super(a,b);
    }
    
    public void compFocusChanged(Component c) {
        ((CompFocusListener)a).compFocusChanged(c);
        ((CompFocusListener)b).compFocusChanged(c);
    }

    
    public static CompFocusListener add(CompFocusListener a, CompFocusListener b) {
        return (CompFocusListener)addInternal(a, b);
    }
    
    public static CompFocusListener remove(CompFocusListener l, CompFocusListener oldl) {
        return (CompFocusListener)removeInternal(l, oldl);
    }
    
    protected static EventListener addInternal(EventListener a, EventListener b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // Both sides are non-null, so a new node is made; adding the same listener twice makes it
        // called twice.
        return new CompFocusMulticaster(a, b);
    }
    
    protected static EventListener removeInternal(EventListener l, EventListener oldl) {
        if (l == oldl || l == null) {
            return null;
        } else if (l instanceof CompFocusMulticaster) {
            CompFocusMulticaster m = (CompFocusMulticaster)l;
            if (oldl == m.a) {
                return m.b;
            }
            if (oldl == m.b) {
                return m.a;
            }
            EventListener a2 = removeInternal(m.a, oldl);
            EventListener b2 = removeInternal(m.b, oldl);
            // Both subtrees unchanged means oldl was not found, so the existing node is returned
            // rather than rebuilt.
            if (a2 == m.a && b2 == m.b) {
                return m;
            }
            // addInternal collapses a null side, so a node that lost a branch is replaced by its
            // other branch.
            return addInternal(a2, b2);
        } else {
            return l; 
        }
    }
}
