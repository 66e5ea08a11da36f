package oracle.dss.graph.managers;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.graph.Graph;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.MergeableXML;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.DiscriminatorXML;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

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

    /** The name of the manager's XML element. */
    protected abstract String getXMLName();

    /** A new, empty target of the manager's rules, to read a rule's settings into. */
    protected abstract Mergeable createTarget();

    /**
     * The rules as XML: a container of "RuleBundle" containers, each rule a "Rule" object holding
     * its discriminator's XML and its settings' XML. Rules whose parts cannot be written are left
     * out; null when nothing is written.
     */
    public ObjectNode getXML(boolean allProperties, Graph graph)
    {
        if (m_bundles == null || m_bundles.isEmpty())
            return null;
        ContainerNode node = new ContainerNode(getXMLName());
        for (int b = 0; b < m_bundles.size(); b++)
        {
            if (!(m_bundles.elementAt(b) instanceof RuleBundle))
                continue;
            RuleBundle bundle = (RuleBundle)m_bundles.elementAt(b);
            ContainerNode bundleNode = new ContainerNode("RuleBundle");
            for (int r = 0; r < bundle.getCount(); r++)
            {
                DiscriminatorRule rule = bundle.getRule(r);
                if (!(rule.getDiscriminator() instanceof DiscriminatorXML) || !(rule.getMergeable() instanceof MergeableXML))
                    continue;
                ObjectNode d = ((DiscriminatorXML)rule.getDiscriminator()).getXML(allProperties, null, true);
                ObjectNode m = ((MergeableXML)rule.getMergeable()).getXML(allProperties);
                if (d == null || m == null)
                    continue;
                ObjectNode ruleNode = new ObjectNode("Rule");
                ruleNode.addProperty("discriminator", rule.getDiscriminator().getClass().getName());
                ruleNode.addProperty("discriminatorNode", d.getName());
                ruleNode.addProperty("settingsNode", m.getName());
                ruleNode.addProperty(d);
                ruleNode.addProperty(m);
                bundleNode.addContainedObject(ruleNode);
            }
            node.addContainedObject(bundleNode);
        }
        return node;
    }

    /** Reads the rules that getXML wrote; they replace the manager's bundles. */
    public void setXML(ContainerNode node, Graph graph, String version, int reset)
    {
        Vector bundles = new Vector();
        Enumeration e = node.getContainedObject("RuleBundle");
        while (e.hasMoreElements())
        {
            Object o = e.nextElement();
            if (!(o instanceof ContainerNode))
                continue;
            RuleBundle bundle = new RuleBundle();
            Enumeration rules = ((ContainerNode)o).getContainedObject("Rule");
            while (rules.hasMoreElements())
            {
                DiscriminatorRule rule = readRule((ObjectNode)rules.nextElement(), version, reset);
                if (rule != null)
                    bundle.addRule(rule);
            }
            bundles.addElement(bundle);
        }
        setBundles(graph, bundles);
    }

    private DiscriminatorRule readRule(ObjectNode ruleNode, String version, int reset)
    {
        PropertyNode type = ruleNode.getProperty("discriminator");
        if (type == null)
            return null;
        try
        {
            Object d = Class.forName(type.getValueAsString()).getDeclaredConstructor().newInstance();
            Mergeable m = createTarget();
            if (!(d instanceof DiscriminatorXML) || !(m instanceof MergeableXML))
                return null;
            PropertyNode dName = ruleNode.getProperty("discriminatorNode");
            PropertyNode mName = ruleNode.getProperty("settingsNode");
            if (dName == null || mName == null)
                return null;
            ObjectNode dNode = ruleNode.getPropertyValueAsObjectNode(dName.getValueAsString(), true);
            ObjectNode mNode = ruleNode.getPropertyValueAsObjectNode(mName.getValueAsString(), true);
            if (dNode == null || mNode == null)
                return null;
            ((DiscriminatorXML)d).setXML(dNode, null, version, reset);
            ((MergeableXML)m).setXML(mNode, version, reset);
            return new DiscriminatorRule((Discriminator)d, m);
        }
        catch (Exception ex)
        {
            return null;
        }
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
