/*
 * Turns exceptions into user-facing text and reads strings from the agent's message bundle.
 * getErrorDescription follows codified exceptions to their root, joins error code and message, and
 * recurses into the root cause to build a "Caused by" chain. Other exceptions get their own
 * message or a localized prefix picked by type, looked up through getLocalizedMessage.
 * findErrorLineNumber maps a stack trace to a file:line location for one class.
 */
package oracle.oats.jagent.exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.exception.ICodifiedException;
import oracle.oats.tester.common.CustomTransformFunctionException;
import oracle.oats.warning.Warning;

public class ExceptionUtilities {

	private static String EXCEPTION_RESOURCE_FILE = "oracle.oats.jagent.bundles.JavaAgentMessage";

    /**
     * Returns null for null input; the first type check that matches decides the text.
     */
    public static String getErrorDescription(Exception e)
    {
    	if (e == null)
    		return null;
    	
        if (e instanceof ICodifiedException) 
        {
        	// The code, message and component below come from the root codified exception, not
        	// from e.
        	ICodifiedException rootCodifiedException = ((ICodifiedException)e).getRootCodifiedException();

            StringBuilder errorMessage = new StringBuilder();
            String localizedMessage = rootCodifiedException.getException().getLocalizedMessage();
            String errorCode = rootCodifiedException.getErrorCode();
            String errorComponent = rootCodifiedException.getErrorComponent();
        	
            if (errorCode != null) {
                errorMessage.append(errorCode).append(' ');
            }
            
            if (localizedMessage != null) { 
                errorMessage.append(localizedMessage);
            }

            // With neither code nor message, falls back to the component id, then to the class
            // name.
            if (errorMessage.length() == 0) {
            	if (errorComponent != null) {
            		errorMessage.append(errorComponent);
            	} else {
            		errorMessage.append(e.getClass().getName());
            	}
            }
            
            // Script package exceptions return only their own message, dropping the text built
            // above and any cause chain.
            if (e instanceof ScriptPackageException) {
            	return e.getLocalizedMessage();
            }
            
            Throwable rootCause = rootCodifiedException.getRootCause();
            if(rootCause == null) {
            	return errorMessage.toString();
            }
            
            // Example: code E1, message failed and a root cause FileNotFoundException give "E1
            // failed", a line break, "Caused by: " and that cause's description. A root cause that
            // is not an Exception falls through to the checks below.
            if(rootCause instanceof Exception) {
                errorMessage.append(" \r\nCaused by: ");
                errorMessage.append(getErrorDescription((Exception) rootCause));
                return errorMessage.toString();
            }
        } 
        
        if (e instanceof ResultNotFoundException) { return e.getLocalizedMessage(); }
        if (e instanceof VUserException) { return e.getLocalizedMessage(); }
        if (e instanceof DatabankException) { return e.getLocalizedMessage(); }
        if (e instanceof Warning) { return e.getLocalizedMessage(); }
        if (e instanceof CustomTransformFunctionException) { return e.getLocalizedMessage(); }
        if (e instanceof JavaAgentException) { return e.getLocalizedMessage(); }
        if (e instanceof ClasspathException) { return e.getLocalizedMessage(); }

        // A null detail message adds nothing; otherwise the message follows the localized detail
        // label.
        String exceptionDetailMessage = e.getLocalizedMessage();
        exceptionDetailMessage = (exceptionDetailMessage == null) ? "" : getLocalizedMessage("ja.exception.DetailMessage") + exceptionDetailMessage;

    	// ConnectException, BindException and NoRouteToHostException extend SocketException, and
    	// these network and file types extend IOException, so the order must keep them ahead of
    	// those two checks.
    	if (e instanceof UnknownHostException) { return getLocalizedMessage("ja.exception.UnknownHostException") + exceptionDetailMessage; }
    	if (e instanceof NoRouteToHostException) { return getLocalizedMessage("ja.exception.NoRouteToHostException") + exceptionDetailMessage; }
    	if (e instanceof ConnectException) { return getLocalizedMessage("ja.exception.ConnectException") + exceptionDetailMessage; }
    	if (e instanceof BindException) { return getLocalizedMessage("ja.exception.BindException") + exceptionDetailMessage; }
        if (e instanceof MalformedURLException) { return getLocalizedMessage("ja.exception.MalformedURLException") + exceptionDetailMessage; }
        if (e instanceof ProtocolException) { return getLocalizedMessage("ja.exception.ProtocolException") + exceptionDetailMessage; }
        if (e instanceof SocketTimeoutException) { return getLocalizedMessage("ja.exception.SocketTimeoutException") + exceptionDetailMessage; }
        if (e instanceof SocketException) { return getLocalizedMessage("ja.exception.SocketException") + exceptionDetailMessage; }
        if (e instanceof FileNotFoundException) { return getLocalizedMessage("ja.exception.FileNotFoundException") + exceptionDetailMessage; }
        if (e instanceof IOException) { return getLocalizedMessage("ja.exception.IOException") + exceptionDetailMessage; }
        if (e instanceof UnsupportedEncodingException) { return getLocalizedMessage("ja.exception.UnsupportedEncodingException") + exceptionDetailMessage; }

        // Any other type, e.g. an IllegalStateException with message bad, gives
        // "IllegalStateException occured. bad".
        if (e.getLocalizedMessage() == null) {
           	return e.getClass().getSimpleName() + " occured.";        	
        } else {
           	return e.getClass().getSimpleName() + " occured. " + e.getLocalizedMessage();        	
        }
    }

    public static String getLocalizedMessage(String key) {
    	return getLocalizedMessage(key, Locale.getDefault(), null);
    }

    public static String getLocalizedMessage(String key, Object args[]) {
    	return getLocalizedMessage(key, Locale.getDefault(), args);
    }
    
    /**
     * Throws MissingResourceException if the bundle or key is absent. The pattern always goes
     * through MessageFormat, so its quote rules apply even with no arguments, and placeholders
     * come out as {0}, {1} and so on when args is null.
     */
    public static String getLocalizedMessage(String key, Locale locale, Object args[]) {
    		ResourceBundle rb = ResourceBundle.getBundle(EXCEPTION_RESOURCE_FILE, locale);
		String message = rb.getString(key);
		return MessageFormat.format(message, args);
    }
    
	/**
	 * Scans from the bottom of the stack, so the outermost frame of the target class wins, e.g.
	 * "Foo.java:42". If that frame has no line number the result is null; a null throwable and no
	 * match also give null. targetClassName must be non-null if the stack is non-empty.
	 */
	public static String findErrorLineNumber(String targetClassName, Throwable t) {
		if(t == null) {
			return null;
		}
		StackTraceElement [] stack = t.getStackTrace();
		for(int i=stack.length-1;i>=0;--i) {
			StackTraceElement elem = stack[i];
			String className = elem.getClassName();
			if(targetClassName.equals(className)) {
				int lineNumber = elem.getLineNumber();
				if(lineNumber < 0) {
					return null;
				} else {
					return elem.getFileName() + ":" + lineNumber;
				}
			}
		}
		return null;
	}
}
