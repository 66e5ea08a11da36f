// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The partial targets of a request: the parts of a page to render again. With none, the whole
// page renders.
package oracle.cabo.ui.partial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.cabo.ui.RenderingContext;

public class PartialPageContext
{
    private final List m_targets = new ArrayList();
    private int m_depth;

    public PartialPageContext(String[] targets)
    {
        if (targets != null)
            for (int i = 0; i < targets.length; i++)
                m_targets.add(targets[i]);
    }

    public Iterator getPartialTargets()
    {
        return m_targets.iterator();
    }

    public boolean isPartialTarget(String id)
    {
        return m_targets.contains(id);
    }

    public void addPartialTarget(String id)
    {
        if (!m_targets.contains(id))
            m_targets.add(id);
    }

    public void pushPartialRoot(RenderingContext context)
    {
        m_depth++;
    }

    public void popPartialRoot(RenderingContext context)
    {
        if (m_depth > 0)
            m_depth--;
    }

    /** Marks the partial target whose content is being rendered. */
    public void pushRenderedPartialTarget(RenderingContext context, String id)
    {
        m_rendered.add(id);
        pushPartialRoot(context);
    }

    public void popRenderedPartialTarget(RenderingContext context)
    {
        if (!m_rendered.isEmpty())
            m_rendered.remove(m_rendered.size() - 1);
        popPartialRoot(context);
    }

    private final List m_rendered = new ArrayList();
}
