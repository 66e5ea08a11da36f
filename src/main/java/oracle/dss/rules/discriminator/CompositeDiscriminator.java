package oracle.dss.rules.discriminator;

import oracle.dss.rules.RuleContext;

/**
 * Joins two discriminators: AND (both apply) or OR (either applies).
 */
public class CompositeDiscriminator implements Discriminator
{
    public static final int AND = 0;
    public static final int OR = 1;

    private final Discriminator m_first;
    private final Discriminator m_second;
    private final int m_operator;

    public CompositeDiscriminator(Discriminator first, Discriminator second, int operator)
    {
        m_first = first;
        m_second = second;
        m_operator = operator;
    }

    public Discriminator getFirst() { return m_first; }
    public Discriminator getSecond() { return m_second; }
    public int getOperator() { return m_operator; }
    /** The first discriminator, as a rules panel names it. */
    public Discriminator getLeft() { return m_first; }
    /** The second discriminator, as a rules panel names it. */
    public Discriminator getRight() { return m_second; }
    /** The operator (AND or OR) joining the two, as the stoplight panel names it. */
    public int getCondOperator() { return m_operator; }

    public boolean applies(RuleContext context)
    {
        boolean a = m_first != null && m_first.applies(context);
        if (m_operator == OR)
            return a || (m_second != null && m_second.applies(context));
        return a && m_second != null && m_second.applies(context);
    }

    public Object clone()
    {
        return new CompositeDiscriminator(m_first == null ? null : (Discriminator)m_first.clone(),
                                          m_second == null ? null : (Discriminator)m_second.clone(), m_operator);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof CompositeDiscriminator))
            return false;
        CompositeDiscriminator c = (CompositeDiscriminator)o;
        return c.m_operator == m_operator && eq(m_first, c.m_first) && eq(m_second, c.m_second);
    }

    public int hashCode()
    {
        return m_operator;
    }

    private static boolean eq(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
