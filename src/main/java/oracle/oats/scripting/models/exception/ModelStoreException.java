package oracle.oats.scripting.models.exception;

/**
 * Raised when a model store cannot read, write or commit its model.
 */
public class ModelStoreException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ModelStoreException(String message)
    {
        super(message);
    }

    public ModelStoreException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
