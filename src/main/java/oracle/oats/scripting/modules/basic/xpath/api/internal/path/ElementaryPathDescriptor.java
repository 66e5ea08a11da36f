/*
 * A descriptor whose path is given directly rather than built from referenced descriptors.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents a PathDescriptor with a XPath path.
 * 
 */
public class ElementaryPathDescriptor extends PathDescriptor
{

    private final Path m_path;

    public ElementaryPathDescriptor(String id, String description, Path path, PathMatchOption matchOption, Path recordPattern)
    {
        super(id, description, matchOption, recordPattern);
        m_path = path;
    }

    @Override
    public Path getPath()
    {
        return m_path;
    }

    @Override
    public String getRawPath()
    {
        // The raw text is the path text; a null path gives an empty string rather than null.
        if (m_path != null)
        {
            return m_path.getValue();
        }
        else
        {
            return "";
        }
    }

    @Override
    public String toString()
    {
        // Joins the id and the path with a colon, e.g. id Row and path ta_table give Row:ta_table.
        return new StringBuilder(getId()).append(":").append(m_path).toString();
    }
}
