package oracle.dss.rules;

/**
 * What a rule is tested against: values of the cell or member at hand, by name (such as
 * "STRING_VALUE", "TOTALS_RELATION").
 */
public interface RuleContext
{
    public Object get(String name);
}
