package oracle.oats.scripting.models;

import java.io.UnsupportedEncodingException;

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
        // Content in another encoding is converted to UTF-8, which the elements' getContents decodes.
        if (contents != null && encoding != null)
        {
            try
            {
                contents = new String(contents, encoding).getBytes("UTF8");
            }
            catch (UnsupportedEncodingException e)
            {
                // keep the bytes as given
            }
        }
        setContents(contents);
    }
}
