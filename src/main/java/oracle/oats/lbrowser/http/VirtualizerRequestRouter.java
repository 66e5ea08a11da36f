package oracle.oats.lbrowser.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class VirtualizerRequestRouter {
  /**
   * Group 1 is the scheme, group 2 the host and optional port, group 3 the path and query after
   * the first slash.
   */
  private static final Pattern URL_PATTERN = Pattern
      .compile("(http|https)://([0-9A-Za-z\\.\\-_~%:]+)/(.*)");

  private static final Logger m_logger = Logger
      .getLogger(VirtualizerRequestRouter.class);

  public static final String SV_ONLY_RECID_OVERRIDE = "SV-ONLY-RECID-OVERRIDE-REMOVED-BEFORE-REQUEST";

  /**
   * routes request via Hostname:Port to the Virtualizer Server from the URL
   * given.
   * 
   * @param job
   *          HTTP Job
   * @param rbrowserHashCode
   *          RBrowser Object HashCode
   * @param vuId
   *          Virtual User ID
   * @return HTTP Job
   * @throws MalformedURLException
   */
  public synchronized HTTPJob routeRequest(final HTTPJob job,
      final String rbrowserHashCode, String vuId)
      throws MalformedURLException {
    // Concurrent resource jobs get the short form without the VUID header or recorded id; all
    // others get the complete form.
    URL virtualizerUrl = job.isConcurrentResourceJob() ? getVirtualizerResourceUrl(job)
        : getVirtualizerCompleteUrl(job, rbrowserHashCode, vuId);

    job.setRequestInfor(virtualizerUrl, job.getPostData(), job.getURLCharset(),
        job.getCustomHeaders());

    if (m_logger.isDebugEnabled()) {
      m_logger.debug("Agent sending request to virtualizer with request url : "
          + job.getURLString());
    }

    // Runs after setRequestInfor, so the Host header follows the rewritten URL's port.
    applySVHostHeader(job);
    return job;
  }

  private URL getVirtualizerCompleteUrl(final HTTPJob job,
      final String rbrowserHashCode, final String vuId)
      throws MalformedURLException {

    Matcher m = URL_PATTERN.matcher(job.getURLString());
    if (m.find()) {

      StringBuilder url = new StringBuilder();
      url.append(m.group(1));
      url.append("://");
      url.append(job.getVirtualizerHost());
      url.append(":");
      url.append(job.getVirtualizerPort());

      // Added on every complete-form request so the virtualizer can tell browser instances and
      // virtual users apart.
      job.addCustomHeader(new HTTPJobHeader("Virtual-VUID", rbrowserHashCode
          + "-" + vuId, 1));

      // A recorded id of -1 marks an unrecorded request; its original path is kept and identity
      // goes in headers.
      if (job.getRecordedId() == -1) {
        // This is unrecorded resource request: the original path is kept and
        // the session and content identifier are sent as headers
        url.append("/");
        url.append(m.group(3));

        job.addCustomHeader(new HTTPJobHeader("Virtual-Session", job
            .getVirtualSessionId(), 1));
        job.addCustomHeader(new HTTPJobHeader("Virtual-Content-Identifier", job
            .getScriptGUID(), 1));

      } else {
        // http(s)://<host:port>/g?v=<session id>;<script guid>;<recorded id>&q=<original request URI>
        url.append("/g?v=");

        url.append(job.getVirtualSessionId());
        url.append(";");
        url.append(job.getScriptGUID());
        url.append(";");

        //check override status
        String formsLTRecIdOverride = checkFormsLTRecIdOverrideHeader(job);
        // The override value replaces the whole "<recorded id>.<redirect count>" segment, for
        // example "12.0" with 12 recorded and no redirects.
        if (formsLTRecIdOverride != null) {
          url.append(formsLTRecIdOverride);
        } else {
           url.append(job.getRecordedId());
           url.append(".");
           url.append(job.getNumRedirects());
        }

        // The original path is passed as the q parameter with its leading slash restored, e.g.
        // "/app/page?x=1".
        url.append("&q=/");
        url.append(m.group(3));
      }

      return new URL(url.toString());
    }

    // Reached when the URL does not match the pattern; constructing a URL from an empty string
    // throws MalformedURLException.
    return new URL("");
  }

  private URL getVirtualizerResourceUrl(final HTTPJob job)
      throws MalformedURLException {

    Matcher m = URL_PATTERN.matcher(job.getURLString());
    if (m.find()) {

      StringBuilder url = new StringBuilder();
      url.append(m.group(1));
      url.append("://");
      url.append(job.getVirtualizerHost());
      url.append(":");
      url.append(job.getVirtualizerPort());

      // http(s)://<hostname:port>/g?v=<session id>;<script guid>&q=<original URI>
      url.append("/g?v=");
      url.append(job.getVirtualSessionId());
      url.append(";");
      url.append(job.getScriptGUID());
      url.append("&q=/");
      url.append(m.group(3));

      return new URL(url.toString());

    }

    return new URL("");

  }

  /**
   * Check whether SV-ONLY-RECID-OVERRIDE header exists and if so, extract its
   * value
   * 
   * @param job
   * @return null if no header SV-ONLY-RECID-OVERRIDE is found or value of the
   *         header
   */

  private String checkFormsLTRecIdOverrideHeader(HTTPJob job) {
    MessageHeader requestHeader = job.getRequestHeaders();
    if(requestHeader == null) {
        return null;
    }
    
    // Only the first matching header is used and removed; the loop stops at it, so unset does not
    // disturb the iteration.
    for (int i = 0; i < requestHeader.getSize(); ++i) {
      String key = requestHeader.getKey(i);
      if (key != null) {
        if (key.equals(SV_ONLY_RECID_OVERRIDE)) {
          String value = requestHeader.getValue(i);

          // remove header before sending the request so that it does not go
          // over the wire
          requestHeader.unset(key, value);

          // return the value of header for use in query
          return value;
        }
      }
    }

    // if no header, return null
    return null;
  }

  /**
   * Apply the host info in the request header to the job specified by the caller
   * 
   * @param job
   *          the job we will apply the host header
   */
  private void applySVHostHeader(HTTPJob job) {
    MessageHeader requestHeader = job.getRequestHeaders();
    if (requestHeader == null) {
      return;
    }

    // destination host
    String sURLHostname = job.getHostInRequestHeader();
    // Falls back to the lowercased host of the rewritten URL when the request named no Host.
    if (sURLHostname == null) {
      sURLHostname = job.getURL().getHost().toLowerCase();
    }
    job.setHostName(sURLHostname);

    // Ports 80 and 443 and an absent port (-1) leave the Host header untouched.
    if (job.getURL().getPort() != 80 && job.getURL().getPort() != 443
        && job.getURL().getPort() != -1) {
      // Append the non-default port if needed
      requestHeader.set("Host", sURLHostname + ":" + job.getURL().getPort());
    }

  }

}
