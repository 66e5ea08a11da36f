package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import org.htmlparser.tags.FrameTag;

/** The parser's tag for a frame of a frame set; the builder makes a frame element of it. */
public class CustomFrameTag extends FrameTag {
	private static final long serialVersionUID = 1L;
}
