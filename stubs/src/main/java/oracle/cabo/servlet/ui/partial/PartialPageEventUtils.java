// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Reads the partial targets that a request names.
package oracle.cabo.servlet.ui.partial;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.partial.PartialPageContext;

public class PartialPageEventUtils
{
    /** The partial page context of the request, or null when it is not a partial request. */
    public static PartialPageContext createPartialPageContext(HttpServletRequest request)
    {
        String targets = request.getParameter(UIConstants.PARTIAL_TARGETS_PARAM);
        if (targets == null || !"true".equals(request.getParameter(UIConstants.PARTIAL_PARAM)))
            return null;
        Vector v = new Vector();
        for (StringTokenizer st = new StringTokenizer(targets, ", "); st.hasMoreTokens();)
            v.addElement(st.nextToken());
        String[] a = new String[v.size()];
        v.copyInto(a);
        return new PartialPageContext(a);
    }
}
