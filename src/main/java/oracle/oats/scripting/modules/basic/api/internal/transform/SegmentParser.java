package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.function.DataFileFunction;
import oracle.oats.scripting.modules.basic.api.function.DecodeFunction;
import oracle.oats.scripting.modules.basic.api.function.DecryptFunction;
import oracle.oats.scripting.modules.basic.api.function.DeobfuscateFunction;
import oracle.oats.scripting.modules.basic.api.function.EncodeFunction;
import oracle.oats.scripting.modules.basic.api.function.EncryptFunction;
import oracle.oats.scripting.modules.basic.api.function.FileFunction;
import oracle.oats.scripting.modules.basic.api.function.HostIPFunction;
import oracle.oats.scripting.modules.basic.api.function.HostNameFunction;
import oracle.oats.scripting.modules.basic.api.function.IterationNumFunction;
import oracle.oats.scripting.modules.basic.api.function.LenFunction;
import oracle.oats.scripting.modules.basic.api.function.ObfuscateFunction;
import oracle.oats.scripting.modules.basic.api.function.ProductVersionFunction;
import oracle.oats.scripting.modules.basic.api.function.RandomFunction;
import oracle.oats.scripting.modules.basic.api.function.ResourceFileFunction;
import oracle.oats.scripting.modules.basic.api.function.SessionNameFunction;
import oracle.oats.scripting.modules.basic.api.function.StateIdCount;
import oracle.oats.scripting.modules.basic.api.function.StateIdInc;
import oracle.oats.scripting.modules.basic.api.function.StateIdSet;
import oracle.oats.scripting.modules.basic.api.function.TodayFunction;
import oracle.oats.scripting.modules.basic.api.function.TopLevelStepNameFunction;
import oracle.oats.scripting.modules.basic.api.function.VUIdFunction;
import oracle.oats.scripting.modules.basic.api.function.VariableIncrementerFunction;

/**
 * Parses script values into segments. Text between "{{" and "}}" is a variable, "{{name}}" or
 * "{{name,recordedValue}}", whose name may hold further "{{...}}"; "{{@id(a,b)}}" calls the
 * custom function registered under id. Characters that would be read as syntax are masked in the
 * parsable form as a backslash and two hex digits (\7B for '{', \7D '}', \25 '%', \5F '_',
 * \5B '[', \5D ']', \23 '#', \2C ',', \28 '(', \29 ')') and a doubled backslash for '\'.
 */
public class SegmentParser {

	private static final Map<String, CustomFunction> g_functions = new ConcurrentHashMap<String, CustomFunction>();

	static {
		CustomFunction[] builtIns = { new DataFileFunction(), new DecodeFunction(), new DecryptFunction(),
				new DeobfuscateFunction(), new EncodeFunction(), new EncryptFunction(), new FileFunction(),
				new HostIPFunction(), new HostNameFunction(), new IterationNumFunction(), new LenFunction(),
				new ObfuscateFunction(), new ProductVersionFunction(), new RandomFunction(), new ResourceFileFunction(),
				new SessionNameFunction(), new StateIdCount(), new StateIdInc(), new StateIdSet(), new TodayFunction(),
				new TopLevelStepNameFunction(), new VUIdFunction(), new VariableIncrementerFunction() };
		for (CustomFunction f : builtIns) {
			addCustomTransformFunction(f);
		}
	}

	private static final int TOP = 0;
	private static final int VAR_NAME = 1;
	private static final int VAR_RECORDED = 2;
	private static final int FUNC_ARG = 3;

	private SegmentParser() {
	}

	public static void addCustomTransformFunction(CustomFunction function) {
		g_functions.put(function.getId(), function);
	}

	public static CustomFunction getCustomTransformFunction(String functionId) {
		return g_functions.get(functionId);
	}

	/**
	 * @return the segments of the value, or null for null
	 */
	public static Segment parse(String value) throws SegmentParserException {
		if (value == null) {
			return null;
		}
		return createSegmentList(value);
	}

	public static SegmentList createSegmentList(String value) throws SegmentParserException {
		SegmentList root = new SegmentList();
		if (value != null) {
			parseSequence(value, 0, root, TOP);
		}
		return root;
	}

	/** @return "{{name}}", the text that refers to the variable */
	public static String buildSegmentString(String variableName) {
		return "{{" + variableName + "}}";
	}

	/**
	 * Parses from offset i into target until the end of the mode: the end of the text (TOP), "}}"
	 * or ',' (VAR_NAME), "}}" (VAR_RECORDED), ',' or an unbalanced ')' (FUNC_ARG).
	 * @return the offset of the terminator, or the text length
	 */
	private static int parseSequence(String s, int i, Segment target, int mode) throws SegmentParserException {
		StringBuilder literal = new StringBuilder();
		int parens = 0;
		int len = s.length();
		while (i < len) {
			char c = s.charAt(i);
			if (c == '{' && i + 1 < len && s.charAt(i + 1) == '{') {
				flush(literal, target);
				i = parseReference(s, i, target);
				continue;
			}
			if (mode != TOP && mode != FUNC_ARG && c == '}' && i + 1 < len && s.charAt(i + 1) == '}') {
				flush(literal, target);
				return i;
			}
			if (mode == VAR_NAME && c == ',') {
				flush(literal, target);
				return i;
			}
			if (mode == FUNC_ARG) {
				if (c == '(') {
					parens++;
				} else if (c == ')') {
					if (parens == 0) {
						flush(literal, target);
						return i;
					}
					parens--;
				} else if (c == ',' && parens == 0) {
					flush(literal, target);
					return i;
				}
			}
			literal.append(c);
			if (c == '\\' && i + 1 < len) {
				// a masked character or a doubled backslash stays together in the literal
				literal.append(s.charAt(++i));
			}
			i++;
		}
		if (mode != TOP) {
			if (mode == FUNC_ARG) {
				throw SegmentParserException.createUnexpectedEndOfFunction(i, s);
			}
			throw SegmentParserException.createUnexpectedEndOfVariable(i, s);
		}
		flush(literal, target);
		return i;
	}

	/** Parses the "{{...}}" at offset i into parent; returns the offset after its "}}". */
	private static int parseReference(String s, int i, Segment parent) throws SegmentParserException {
		int start = i;
		i += 2;
		if (i < s.length() && s.charAt(i) == '@') {
			int open = i + 1;
			while (open < s.length() && s.charAt(open) != '(' && !s.startsWith("}}", open)) {
				open++;
			}
			if (open >= s.length()) {
				throw SegmentParserException.createUnexpectedEndOfFunction(open, s);
			}
			String id = s.substring(i + 1, open).trim();
			CustomFunctionSegment function = new CustomFunctionSegment(id);
			i = open;
			if (s.charAt(open) == '(') {
				i = open + 1;
				while (true) {
					function.startArgument();
					i = parseSequence(s, i, function, FUNC_ARG);
					if (s.charAt(i) == ')') {
						i++;
						break;
					}
					i++; // past ','
				}
			}
			if (!s.startsWith("}}", i)) {
				throw SegmentParserException.createUnexpectedEndOfFunction(i, s.substring(start));
			}
			parent.addSubSegment(function);
			return i + 2;
		}
		VariableSegment variable = new VariableSegment();
		i = parseSequence(s, i, variable, VAR_NAME);
		if (s.charAt(i) == ',') {
			variable.startRecordedValue();
			i = parseSequence(s, i + 1, variable, VAR_RECORDED);
		}
		parent.addSubSegment(variable);
		return i + 2;
	}

	private static void flush(StringBuilder literal, Segment target) {
		if (literal.length() > 0) {
			target.addSubSegment(new LiteralSegment(literal.toString()));
			literal.setLength(0);
		}
	}

	/**
	 * @return the segments of a list, with nested lists opened, in order; a single segment for
	 *         anything else
	 */
	public static List<Segment> flattenSegment(Segment segment) {
		List<Segment> result = new ArrayList<Segment>();
		flatten(segment, result);
		return result;
	}

	private static void flatten(Segment segment, List<Segment> result) {
		if (segment instanceof SegmentList) {
			for (Segment s : ((SegmentList) segment).getSubSegments()) {
				flatten(s, result);
			}
		} else if (segment != null) {
			result.add(segment);
		}
	}

	/**
	 * Splits a segment at each separator found in its literal parts; variables and functions stay
	 * whole inside the part they fall in.
	 */
	public static List<Segment> splitSegmentList(Segment segment, String separator) {
		List<Segment> parts = new ArrayList<Segment>();
		SegmentList current = new SegmentList();
		for (Segment s : flattenSegment(segment)) {
			if (!(s instanceof LiteralSegment)) {
				current.addSubSegment(s);
				continue;
			}
			String text = ((LiteralSegment) s).getCurrentValue();
			int from = 0;
			int at;
			while ((at = text.indexOf(separator, from)) >= 0) {
				if (at > from) {
					current.addSubSegment(new LiteralSegment(text.substring(from, at)));
				}
				parts.add(current);
				current = new SegmentList();
				from = at + separator.length();
			}
			if (from < text.length()) {
				current.addSubSegment(new LiteralSegment(text.substring(from)));
			}
		}
		parts.add(current);
		return parts;
	}

	private static final String MASKABLE = "{}%_[]#,()";

	/** Masks '\' and every character that the parser reads as syntax. */
	public static String maskUnsafeChars(String value) {
		return mask(value, MASKABLE);
	}

	/** Masks '\', braces, brackets and '#', leaving the other characters as they are. */
	public static String maskUnsafeBraceBracketAndSharp(String value) {
		return mask(value, "{}[]#");
	}

	private static String mask(String value, String chars) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (chars.indexOf(c) >= 0) {
				sb.append('\\').append(String.format("%02X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Reverses the masking: "\7B" gives '{', "\\" gives '\'; other backslashes stay. */
	public static String unmaskUnsafeChars(String value) {
		if (value == null || value.indexOf('\\') < 0) {
			return value;
		}
		StringBuilder sb = new StringBuilder(value.length());
		int len = value.length();
		for (int i = 0; i < len; i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < len) {
				if (value.charAt(i + 1) == '\\') {
					sb.append('\\');
					i++;
					continue;
				}
				if (i + 2 < len) {
					String hex = value.substring(i + 1, i + 3);
					for (int k = 0; k < MASKABLE.length(); k++) {
						char m = MASKABLE.charAt(k);
						if (hex.equals(String.format("%02X", (int) m))) {
							sb.append(m);
							i += 2;
							c = 0;
							break;
						}
					}
					if (c == 0) {
						continue;
					}
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
