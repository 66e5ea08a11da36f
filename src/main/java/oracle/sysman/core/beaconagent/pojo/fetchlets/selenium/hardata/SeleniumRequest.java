package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata;

import java.util.List;

/** The request of a HAR entry. */
public class SeleniumRequest {

	public String method;
	public String url;
	public String httpVersion;
	public List<SeleniumCookie> cookies;
	public long headersSize;
	public long bodySize;
}
