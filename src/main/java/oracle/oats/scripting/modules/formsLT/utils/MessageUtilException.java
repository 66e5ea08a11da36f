/*
 * Unchecked exception that MessageUtil throws for null input or for a failure while building XML;
 * it carries only a message string.
 */
package oracle.oats.scripting.modules.formsLT.utils;

public class MessageUtilException extends RuntimeException {  
	
	private static final long serialVersionUID = 1L;
	
	public MessageUtilException(String msg){ super(msg);}
}
