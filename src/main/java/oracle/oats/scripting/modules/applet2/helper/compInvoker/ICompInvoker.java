package oracle.oats.scripting.modules.applet2.helper.compInvoker;

/**
 * This interface is a placeholder for all the APIs supported to manipulate/access 
 * the Java GUI objects in Applet context 
 */
public interface ICompInvoker {
}
