package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.i18n.Messages;

/**
 * Tokenizes a path expression. Drops whitespace, splits off symbols and reads single or double quoted literals and
 * {{...}} blocks as single tokens.
 */
public class PathTokenizer {
	/**
	 * Do the expression tokenizing.
	 * 
	 * @param pat
	 *            XPath String expression
	 * 
	 * @return Tokenized expression in the form of a List is returned
	 * 
	 * @exception PathCompileException
	 */

	public static List<String> tokenize(final String pat) throws PathCompileException {

		// startSubstring is -1 while no name or number token is open, otherwise the index where
		// that token began.
		List<String> tokenList = new ArrayList<String>();
		int nChars = pat.length();
		int startSubstring = -1;
		// True while the open token has held only digits, so a following hyphen splits off, as in
		// "3-1".
		boolean isStartWithNum = false;
		for (int i = 0; i < nChars; i++) {
			char c = pat.charAt(i);
			boolean beginNewToken = true;
			switch (c) {
			case '-':
			case '(':
			case ')':
			case '[':
			case ']':
			case '<':
			case '>':
			case '|':
			case '/':
			case '@':
			case ',':
			case '+':
			case '=':
			case '^':
			case '$':
			case '\\':
			case '*':
			case '!':
				// A hyphen inside a name stays part of that name; it is a
				// separate token only when it starts a token or follows a number.
				if ('-' == c) {
					// For example "a-b" stays one token, while "-a" and "3-1" each give the hyphen
					// as its own token.
					if ((isStartWithNum) || (startSubstring == -1)) {
						// do nothing
					} else {
						beginNewToken = false;
					}
				}
				if (beginNewToken) {
					if (startSubstring != -1) {
						isStartWithNum = false;
						tokenList.add(pat.substring(startSubstring, i));
						startSubstring = -1;
					}
					tokenList.add(pat.substring(i, i + 1));
					// Any open token is flushed first so that the symbol becomes its own
					// one-character token.
					break;
				}
				break;

			case '{':
				// Only a double brace starts a block; the block runs up to the first "}}" and the
				// whole "{{...}}" becomes one token.
				if ((i + 1 < pat.length()) && (pat.charAt(i + 1) == '{')) {
					if (startSubstring != -1) {
						isStartWithNum = false;
						tokenList.add(pat.substring(startSubstring, i));
					}
					startSubstring = i;
					// Steps onto the second brace so the scan for "}}" starts inside the block.
					i++;
					while (i + 1 < nChars) {
						c = pat.charAt(i);
						if (pat.charAt(i) == '}') {
							if (pat.charAt(i + 1) == '}') {
								break;
							}
						}
						i++;
					}
					// Fails when the input ends before a closing "}}"; the message reused is the
					// double quote one.
					if ((c != '}') || !((i + 1 < nChars) && (pat.charAt(i + 1) == '}'))) {
						throw new PathCompileException(Messages.getLocalizedMessage("ER_EXPECTED_DOUBLE_QUOTE"), null);
					}
					tokenList.add(pat.substring(startSubstring, i + 2));
					// Skips the second closing brace; the loop increment then moves past it.
					i++;
					startSubstring = -1;
					break;

				} // a single '{' is handled like a double quote
			case '"':
				if (startSubstring != -1) {
					isStartWithNum = false;
					tokenList.add(pat.substring(startSubstring, i));
				}
				// The token keeps its quotes, so "abc" in quotes is stored as five characters.
				startSubstring = i;
				i++;
				while (i < nChars) {
					c = pat.charAt(i);
					if (c == '"') {
						break;
					}
					i++;
				}
				// Reaching the end of input without a closing quote is a compile error.
				if ((c != '"') || !(i < nChars)) {
					throw new PathCompileException(Messages.getLocalizedMessage("ER_EXPECTED_DOUBLE_QUOTE"), null);
				}
				tokenList.add(pat.substring(startSubstring, i + 1));

				startSubstring = -1;
				break;

			case '\'':
				if (startSubstring != -1) {
					isStartWithNum = false;
					tokenList.add(pat.substring(startSubstring, i));
				}
				startSubstring = i;
				i++;
				while (i < nChars) {
					c = pat.charAt(i);
					if (c == '\'') {
						break;
					}
					i++;
				}
				// Same as for double quotes: the literal keeps its quotes and an unclosed one
				// fails.
				if ((c != '\'') || !(i < nChars)) {
					throw new PathCompileException(Messages.getLocalizedMessage("ER_EXPECTED_SINGLE_QUOTE"), null);
				}
				tokenList.add(pat.substring(startSubstring, i + 1));
				startSubstring = -1;
				break;

			// White space only separates tokens.
			case 0x0D:
			case 0x0A:
			case 0x09:
			case ' ':
				if (startSubstring != -1) {
					isStartWithNum = false;
					tokenList.add(pat.substring(startSubstring, i));
					startSubstring = -1;
				}
				break;
			default:
				// A name or number token stays open until whitespace, a symbol or a quote ends it.
				if (startSubstring == -1) {
					startSubstring = i;
					isStartWithNum = Character.isDigit(c);
				} else if (isStartWithNum) {
					// Once a non-digit appears the token no longer counts as a number, so "a1-b"
					// and "1a-b" keep their hyphen.
					isStartWithNum = Character.isDigit(c);
				}
				break;
			}
		}

		// Flushes a token still open at the end, since no later character closed it.
		if (startSubstring != -1) {
			isStartWithNum = false;
			tokenList.add(pat.substring(startSubstring, nChars));
		}
		return tokenList;
	}

}
