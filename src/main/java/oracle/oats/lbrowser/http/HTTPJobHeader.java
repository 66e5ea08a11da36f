package oracle.oats.lbrowser.http;

/**
 * A HTTP header entity shared across threads.
 * Values are referenced (i.e. global) to other HTTPJobs.
 * <p>
 * Limitations:
 * <ul>
 * <li>Duplicate header names set on request are not considered when flattening
 * to name-value pairs.
 * <li>Globally set headers are only serialized.
 * </ul> 
 * 
 * 
 * @see HTTPJob
 */
public final class HTTPJobHeader
{
	/** Set the header only if it is not already set. */
	public static final int ACTION_SET_IF_NOT_SET = 0;
	
	/** Add. */
	public static final int ACTION_ADD = 1;
	
	/** Overwrite (set) */
	public static final int ACTION_OVERWRITE = 2;
	
	/** Remove the header from being set */
	public static final int ACTION_UNSET = 3;
	
	/** Set to global headers only if another HTTPJob does not set it to global
	 * space. This would allow time zero to be reclaimed for this header.
	 */
	public static final int ACTION_SET_GLOBALLY_IF_NOT_SET_GLOBALLY = 4;
		
	/** Append the value to the existing value.
	 * The value of this parameter refers to globally space.
	 * If another HTTPJob overwrites the value, the value of these set headers would be null,
	 * but this is not automatically corrected.
	 */
	public static final int ACTION_APPEND_GLOBALLY = 5;

	/** Overwrite to global headers, overwriting the last action at global header space */
	public static final int ACTION_OVERWRITE_GLOBALLY = 6;

	/** Deletes the header from global header space */
	public static final int ACTION_DELETE_GLOBALLY = 7;

	private final int m_action;

	/** Depending on the action, this could be a reference to a global
	 * HTTPJobHeader.
	 */
	private String m_value;

	/** The parameter name */
	private final String m_name;
	
public HTTPJobHeader(String name, String value, int action)
{
	super();
	m_name = name;
	m_value = value;
	m_action = action;
}

public void setHeaderValue(String value)
{
	// Overwrites the value that other jobs share through this instance.
	m_value = value;
}

public String getName()
{
	return m_name;
}

public String getValue()
{
	return m_value;
}

public int getAction()
{
	return m_action;
}

/** Useful method for debugging.
 */
public String toString()
{
	// The output starts with the action label; unknown action codes add no prefix.
	StringBuilder sb = new StringBuilder();
	switch (this.m_action)
	{
	case ACTION_ADD :
		sb.append("Add: ");
		break;
	case ACTION_APPEND_GLOBALLY :
		sb.append("Append globally");
		break;
	case ACTION_DELETE_GLOBALLY :
		sb.append("Delete globally");
		break;
	case ACTION_OVERWRITE :
		sb.append("Overwrite: ");
		break;
	case ACTION_OVERWRITE_GLOBALLY :
		sb.append("Overwite globally");
		break;
	case ACTION_SET_GLOBALLY_IF_NOT_SET_GLOBALLY :
		sb.append("Set globally if not set globally");
		break;
	case ACTION_SET_IF_NOT_SET :
		sb.append("Set if not set: ");
		break;
	case ACTION_UNSET :
		sb.append("Unset: ");
		break;
	}
	sb.append(this.getName());
	sb.append('=');
	sb.append(this.getValue());
	return sb.toString();
}

}
