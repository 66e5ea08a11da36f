package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import java.util.List;

/**
 * Represents a PathDescriptor with referenced PathDescriptors
 * <p/>
 * For example, if {{root}} represents a table PathDescriptor whose XPath is "ta_table", and "{{root}}/*[my_row]" refers to a table row within
 * table "root", the user can define a PathDescriptor with id "My_Table_Row" and path "{{root}}/*[my_row]".
 * <p/>
 * The referenced PathDescriptor can be nested too. In above example, PathDescriptor "Rows" can be an element of a referenced path, such as
 * "{{Myapp}}/f/a/b[Name='Best Buy']/c/{{Rows}}/d/[Age=30]". In this case, path "{{Rows}}" can be treated as simple as any other segment in
 * the full path.
 * 
 */
public class CompositePathDescriptor extends PathDescriptor
{

    private List<PathDescriptor> m_referencePaths;
    private Path                 m_elementaryPart;
    private final String         m_fullPath;
    private final Path           m_path;

    /**
     * Creates a composite PathDescriptor with referenced PathDescriptors.
     * 
     * @param id
     *            A unique ID of the new PathDescriptor.
     * @param description
     *            An user-friendly description of the path.
     * @param referencePaths
     *            A list of referenced PathDescriptors. If the new PathDescriptor does not contain referenced PathDescriptors in the path
     *            expression, an empty array list should be provided.
     * @param elementaryPart
     *            The elementary part of the new PathDescriptor.
     * @param matchOption
     *            The match option of this path.
     * @param recordPattern
     *            Record pattern of this path.
     * @param fullPathStr
     *            The absolute path of this path.
     */
    public CompositePathDescriptor(String id, String description, List<PathDescriptor> referencePaths, Path elementaryPart,
            PathMatchOption matchOption, Path recordPattern, String fullPathStr)
    {
        super(id, description, matchOption, recordPattern);
        this.m_referencePaths = referencePaths;
        this.m_elementaryPart = elementaryPart;
        m_fullPath = fullPathStr;

        // The capacity is only a size hint; the expanded path can be longer than the raw string.
        StringBuilder transformedFullPath = new StringBuilder(fullPathStr.length());
        // Expand the path elements.
        for (PathDescriptor referencePath : referencePaths)
        {
            // References are joined in list order with no separator, e.g. "a/b" then "/c" gives
            // "a/b/c"; each reference's own getPath is used, so nested composites are already
            // expanded.
            transformedFullPath.append(referencePath.getPath().toString());
        }
        // A path made only of references has no elementary part.
        if (elementaryPart != null)
        {
            transformedFullPath.append(elementaryPart.toString());
        }

        // Resolved once here, so later changes to referenced descriptors are not reflected.
        m_path = new Path(transformedFullPath.toString());
    }

    /**
     * Get the full path resolved by referenced path descriptors.
     */
    public Path getPath()
    {

        return m_path;
    }

    /**
     * Get the unresolved full path.
     */
    public String getRawPath()
    {
        return m_fullPath;
    }

    /**
     * Get the elementary path of this path.
     * 
     * @return the elementary part of the path, or null if this path descriptor has no elementary part.
     */
    public Path getElementaryPart()
    {
        return m_elementaryPart;
    }

    /**
     * List all referenced paths.
     * 
     * @return List of all referenced paths.
     */
    public List<PathDescriptor> getReferencePaths()
    {
        return m_referencePaths;
    }

    @Override
    public String toString()
    {
        // Shows the unresolved path, e.g. "Rows:{{root}}/row".
        return new StringBuilder(getId()).append(":").append(m_fullPath).toString();
    }
}
