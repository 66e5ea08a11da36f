/*
 * Handles servlet requests for a sign-on flow: login authenticates through WebRequestUtil,
 * getResponsibilities lists the user's responsibilities, assignContext sets the session's
 * application, responsibility and security group, and getFunctionList, testFunc and getURL list,
 * check and resolve functions. Each step after login first validates a WebAppsContext from the
 * request, and if that succeeds it works through it and frees it before returning. Output goes to
 * the response's writer. With debug=on, login and assignContext print an escaped Next link;
 * otherwise they redirect to the nextpage parameter, and only when isLocalUrl accepts it.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Example request handler using the apps API
 * to authenticate users against the Oracle Apps database.
 */



public class FNDLogin
{
  public static final String RCS_ID = "$Header: FNDLogin.java 120.2 2006/09/20 23:31:31 gjimenez ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Returns WebRequestUtil.login's result unchanged. The link or redirect is produced only on
     * success, and the writer is closed on both outcomes.
     */
    public boolean login(HttpServletRequest request, HttpServletResponse
    response) throws java.io.IOException {

        // create a webapps context and attempt to log in

        boolean success = WebRequestUtil.login (request, response);

        // Either parameter may be absent. A null nextpage is refused by isLocalUrl, so no redirect
        // happens.
        String sNext = request.getParameter("nextpage");
        String sDebug = request.getParameter("debug");
        PrintWriter out = getWriter(response);

        if (success) {
            // Only the exact lowercase value on turns debug output on; any other value, or none,
            // takes the redirect branch.
            if (sDebug != null && sDebug.equals("on")) {
                // print out results with a next button
                out.println ("<a href=\"" + escapeHtml(sNext) + "\"> Next </a>");
            }
            else if (isLocalUrl(request, sNext)) {
                // Reached only for targets isLocalUrl accepts. A refused target leaves the
                // response with no redirect and no body.
                response.sendRedirect(sNext);
            }
        }
        out.close();
        return success;
    }

    public RespInfo[] getResponsibilities(HttpServletRequest request,
	HttpServletResponse response) throws IOException
    {
        // A null context means the request carries no valid session; the error text is written and
        // null returned.
        WebAppsContext wctx = WebRequestUtil.validateContext(request, response);
        if (wctx==null) {
            PrintWriter out = getWriter(response);
            out.println(WebRequestUtil.getErrors(wctx));
            return null;
        }

        wctx.getLog().write (this, "getResponsibilities",
	Log.STATEMENT);

        // Null signals a failed lookup, not an empty result. The context is freed on both branches
        // before returning.
        RespInfo[] rspList = wctx.getSessionManager().getResponsibilities();

        if (rspList == null) {
            PrintWriter out = getWriter(response);
	    wctx.getLog().write(this, "getResponsibilities failed",
	    Log.ERROR);
            out.println(WebRequestUtil.getErrors(wctx));
            wctx.freeWebAppsContext();
	    return null;
	}

        wctx.freeWebAppsContext();
	return rspList;
    }

    public boolean assignContext(HttpServletRequest request,
		HttpServletResponse response) throws IOException
    {
        WebAppsContext wctx = WebRequestUtil.validateContext(request, response);
        PrintWriter out = getWriter(response);
        if (wctx==null) {
            out.println(WebRequestUtil.getErrors(wctx));
	    out.close();
            return false;
        }

        boolean debug = false;
        String dbmode = request.getParameter("debug");
        if (dbmode!=null && dbmode.equals("on"))
           debug = true;
        // The ids are parsed straight from request parameters. A missing or non-numeric value
        // makes the Integer constructor throw NumberFormatException before any session change is
        // attempted.
        int appl = new Integer(request.getParameter("appid")).intValue();
        int resp = new Integer(request.getParameter("respid")).intValue();
        int secg = new Integer(request.getParameter("secgpid")).intValue();

        String sNext = request.getParameter("nextpage"); 

        wctx.getLog().write (this, "assignContext",
					Log.STATEMENT);

        // On failure false is returned at once, so debug output and the redirect happen only after
        // the context update succeeds.
        if (!wctx.updateSessionContext(appl, resp, secg))
        {
     	    out.println("UpdateSessionContext failed." + "<br>");
            out.println(WebRequestUtil.getErrors(wctx));
            wctx.freeWebAppsContext();
	    return false;
        }

        if (debug)
          out.println("assignContext completed succesfully." + "<br>");

        if (debug) {
          out.println("<p><p>" + "<br><a href=\"" + escapeHtml(sNext) + "\">Next (Functions)</a>" + "<br>");
        }
        else if (isLocalUrl(request, sNext)) {
           response.sendRedirect(sNext);
        }

        out.close();
        wctx.freeWebAppsContext();
	return true;
	   
    }

    public FunctionObj[] getFunctionList(HttpServletRequest request,
	HttpServletResponse response) throws IOException
    {
	WebAppsContext wctx = WebRequestUtil.validateContext(request, response);
        PrintWriter out = getWriter(response);
        if (wctx==null) {
            out.println("validateContext failed to return a valid context.");
            out.println(WebRequestUtil.getErrors(wctx));
            return null;
        }

        boolean debug = false;
        String dbmode = request.getParameter("debug");
        if (dbmode!=null && dbmode.equals("on"))
           debug = true;

	// The manager works through this context, so it is used only before the context is freed at
	// the end of the method.
	FunctionManager fnMgr = new FunctionManager(wctx);
        wctx.getLog().write (this, "getFunctionList", Log.STATEMENT);

        // A null list is logged and the errors written, but null is still returned to the caller.
        FunctionObj[] flist = fnMgr.getDisplayableFunctionList();

	if (flist == null) {
	    wctx.getLog().write(this, "getFunctionList failed", Log.ERROR);
            out.println(WebRequestUtil.getErrors(wctx));
	}
        wctx.freeWebAppsContext();
	
	return flist;
    }

    public boolean testFunc(HttpServletRequest request,
	HttpServletResponse response) throws IOException
    {
	WebAppsContext wctx = WebRequestUtil.validateContext(request, response);
        PrintWriter out = getWriter(response);
        if (wctx==null) {
            out.println("ValidateContext failed.");
            return false;
        }
	wctx.getLog().write(this, "testFunc", Log.STATEMENT);

        boolean debug = false;
        String dbmode = request.getParameter("debug");
        if (dbmode!=null && dbmode.equals("on"))
           debug = true;

	FunctionManager fnMgr = new FunctionManager(wctx);
	int fnid = new Integer(request.getParameter("funcid")).intValue();
	String valid=request.getParameter("valid");
	// valid=true skips the privilege test and goes straight to the function's URL. The method then
	// returns false whether or not it redirected.
	if ("true".equals(valid)) {
	    String url = getURL(fnid, request, response);
	    if (url != null) {
	        response.sendRedirect(url);
	    }
	    else {
	        out.println("Failed to get url from ICX<br>");
	    }
           wctx.freeWebAppsContext();
	    return false;
	}

	// Only this branch checks the privilege; the outcome picks between a run link and a denial
	// page.
	boolean enabled = fnMgr.testFunc(fnid);
	out = getWriter(response);
	if (enabled) {
	    wctx.getLog().write(this,
				"Privilege on function " + fnid + " confirmed.",
				Log.STATEMENT);
	    out.println("Privilege on function " + fnid +" confirmed. <br>");
	    String url = getURL (fnid, request, response);
	    if (url == null) {
		out.println("Failed to get URL.<p>");
		out.println(WebRequestUtil.getErrors(wctx));
	    }	
	    else  { 
		out.println("<a href=" + url + "> Run this function. </a><p>");
		out.println("<a href=func.jsp> Try another function. </a><p>");
	    }
	    out.close();
            wctx.freeWebAppsContext();
	    return true;
	}
	else {
	    wctx.getLog().write(this,
				"Privilege on function " + fnid + " denied.",
				Log.STATEMENT);
	    out.println("<h2>Privilege on function " + fnid +" denied.<br></h2>");
	    out.println("<a href=func.jsp>Back</a>");
	    out.close();
            wctx.freeWebAppsContext();
	    return false;
	}


    }

    /**
     * Static, so it validates and frees its own WebAppsContext instead of sharing the caller's.
     * When testFunc calls it, two contexts are held at once.
     */
    public static String getURL (int fnid, HttpServletRequest request,
	HttpServletResponse response) throws IOException
    {
	WebAppsContext wctx = WebRequestUtil.validateContext(request, response);
        PrintWriter out = getWriter(response);
        if (wctx==null) {
            out.println("ValidateContext failed.");
            return null;
        }
	// With no instance to pass, the log source is a String naming the class.
	wctx.getLog().write(new String("FNDLogin"), "getURL",
			    Log.STATEMENT);
        FunctionManager fnMgr = new FunctionManager(wctx);

	String url = fnMgr.getURL(fnid);
	if (url == null) {
	    wctx.getLog().write(new String("FNDLogin"), "getURL failed",
			    Log.ERROR);
	    out.println(WebRequestUtil.getErrors(wctx));
	}
        wctx.freeWebAppsContext();
	return url;
    }

    /**
     * Only action=runFunc does anything; a null or any other action returns without writing. A
     * missing or non-numeric funcid throws NumberFormatException.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws IOException
    {
	String action = request.getParameter("action");
	if (action == null)
	    return;

	else if (action.equals("runFunc")) {
	    String url=getURL(new Integer(request.getParameter("funcid")).intValue(),
		request, response);
	    if (url != null) {
		response.sendRedirect(url);
	    }
	    else {
		PrintWriter out = getWriter(response);
		out.println("Failed to get url from ICX<br>");
	    }
	}
	
    }


    public void init(HttpServletRequest request, HttpServletResponse response) {
          // not implemented yet.
    }//end init
   
    /**
     * Replaces the five characters with meaning in HTML text and quoted attributes with entities
     * and copies all others unchanged, e.g. a"<b becomes a&quot;&lt;b. Null stays null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Accepts a redirect target only when it names no scheme and no other host. Null, empty and
     * protocol-relative targets starting with // are refused at once.
     */
    private static boolean isLocalUrl(HttpServletRequest request, String s) {
        if (s == null || s.length() == 0 || s.startsWith("//")) {
            return false;
        }
        // An absolute URL on this request's own server is checked from its path on.
        String own = request.getRequestURL().toString();
        int path = own.indexOf('/', own.indexOf("//") + 2);
        if (path > 0 && s.startsWith(own.substring(0, path + 1))) {
            s = s.substring(path);
        }
        // Scans until the first /, ? or #. A colon before that means a scheme such as http: and is
        // refused, while later colons, as in /a?t=1:2, pass. Control characters, space, backslash
        // and DEL are refused anywhere.
        boolean inScheme = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= ' ' || c == '\\' || c == 0x7f) {
                return false;
            }
            if (inScheme) {
                if (c == ':') {
                    return false;
                }
                if (c == '/' || c == '?' || c == '#') {
                    inScheme = false;
                }
            }
        }
        return true;
    }

    /**
     * Turns any failure from WebRequestUtil.getWriter into an unchecked RuntimeException, dropping
     * the cause, so callers need not declare it.
     */
    private static PrintWriter getWriter(HttpServletResponse rsp) {
        try {
            return WebRequestUtil.getWriter(rsp);
        }
        catch(Exception e) {
            throw new RuntimeException("Failed to obtain writer object");
        }
    }

            
}
