package oracle.oats.scripting.modules.basic.api.internal.result;

/**
 * Keeps the bundle id given at construction; it never changes afterwards.
 */
public abstract class AbstractResultsCreator implements IResultsCreator 
{
	private String m_bundleID;
	
	public AbstractResultsCreator(String bundleID)
	{
		m_bundleID= bundleID;
	}
	
	/**
	 * returns the bundle id of the module currently being executed
	 */
	public String getBundleID()
	{
		return m_bundleID;
	}		
}
