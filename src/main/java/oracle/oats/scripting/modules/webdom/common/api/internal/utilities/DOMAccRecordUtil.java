package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

/**
 * Recording helpers for accessibility elements.
 */
public class DOMAccRecordUtil {

	/**
	 * The element class for an accessibility tag, by the tag's role: "AccPushButton" gives
	 * AccButton; check boxes, combo boxes and list boxes have their own classes, any other role
	 * gives AccElement.
	 */
	public static String getAccTClass(String tag) {
		String type = AccUtil.getAccElementType(AccUtil.removeAccPrefix(tag));
		if ("button".equals(type) || "checkBox".equals(type) || "comboBox".equals(type) || "listBox".equals(type))
			return AccUtil.addAccPrefix(type);
		return "AccElement";
	}
}
