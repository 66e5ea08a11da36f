/*
 * Builds a BrowserConfig from JVM system properties, registers credentials for one host, navigates
 * a single URL, prints the job and resets the browser.
 */
package oracle.oats.utest;

import java.net.URL;

import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.utilities.CaseInsensitiveProperties;

public class BrowserTest {

    public static void example1() throws Exception {
        BrowserConfig bc = new BrowserConfig(new CaseInsensitiveProperties(System.getProperties()));
        RBrowser browser = new RBrowser(bc);
        // Registered before Navigate so the credentials are available for that host during the
        // request.
        browser.addAuthInformation("intranet.example", "DOMAIN/user", "<password>");
        URL url = new URL("http://intranet.example/watg/");
        HTTPJob job = new HTTPJob(url);
        browser.Navigate(job, false);
        System.out.println(job.toString(false));
        browser.reset(true, true, true, true);
    }

    public static void main(String[] args) throws Exception {
        example1();
    }
}
