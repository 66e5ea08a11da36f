package oracle.apps.fnd.util;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.GenericFileManager;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;

/**
 * The <code> AppletLauncher </code> is a util class to to launch an applet
 * in a specified page. The launch configuration can be set using profile
 * <code>ICX_FORMS_LAUNCHER</code>
 *
 */
public class AppletLauncher {
    public static final String RCS_ID =
          "$Header: AppletLauncher.java 115.4 2005/09/01 23:54:50 rou noship $";
    public static final String RCS_ID_RECORDED =
                   VersionInfo.recordVersion(RCS_ID, AppletLauncher.class);

    private static final int APPLET_HEIGHT_DEFAULT = 300;
    private static final int APPLET_WIDTH_DEFAULT = 400;
    private static final String JINIT_CACHE_DEFAULT = "off";

    /**
     * Launch an applet with the default size and JINIT caching turned off.
     *
     * @param req httpServletRequest
     * @param res httpServletResponse
     * @param ctx context
     * @param codeFile code name
     * @param jarFiles jarfiles name
     * @param extraParams any additional parameters appended to the launching url.
     * @param titleFollowTestMessage message name used to build the applet title.
     * @param desktopAppsAppShortName the app short name used to fetch the applet title message.
     *
     * @return url - The url invoked
     *
     */
    public static String launch(HttpServletRequest req,
                                HttpServletResponse res,
                                WebAppsContext ctx,
                                String codeFile,
                                String jarFiles,
                                String extraParams,
                                String titleFollowTestMessage,
                                String desktopAppsAppShortName) throws IOException {

        // The default title message and short name are passed in swapped order relative to this
        // method's parameter list, because the full overload takes the short name before the
        // message name.
        return launch(req, res, ctx, codeFile, jarFiles, extraParams,  desktopAppsAppShortName, titleFollowTestMessage, APPLET_HEIGHT_DEFAULT, APPLET_WIDTH_DEFAULT, JINIT_CACHE_DEFAULT);
    }

      /**
     * Launch an applet and redirect the response to the launching url.
     *
     * @param req httpServletRequest
     * @param res httpServletResponse
     * @param ctx context; if null, it is validated from the request
     * @param codeFile code name
     * @param jarFiles jarfiles name
     * @param extraParams any additional parameters appended to the launching url.
     * @param desktopAppsAppShortName the app short name used to fetch the applet title message.
     *        If it or desktopMsg is null, no title is used.
     * @param desktopMsg message name used to build the applet title.
     * @param height height of the applet
     * @param width width of the applet
     * @param jinitCache "on/off" - turn on or off the JINIT caching
     *
     * @return url - The url invoked, or null if no context could be obtained or the
     *         ICX_FORMS_LAUNCHER profile is not set
     *
     */
    public static String launch(HttpServletRequest req,
                                HttpServletResponse res,
                                WebAppsContext ctx,
                                String codeFile,
                                String jarFiles,
                                String extraParams,
                                String desktopAppsAppShortName,
                                String desktopMsg,
                                int height, int width, String jinitCache) throws IOException {

        // A null context is recovered from the request; if validation fails, no redirect is sent
        // and null is returned.
        if (ctx == null) {
            ctx = WebRequestUtil.validateContext(req, res);
            if (ctx == null) {
                return null;
            }
        }

        String launchUrl = getLaunchURL(ctx, codeFile, jarFiles, extraParams, desktopAppsAppShortName, desktopMsg, height, width, jinitCache);
        // The redirect is sent only after the full URL is built; a missing profile yields a null
        // URL, and then no redirect is sent and null is returned.
        if (launchUrl == null) {
            return null;
        }
        res.sendRedirect(launchUrl);

        return launchUrl;
    }

    /**
     * Build up the applet launching URL with the default size and JINIT caching turned off.
     *
     * @param ctx WebAppsContext
     * @param codeFile code name
     * @param jarFiles jarfiles name
     * @param extraParams any additional parameters appended to the launching url.
     * @param applName application short name to fetch message
     * @param titleFollowingMessage message name used to build the applet title.
     *
     * @return launching url
     *
     */
    public static String getLaunchURL(WebAppsContext ctx,
                                String codeFile,
                                String jarFiles,
                                String extraParams,
                                String applName, String titleFollowingMessage) throws IOException {

        return getLaunchURL(ctx, codeFile, jarFiles,  extraParams, applName, titleFollowingMessage,
                            APPLET_HEIGHT_DEFAULT, APPLET_WIDTH_DEFAULT, JINIT_CACHE_DEFAULT);
    }

    /**
     * Build up the applet launching URL. This is the full parameter method. All other related getLunchURL calls are end up calling this method.
     *
     * @param ctx context
     * @param codeFile code name
     * @param jarFiles jarfiles name
     * @param extraParams any additional parameters appended to the launching url.
     * @param desktopAppsAppShortName the app short name used to fetch the applet title message.
     *        If it or desktopMsg is null, no title is used.
     * @param desktopMsg message name used to build the applet title.
     * @param height height of the applet
     * @param width width of the applet
     * @param jinitCache "on/off" - turn on or off the JINIT caching
     * @return the applet launching url, or null if the ICX_FORMS_LAUNCHER profile is not set
     *
     */
    public static String getLaunchURL(WebAppsContext ctx,
                                      String codeFile,
                                      String jarFiles,
                                      String extraParams,
                                      String desktopAppsAppShortName,
                                      String desktopMsg,
                                      int height, int width, String jinitCache) throws IOException {

        //  Get profile FND: applet launching configuration
        String baseUrl = ctx.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");

        if (baseUrl == null) {
            // The cast assumes the WebAppsContext is also an AppsContext; any other implementation
            // would fail here with a ClassCastException.
            AppsLog log = ((AppsContext)ctx).getAppsLog();

            // Logging happens only when a log exists and level 5 is enabled; the null return
            // happens either way.
            if ((log != null) && log.isEnabled(5)) {
                log.write(AppletLauncher.class,
                          "Unable to get ICX_FORMS_LAUNCHER profile, failed to launch " +
                          codeFile, 5);
            }

            return null;
        }

        // Get title String
        String title = "";

        // if desktop message or short name is null, no title is used
        if (desktopAppsAppShortName != null && desktopMsg != null) {
            // Only the title is URL-encoded, in the client encoding; codeFile, jarFiles,
            // jinitCache and extraParams are appended exactly as given.
            title = URLEncoder.encode(ctx.getResourceStore().getResourceText(desktopMsg, desktopAppsAppShortName), ctx.getClientEncoding());
        }

        // Build applet launching string
        int estimated = 150 + baseUrl.length() + title.length() + codeFile.length() + jarFiles.length() + jinitCache.length() + extraParams.length();

        StringBuffer buf = new StringBuffer(estimated);

        buf.append(baseUrl);

        // If the profile URL already has a query string, the applet parameters are joined with '&'
        // instead of starting a new one with '?'.
        if (baseUrl.indexOf('?') == -1) {
            buf.append('?');
        } else {
            buf.append('&');
        }

        // The title is used both as page title and as pre-applet text
        buf.append("appletmode=nonforms&HTMLpageTitle=").append(title).
                                       append("&HTMLpreApplet=").append(title).
                                       append("&code=").append(codeFile).
                                       append("&width=").append(width).
                                       append("&height=").append(height).
                                       append("&archive=").append(jarFiles).
                                       append("&jinit_appletcache=").append(jinitCache);


        GenericFileManager fm = new GenericFileManager(ctx);
        // A new one-time token is stored for the current session on every call, so each generated
        // URL carries its own ticket.
        long token = fm.oneTimeUseStore(ctx.getSessionIdAsInt());

        buf.append("&gp15=icx_ticket&gv15=").append(token);

        // extraParams is appended raw with no separator, so it must begin with '&' when it is not
        // empty.
        buf.append(extraParams);

        return buf.toString();
    }
}
