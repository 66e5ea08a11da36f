/*
 * Wraps an applet's test object and exposes its URL, which is read from the stored component
 * attributes rather than fetched through the service.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 * Java applet represents one applet placed to the HTML page.
 */
public class TApplet extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TApplet(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Return the URL of the applet.
	 * @return URL
	 */
	public String getUrl() {
		// No request is sent; the stored "url" attribute is returned unchanged.
		return m_compInfo.getStringAttribute("url");
	}

}
