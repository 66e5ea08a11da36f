/*
 * Checked exception that carries a message together with the CustomTransformFunction that raised
 * it, so a handler can tell which function failed.
 */
package oracle.oats.tester.common;

public class CustomTransformFunctionException extends Exception {

	public static final long serialVersionUID = 1L;

	private CustomTransformFunction m_function;
	
	public CustomTransformFunctionException(CustomTransformFunction f, String msg) {
		super(msg);
		m_function = f;
	}

	public CustomTransformFunction getFunction() {
		return m_function;
	}
}
