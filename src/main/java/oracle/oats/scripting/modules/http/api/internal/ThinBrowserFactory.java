/*
 * Hands out one ThinBrowser per VUser. It scans the script services registered on the current
 * VUser for a container that already holds a browser and returns the first non-null one. Only when
 * none is found does it build a new browser. Nothing here registers the new browser, so it is
 * reused only once some container returns it from getBrowser.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.Collection;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.http.api.ThinBrowser;

public class ThinBrowserFactory {

	/**
	 * Both the class and its constructor are private, so instances of this subclass come only from
	 * getInstanceByVUserProvider.
	 */
	private static class InternalThinBrowser extends ThinBrowser {

		/**
		 * @param vuProvider
		 */
		private InternalThinBrowser(IVUserProvider vuProvider) {
			super(vuProvider);
		}
	} // class

	/**
	 * Returns the browser already held by a script service of the current
	 * VUser, or a new browser if there is none.
	 * 
	 * @param vuProvider
	 * @return the thin browser
	 */
	public static ThinBrowser getInstanceByVUserProvider(IVUserProvider vuProvider) {
		// make sure thinbrowser is only created once within a VUser
		if(vuProvider.getCurrentVUSer().scriptServices != null){
			Collection<IScriptService> services = vuProvider.getCurrentVUSer().scriptServices.getScriptServices().values();
			for (IScriptService service : services) {
				if(service instanceof IThinBrowserContainer){
					ThinBrowser browser = ((IThinBrowserContainer)service).getBrowser();
					if(browser != null){
						return browser;
					}
				}
			}
		}
		return new InternalThinBrowser(vuProvider);
	}

}
