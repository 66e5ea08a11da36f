/*
 * Immutable wrapper around a path string that is compared by its exact text, with a separate
 * comparison that ignores case.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents a XPath-like path, which can be either a complete XPath or a XPath fragment. (Parts of XPath separate by the '/' character.)
 * 
 */
public class Path
{
    private final String m_path;

    public Path(String path)
    {
        // Rejects null here, so getValue, equals and hashCode never see a null string.
        if (path == null)
        {
            throw new NullPointerException("path");
        }

        m_path = path;
    }

    public String getValue()
    {
        return m_path;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof Path))
            return false;
        if (o == this)
            return true;

        Path him = (Path) o;

        if (m_path.equals(him.getValue()))
            return true;

        return false;
    }

    /**
     * Works like equals but ignores letter case, e.g. a/B and A/b match here yet are unequal under
     * equals.
     */
    public boolean equalsIgnoreCase(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof Path))
            return false;
        if (o == this)
            return true;

        Path him = (Path) o;

        if (m_path.equalsIgnoreCase(him.getValue()))
            return true;

        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash follows the exact text, so it agrees with equals; case variants may hash
        // differently.
        return m_path.hashCode();
    }

    @Override
    public String toString()
    {
        return m_path;
    }

}
