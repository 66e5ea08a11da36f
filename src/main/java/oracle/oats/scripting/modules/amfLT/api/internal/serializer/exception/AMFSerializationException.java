package oracle.oats.scripting.modules.amfLT.api.internal.serializer.exception;

/**
 * General exception class for AMF Serialization
 */
public class AMFSerializationException extends Exception
{
  /** Serial Version UID */
  private static final long serialVersionUID = 1L;


  /**
   * Ctor that only takes a message.
   * @param localizedMessage message to associate with the exception.
   */
  public AMFSerializationException (String localizedMessage)
  {
    // Leaves the cause null, so getCause() returns null for exceptions built with only a message.
    this(localizedMessage, null);
  }

  /**
   * Ctor that takes a message and a throwable.
   * @param localizedMessage message to associate with the throwable
   * @param cause Throwable to associate with this message.
   */
  public AMFSerializationException (String localizedMessage, Throwable cause)
  {
    super(localizedMessage, cause);
  }
}
