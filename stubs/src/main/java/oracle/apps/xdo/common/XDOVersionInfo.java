// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common;

import oracle.apps.fnd.common.VersionInfo;

/** Records the version of an engine class, as the applications' VersionInfo does. */
public class XDOVersionInfo {
  public static boolean recordClassVersion(String rcsId, String packageName) {
    return VersionInfo.recordClassVersion(rcsId, packageName);
  }
}
