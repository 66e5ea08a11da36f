package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

/** The phases of a HAR entry's time, in milliseconds (-1 where a phase does not apply). */
public class SeleniumTiming {

	public double blocked;
	public double dns;
	public double connect;
	public double send;
	public double wait;
	public double receive;
	public double ssl;
}
