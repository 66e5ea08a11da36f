package oracle.oats.jagent.results;

/**
 * The attached data object that might be added to the step xml results. Example:
 * 
 * <pre>
 * IAttachedData dt = action.getResult().getAttachedData();
 * if(dt instanceof INameValueData)
 * {
 *  	((INameValueData)dt).getValue("Param1");
 * }
 * </pre>
 */
public interface INameValueData extends IAttachedData
{
	/**
	 * Gets the value that corresponds to the passed key argument
	 * 
	 * @param key The key that identifies the value to return
	 * @return key's value
	 */
	public Object getValue(String key);

}
