package oracle.oats.scripting.modules.browser.api.javaHelper;

/**
 * Checks the deployment of a JRE.
 */
public interface JREDeployCheck {
	/**
	 * @throws Exception
	 */
	public void check() throws Exception; 
}
