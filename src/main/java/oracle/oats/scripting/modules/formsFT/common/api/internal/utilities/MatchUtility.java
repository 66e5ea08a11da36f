/*
 * Decides whether two strings match under a named mode: exact equality, wildcard, Perl5 regex, or
 * wildcard then regex. The target becomes the wrapped value and input is used as the pattern, so
 * SeparatorStringEh's double-pipe alternatives and escaping apply to input.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

/**
 * Utility methods for matching
 *
 */
public class MatchUtility {

	private MatchUtility()
	{
		
	}
	public static boolean matchFormat (String input, String target, String matchFormat) {
		if (input == null || target == null)
		{
			return false;
		}

		if ("wildcard".equals(matchFormat))
			return new SeparatorStringEh(target).matchesWildcard(input);

		if ("Regex".equals(matchFormat))
			return new SeparatorStringEh(target).matches(input);

		/*
		 * The matchFormat of wildcardThenRegex tries a wildcard match first
		 * and falls back to a regex match if the wildcard match fails.
		 */
		if ("wildcardThenRegex".equals(matchFormat))
		{
			if (new SeparatorStringEh(target).matchesWildcard(input))
			{
				return true;
			}
			return new SeparatorStringEh(target).matches(input);
		}

		// Any unrecognised or null matchFormat falls back to exact, case-sensitive equality.
		return input.equals(target);
	}
}
