package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents how a path is matched: exactly, by regular expression or by wildcard.
 * 
 */
public enum PathMatchOption
{
    /**
     * Chosen per descriptor and copied unchanged by the factory unless updateMatchOption is used.
     */
    Exact, RegEx, Wildcard

}
