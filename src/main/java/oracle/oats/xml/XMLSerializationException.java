package oracle.oats.xml;

import oracle.oats.exception.UtilitiesException;

/** Signals an error during XML serialization/deserialization
 * 
 *
 */
public class XMLSerializationException extends UtilitiesException {
	
	/**
	 * Keep this value fixed, because changing it stops previously Java-serialized instances from
	 * deserializing.
	 */
	public static final long serialVersionUID = 1L;

	/** Creates an XMLSerialization error.
	 * 
	 * @param description // the description
	 * @param cause // an optional wrapped {@link Throwable}
	 */
	public XMLSerializationException(final String description, final Throwable cause) {
		// This form carries no message parts, so null is passed in their place.
		super(description, null, cause);
	}
	
	/**
	 * Passes the message parts on unchanged, for callers whose description takes values.
	 */
	public XMLSerializationException(final String description, final Object [] messageParts, final Throwable cause) {
		super(description, messageParts, cause);
	}

	/**
	 * An error whose text is the key of a message in the named resource bundle; the parts fill
	 * the message.
	 */
	public XMLSerializationException(final String bundle, final String key, final Object [] messageParts, final Throwable cause) {
		super(key, messageParts, cause);
		this.bundle = bundle;
	}

	private String bundle;

	/** The resource bundle of the message key, or null. */
	public String getBundle() {
		return bundle;
	}
}
