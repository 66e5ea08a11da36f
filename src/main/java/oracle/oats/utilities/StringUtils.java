package oracle.oats.utilities;

import java.util.Random;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * String helpers.
 */
public class StringUtils {

	/** The name with every character that a file name may not hold (\ / : * ? " &lt; &gt; | and controls) replaced by '_'. */
	public static String createLegalFilename(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
		}
		return sb.toString();
	}

	/** Whether text holds part; false when either is null. */
	public static boolean contains(String text, String part) {
		return text != null && part != null && text.contains(part);
	}

	private static final Random RANDOM = new Random();
	private static final String SAMPLE_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final String REGEX_META = "\\^$.|?*+()[]{}";

	/**
	 * Whether the whole of str matches the wildcard pattern, ignoring case: '*' stands for any run of
	 * characters (empty too), '?' for exactly one; every other character stands for itself.
	 */
	public static boolean wildCardMatch(String str, String pattern) {
		if (str == null || pattern == null)
			return false;
		String s = str.toLowerCase(), p = pattern.toLowerCase();
		int si = 0, pi = 0, starP = -1, starS = 0;
		while (si < s.length()) {
			if (pi < p.length() && (p.charAt(pi) == '?' || (p.charAt(pi) != '*' && p.charAt(pi) == s.charAt(si)))) {
				si++;
				pi++;
			} else if (pi < p.length() && p.charAt(pi) == '*') {
				starP = pi++;
				starS = si;
			} else if (starP >= 0) {
				// let the last star take one more character and retry after it
				pi = starP + 1;
				si = ++starS;
			} else {
				return false;
			}
		}
		while (pi < p.length() && p.charAt(pi) == '*')
			pi++;
		return pi == p.length();
	}

	/** Whether both texts are equal once "\r\n" and "\r" are read as "\n"; two nulls are equal. */
	public static boolean equalsIgnoreEOL(String a, String b) {
		if (a == null || b == null)
			return a == b;
		return toLF(a).equals(toLF(b));
	}

	private static String toLF(String s) {
		return s.replace("\r\n", "\n").replace('\r', '\n');
	}

	/** A wildcard pattern that matches both strings: their common start, '*', their common end (or the string itself when both are equal). */
	public static String mergeStringsToWildcard(String a, String b) {
		a = a == null ? "" : a;
		b = b == null ? "" : b;
		if (a.equals(b))
			return a;
		int pre = commonPrefix(a, b);
		int suf = Math.min(commonSuffix(a, b), Math.min(a.length(), b.length()) - pre);
		return a.substring(0, pre) + "*" + a.substring(a.length() - suf);
	}

	/** As mergeStringsToWildcard, as a regular expression: the common start and end quoted, ".*" between. */
	public static String mergeStringsToRegEx(String a, String b) {
		a = a == null ? "" : a;
		b = b == null ? "" : b;
		if (a.equals(b))
			return escapeRegEx(a);
		int pre = commonPrefix(a, b);
		int suf = Math.min(commonSuffix(a, b), Math.min(a.length(), b.length()) - pre);
		return escapeRegEx(a.substring(0, pre)) + ".*" + escapeRegEx(a.substring(a.length() - suf));
	}

	/**
	 * A wildcard pattern that matches all that the given pattern matches and the string too: the
	 * pattern itself if it already matches the string, else the start of the pattern before its first
	 * wildcard and the end after its last one, each cut to what the string shares, with '*' between.
	 */
	public static String mergeStringWithWildcard(String wildcard, String str) {
		wildcard = wildcard == null ? "" : wildcard;
		str = str == null ? "" : str;
		if (wildCardMatch(str, wildcard))
			return wildcard;
		int first = indexOfWildcard(wildcard);
		if (first < 0)
			return mergeStringsToWildcard(wildcard, str);
		int last = Math.max(wildcard.lastIndexOf('*'), wildcard.lastIndexOf('?'));
		String head = wildcard.substring(0, first);
		String tail = wildcard.substring(last + 1);
		int pre = commonPrefix(head, str);
		int suf = Math.min(commonSuffix(tail, str), str.length() - pre);
		return head.substring(0, pre) + "*" + tail.substring(tail.length() - suf);
	}

	/** A regular expression that matches all that the given one matches and the string too. */
	public static String mergeStringWithRegEx(String regex, String str) {
		regex = regex == null ? "" : regex;
		str = str == null ? "" : str;
		try {
			if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(str).matches())
				return regex;
		} catch (PatternSyntaxException e) {
			return escapeRegEx(str);
		}
		return regex + "|" + escapeRegEx(str);
	}

	/** A random string that the wildcard pattern matches: each '*' gives 0-3 characters, each '?' one. */
	public static String generateRandomStringThatMatchesWildcard(String wildcard) {
		if (wildcard == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (char c : wildcard.toCharArray()) {
			if (c == '*')
				appendRandom(sb, RANDOM.nextInt(4));
			else if (c == '?')
				appendRandom(sb, 1);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * A random string that the regular expression matches. Literals, escapes (\d \w \s, \Q..\E),
	 * '.', classes [..], groups, '|', anchors and the quantifiers ? * + {n,m} are understood;
	 * unbounded repeats give at most three more.
	 */
	public static String generateRandomStringThatMatchesRegEx(String regex) {
		if (regex == null)
			return null;
		StringBuilder sb = new StringBuilder();
		new RegExSampler(regex, sb).alternation(0, regex.length());
		return sb.toString();
	}

	private static void appendRandom(StringBuilder sb, int n) {
		for (int i = 0; i < n; i++)
			sb.append(SAMPLE_CHARS.charAt(RANDOM.nextInt(SAMPLE_CHARS.length())));
	}

	private static int indexOfWildcard(String s) {
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) == '*' || s.charAt(i) == '?')
				return i;
		return -1;
	}

	private static int commonPrefix(String a, String b) {
		int n = 0;
		while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n))
			n++;
		return n;
	}

	private static int commonSuffix(String a, String b) {
		int n = 0;
		while (n < a.length() && n < b.length() && a.charAt(a.length() - 1 - n) == b.charAt(b.length() - 1 - n))
			n++;
		return n;
	}

	private static String escapeRegEx(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (REGEX_META.indexOf(c) >= 0)
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	/** Writes a sample of a regular expression, one part of the pattern at a time. */
	private static class RegExSampler {
		private final String pattern;
		private final StringBuilder out;

		RegExSampler(String pattern, StringBuilder out) {
			this.pattern = pattern;
			this.out = out;
		}

		/** Samples pattern[from, to): one of its top level '|' branches, chosen at random. */
		void alternation(int from, int to) {
			java.util.List<Integer> bars = new java.util.ArrayList<Integer>();
			bars.add(from - 1);
			for (int i = from; i < to; i = atomEnd(i))
				if (pattern.charAt(i) == '|')
					bars.add(i);
			bars.add(to);
			int k = RANDOM.nextInt(bars.size() - 1);
			sequence(bars.get(k) + 1, bars.get(k + 1));
		}

		private void sequence(int from, int to) {
			int i = from;
			while (i < to) {
				int end = atomEnd(i);
				int min = 1, max = 1;
				int q = end;
				if (q < to) {
					char c = pattern.charAt(q);
					if (c == '?' || c == '*' || c == '+') {
						min = c == '+' ? 1 : 0;
						max = c == '?' ? 1 : min + 3;
						q++;
					} else if (c == '{' && pattern.indexOf('}', q) > 0 && pattern.substring(q + 1, pattern.indexOf('}', q)).matches("\\d+(,\\d*)?")) {
						String[] nm = pattern.substring(q + 1, pattern.indexOf('}', q)).split(",", -1);
						min = Integer.parseInt(nm[0]);
						max = nm.length == 1 ? min : nm[1].isEmpty() ? min + 3 : Integer.parseInt(nm[1]);
						q = pattern.indexOf('}', q) + 1;
					}
					if (q > end && q < to && (pattern.charAt(q) == '?' || pattern.charAt(q) == '+'))
						q++;
				}
				int n = min + RANDOM.nextInt(max - min + 1);
				for (int r = 0; r < n; r++)
					atom(i, end);
				i = q;
			}
		}

		/** The index just after the part of the pattern that starts at i. */
		private int atomEnd(int i) {
			char c = pattern.charAt(i);
			if (c == '\\') {
				if (i + 1 < pattern.length() && pattern.charAt(i + 1) == 'Q') {
					int e = pattern.indexOf("\\E", i + 2);
					return e < 0 ? pattern.length() : e + 2;
				}
				return Math.min(i + 2, pattern.length());
			}
			if (c == '[') {
				int j = i + 1;
				if (j < pattern.length() && pattern.charAt(j) == '^')
					j++;
				if (j < pattern.length() && pattern.charAt(j) == ']')
					j++;
				while (j < pattern.length() && pattern.charAt(j) != ']')
					j += pattern.charAt(j) == '\\' ? 2 : 1;
				return Math.min(j + 1, pattern.length());
			}
			if (c == '(') {
				int depth = 0, j = i;
				while (j < pattern.length()) {
					char d = pattern.charAt(j);
					if (d == '(')
						depth++;
					else if (d == ')' && --depth == 0)
						return j + 1;
					j = d == '\\' || d == '[' ? atomEnd(j) : j + 1;
				}
				return pattern.length();
			}
			return i + 1;
		}

		private void atom(int i, int end) {
			char c = pattern.charAt(i);
			switch (c) {
			case '^':
			case '$':
				return;
			case '.':
				appendRandom(out, 1);
				return;
			case '(':
				int from = i + 1;
				if (from < end && pattern.charAt(from) == '?') {
					// (?:..), (?i), (?<name>..), look-arounds: skip the group's flags
					from++;
					if (from < end && pattern.charAt(from) == '<' && from + 1 < end && Character.isLetter(pattern.charAt(from + 1)))
						from = pattern.indexOf('>', from) + 1;
					else if (from < end && ":=!<>".indexOf(pattern.charAt(from)) >= 0) {
						if (pattern.charAt(from) != ':')
							return;
						from++;
					} else {
						while (from < end && pattern.charAt(from) != ':' && pattern.charAt(from) != ')')
							from++;
						if (pattern.charAt(from) == ')')
							return;
						from++;
					}
				}
				alternation(from, end - 1);
				return;
			case '[':
				out.append(classSample(i + 1, end - 1));
				return;
			case '\\':
				if (i + 1 >= end)
					return;
				if (pattern.charAt(i + 1) == 'Q') {
					out.append(pattern, i + 2, end >= i + 4 && pattern.startsWith("\\E", end - 2) ? end - 2 : end);
					return;
				}
				out.append(escapeSample(pattern.charAt(i + 1)));
				return;
			default:
				out.append(c);
			}
		}

		private char escapeSample(char e) {
			switch (e) {
			case 'd':
				return (char) ('0' + RANDOM.nextInt(10));
			case 'w':
				return SAMPLE_CHARS.charAt(RANDOM.nextInt(SAMPLE_CHARS.length()));
			case 's':
				return ' ';
			case 't':
				return '\t';
			case 'n':
				return '\n';
			case 'r':
				return '\r';
			case 'D':
			case 'W':
			case 'S':
				return e == 'S' ? 'x' : '-';
			default:
				return e;
			}
		}

		/** A character from the class pattern[from, to), the text between '[' and ']'. */
		private char classSample(int from, int to) {
			boolean negate = from < to && pattern.charAt(from) == '^';
			StringBuilder set = new StringBuilder();
			for (int j = negate ? from + 1 : from; j < to; j++) {
				char c = pattern.charAt(j);
				if (c == '\\' && j + 1 < to)
					c = escapeSample(pattern.charAt(++j));
				if (j + 2 < to && pattern.charAt(j + 1) == '-') {
					char hi = pattern.charAt(j + 2);
					for (char r = c; r <= hi && set.length() < 256; r++)
						set.append(r);
					j += 2;
				} else {
					set.append(c);
				}
			}
			if (!negate)
				return set.length() == 0 ? 'x' : set.charAt(RANDOM.nextInt(set.length()));
			for (char c : (SAMPLE_CHARS + "_-").toCharArray())
				if (set.indexOf(String.valueOf(c)) < 0)
					return c;
			return '~';
		}
	}

	/** The text with the XML markup characters (&amp; &lt; &gt; &quot; &apos;) as entities; null gives "". */
	public static String charsToEntities(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces each &lt;Key&gt; in the text by the value of that property (the placeholder form of
	 * the monitor naming formats); a placeholder without a property stays as it is.
	 */
	public static String substituteProperties(String text, java.util.Properties props) {
		if (text == null || props == null)
			return text;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<([^<>]+)>").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String value = props.getProperty(m.group(1));
			m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(value != null ? value : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
