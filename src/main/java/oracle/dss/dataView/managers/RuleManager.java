package oracle.dss.dataView.managers;

import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;

/**
 * What the rule-based format and style managers of the views share: the rule bundles set by the
 * user and the one the UI edits, the context table the rules are applied in, and applying them
 * to a target.
 */
public class RuleManager
{
    private Vector m_bundles;
    private RuleBundle m_uiBundle;
    private Hashtable m_context;

    public Vector getBundles()                    {return m_bundles;}
    public void setBundles(Object view, Vector bundles)  {m_bundles = bundles;}
    public RuleBundle getUIBundle()               {return m_uiBundle;}
    public void setUIBundle(Object view, RuleBundle bundle)  {m_uiBundle = bundle;}
    public void setContext(Hashtable context)     {m_context = context;}
    public Hashtable getContext()                 {return m_context;}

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

    /** Puts a cell's value where the value discriminators read it: NUMBER_VALUE, DATE_VALUE or STRING_VALUE. */
    protected static void putValue(Hashtable values, Object data)
    {
        if (data instanceof Number)
            values.put("NUMBER_VALUE", data);
        else if (data instanceof java.util.Date)
            values.put("DATE_VALUE", data);
        else if (data != null)
            values.put("STRING_VALUE", data.toString());
    }

    /** A copy of the initial style (or a new one) with the matching rules merged on. */
    protected ViewStyle styleFor(ViewStyle initStyle, Hashtable values)
    {
        ViewStyle style = initStyle != null ? (ViewStyle)initStyle.clone() : new ViewStyle();
        applyRules(style, values);
        return style;
    }

    /** Notes that the styles of the data changed; the next request applies the rules again. */
    public void dataStyleChanged()
    {
    }

    /** Notes that the view's data source changed; the next request applies the rules again. */
    public void dataSourceChanged()
    {
    }
}
