/*
 * Runtime support called by instrumented Selenium scripts, configured entirely through system
 * properties. setUpInit builds Firefox capabilities: Firebug and NetExport extensions set to
 * auto-export HAR files to HAR_OUTPUT_PATH under a per-instance token, optional proxy settings,
 * and a session creation timeout. The script registers its drivers with addDriverToShutdownList;
 * the first one becomes the active driver. After each click or text input, the script calls the
 * hooks that sleep, capture screenshots and tag the page with cookies. beforeDriverQuit triggers
 * the HAR export and records the page title and total sleep time once. tearDownFinally quits the
 * driver, and a shutdown hook quits any drivers still listed when the JVM exits.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.sysman.core.beaconagent.pojo.common.utils.StringUtil;

import org.openqa.selenium.By;
import org.openqa.selenium.Cookie;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxBinary;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * This class is a helper class used  by classes that
 * instrument Selenium scripts
 */
public class SeleniumJavaInstrumentHelper {

    /**
     * Created on first use and bound to whatever driver is set at that moment; tearDownFinally
     * clears it so the next use rebinds.
     */
    private WebDriverWait wait ;
    private WebDriver driver;
    private DesiredCapabilities capabilities = new DesiredCapabilities();
    private JavascriptExecutor js;
    /**
     * Passed to NetExport both as its secret token and in the export call, so the export request
     * matches this profile.
     */
    private String harfileToken;
    /**
     * Once set, later beforeDriverQuit calls do nothing.
     */
    private boolean driverHasQuit=false;
    /**
     * Numbers screenshot files from 1 as Screen1.png, Screen2.png and so on.
     */
    private int screenShotIndex =0;
    private int clickCounter = 0;
    /**
     * Running total in milliseconds of every injected sleep, written out at quit time.
     */
    private int overAllSleepDuration = 0;

    /**
     * Drivers the shutdown hook quits; tearDownFinally removes the active one after quitting it.
     */
    private List<WebDriver> shutdownDriverList = new ArrayList<WebDriver>();


    /**
     * Defaults in milliseconds, used when the matching system property is not set.
     */
    private static final long SLEEP_DURATION_AFTER_TEXT_INPUT = 3000;   // 3 sec
    private static final long SLEEP_DURATION_AFTER_CLICK = 8000;    // 8 sec

    public SeleniumJavaInstrumentHelper(){
        // The token must exist before setUpInit, because buildFirefoxProfile writes it into the
        // profile.
        harfileToken ="HAR_"+System.currentTimeMillis();
        setUpInit();
    }

    /**
     * Each call registers another shutdown hook and replaces the capabilities built in the field
     * initializer.
     */
    public void setUpInit(){
        attachShutDownHook();
        capabilities = new DesiredCapabilities();
        FirefoxProfile profile = new FirefoxProfile();
        buildFirefoxProfile(profile);
        setFirefoxSessionCreationTimeout(capabilities);
        capabilities.setCapability("firefox_profile", profile);
    }
    public void setFirefoxSessionCreationTimeout(DesiredCapabilities capabilities){
        FirefoxBinary ffBinary = new FirefoxBinary();
        String strFirefoxSessionCreationTimeout = System.getProperty("FIREFOX_SESSION_CREATION_TIMEOUT");
        long firefoxSessionCreationTimeout;	// in seconds
        try{
            // A missing or non-numeric property falls back to 600 seconds; "120" becomes 120000 ms
            // on the binary.
            firefoxSessionCreationTimeout = Long.parseLong(strFirefoxSessionCreationTimeout);
        }catch (Exception e){
            // if retrieval fails, go with base 600 seconds.
            firefoxSessionCreationTimeout = 600;
        }
        ffBinary.setTimeout(TimeUnit.SECONDS.toMillis(firefoxSessionCreationTimeout));	// seconds -> milliseconds
        capabilities.setCapability("firefox_binary", ffBinary);
    }


    public void buildFirefoxProfile(FirefoxProfile profile){

        // An IOException from either extension is ignored and the preferences below are still set;
        // if the Firebug add fails, NetExport is not added.
        try {
            String fireBugPluginPath = System.getProperty("FIREBUG_PLUGIN_NAME");
            profile.addExtension(new File(fireBugPluginPath));
            String netExportPluginPath = System.getProperty("NETEXPORT_PLUGIN_NAME");
            profile.addExtension(new File(netExportPluginPath));

        } catch (IOException e) {
            //ignore error for now
        }
        String localHostAlias = System.getProperty("seleniumLocalhostAlias"); 
        profile.setPreference("webdriver_firefox_allowed_hosts", localHostAlias);
        profile.setPreference("extensions.firebug.currentVersion", System.getProperty("FIREBUG_PLUGIN_VESRION"));
        profile.setPreference("extensions.firebug.defaultPanelName", "net");
        profile.setPreference("extensions.firebug.net.enableSites", true);
        profile.setPreference("extensions.firebug.allPagesActivation", "on");
        profile.setPreference("extensions.firebug.showFirstRunPage", false);
        profile.setPreference("extensions.firebug.netexport.defaultLogDir",
                System.getProperty("HAR_OUTPUT_PATH"));

        profile.setPreference("extensions.firebug.netexport.saveFiles", true);
        profile.setPreference("extensions.firebug.netexport.alwaysEnableAutoExport", true);
        profile.setPreference("extensions.firebug.netexport.secretToken", harfileToken);
        profile.setPreference("extensions.firebug.netexport.showPreview", false);     // to disable the preview dialog that opens up everytime on quit
        profile.setPreference("extensions.firebug.netexport.pageLoadedTimeout", 0);

        profile.setPreference("extensions.firebug.net.defaultPersist", true);
        profile.setPreference("extensions.firebug.console.defaultPersist", true);

        profile.setPreference("extensions.firebug.netexport.includeResponseBodies", false);

        setProxyDetails(profile);
    }


    /**
     * Waits use a 30-second timeout.
     */
    private WebDriverWait getWebDriverWait(){
        if(wait ==null){
            wait=new WebDriverWait(driver,30L);
        }
        return wait;
    }

    public DesiredCapabilities getCapabilities(){

        return capabilities;
    }


    /**
     * The order is screenshot, then a wait of up to 30 seconds for an element whose text is not
     * empty, then the sleep, then two cookies. setWebDriver must have supplied a driver first.
     */
    public void afterClick() throws Exception{

        captureScreenShot();
        getWebDriverWait().until(ExpectedConditions.presenceOfElementLocated(By.xpath("//*[not (.='')]")));

        String strSleepDuration = System.getProperty("CLICK_SLEEP_DURATION");
        long sleepDuration = SLEEP_DURATION_AFTER_CLICK;
        if(strSleepDuration!=null){
            // A non-numeric value throws NumberFormatException to the script.
            sleepDuration = Long.parseLong(strSleepDuration);
        }
        overAllSleepDuration += sleepDuration;
        Thread.sleep(sleepDuration);

        // slmPageRef counts clicks from 1, so the third click sets "3"; slmPageTitle carries the
        // current page title.
        Cookie pageRefCookie = new Cookie("slmPageRef",++clickCounter+"");
        Cookie pageTitleCookie = new Cookie("slmPageTitle",driver.getTitle());
        driver.manage().addCookie(pageRefCookie);
        driver.manage().addCookie(pageTitleCookie);

    }

    private void captureScreenShot(){
        // A screenshot failure here propagates, but failures while writing the file are ignored.
        byte[] screenShotBytes =((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES);
        String location = System.getProperty("SCREEN_SHOT_DUMP_PATH");
        // The index is advanced before the file is opened, so numbering moves on even when the
        // write fails.
        try (FileOutputStream fos = new FileOutputStream(location+ File.separator+"Screen"+(++screenShotIndex)+".png")){
            fos.write(screenShotBytes);
            fos.flush();
        }catch(Exception e){
            // ignore if screenshot dump fails as it is not as critical
        }
    }

    /**
     * A null driver is ignored; otherwise the window is maximized so screenshots cover the full
     * page.
     */
    public void setWebDriver(WebDriver driver){
        if(driver!=null){
            this.driver = driver;
            driver.manage().window().maximize();
        }

    }

    /**
     * The sleep length is taken from SENDKEYS_SLEEP_DURATION when set, else 3000 ms, and is added
     * to the running total.
     */
    public void injectSleepAfterTextInput() throws Exception{
        String strSleepDuration = System.getProperty("SENDKEYS_SLEEP_DURATION");
        long sleepDuration = SLEEP_DURATION_AFTER_TEXT_INPUT;
        if(strSleepDuration!=null){
            sleepDuration = Long.parseLong(strSleepDuration);
        }
        overAllSleepDuration += sleepDuration;
        Thread.sleep(sleepDuration);
    }

    // may be called multiple times; only the first call exports and records data
    public void beforeDriverQuit(){


        // set this one time
        if(!driverHasQuit){
            if(driver !=null){
                js =(JavascriptExecutor)driver;
                try{
                    // Asks NetExport in the page to write the HAR for this token; failures are
                    // ignored so the quit still proceeds.
                    js.executeScript("window.NetExport.triggerExport('"+harfileToken+"')");
                }catch(Exception e){
                    // an export failure must not keep the driver from quitting
                }

                captureScreenShot();
            }

            // The flag is set before the file is written, so a failed write is not retried on a
            // later call.
            driverHasQuit = true;
            // seleniumTempData.txt holds the title, then the total sleep; with default durations,
            // one click and one text input give "11000".
            try (FileOutputStream fos = new FileOutputStream(System.getProperty("HAR_OUTPUT_PATH")+ File.separator+"seleniumTempData.txt")){
               try(BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos,"UTF-8"))){
                    bw.write(driver.getTitle());
                    bw.newLine();
                    bw.write(String.valueOf(overAllSleepDuration));
                }

            }catch(Exception e){
                // eat up exception. not so important.
            }
        }
    }

    /**
     * Quits through driverQuit, so the export runs first, and drops the driver from the list so
     * the shutdown hook does not quit it again.
     */
    public void tearDownFinally(){
        driverQuit();
        shutdownDriverList.remove(driver);
        wait = null;

    }

    private void setProxyDetails(FirefoxProfile profile) {
        String proxyHost = System.getProperty("selProxyHost");
        String proxyPort = System.getProperty("selProxyPort");
        String dontProxyFor = System.getProperty("seldontProxyFor");

        //set http proxy details for proxy
        if(!StringUtil.isEmptyString(proxyHost)) {
            // Type 1 selects Firefox's manual proxy mode; HTTP and SSL share the same host and
            // port.
            profile.setPreference("network.proxy.type", 1);
            profile.setPreference("network.proxy.http", proxyHost);
            profile.setPreference("network.proxy.ssl", proxyHost);
            if(!StringUtil.isEmptyString(proxyPort)) {
                // A non-numeric port throws NumberFormatException out of profile building.
                profile.setPreference("network.proxy.http_port", Integer.parseInt(proxyPort));
                profile.setPreference("network.proxy.ssl_port", Integer.parseInt(proxyPort));
            }
        }

        //set don't use proxy for details to exclude list of servers from proxying.
        if(!StringUtil.isEmptyString(dontProxyFor)) {
            profile.setPreference("network.proxy.no_proxies_on", dontProxyFor);
        }
    }

    // calls beforeDriverQuit before quitting the driver
    private void driverQuit(){
        beforeDriverQuit();

        if(driver !=null){
            driver.quit();
        }


    }
    public void addDriverToShutdownList(WebDriver driver){
        // Only the first driver registered becomes the active one; later drivers are just quit at
        // shutdown.
        if(shutdownDriverList.size() ==0){
            setWebDriver(driver);
        }
        shutdownDriverList.add(driver);
    }

    public void attachShutDownHook(){
        // The hook runs at JVM exit and quits every driver still listed, covering scripts that
        // never reach tearDownFinally.
        Runtime.getRuntime().addShutdownHook(new Thread(){

            @Override
            public void run(){

                for(WebDriver driver: shutdownDriverList){

                    if(driver !=null){
                        driver.quit();
                    }
                }
            }
        });

    }
}
