package oracle.dss.rules;

import oracle.dss.rules.discriminator.Discriminator;

/**
 * A rule: where its discriminator applies, its settings (such as a view style) are merged in.
 */
public class DiscriminatorRule implements Cloneable
{
    private Discriminator m_discriminator;
    private Mergeable m_mergeable;

    public DiscriminatorRule(Discriminator discriminator, Mergeable mergeable)
    {
        m_discriminator = discriminator;
        m_mergeable = mergeable;
    }

    public Discriminator getDiscriminator() { return m_discriminator; }
    public Mergeable getMergeable() { return m_mergeable; }

    public boolean applies(RuleContext context)
    {
        return m_discriminator != null && m_discriminator.applies(context);
    }

    /** Merges the rule's settings into target when the rule applies; true when it did. */
    public boolean apply(RuleContext context, Mergeable target)
    {
        if (!applies(context) || m_mergeable == null)
            return false;
        target.merge(m_mergeable);
        return true;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DiscriminatorRule))
            return false;
        DiscriminatorRule r = (DiscriminatorRule)o;
        return eq(m_discriminator, r.m_discriminator) && eq(m_mergeable, r.m_mergeable);
    }

    public int hashCode()
    {
        return m_discriminator == null ? 0 : m_discriminator.hashCode();
    }

    private static boolean eq(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public Object clone()
    {
        return new DiscriminatorRule(m_discriminator == null ? null : (Discriminator)m_discriminator.clone(),
                                     m_mergeable == null ? null : (Mergeable)m_mergeable.clone());
    }
}
