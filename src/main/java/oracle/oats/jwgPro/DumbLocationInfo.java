/*
 * Describes one file or directory as a read-only location record. The file constructor derives the
 * name, extension type, absolute location, timestamp and repository-relative path once, and the
 * getters return those fields. The no-argument constructor leaves every field unset. Agents, sync
 * points and modules come back as null, length as zero, and the error message is unsupported.
 */
package oracle.oats.jwgPro;

import java.io.File;
import java.util.List;

import oracle.oats.services.StorageManager.ILocationInfo;

/** 
This class implements instances of ILocationInfo interface.
*/
public class DumbLocationInfo implements ILocationInfo, 
		Comparable<ILocationInfo>
	{
	static final long serialVersionUID = 1;
	
	private String			m_repository;
	private String			m_name;
	private String			m_type;
	private String			m_location;
	private String			m_relative;
	private boolean			m_hasChildren;
	private long			m_lastModified;
    private String          m_workspace;	
    
    
    /**
	Constructor.
	*/
	public DumbLocationInfo()
	{
		this.m_type = null;
		this.m_workspace = null;
	}
    
	/**
	Create a LocationInfo object for the file at the requested location
	@param file File object for file.	
	@param repository Name of repository.  
	@param base Location of root directory of repository.   
	*/
	public DumbLocationInfo(File file, String repository, String base)
		{
		int index;
		
		this.m_type = null;
		this.m_workspace = null;
		this.m_repository = repository;
		this.m_name = file.getName();
		// The split is at the last dot, so "data.v2.csv" gives name "data.v2" and type "csv". A
		// name without a dot keeps its full text and a null type.
		index = this.m_name.lastIndexOf('.');
		if(index >= 0)
			{
			this.m_name = this.m_name.substring(0, index);
			this.m_type = file.getName().substring(index + 1);
			}
		// A directory always gets type "Directory", replacing any extension found above.
		if(file.isDirectory())
			{
			this.m_type = "Directory";
			}
		this.m_location = file.getAbsolutePath();
		this.m_lastModified = file.lastModified();
		this.m_hasChildren = file.isDirectory();
		this.m_relative = this.m_location;
		// The prefix test ignores case, and the cut skips the base plus one separator, so base
		// "C:\repo" and location "C:\repo\a\b.txt" give "a\b.txt". If the location equals the
		// base, the substring throws, the exception is swallowed, and the relative path stays
		// absolute.
		if(this.m_relative.toLowerCase().startsWith(base.toLowerCase()))
			{
			try
				{
				this.m_relative = this.m_relative.substring(base.length() + 1);
				}
			catch(Exception ignore)
				{}
			}
		}
    
	/**
	Return the name of the repository.
	@return Name of repository.
	*/
	@Override
    public String getRepository()
		{
		return this.m_repository;
		}

    @Override
    public String getWorkspace()
		{
		return this.m_workspace;
		}

    @Override
    public String getName()
		{
		return this.m_name;
		}
	
    @Override
    public String getType()
		{
		return this.m_type;
		}
	
    @Override
	public String getLocation()
		{
		return this.m_location;
		}
	
    @Override
	public String getRelativePath()
		{
		return this.m_relative;
		}
	
    @Override
	public long lastModified()
		{
		return this.m_lastModified;
		}
	
    @Override
	public boolean hasChildren()
		{
		return this.m_hasChildren;
		}

	/**
	 * Set the name of the workspace.
	 * @param value Value to set.
	 */
	public void setWorkspace(String value)
		{
		this.m_workspace = value;
		}

    @Override
    public List<AgentType> getAgents()
		{
		return null;
		}

    @Override
	public List<String> getSyncPoints( )
		{
		return null;
		}
	
    @Override
	public String toString( )
		{
		return "<LocationInfo repository=\"" + this.m_repository + "\" location=\"" +  this.m_location + "\"/>";
		}

    @Override
	public long length()
		{
		return 0;
		}
	
    @Override
    public int compareTo(ILocationInfo info)
		{
		// Names are compared ignoring case. Type breaks a tie only when both types are non-null,
		// so a null type counts as equal.
		int iComp = getName().compareToIgnoreCase(info.getName());
		if(iComp == 0 && getType() != null && info.getType() != null)
			{
			iComp = getType().compareToIgnoreCase(info.getType());
			}
		return iComp;
		}



    @Override
    public List<String> getModules()
        {
        return null;
        }


    @Override
    public String getErrorMessage()
    	{
    	throw new UnsupportedOperationException();
    	}
	}
