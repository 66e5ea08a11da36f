package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

/** A Selenium test could not be prepared or run. */
public class SeleniumFetchletException extends Exception {

	private static final long serialVersionUID = 1L;

	public SeleniumFetchletException(String message) {
		super(message);
	}

	public SeleniumFetchletException(String message, Throwable cause) {
		super(message, cause);
	}
}
