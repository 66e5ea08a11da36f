/*
 * Reads a HAR capture stored as JSON into a SeleniumHar object graph using Jersey's JSON-JAXB
 * support. The path-based overload opens the file, closes it once parsing ends, and hands the
 * stream to the stream-based overload. That overload builds a context in mapped JSON notation,
 * bound to the HAR data classes listed in the array, and unmarshals the root object.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.api.json.JSONJAXBContext;
import com.sun.jersey.api.json.JSONUnmarshaller;

import java.io.FileInputStream;
import java.io.InputStream;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumCreator;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumEntry;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumHar;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumLog;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumPage;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumPageTiming;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumRequest;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumResponse;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumTiming;

public class SeleniumHarJsonUnMarshallHelper {

  /**
   * Passed to every context that prepareSeleniumTiming(InputStream) creates, as the set of classes
   * it binds.
   */
  private static Class[] seleniumBoundedClasses = {SeleniumLog.class,SeleniumResponse.class,
    SeleniumCreator.class, SeleniumPage.class, SeleniumTiming.class,SeleniumEntry.class, SeleniumPageTiming.class,
    SeleniumHar.class,SeleniumRequest.class};

  public static SeleniumHar prepareSeleniumTiming(String harFile) throws Exception
  {
    SeleniumHar harData = null;
    try( InputStream is = new FileInputStream(harFile);)
    {
      harData = prepareSeleniumTiming(is);
    }
    return harData;
  }

  public static SeleniumHar prepareSeleniumTiming(InputStream is) throws Exception
  {
    // A new context is built on each call; nothing is cached between calls.
    JSONJAXBContext context = new JSONJAXBContext(JSONConfiguration.mapped().build(), seleniumBoundedClasses);
    JSONUnmarshaller jsonUnmar = context.createJSONUnmarshaller();
    Class<SeleniumHar> harClass = SeleniumHar.class;
    SeleniumHar harData = jsonUnmar.unmarshalFromJSON(is, harClass);
    return harData;
  }
}
