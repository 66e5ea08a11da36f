/*
 * Enumerates exact, regex and wildcard matching, each also with an EntireString variant.
 */
package oracle.oats.scripting.modules.basic.api;

public enum MatchOption
{
	Exact,
	RegEx,
	Wildcard,
	ExactEntireString,
	RegExEntireString,
	WildcardEntireString
}
