/*
 * Bootstraps the helper. It builds the AWT observer, makes a context around it current and starts
 * it. Once the GUI is ready, it loads the Swing listeners, initializes the property providers and
 * connects the helper service.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import oracle.oats.scripting.modules.applet2.helper.AppletCtxt;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.helperService.HelperServiceHandler;

public class Initiator implements GUIReadyListener
{
	AwtObserver observer;

	public Initiator()
	{
		observer = new AwtObserver();
		AppletCtxt ctxt = new AppletCtxt(observer);
		Context.setCurrent(ctxt);
		observer.start();
		// When the GUI is already ready no listener is added, and guiReady is called directly
		// from here.
		if (!observer.isGuiReady())
			observer.addGUIReadyListener(this);
		else
			guiReady();
	}

	public void guiReady()
	{
		prepareListeners();
		Context.initializePropertyProviders();
		startCommunucationLayer();
	}

	protected void prepareListeners()
	{
		System.out.println("AppletHelper. Observer started");
		// Unregistering here makes setup a one-time step when it was reached through the listener.
		observer.removeGUIReadyListener(this);
		SwingListenerMgr.load();
	}

	protected void startCommunucationLayer()
	{
		HelperServiceHandler.getInstance().connectHelperService();
		System.out.println("CommunicationLayer started");
	}
}
