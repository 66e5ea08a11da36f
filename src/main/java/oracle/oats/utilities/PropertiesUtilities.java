package oracle.oats.utilities;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** Writes properties as XML: a properties element with one property element per key, sorted by key. */
public final class PropertiesUtilities {
	private PropertiesUtilities() {
	}

	public static String propertiesToXml(Properties props) {
		StringBuilder sb = new StringBuilder("<properties>");
		if (props != null) {
			for (Map.Entry<String, String> e : new TreeMap<String, String>(toMap(props)).entrySet()) {
				sb.append("<property name=\"").append(escape(e.getKey())).append("\" value=\"")
						.append(escape(e.getValue())).append("\"/>");
			}
		}
		return sb.append("</properties>").toString();
	}

	private static Map<String, String> toMap(Properties props) {
		Map<String, String> map = new TreeMap<String, String>();
		for (String key : props.stringPropertyNames())
			map.put(key, props.getProperty(key));
		return map;
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
