/*
 * Fixed-value ResourceStore that never reads any data: lookups give null, empty text and id 1, and
 * loading does nothing.
 */
package oracle.apps.fnd.common;

/**
 * This is a placeholder for a static implementation of ResourceStore.
 *
 */
public class FileResourceStore implements ResourceStore {
  public static final String RCS_ID = "$Header: FileResourceStore.java 120.0 2005/05/07 09:28:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public FileResourceStore() {

  }

  public ResObject getResource(String appShortName, String resourceName) {
    return null;
  }

  public String getResourceText(String appShortName, String resourceName) {
    return "";
  }

  public int getResourceID(String appShortName, String resourceName) {
    // Every name gives 1, unlike DBResourceStore, which gives -1 for a missing resource.
    return 1;
  }

  public void loadResource(String appShortName, String resourceName) {
  }

  public void loadResources(Resource[] rr) {

  }

}
