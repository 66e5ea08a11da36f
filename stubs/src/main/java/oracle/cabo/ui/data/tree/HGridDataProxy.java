// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Keeps the expanded and focused paths of a hierarchical grid between requests.
package oracle.cabo.ui.data.tree;

import java.util.HashSet;
import java.util.Set;

public class HGridDataProxy
{
    private final Set m_expanded = new HashSet();
    private String m_focusPath;

    public boolean isExpanded(String path)
    {
        return m_expanded.contains(path);
    }

    public void setExpanded(String path, boolean expanded)
    {
        if (expanded)
            m_expanded.add(path);
        else
            m_expanded.remove(path);
    }

}
