package oracle.xdo.parser.v2;

import org.w3c.dom.Element;

    /**
     * This interface can be used by callbacks in order to obtain support for
     * the W3C Event DOM model events.
     */

public interface XMLEventListenerAttributes
{

    /**
     * Event phases.
     */

    public final static short CAPTURE_PHASE = 1;
    public final static short DEFAULT_PHASE = 2;

    /**
     * Each pair reuses the values 1 and 2, so a value alone does not show which of the three
     * properties it came from.
     */
    public final static short CANCEL_DEFAULT = 1;
    public final static short PERFORM_DEFAULT = 2;

    public final static short STOP_PROPAGATION = 1;
    public final static short CONTINUE_PROPAGATION = 2;


    public String getEventType();

    public short getPhase();
    public short getDefaultAction();
    public short getPropagate();


    public Element getTarget();
    public Element getObserver();
    public Element getHandler();
    public String getHandlerUri();


}
