package oracle.dss.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of rules; applied in order, so a later rule's settings win.
 */
public class RuleBundle implements Cloneable
{
    private final List m_rules = new ArrayList();

    public void addRule(DiscriminatorRule rule)
    {
        m_rules.add(rule);
    }

    public DiscriminatorRule getRule(int index)
    {
        return (DiscriminatorRule)m_rules.get(index);
    }

    public DiscriminatorRule removeRule(int index)
    {
        return (DiscriminatorRule)m_rules.remove(index);
    }

    public int getCount()
    {
        return m_rules.size();
    }

    /** Merges into target the settings of every rule that applies in the context. */
    public void apply(RuleContext context, Mergeable target)
    {
        for (int i = 0; i < m_rules.size(); i++)
            getRule(i).apply(context, target);
    }

    public Object clone()
    {
        RuleBundle copy = new RuleBundle();
        for (int i = 0; i < m_rules.size(); i++)
            copy.addRule((DiscriminatorRule)getRule(i).clone());
        return copy;
    }
}
