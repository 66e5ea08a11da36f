/*
 * Pulls the page title out of recorded HTML. The first text between TITLE tags is URL-decoded,
 * then XML-decoded, then trimmed. An empty string stands for every case without a title: a null
 * element, null contents, no match, or a title that is only whitespace.
 */
package oracle.oats.scripting.modules.http.api.internal;

import org.apache.oro.text.regex.Pattern;

import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;

public class TitleUtil {

	/**
	 * extract Title of HTML contents
	 * 
	 * @param recElement
	 * 
	 * @return Title if exists otherwise return an empty String.
	 */
	public static String extractTitleFromRecordedElement(
			RecordedNavElement recElement) {
		if (recElement != null) {
			String contents = recElement.getContents();
			return extractTitleFromContents(contents);
		}
		return "";
	}

	/**
	 * extract Title of HTML contents
	 * 
	 * @param contents
	 *            String contents which might contain a title
	 * 
	 * @return Title if exists otherwise return an empty String.
	 */
	public static String extractTitleFromContents(String contents) {
		if (contents != null) {
			// The reluctant (.+?) stops at the first closing tag, so
			// "<TITLE>A</TITLE><TITLE>B</TITLE>" yields "A". The content must be non-empty, and
			// the opening tag may hold whitespace before '>' but no attributes.
			final Pattern pattern = PatternSolver.getPerlPattern(
					"<TITLE\\s*?>(.+?)</TITLE\\s*?>",
					17);
			List<String> matches = PatternSolver.solveIt(pattern, contents);

			if (matches != null && matches.size() > 0) {
				String title = matches.get(0);
				try {
					title = EncodingUtil.encode(title, HTTPService.EncodeOptions.URLDecode.toInternal());
					title = EncodingUtil.encode(title, HTTPService.EncodeOptions.XMLDecode.toInternal());
				} catch (Exception e) {
					// keep the title as far as it could be decoded
				}
				// Trimming runs after decoding, so whitespace produced by decoding is removed as
				// well.
				title = title.trim();

				return title.length() > 0 ? title : "";
			}
		}

		return "";
	}
}
