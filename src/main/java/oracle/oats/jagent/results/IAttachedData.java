package oracle.oats.jagent.results;

/**
 * Base interface of all types of attached data. It is also a simple way
 * to test if an attached data object is of one of the defined types:
 * <pre>
 * IAttachedData attachedData;
 * if (attachedData instanceof IObjectData)
 * {
 *     // Point to the data.
 * }
 * </pre>
 */
public interface IAttachedData
{
	/**
	 * Gets a description of the attached data type that can be added to
	 * the result reports
	 * 
	 * @return
	 * Attached data's type
	 */
    public String getType();
}
