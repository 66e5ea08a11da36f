/*
 * Unchecked exception whose message is built with String.format from text and arguments.
 */
package oracle.oats.utilities.db.transform;

public class TransformException extends RuntimeException  {

	public TransformException(String text, Object...list) {
		super(String.format(text, list));
	}
}
