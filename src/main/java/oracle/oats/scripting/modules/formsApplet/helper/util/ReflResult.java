package oracle.oats.scripting.modules.formsApplet.helper.util;

/**
 * The outcome of a reflective call of ReflUtil: the returned value, or the error that stopped it.
 */
public class ReflResult {
    public Object retValue;
    public Exception error;
}
