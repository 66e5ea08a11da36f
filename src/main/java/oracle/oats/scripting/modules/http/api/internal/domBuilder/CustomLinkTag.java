package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.LinkTag;

/**
 * A custom CompositeTag to handle &lt;a&gt; tags.
 */
public class CustomLinkTag
    extends LinkTag
{

	// serialVersionUID
	private static final long serialVersionUID = 1L;

	/**
	 * An opening A, TD, TR, FORM or LI closes an open link, so a missing </a> does not take in the
	 * rest of the row or form.
	 */
	private static final String[] mEnders = new String[]{"A", "TD", "TR", "FORM", "LI"}; 

    /**
     * Return the set of tags that end this one.
     */
    public String[] getEnders ()
    {
        return (mEnders);
    }
}
