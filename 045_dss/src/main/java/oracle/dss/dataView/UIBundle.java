package oracle.dss.dataView;

import oracle.dss.rules.RuleBundle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UIBundle
{
    public RuleBundle getUIBundle();
}
