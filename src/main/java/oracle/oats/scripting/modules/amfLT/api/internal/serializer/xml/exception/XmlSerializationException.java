package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.exception;

/**
 * The XML form of an AMF message could not be read.
 */
public class XmlSerializationException extends Exception
{
  private static final long serialVersionUID = 1L;

  public XmlSerializationException(String message)
  {
    super(message);
  }

  public XmlSerializationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
