/*
 * Wraps any failure during XML conversion as a checked exception carrying its cause.
 */
package oracle.oats.utilities.xmlStream.core;

public class XmlStreamException extends Exception
{

    private static final long serialVersionUID = 1L;

    public XmlStreamException(Throwable t)
    {
        super(t);
    }
}
