package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** A HAR (HTTP archive) file as a Selenium run records it: its log. */
public class SeleniumHar {

	public SeleniumLog log;
}
