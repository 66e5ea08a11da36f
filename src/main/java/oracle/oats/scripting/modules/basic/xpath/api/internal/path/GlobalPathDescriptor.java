/*
 * A descriptor that stands for another one by id: its path is the id wrapped in double braces,
 * e.g. id root gives {{root}}.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents a reference PathDescriptor, whose path is its id in {{id}} format.
 * 
 */
public class GlobalPathDescriptor extends PathDescriptor
{

    private static final String LEFT_BRACKETS  = "{{";

    private static final String RIGHT_BRACKETS = "}}";

    private final Path          m_path;

    public GlobalPathDescriptor(String id)
    {
        // No description, match option or record pattern is kept.
        super(id, null, null, null);
        m_path = new Path(LEFT_BRACKETS + getId() + RIGHT_BRACKETS);
    }

    @Override
    public Path getPath()
    {

        return m_path;
    }

    @Override
    public String getRawPath()
    {

        return m_path.toString();
    }

}
