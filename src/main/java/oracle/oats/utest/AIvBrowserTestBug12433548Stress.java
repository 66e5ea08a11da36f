/*
 * Stress-runs 1000 threads against one 40-worker Master pool and one shared BrowserConfig with
 * gzip, deflate and keep-alive enabled. Each thread builds its own RBrowser on that pool and
 * fetches the same URL 20 times, resetting between fetches. main starts every thread, joins them
 * all, and only then stops the pool.
 */
package oracle.oats.utest;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.CaseInsensitiveProperties;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class AIvBrowserTestBug12433548Stress {

    static {
        // Static initializers run in textual order, so logging is configured before the logger
        // field below is created.
        DOMConfigurator.configure(AIvBrowserTestsBug12433548.class.getClassLoader().
                getResource("oracle/oats/utest/log4j.xml"));
    }

    private static final Logger logger = Logger.getLogger(AIvBrowserTestBug12433548Stress.class);

    public static void main(String[] args) throws Exception {
        Properties props = new Properties();
        props.put("http.useGzip", "true");
        props.put("http.useDeflate", "true");
        props.put("http.useKeepAlive", "true");
        final BrowserConfig bc = new BrowserConfig(new CaseInsensitiveProperties(props));
        // This pool is shared by every browser; 1000 callers compete for 40 workers.
        final Master master = Master.startThreadPool(40, "Master");
        List<Thread> allThreads = new ArrayList<Thread>();
        for (int i = 0; i < 1000; i++) {
            allThreads.add(new Thread() {
                public void run() {
                    try {
                        RBrowser browser = new RBrowser(master, bc);
                        URL url = new URL("http://mockup.example:8080/mockup/mockup_demo/80k_leftframe.html");
                        for(int i = 0; i < 20; i++) {
                            HTTPJob job = new HTTPJob(url);
                            browser.Navigate(job, false);
                            // The fourth reset flag is false here, while the single-run test
                            // passes true and stops its own pool afterwards.
                            browser.reset(true, true, true, false);        
                        }
                    } catch(Exception e) {
                        // A failure ends only this thread's loop; the other threads keep running.
                        logger.error("Error occurred", e);
                    }
                }
            });
        }
        // All threads are started before any join, so they run concurrently.
        for(Thread t : allThreads) {
            t.start();
        }
        for(Thread t : allThreads) {
            t.join();
        }
        // The pool is stopped only after every thread has joined, so no browser is still using it.
        master.stopAllWork();
    }
}
