package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** A page of a HAR log. */
public class SeleniumPage {

	public String startedDateTime;
	public String id;
	public String title;
	public SeleniumPageTiming pageTimings;
}
