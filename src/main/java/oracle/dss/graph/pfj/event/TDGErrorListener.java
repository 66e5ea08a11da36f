package oracle.dss.graph.pfj.event;

/**
 * Told by a perspective's TDGErrorManager of the warnings and errors of the
 * chart engine (an inverted scale, an invalid log scale ...).
 */
public interface TDGErrorListener extends java.util.EventListener
{
    /**
     * @param source  the object that found the error
     * @param code    the error code
     * @param message the error text
     * @param detail  further data, or null
     */
    void errorEvent(Object source, int code, String message, Object detail);
}
