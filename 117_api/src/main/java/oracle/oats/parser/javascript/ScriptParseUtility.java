package oracle.oats.parser.javascript;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds literals (texts and numbers) in the JavaScript blocks of a page, by script literal path.
 */
public class ScriptParseUtility {

	private static final Pattern SCRIPT = Pattern.compile("<script\\b[^>]*>(.*?)</script\\s*>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final int TEXT = 1;
	private static final int NUMBER = 2;

	/** The literal of the path, keyed by the path; empty when the page has no such literal. */
	public static Map<ScriptLiteralPath, ScriptRange> solveScriptLiteral(String source, String path) {
		return solveGroupScriptLiteral(source, new String[] { path });
	}

	/** The literals of the paths that the page holds, keyed by path. */
	public static Map<ScriptLiteralPath, ScriptRange> solveGroupScriptLiteral(String source, String[] paths) {
		Map<ScriptLiteralPath, ScriptRange> results = new LinkedHashMap<ScriptLiteralPath, ScriptRange>();
		List<int[]> scripts = new ArrayList<int[]>();
		Matcher m = SCRIPT.matcher(source);
		while (m.find())
			scripts.add(new int[] { m.start(1), m.end(1) });
		for (String p : paths) {
			ScriptLiteralPath path = new ScriptLiteralPath(p);
			if (path.getScriptIndex() < 0 || path.getScriptIndex() >= scripts.size())
				continue;
			int[] script = scripts.get(path.getScriptIndex());
			List<Object[]> literals = literals(source, script[0], script[1]);
			if (path.getLiteralIndex() < 0 || path.getLiteralIndex() >= literals.size())
				continue;
			Object[] literal = literals.get(path.getLiteralIndex());
			if (path.getLiteralType() == 0 || path.getLiteralType() == (Integer) literal[0])
				results.put(path, (ScriptRange) literal[1]);
		}
		return results;
	}

	/** The literals of source[from, to) in order: {kind, range}. Comments are skipped. */
	private static List<Object[]> literals(String source, int from, int to) {
		List<Object[]> literals = new ArrayList<Object[]>();
		int i = from;
		while (i < to) {
			char c = source.charAt(i);
			if (c == '/' && i + 1 < to && source.charAt(i + 1) == '/') {
				while (i < to && source.charAt(i) != '\n')
					i++;
			} else if (c == '/' && i + 1 < to && source.charAt(i + 1) == '*') {
				int end = source.indexOf("*/", i + 2);
				i = end < 0 || end >= to ? to : end + 2;
			} else if (c == '"' || c == '\'' || c == '`') {
				StringBuilder text = new StringBuilder();
				int start = i++;
				while (i < to && source.charAt(i) != c) {
					char d = source.charAt(i);
					if (d == '\\' && i + 1 < to) {
						char e = source.charAt(++i);
						text.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
					} else {
						text.append(d);
					}
					i++;
				}
				i++;
				literals.add(new Object[] { TEXT, new ScriptRange(text.toString(), start, Math.min(i, to)) });
			} else if (Character.isDigit(c) && (i == from || !Character.isJavaIdentifierPart(source.charAt(i - 1)))) {
				int start = i;
				while (i < to && (Character.isLetterOrDigit(source.charAt(i)) || source.charAt(i) == '.'))
					i++;
				literals.add(new Object[] { NUMBER, new ScriptRange(source.substring(start, i), start, i) });
			} else {
				i++;
			}
		}
		return literals;
	}
}
