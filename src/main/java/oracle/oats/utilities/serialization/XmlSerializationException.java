/*
 * Checked exception for failures in XML save or load; the loader wraps parser, reflection and
 * format errors in it, and rethrows it directly when a SAX error carries it as cause.
 */
package oracle.oats.utilities.serialization;

/**
 * <p>
 * Any exception that happens during XML serialization (marshalling/unmarshalling).
 * </p>
 */
public class XmlSerializationException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * With no argument, the message is a fixed generic failure text.
     */
    public XmlSerializationException()
    {
        super("Xml Serialization Failed.");
    }

    public XmlSerializationException(String msg)
    {
        super(msg);
    }

    public XmlSerializationException(Throwable error)
    {
        super(error);
    }

    public XmlSerializationException(String msg, Throwable error)
    {
        super(msg, error);
    }
}
