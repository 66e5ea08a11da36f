package oracle.oats.lbrowser.http;

/**
 * <p>
 * This class provides a static method to set a customized DNS lookup/resolver utility. This method is used by users and is entry point of registering
 * user defined DNS lookup/resolver utility.
 * <p>
 * The instance of {@link IHostResolver} that will be passed as argument to {@link #setHostResolver(IHostResolver)} method, will be used for host name (or IP address) resolving.
 * The argument by default is {@link HostResolver}.
 * <p>
 * <b>NOTE:</b> Make sure you set the custom host resolver before HTTP call is made.
 */
public class HostResolverConfig {

  /**
   * Starts as the JDK-backed resolver, so lookups work even if no custom resolver is ever
   * registered.
   */
  private static IHostResolver g_hostResolver = new HostResolver();

  /**
   * Register a custom host resolver.
   * <p>
   * <b>NOTE:</b> Make sure you set the custom host resolver before HTTP call is made.
   * 
   * @param hostResolver
   *          the custom host resolver specified by user.
   */
  public static void setHostResolver(IHostResolver hostResolver) {
    // The field is neither volatile nor guarded, so a change made while HTTP calls run may not be
    // seen by other threads. Passing null makes later getHostResolver calls return null.
    g_hostResolver = hostResolver;
  }

  /**
   * Gets current host resolver.
   */
  public static IHostResolver getHostResolver() {
    return g_hostResolver;
  }

}
