package oracle.oats.jagent.applications.common;

import oracle.oats.jagent.IScriptJWGLoader;
import oracle.oats.jagent.IScriptJWGLoaderFactory;

/**
 * A factory to get an IScriptJWGLoader subclass for inspecting script
 * JWGs
 * 
 * <br/>
 * <code> LogIndexIgnore </code>
 */
public class OSGIScriptJWGLoaderFactory implements IScriptJWGLoaderFactory
{
  /* (non-Javadoc)
   * @see oracle.oats.jagent.IScriptJWGLoaderFactory#getScriptJWGLoader()
   */
  public IScriptJWGLoader getScriptJWGLoader()
  {
    // Every call returns the same shared loader, so its bundle-name counters span all callers.
    return OSGIScriptJWGLoader.getSingleton();
  }
}
