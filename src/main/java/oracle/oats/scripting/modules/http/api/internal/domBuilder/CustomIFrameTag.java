package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.CompositeTag;

/** The parser's tag for an inline frame (iframe ... /iframe); the builder makes a frame element of it. */
public class CustomIFrameTag extends CompositeTag {
	private static final long serialVersionUID = 1L;

	private static final String[] IDS = { "IFRAME" };

	@Override
	public String[] getIds() {
		return IDS;
	}

	@Override
	public String[] getEndTagEnders() {
		return new String[] { "BODY", "HTML" };
	}
}
