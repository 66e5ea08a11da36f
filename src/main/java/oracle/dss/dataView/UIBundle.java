package oracle.dss.dataView;

import oracle.dss.rules.RuleBundle;

/**
 * A manager whose rules the UI edits in one bundle.
 */
public interface UIBundle
{
    public RuleBundle getUIBundle();
}
