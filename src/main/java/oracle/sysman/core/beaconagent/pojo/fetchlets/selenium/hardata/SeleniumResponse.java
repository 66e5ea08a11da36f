package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

import java.util.List;

/** The response of a HAR entry. */
public class SeleniumResponse {

	public int status;
	public String statusText;
	public String httpVersion;
	public List<SeleniumCookie> cookies;
	public String redirectURL;
	public long headersSize;
	public long bodySize;
}
