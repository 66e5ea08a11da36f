package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.CompositeTag;

public class HTMLHTMLTag extends CompositeTag
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Matches a tag literally named "HTML:HTML", prefix included, and parses it as a composite.
	 */
	private static final String[] mIds = new String[]{ "HTML:HTML" }; 

    /**
     * The set of names handled by this tag.
     */
    public String[] getIds ()
    {
        return (mIds);
    }
}
