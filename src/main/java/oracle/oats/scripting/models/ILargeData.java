package oracle.oats.scripting.models;

import oracle.oats.scripting.models.expressions.ResourceFileExpression;
import oracle.oats.scripting.models.internal.LargeDataSettings;

/**
 * Interface To support Large Data handling.
 */
public interface ILargeData
{
    /**
     * Save the Large Data
     * @param largeDataSettings LargeDataSettings
     * @return success or failure
     */
    boolean save(LargeDataSettings largeDataSettings);

    /**
     * Return the element's charset encoding
     * @return Charset name
     */
    String getCharset();

    /**
     * Get an expression for the file associated with the large data
     * @return expression
     */
    ResourceFileExpression getResourceFile();

    /**
     * Is the element editable as a string
     * @return the result
     */
    boolean isEditableString();

    /**
     * Asks the element to make all of its sub elements visible.
     */
    public void showAllSubElements();
}
