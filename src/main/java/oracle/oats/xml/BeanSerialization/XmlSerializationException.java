package oracle.oats.xml.BeanSerialization;

/** An error while writing or reading an object graph as XML. */
public class XmlSerializationException extends Exception {
	private static final long serialVersionUID = 1L;

	public XmlSerializationException(String message) {
		super(message);
	}

	public XmlSerializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
