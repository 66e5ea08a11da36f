package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** A cookie sent with a HAR request or set by its response. */
public class SeleniumCookie {

	public String name;
	public String value;
	public String path;
	public String domain;
}
