package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** One request of a HAR log, with its response and timings; pageref names its page. */
public class SeleniumEntry {

	public String pageref;
	public String startedDateTime;
	public double time;
	public SeleniumRequest request;
	public SeleniumResponse response;
	public SeleniumTiming timings;
	public String serverIPAddress;
	public String connection;
}
