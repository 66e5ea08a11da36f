// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The text of a key in a resource bundle, in the locale of the page.
package oracle.cabo.ui.data.bind;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

public class BundleBoundValue implements BoundValue
{
    private final String m_bundle;
    private final String m_key;

    public BundleBoundValue(String bundle, String key)
    {
        m_bundle = bundle;
        m_key = key;
    }

    public Object getValue(RenderingContext context)
    {
        try
        {
            return ResourceBundle.getBundle(m_bundle, context.getLocaleContext().getLocale()).getString(m_key);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
