/*
 * Turns an I/O failure into a script exception, reusing the original's localized message and
 * keeping it as the cause; the FileNotFoundException overload behaves the same way.
 */
package oracle.oats.scripting.modules.basic.api.internal.exception;

import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class ScriptingIOException extends AbstractScriptException {

	private static final long serialVersionUID = 1L;
	
	public ScriptingIOException(IOException ioe){
		super(ioe.getLocalizedMessage(), ioe);
	}

	public ScriptingIOException(FileNotFoundException fnfe) {
		super(fnfe.getLocalizedMessage(), fnfe);
	}

}
