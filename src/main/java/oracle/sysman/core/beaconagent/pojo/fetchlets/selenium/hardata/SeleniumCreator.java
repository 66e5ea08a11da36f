package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** The tool that wrote a HAR file. */
public class SeleniumCreator {

	public String name;
	public String version;
}
