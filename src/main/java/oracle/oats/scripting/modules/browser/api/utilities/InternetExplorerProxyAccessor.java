/*
 * Gives static Java access to the Internet Explorer proxy settings of a named connection (proxy
 * server, proxy enabled flag, automatic detection, auto-configuration flag and URL, bypass hosts).
 * It also lists VPN connections and clears the IE cache and cookies. Each public method forwards
 * its arguments unchanged to a private native method in a library loaded when the class
 * initializes. Setters and clear calls log at info level before the native call; getters do not
 * log. Nothing is cached on the Java side, so every read and write goes to the native code.
 */
package oracle.oats.scripting.modules.browser.api.utilities;

import org.apache.log4j.Logger;

public class InternetExplorerProxyAccessor
{
    private static Logger s_logger = Logger.getLogger(InternetExplorerProxyAccessor.class);
    
    /**
     * Picks the 64-bit library when os.arch contains "64" (for example "amd64") and the 32-bit one
     * otherwise. A load failure is only printed to stderr, so the class still initializes and the
     * first native call then throws UnsatisfiedLinkError.
     */
    static
    {
        try
        {
            //win32 or win64
            if (System.getProperty("os.arch").indexOf("64") == -1)
                System.loadLibrary("Win32Native");
            else
                System.loadLibrary("Win32Native64");
        }
        catch (UnsatisfiedLinkError e)
        {
            System.err.println(e.toString());
        }
    }
    /**
     * JNI binds these declarations to library symbols by class and method name, so renaming,
     * moving or changing the signature of any of them breaks the link at call time.
     */
    private static native String getGlobalInternetExplorerProxyNative(String connectionName);
    private static native String[] getVPNConnections();
    private static native boolean setGlobalInternetExplorerProxyNative(String connectionName, String proxy);
    
    private static native boolean getGlobalInternetExplorerProxyEnabledNative(String connectionName);
    private static native boolean setGlobalInternetExplorerProxyEnabledNative(String connectionName, boolean enable);
    
    private static native boolean getGlobalInternetExplorerAutomaticDetectEnabledNative(String connectionName);
    private static native boolean setGlobalInternetExplorerAutomaticDetectEnabledNative(String connectionName, boolean enable);
    
    private static native boolean getGlobalInternetExplorerAutoConfigureEnabledNative(String connectionName);
    private static native boolean setGlobalInternetExplorerAutoConfigureEnabledNative(String connectionName, boolean enable);
    
    private static native String getGlobalInternetExplorerAutoConfigureURLNative(String connectionName);
    private static native boolean setGlobalInternetExplorerAutoConfigureURLNative(String connectionName, String url);
    
    private static native String getGlobalInternetExplorerProxyBypassNative(String connectionName);
    private static native boolean setGlobalInternetExplorerProxyBypassNative(String connectionName, String hosts);
    
    private static native boolean clearIECacheNative();
    private static native boolean clearIECookiesNative();

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private InternetExplorerProxyAccessor(){}
    
    public static String[] getActiveVPNConnections()
    {
        return getVPNConnections();
    }
    
    public static String getGlobalInternetExplorerProxy(String connectionName)
    {
        return getGlobalInternetExplorerProxyNative(connectionName);
    }
    
    /**
     * The value is logged before the native call, so the log shows the attempted proxy even when
     * the native side returns false.
     */
    public static boolean setGlobalInternetExplorerProxy(String connectionName, String proxy)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerProxy: " + proxy);
        return setGlobalInternetExplorerProxyNative(connectionName, proxy);
    }
    
    /**
     * Reads the flag through the native side on every call; the class has no stored copy to go
     * stale.
     */
    public static boolean getGlobalInternetExplorerProxyEnabled(String connectionName)
    {
        return getGlobalInternetExplorerProxyEnabledNative(connectionName);
    }
    
    public static boolean setGlobalInternetExplorerProxyEnabled(String connectionName, boolean enable)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerProxyEnabled: " + enable);
        return setGlobalInternetExplorerProxyEnabledNative(connectionName, enable);
    }
    
    public static boolean getGlobalInternetExplorerAutomaticDetectEnabled(String connectionName)
    {
        return getGlobalInternetExplorerAutomaticDetectEnabledNative(connectionName);
    }
    
    public static boolean setGlobalInternetExplorerAutomaticDetectEnabled(String connectionName, boolean enable)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerAutomaticDetectEnabled: " + enable);
        return setGlobalInternetExplorerAutomaticDetectEnabledNative(connectionName, enable);
    }
    
    public static boolean getGlobalInternetExplorerAutoConfigureEnabled(String connectionName)
    {
        return getGlobalInternetExplorerAutoConfigureEnabledNative(connectionName);
    }
    
    public static boolean setGlobalInternetExplorerAutoConfigureEnabled(String connectionName, boolean enable)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerAutoConfigureEnabled: " + enable);
        return setGlobalInternetExplorerAutoConfigureEnabledNative(connectionName, enable);
    }
    
    public static String getGlobalInternetExplorerAutoConfigureURL(String connectionName)
    {
        return getGlobalInternetExplorerAutoConfigureURLNative(connectionName);
    }
    
    public static boolean setGlobalInternetExplorerAutoConfigureURL(String connectionName, String url)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerAutoConfigureURL: " + url);
        return setGlobalInternetExplorerAutoConfigureURLNative(connectionName, url);
    }
    
    /**
     * Returns the bypass list exactly as the native side reports it; its format is not parsed in
     * Java.
     */
    public static String getGlobalInternetExplorerProxyBypass(String connectionName)
    {
        return getGlobalInternetExplorerProxyBypassNative(connectionName);
    }
    
    /**
     * The hosts string is passed through as one value, so any list format is the native side's
     * concern.
     */
    public static boolean setGlobalInternetExplorerProxyBypass(String connectionName, String hosts)
    {
        s_logger.info("InternetExplorerProxyAccessor.setGlobalInternetExplorerProxyBypass: " + hosts);
        return setGlobalInternetExplorerProxyBypassNative(connectionName, hosts);
    }
    
    /**
     * Clearing the cache has no connection argument and goes through the same native library as
     * the proxy calls.
     */
    public static boolean clearIECache()
    {
        s_logger.info("InternetExplorerProxyAccessor.clearIECache");
        return clearIECacheNative();
    }
    
    public static boolean clearIECookies()
    {
        s_logger.info("InternetExplorerProxyAccessor.clearIECookies");
        return clearIECookiesNative();
    }
}
