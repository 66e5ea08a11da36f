/*
 * Runs one navigation for every combination of the listed URLs and property values: 4 URLs × 2 × 2
 * × 1 gives 16 runs. main steps the index array like an odometer, with the URL slowest and the
 * last key fastest. Each combination becomes a fresh BrowserConfig passed to test. After the last
 * combination it prints the AgentByteBufferCache instance and returns.
 */
package oracle.oats.utest;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;

import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.lbrowser.io.AgentByteBufferCache;
import oracle.oats.utilities.CaseInsensitiveProperties;

import org.apache.log4j.xml.DOMConfigurator;

public class AIvBrowserTestsBug12433548 {

	static {
		DOMConfigurator.configure(AIvBrowserTestsBug12433548.class.getClassLoader().
				getResource("oracle/oats/utest/log4j.xml"));
	}

	/**
	 * LinkedHashMap keeps insertion order, so "url" stays at position 0, which main relies on.
	 */
	private static final LinkedHashMap<String, String[]> propertiesAndValues = new LinkedHashMap<String, String[]>();
	private static final ArrayList<String> propertyNames = new ArrayList<String>();
	static {
		propertiesAndValues.put("url", new String[]{
				"http://apps.example:8016/OA_HTML/AppsLogin",
				"http://mockup.example:8080/mockup/mockup_demo/80k_leftframe.html",
				"http://mockup.example:8080/mockup/mockup_demo/setHeader.jsp",
				"https://qaserver.example/qamockups/HTML/Internal_450/Default.htm",
		});
		propertiesAndValues.put("http.useGzip", new String[]{"false", "true"});
		propertiesAndValues.put("http.useDeflate", new String[]{"false", "true"});
		propertiesAndValues.put("http.useKeepAlive", new String[]{"true"});
        propertyNames.addAll(propertiesAndValues.keySet());
	}
	/**
	 * This is declared after the static block, so the size is already 4 when the array is built.
	 */
	private static final int[] iterationIndexes = new int[propertiesAndValues.size()];

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		String url = null;
		while(true) {
			// Cleared so each combination starts from no leftover properties.
			props.clear();
			boolean iterateNext = false;
			for(int i = AIvBrowserTestsBug12433548.iterationIndexes.length - 1; i >= 0; i--) {
				if(iterateNext) {
					AIvBrowserTestsBug12433548.iterationIndexes[i]++;
					iterateNext = false;
				}
				int iteratingIndex = AIvBrowserTestsBug12433548.iterationIndexes[i];
				String propertyName = propertyNames.get(i);
				String[] propertyValues = propertiesAndValues.get(propertyName);
				// Carry: once a position runs past its last value, it wraps to 0 and the next
				// position to the left is advanced. For example, gzip at index 2 of 2 wraps and
				// moves the URL on.
				if(iteratingIndex == propertyValues.length) {
					AIvBrowserTestsBug12433548.iterationIndexes[i] = iteratingIndex = 0;
					iterateNext = true;
				}
				String propertyValue = propertyValues[iteratingIndex];
				if(i == 0) {//url
					url = propertyValue;
				} else {
					props.put(propertyName, propertyValue);
				}
				// The rightmost position advances after its value is read, so the next pass tests
				// for overflow first.
				if(i == AIvBrowserTestsBug12433548.iterationIndexes.length - 1) {
					AIvBrowserTestsBug12433548.iterationIndexes[i]++;
				}
				// A carry out of position 0 means all 16 combinations have been run.
				if(i == 0 && iterateNext) {
					System.out.println(AgentByteBufferCache.getInstance());
					return;
				}
			}
			System.out.print(url + ": ");
			System.out.println(props);
			System.out.println("-----------------------------------------");
			BrowserConfig bc = new BrowserConfig(new CaseInsensitiveProperties(props));
			test(url, bc);
		}
	}

	/**
	 * Uses the single-argument RBrowser constructor and then stops that browser's own pool, so
	 * each run leaves no pool behind.
	 */
	public static void test(String urlString, BrowserConfig bc) throws Exception {
		RBrowser browser = new RBrowser(bc);
		URL url = new URL(urlString);
		HTTPJob job = new HTTPJob(url);
		browser.Navigate(job, false);
		System.out.println(job.toString(true));
		browser.reset(true, true, true, true);
		browser.getThreadPool().stopAllWork();
	}
}
