package Prilafen.DataObjects.Scripts.Web.Test;

import Prilafen.DataObjects.Scripts.Test;

/**
 * Compares the whole recorded page with the played-back one.
 */
public class HTMLTest extends Test
{
    private boolean m_ignoreTags;
    private boolean m_ignoreWhitespace = true;
    private boolean m_ignoreDynamicContent;

    public HTMLTest()
    {
        m_type = 6;
    }

    public HTMLTest(HTMLTest source)
    {
        super(source);
        m_ignoreTags = source.m_ignoreTags;
        m_ignoreWhitespace = source.m_ignoreWhitespace;
        m_ignoreDynamicContent = source.m_ignoreDynamicContent;
    }

    public HTMLTest(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new HTMLTest(this);
    }

    public boolean get_IgnoreTags() { return m_ignoreTags; }
    public void set_IgnoreTags(boolean value) { m_ignoreTags = value; }

    public boolean get_IgnoreWhitespace() { return m_ignoreWhitespace; }
    public void set_IgnoreWhitespace(boolean value) { m_ignoreWhitespace = value; }

    /** Whether the exclusion options remove dynamic content before comparing. */
    public boolean get_IgnoreDynamicContent() { return m_ignoreDynamicContent; }
    public void set_IgnoreDynamicContent(boolean value) { m_ignoreDynamicContent = value; }
}
