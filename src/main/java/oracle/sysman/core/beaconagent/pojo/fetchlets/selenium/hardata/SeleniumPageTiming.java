package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** The load timings of a HAR page, in milliseconds. */
public class SeleniumPageTiming {

	public double onContentLoad;
	public double onLoad;
}
