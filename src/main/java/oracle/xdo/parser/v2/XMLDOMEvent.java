/*
 * A DOM event object carrying type, target, current node, phase, timestamp and the bubbling and
 * cancel flags. Dispatch code sets the phase and current node through package methods and reads
 * isCapturable and isPreventDefault to decide how far to propagate and whether the default action
 * runs.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

/**
 * The <code>Event</code> interface is used to provide contextual
 * information about an event to the handler processing the event.
 * <p>
 *
 */
public class XMLDOMEvent implements Event {

    /**
     * Constructs a generic event of the specified type
     *
     * @param type The type name
     */
    public XMLDOMEvent(String type) {
        // A new event starts in the at-target phase, and it both bubbles and can be cancelled.
        eventPhase = AT_TARGET;
        initEvent(type, true, true);
    }
    
    public void preventCapture() {
        capturable = false;
    }

    public void preventDefault() {
        // Has no effect on an event created as not cancelable.
        if (cancelable)
            cancelled = true;
    }

    public boolean isPreventDefault() {
        return cancelled;
    }

    public void stopPropagation() {
        // Clears both capture and bubbling, so dispatch stops in either direction.
        capturable = false;
        bubbles    = false;
    }

    public void initEvent(String type, boolean bubbles, boolean cancelable) {
        this.type       = type;
        this.bubbles    = bubbles;
        this.cancelable = cancelable;
        
        // initEvent refreshes the timestamp every time it is called, not only at construction.
        timeStamp = System.currentTimeMillis();
    }
    
    public String getType(){return type;}
    public EventTarget getTarget(){return target;}
    /**
     * Casts the current node, which assumes that node also implements EventTarget.
     */
    public EventTarget getCurrentTarget(){return (EventTarget) currentNode;}
    public Node getCurrentNode(){return currentNode;}
    public short getEventPhase(){return eventPhase;}
    public boolean getBubbles(){return bubbles;}
    public boolean getCancelable(){return cancelable;}
    public long getTimeStamp(){return timeStamp;}

    public void setTarget(EventTarget target){
        // Only the first target sticks; later calls are ignored.
        if(this.target == null)
            this.target = target;
    }

    void setEventPhase(short phase){eventPhase = phase;}

    boolean isCapturable(){return capturable;}

    void setCurrentNode(Node node){currentNode = node;}

    String type;
    EventTarget target = null;
    Node currentNode = null;
    short eventPhase;
    long timeStamp;
    boolean bubbles;
    boolean cancelable;
    boolean cancelled = false;
    boolean capturable = true;
}
