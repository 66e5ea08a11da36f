package oracle.dss.graph.managers;

import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.graph.Graph;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;

/**
 * What the graph's rule-based format and style managers share: the rule bundles set by the user
 * (XML) and the one the UI edits, and the context (the view's context table) the rules are
 * applied in.
 */
abstract class GraphRuleManager
{
    private Vector m_bundles;
    private RuleBundle m_uiBundle;
    private Hashtable m_context;

    public Vector getBundles()
    {
        return m_bundles;
    }

    public void setBundles(Graph graph, Vector bundles)
    {
        m_bundles = bundles;
        if (graph != null)
            graph.setDirty(true);
    }

    public RuleBundle getUIBundle()
    {
        return m_uiBundle;
    }

    public void setUIBundle(Graph graph, RuleBundle bundle)
    {
        m_uiBundle = bundle;
        if (graph != null)
            graph.setDirty(true);
    }

    public void setContext(Hashtable context)
    {
        m_context = context;
    }

    public Hashtable getContext()
    {
        return m_context;
    }

    /** Applies the bundles, then the UI bundle, to a target, with the given extra context values. */
    protected void applyRules(Mergeable target, Hashtable values)
    {
        final Hashtable all = new Hashtable();
        if (m_context != null)
            all.putAll(m_context);
        if (values != null)
            all.putAll(values);
        RuleContext context = new RuleContext()
        {
            public Object get(String name)
            {
                return all.get(name);
            }
        };
        if (m_bundles != null)
            for (int i = 0; i < m_bundles.size(); i++)
                if (m_bundles.elementAt(i) instanceof RuleBundle)
                    ((RuleBundle)m_bundles.elementAt(i)).apply(context, target);
        if (m_uiBundle != null)
            m_uiBundle.apply(context, target);
    }
}
