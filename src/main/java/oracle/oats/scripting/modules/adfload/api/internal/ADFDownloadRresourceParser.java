/*
 * Plugs into the HTTP download manager to find script resources in ADF XML responses.
 * shouldParseResponse admits a response only when its content-type contains text/xml in any letter
 * case. parseResources then adds to the shared resource set every non-null regex match that
 * contains .js.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import java.util.List;
import java.util.Set;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.IDownloadManagerResourceParser;

public class ADFDownloadRresourceParser implements IDownloadManagerResourceParser
{
  /**
   * Each alternative captures the text that follows the closing '>' of markup containing extension
   * or script-library, up to the next '<'.
   */
  private final static String g_regex_extensions = "extension[^>]*>([^<]*)|script-library[^>]*>([^<]*)";
  public void parseResources(Response lastResponse, Set<String> resourceSet,
                             DownloadManagerSettings settings) throws Exception
  {
    String contents = lastResponse.getContents();
    List<String> resources = PatternSolver.solveIt(g_regex_extensions, contents);
    if(resources != null)
    {
      for(String resourceURL : resources)
      {
        if(resourceURL!=null && resourceURL.contains(".js"))
          resourceSet.add(resourceURL);
      }
    }

  }

  public boolean shouldParseResponse(Response lastResponse)
  {
    boolean result = false;
    Headers headers = lastResponse.getHeaders();
    if(headers == null)
      return false;
    
    // For example, "Text/XML; charset=UTF-8" passes, while text/html or a missing header gives
    // false.
    String sContentType = headers.get("content-type");
    if(sContentType != null)
    {
      //application/soap+xml, text/javascript, text/xml, text/html,application/xhtml+xml
      if(sContentType.toLowerCase().contains("text/xml"))
        result = true;
    }

    return result;
  }

}
