/*
 * Holds one step of an ODS path, a class name and a repository name, both settable; ODSPath reads
 * them to write the ClassName and RepositoryName attributes.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.paths;

public class ODSSegment
{
	private String m_className;
	private String m_repository;
	
	public ODSSegment(String className, String repository)
	{
		m_className  = className;
		m_repository = repository;
	}
	
	public String getClassName()
	{
		return m_className;
	}
	
	public void setClassName(String className)
	{
		m_className = className;
	}
	
	public String getRepository()
	{
		return m_repository;
	}
	
	public void setRepository(String repository)
	{
		m_repository = repository;
	}
}
