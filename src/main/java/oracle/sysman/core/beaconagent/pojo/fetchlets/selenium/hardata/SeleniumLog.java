package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

import java.util.List;

/** The log of a HAR file: who created it, the pages and the requests (entries). */
public class SeleniumLog {

	public String version;
	public SeleniumCreator creator;
	public List<SeleniumPage> pages;
	public List<SeleniumEntry> entries;
}
