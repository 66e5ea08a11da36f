package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads the index of the page and frame contents that the browser helper saved to files. Each
 * page or frame has a key that is its place in the frame tree ("0" for the page, "0.1" for the
 * page's second frame, "0.1.0" for that frame's first frame ...); the index maps the key to the
 * file that holds the content and "key.url" to the address it was loaded from.
 */
public class HtmlPersistence {

	public static class HTMLContent {
		private final String m_key;
		private final String m_url;
		private final String m_content;
		private final List<HTMLContent> m_children = new ArrayList<HTMLContent>();

		HTMLContent(String key, String url, String content) {
			m_key = key;
			m_url = url;
			m_content = content;
		}

		/** The place of the page or frame in the frame tree. */
		public String getKey() {
			return m_key;
		}

		public String getURL() {
			return m_url;
		}

		/** The path of the file that holds the content. */
		public String getContent() {
			return m_content;
		}

		/** The frames, in their order on the page. */
		public List<HTMLContent> getChildren() {
			return m_children;
		}
	}

	/** The page (key "0") with its frames; null when the index holds no page. */
	public static HTMLContent loadHTMLContent(Properties index) {
		return load(index, "0");
	}

	private static HTMLContent load(Properties index, String key) {
		String content = index.getProperty(key);
		if (content == null)
			return null;
		HTMLContent page = new HTMLContent(key, index.getProperty(key + ".url", ""), content);
		for (int i = 0;; i++) {
			HTMLContent frame = load(index, key + "." + i);
			if (frame == null)
				break;
			page.getChildren().add(frame);
		}
		return page;
	}
}
