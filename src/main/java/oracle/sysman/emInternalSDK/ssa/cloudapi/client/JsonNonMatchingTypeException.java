package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

/**
 * This exception would be raised if a type constraint mismatch occurs. For
 * example: if a JsonObject type is assigned to a JsonElement with JsonType as
 * PRIMITIVE
 * 
 *  
 */
class JsonNonMatchingTypeException extends Exception
{
	private static final long serialVersionUID = 0L;
	private JsonElement.JsonType expected;
	private Object actual;

	public JsonNonMatchingTypeException(String s)
	{
		super(s);
	}

	/**
	 * The message is passed empty by the checks, so expected and actual here are the only mismatch
	 * details.
	 */
	public void setMismatch(JsonElement.JsonType expected, Object actual)
	{
		this.expected = expected;
		this.actual = actual;
	}

	public JsonElement.JsonType getExpected()
	{
		return expected;
	}

	public Object getActualObject()
	{
		return actual;
	}
}
