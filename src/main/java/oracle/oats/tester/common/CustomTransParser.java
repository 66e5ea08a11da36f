package oracle.oats.tester.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.jagent.AgentClassLoader;
import oracle.oats.jagent.IClassFilter;
import oracle.oats.tester.common.transformFunctions.TimestampFunction;
import oracle.oats.tester.common.transformFunctions.VariableIncrementerFunction;

import org.apache.log4j.Logger;

/**
 * Utility class that parses custom transform strings and builds an RSWString for run-time string substitution.
 * <br/>
 * Segments enclosed in double braces {{ }} are parsed into nested RSWStrings and may
 * themselves contain nested segments. Single braces are kept as plain text.
 * For example, "abc{{myvar[{{int}}]}}yyy" is parsed into "abc", a nested string
 * "myvar[" + {{int}} + "]" and "yyy".
 */
public final class CustomTransParser {

	// Logging
	private static final Logger logger = Logger.getLogger(CustomTransParser.class.getName());

	/**
	 * Keyed by function id; a later registration with the same id replaces the earlier one. The
	 * plain HashMap has no locking for concurrent registration.
	 */
	private static Map<String, CustomTransformFunction> g_customTransformFunctions = new HashMap<String, CustomTransformFunction>();

	// bounds
	private static final char leftBound = '{';
	private static final char rightBound = '}';

	// Add default functions
	static {
		addCustomTransformFunction(new TimestampFunction());
		addCustomTransformFunction(new VariableIncrementerFunction());
	}

	public static CustomTransformFunction getCustomTransformFunction(String functionId) {
		return g_customTransformFunctions.get(functionId);
	}

	/**
	 * Each matching class is instantiated with its no-argument constructor; one failure is logged
	 * and skipped so the remaining functions still register.
	 */
	public static void addCustomTransformFunctions(AgentClassLoader agentClassLoader) {
		// find all the classes that implement CustomTransformFunction
		List<Class> classes = agentClassLoader.findClasses(new IClassFilter() {
			@Override
			public boolean accept(Class c) {
				// Also accepts the CustomTransformFunction interface itself and abstract
				// implementations, whose instantiation then fails and is logged.
				return CustomTransformFunction.class.isAssignableFrom(c);
			}
		});
		// for all of the possible transform classes
		for (Class c : classes) {
			try {
				Object customTransformFunctionInstance = c.newInstance();
				// Add them to our custom transform functions collection
				logger.info("Adding custom transform function class " + c.getName());
				addCustomTransformFunction((CustomTransformFunction) customTransformFunctionInstance);
			} catch (Exception e) {
				logger.error("Exception instantiating custom transform function " + c.getName(), e);
			}
		}
	}

	public static void addCustomTransformFunction(CustomTransformFunction function) {
		g_customTransformFunctions.put(function.getId(), function);
	}

	/**
	 * This method parses the input string which consists of embeded mutables
	 * which are represented by swap up values. The parsing is done as follows:
	 * <ol>
	 * <li>Parses the input string to know where are the mutiple parts of the
	 * string that consists of the input string. <br/>
	 * For example, "opq{{xyz}}" => "opq" and "xyz" are segments</li>
	 * <li>Identify the mutable strings and constant strings. <br/>
	 * Mutable string is a string which is embedded in swap up values. <br/>
	 * In this case, "xyz" is a mutable string and "opq" is a static string.</li>
	 * </ol>
	 * 
	 * @param input
	 *            custom transform input string
	 * @param startingOffset
	 *            the starting point for parsing the string
	 * @param parent
	 *            The parent that keeps a list of strings.
	 * @return the offset of the input string that have been parsed
	 */
	private static int parseRSWStrings(String input, int startingOffset,
			RSWString parent) {
		// Returns the parsed-up-to offset. A nested call returns the index of the closing second
		// brace, so the caller's loop increment resumes after it.
		if (input == null || input.length() == 0) {
			return 0;
		}
		StringBuilder curString = null;
		boolean seeOneLeft = false;
		boolean seeOneRight = false;
		int i = startingOffset;
		for (; i < input.length(); i++) {
			char curChar = input.charAt(i);
			if (curString == null) {
				curString = new StringBuilder();
			}

			// A single brace is buffered as pending; only a second identical brace confirms a
			// bound, otherwise both characters are kept as literal text. For example "a{b" stays
			// "a{b".
			if (seeOneLeft) {
				if (curChar == leftBound) {
					seeOneLeft = false;
					// the left bracket is confirmed
					// 1. Add segment to parent
					parent.append(unmaskUnsafeChars(curString.toString()));
					curString = null;
					RSWString child = new RSWString();
					// 2. Recursively parse from child
					i = parseRSWStrings(input, i + 1, child);
					// 3. Add child to parent
					parent.append(child);
				} else {
					seeOneLeft = false;
					curString.append(leftBound);
					curString.append(curChar);
				}
			} else if (seeOneRight) {
				if (curChar == rightBound && startingOffset > 0) {
					seeOneRight = false;
					// the right bracket is confirmed
					// 1. Add segment to parent
					parent.append(unmaskUnsafeChars(curString.toString()));
					curString = null;// already added to parent
					// that return current offset for parent
					return i;
				} else {
					seeOneRight = false;
					curString.append(rightBound);
					curString.append(curChar);
				}
			} else {
				if (curChar == leftBound) {
					seeOneLeft = true;
				} else if (curChar == rightBound) {
					seeOneRight = true;
				} else {
					curString.append(curChar);
				}
			}
		}
		// A trailing lone brace still pending in a flag is not appended, so "ab{" yields "ab".
		if (curString != null) {
			parent.append(unmaskUnsafeChars(curString.toString()));
		}
		return input.length();
	}

	/**
	 * Walks segments until getSegment returns null, replacing each nested constant RSWString with
	 * a non-variable Mutable holding its text, and descending into non-constant ones.
	 */
	private static void makeConstantRSWStringsMutable(RSWString str) {
		for (int i = 0;; i++) {
			Object o = str.getSegment(i);
			if (o == null) {
				break;
			}
			if (o instanceof RSWString) {
				if (((RSWString) o).isConstant()) {
					str.setSegment(i, new Mutable((String) ((RSWString) o).getSegment(0), false));
				} else {
					// recursively make sub-strings mutable
					makeConstantRSWStringsMutable((RSWString) o);
				}
			}
		}
	}

	/**
	 * Returns null for null or empty input; otherwise the segment tree with nested constants
	 * turned into Mutables.
	 */
	public static RSWString parseCustomTransformString(String input) {
		if (input == null || input.length() == 0) {
			return null;
		}
		RSWString parent = new RSWString();
		parseRSWStrings(input, 0, parent);
		// make any string objects within this object mutable
		makeConstantRSWStringsMutable(parent);

		//If all the strings are constant strings (none of them are mutable), then one string contains the entire unparsed input.
		//However, here we attempt to parse out any substring with '<<' and '>>' embedded in them.
		if (parent.isConstant()) {
			// Only the first "<<...>>" pair is extracted. For "x<<y>>z" the parts are "x",
			// Mutable("<<y>>") and "z"; those parts are not unmasked.
			int iStart = input.indexOf("<<");
			int iEnd = input.indexOf(">>", iStart+2);

			List<Object> parts = new ArrayList<Object>();
			if(iStart == -1 || iEnd == -1) {
				//Cannot find embedded values so proceed as is
				String unmasked = unmaskUnsafeChars(input);
				parts.add(unmasked);
			} else {
				String sStart = input.substring(0, iStart);
				String sMid = input.substring(iStart, iEnd+2);
				String sEnd = input.substring(iEnd+2);

				parts.add(sStart);
				parts.add(new Mutable(sMid, false));
				parts.add(sEnd);
			}
			parent = new RSWString(parts);
		}

		return parent;
	}

	/**
	 * Escapes are backslash plus two uppercase hex characters: \7B becomes {, \7D }, \25 %, \5F _,
	 * and a doubled backslash becomes one backslash. Any other backslash is kept as it is.
	 */
	public static String unmaskUnsafeChars(String sCustomTransform) {
		// replaces any occurrences of \7B, \7D, \25, \5F and \\ with {, }, %, _ and \ respectively
		try {
			StringBuilder sb = new StringBuilder();
			int l = sCustomTransform.length();
		for (int i = 0; i < l; i++) {
			String c = sCustomTransform.substring(i, i + 1);
			if (c.equals("\\")) {
				// The two-character check needs at least two characters after the backslash. With
				// only one left, only a following backslash is collapsed.
				if (i < l - 2) {
					String nextTwo = sCustomTransform.substring(i+1, i+3);
					if (nextTwo.equals("7B")) {
						sb.append("{");
						i = i + 2;
					} else if (nextTwo.equals("7D")) {
						sb.append("}");
						i = i + 2;
					} else if (nextTwo.equals("25")) {
            sb.append("%");
            i = i + 2;
          } else if (nextTwo.equals("5F")) {
            sb.append("_");
            i = i + 2;
          } else if (sCustomTransform.substring(i+1, i+2).equals("\\")) {
						sb.append("\\");
						i = i + 1;
					} else {
						sb.append(c);
					}
				} else if (i < l - 1) {
						if (sCustomTransform.substring(i+1, i+2).equals("\\")) {
							sb.append("\\");
							i = i + 1;
						} else {
							sb.append(c);
						}
				} else {
					sb.append(c);
				}
			} else {
				sb.append(c);
			}
		}
		sCustomTransform = sb.toString();
		return sCustomTransform;
		} catch (Exception e) {
			return sCustomTransform;
		}
	}

	/**
	 * Manual check of parsing and substitution; it prints results and reports mismatches on stderr
	 * instead of throwing.
	 */
	public static void main(String[] args) throws Exception {
		MutableResults r = new MutableResults();
		r.putString("abc", "ABC");
		r.putString("ac", "AC");
		r.putString("dd", "DD");
		RSWString str = CustomTransParser.parseCustomTransformString("abc{abc}abc");
		System.out.println(str.getString(r));
		str = CustomTransParser.parseCustomTransformString("abc{{abc}}abc");
		System.out.println(str.getString(r));
		str = CustomTransParser.parseCustomTransformString("abc{{abc}}ac}}dd{{abc}}");
		System.out.println(str.getString(r));
		str = CustomTransParser.parseCustomTransformString("abc{{abc}}dd{{ac}}dd{{abc}}");
		System.out.println(str.getString(r));

		r.putString("b", "B");
		r.putString("p", "P");
		r.putString("opq", "OPQ");
		r.putString("f", "F");
		str = CustomTransParser.parseCustomTransformString("a{{b}}c{{o{{p}}q}}e{{f}}g");
		System.out.println(str.getString(r));

		r.putString("myvar[2]", "YAHOO");
		r.putString("int", "2");
		r.putString("x", "n");
		str = CustomTransParser.parseCustomTransformString("a{{b}}c{{myvar[{{int}}]}}e{{f}}g   a{{b}}c{{myvar[{{i{{x}}t}}]}}e{{f}}g");
		System.out.println(str.getString(r));

		// Embedded single brace -- a={{var_#_{123456}}} is expected to return a={123456}
		r.putString("var", "{123456}");
		str = CustomTransParser.parseCustomTransformString("a={{var_#_{123456}}}");
		String res = str.getString(r);
		System.out.println(res);
		if (!res.equals("a={123456}"))
		  System.err.println("Failed the embedded single brace test");

		// length -- {{_len_{{var}}}} is expected to return 6
		r.putString("var", "123456");
		str = CustomTransParser.parseCustomTransformString("{{_len_{{var}}}}");
        res = str.getString(r);
        System.out.println(res);
        if (!res.equals("6"))
          System.err.println("Failed the length test");


	}

}
