// Stand-in for sun.applet.AppletPanel, the JRE's panel that hosts one applet in its frame (gone
// from JDK 11 on). Only what the applet helper reads: the hosted applet, its code base and class.
package sun.applet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.net.URL;

public abstract class AppletPanel extends Panel {
	private static final long serialVersionUID = 1L;

	protected Applet applet;

	protected AppletPanel() {
		super(new BorderLayout());
	}

	/** The applet this panel hosts, once loaded. */
	public Applet getApplet() {
		return applet;
	}

	/** The URL the applet's classes come from. */
	public abstract URL getCodeBase();

	/** The URL of the page that holds the applet. */
	public abstract URL getDocumentBase();

	/** The applet's class as given in its tag. */
	public abstract String getCode();
}
