package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

public class SeleniumFetchletConstants {

	public static final String LINE_SEP = System.getProperty("line.separator");
}
