package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.LookupObject;

/**
 * The caches of the application object library, each made on first use.
 */
public class AolCaches
{
  /** Lookup values by lookup type, view application and security group. */
  public static final AolCaches LOOKUP_CACHE = new AolCaches("LOOKUP_CACHE", new LookupObject());

  private final String mName;
  private final KeyConverterHelper mLoader;
  private AppsCache mCache;

  private AolCaches(String name, KeyConverterHelper loader)
  {
    mName = name;
    mLoader = loader;
  }

  public synchronized AppsCache getCache()
  {
    if (mCache == null)
      mCache = new AppsCache(mName, mLoader);
    return mCache;
  }
}
