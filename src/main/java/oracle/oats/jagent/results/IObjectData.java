package oracle.oats.jagent.results;

/**
 * The attached data object that might be added to the step xml results. Example:
 * 
 * <pre>
 * IAttachedData attachedData = null;
 * Object obj = null;
 * attachedData = action.getResult().getAttachedData();
 * 
 * if(attachedData instanceof IObjectData) {
 * 		obj = ((IObjectData) attachedData).getData();
 * }
 * </pre>
 */
public interface IObjectData extends IAttachedData 
{
	/**
	 * Gets the object that has been set to be the attached data
	 * of a command class
	 * 
	 * @return the object that is currently linked to a result object
	 */
	public Object getData();
}
