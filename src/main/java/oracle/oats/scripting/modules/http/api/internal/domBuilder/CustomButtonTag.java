package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.CompositeTag;

/**
 * A custom CompositeTag for the &lt;button&gt; tag.
 */
public class CustomButtonTag
    extends CompositeTag
{

	// serialVersionUID
	private static final long serialVersionUID = 1L;

	/**
     * The list of ids handled.
     */
    private static final String[] mIds = new String[]{"BUTTON"};

    /**
     * Return the set of names handled by this tag.
     */
    public String[] getIds ()
    {
        // The parser picks this tag by these ids, so a BUTTON element becomes a composite that
        // keeps its child nodes.
        return (mIds);
    }
}
