package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.CompositeTag;

/**
 * A custom CompositeTag to handle noscript tags.
 */
public class NoScriptTag
    extends CompositeTag
{

	// serialVersionUID
	private static final long serialVersionUID = 1L;

	/**
     * The list of ids handled.
     */
    private static final String[] mIds = new String[]{"NOSCRIPT"};
    

    /**
     * Return the set of names handled by this tag.
     */
    public String[] getIds ()
    {
        // NOSCRIPT is parsed as a composite so its content stays under it. DOMElementFactory maps
        // it to HTMLNoScriptElementImpl.
        return (mIds);
    }
}
