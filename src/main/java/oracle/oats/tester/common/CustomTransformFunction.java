package oracle.oats.tester.common;

/**
 * A function that a template string calls by its id, e.g. <code>{{@getAndIncrement(counter)}}</code>:
 * it computes the bytes that stand in the function's place from the variables and its arguments.
 */
public abstract class CustomTransformFunction {

	/** The name the function is called by. */
	public abstract String getId();

	public abstract byte[] compute(MutableResults results, String[] customArguments) throws CustomTransformFunctionException;
}
