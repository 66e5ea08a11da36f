package oracle.dss.rules.discriminator;

import oracle.dss.rules.RuleContext;

/**
 * A test that says whether a rule applies in a context.
 */
public interface Discriminator extends Cloneable
{
    public boolean applies(RuleContext context);
    public Object clone();
}
