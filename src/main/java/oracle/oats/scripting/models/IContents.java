package oracle.oats.scripting.models;

/**
 * Interface for modifying the contents of the model element
 *
 */
public interface IContents
{

    /**
     * Returns the element contents.
     * @return the element contents as a string
     */
    String getContents();

    /**
     * Returns the element contents.
     * @return byte[] the element contents
     */
    byte[] getContentBytes();

    /**
     * Replaces the contents that getContents and getContentBytes return.
     */
    void setContents(byte[] contents);

    /**
     * Replaces the contents, given in the named encoding (null: the element's own).
     */
    default void setContents(byte[] contents, String encoding)
    {
        setContents(contents);
    }
}
