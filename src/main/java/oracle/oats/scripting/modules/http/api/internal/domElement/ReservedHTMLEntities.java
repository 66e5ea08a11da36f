package oracle.oats.scripting.modules.http.api.internal.domElement;

import org.htmlparser.util.Translate;

/**
 * Replaces the character entities of HTML text (&amp;nbsp; &amp;amp; &amp;#169; ...) with the
 * characters they stand for, as a browser shows them.
 */
public class ReservedHTMLEntities {

	public static String replace(String text) {
		return text == null ? null : Translate.decode(text);
	}
}
