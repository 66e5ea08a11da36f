/*
 * Wraps an ADF image in a page under test so a script can read its id, image path and absolute
 * locator as a string map. Recording gives no action for it. A failed read is logged, not thrown,
 * so callers get partial data instead of an exception.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * 
 * ADF image component
 *
 */
public class ADFImage extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFImage.class
			.getName());

	public ADFImage(IBrowserHelperService webDOMService, DOMNode node,
			String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFImage() {
		// Do nothing constructor.
	}

	@Override
	protected String getCustomAttribute(int key) {
		return super.getCustomAttribute(key);
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		// no action join
		return null;
	}

	/**
	 * Return an attribute map.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

		try {
			// Entries are added in order. If one lookup throws, the error is logged and later keys
			// are missing: a failing getAbsoluteLocator leaves only id and imagePath.
			attributes.put("id", this.getID());
			attributes.put("imagePath", this.getImagePath());
			attributes
					.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error("ADFImage getAttributes: Unknown error.", ex);
		}

		return attributes;
	}

	/**
	 * The image path of the image.
	 */
	public String getImagePath() throws Exception {
		String ret = null;
		// Any exception here, including one from getID, is logged and null is returned, so the
		// imagePath entry can be null.
		try {
			String id = this.getID();
			ret = executeADFJsFunction("ADFImageGetImagePath", id)[0];

		} catch (Exception ex) {
			m_logger.error("ADFImage getAttributes: Unknown error.", ex);
		}
		return ret;
	}
}
