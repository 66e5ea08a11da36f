package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import javax.xml.transform.TransformerException;

/**
 * Raised when an object path is not well formed.
 */
public class PathCompileException extends TransformerException {

	private static final long serialVersionUID = 1L;

	public PathCompileException(String message) {
		super(message);
	}

	public PathCompileException(String message, Throwable cause) {
		super(message, cause);
	}
}
