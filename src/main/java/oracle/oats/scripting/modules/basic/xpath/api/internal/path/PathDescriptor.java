/*
 * Base for named path descriptors. Each one carries a required id and an optional description,
 * alias, match option and record pattern, while subclasses supply the resolved path and the raw
 * path text. Equals and hashCode depend on the id alone; ordering also uses the id but ignores
 * case.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents a path descriptor, which carrys a user-friendly description of a path and a text ID that can be used by other PathDecriptors for
 * reference.
 * <p/>
 * PathDescriptor is Comparable with the path ID.
 * 
 */
public abstract class PathDescriptor implements Comparable<PathDescriptor>
{

    private final String         m_id;
    
    private final String         m_description;
    
    /**
     * The only mutable field; every other field is fixed at construction.
     */
    private String               m_alias;

    private final PathMatchOption m_matchOption;
    
    private final Path          m_recordPattern;

    public PathDescriptor(String id, String description, PathMatchOption matchOption, Path recordPattern)
    {
        // A null id is rejected because equals, hashCode and compareTo all dereference it.
        if (id == null)
        {
            throw new NullPointerException("id");
        }

        this.m_id = id;
        this.m_description = description;
        this.m_matchOption = matchOption;
        this.m_recordPattern = recordPattern;
    }

    public abstract Path getPath();
    
    public abstract String getRawPath();

    public String getDescription()
    {
        return m_description;
    }

    public String getId()
    {
        return m_id;
    }
    
    public void setAlias(String alias)
    {
    	this.m_alias = alias;
    }
    
    public String getAlias()
    {
    	return m_alias;
    }

    public PathMatchOption getMatchOption()
    {
        return m_matchOption;
    }

    public Path getRecordPattern()
    {
        return m_recordPattern;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof PathDescriptor))
            return false;
        if (o == this)
            return true;

        PathDescriptor him = (PathDescriptor) o;

        // Two descriptors with the same id are equal even when their paths differ.
        if (m_id.equals(him.getId()))
            return true;

        return false;
    }

    @Override
    public int hashCode()
    {
        return m_id.hashCode();
    }

    public int compareTo(PathDescriptor path)
    {
        // Case is ignored here but not in equals, e.g. ids Row and row compare as 0 yet are
        // unequal.
        return this.getId().compareToIgnoreCase(path.getId());
    }

    @Override
    public String toString()
    {
        return m_id;
    }

}
