/*
 * Declares an empty subclass, so every member comes from RuleBundle_en.
 */
package oracle.dss.rules.resource;

public class RuleBundle_en_US extends RuleBundle_en
{
}
