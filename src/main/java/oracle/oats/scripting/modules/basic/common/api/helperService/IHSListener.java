/*
 * Callback told a helper's browser id and title when it disconnects.
 */
package oracle.oats.scripting.modules.basic.common.api.helperService;

public interface IHSListener {
	public void onHelperDisconnect(String browserId, String title);
}
