/*
 * Makes sure the per-user Java deployment.properties file has an entry for every JRE that
 * JRESettings lists. Missing keys get default values, and the file is written back only when
 * something changed. check builds the file path from the profile home and loads any existing
 * properties. It then picks one of two key layouts by comparing the maximum configured version
 * against 1.6.0_10. Each fill-in method returns false when it altered the properties, and that
 * result decides whether check stores the file.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

/**
 * the deployment checker
 * 
 */
public class WindowsJREDeployCheck implements JREDeployCheck {
  private static final String PATH = "path";
  private static final String ARGS = "args";
  private static final String OSARCH = "osarch";
  private static final String OSNAME = "osname";
  private static final String ENABLED = "enabled";
  private static final String PRODUCT = "product";

  private static final String JAVAPI_JRE_HEADER = "deployment.javapi.jre";
  private static final String JAVAWS_JRE_HEADER = "deployment.javaws.jre";

  /**
   * Appended to the profile home, so the file ends up at <profile
   * home>\Deployment\deployment.properties.
   */
  private static final String DEPLOYEMENT_FILE_PATH = File.separator +
      "Deployment" + File.separator + "deployment.properties";

  /**
   * Both streams are closed in the finally block, and any failure to load, create or store is
   * passed up to the caller.
   */
  public void check() throws Exception {

    File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
    String maxVersion = JRESettings.getInstance().getMaxVersion();
    InputStream in = null;
    OutputStream out = null;
    try {
      Properties ps = new Properties();
      if (deployFile.exists()) {
        in = new FileInputStream(deployFile);
        ps.load(in);
      } else {
        // A missing file is created empty and starts from empty properties, so it stays empty only
        // when JRESettings lists no JREs.
        deployFile.createNewFile();
      }

      boolean result = true;
      // Numeric comparison: versions newer than "1.6.0_10" use the javaws
      // index-keyed layout, others the javapi version-keyed layout.
      if (compareVersions("1.6.0_10", maxVersion) < 0) {
        result = check1xProperties(ps);
      } else {
        result = checkProperties(ps);
      }
      
      // Rewriting happens only after a change, because Properties.store rewrites the whole file
      // and does not keep comments from the loaded file.
      if (!result) {
        out = new FileOutputStream(deployFile);
        ps.store(out, null);
      }
    } finally {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }

  }

  /**
   * Entry i of the JRE list owns the keys deployment.javaws.jre.i.product, enabled, path, args,
   * osarch and osname.
   */
  private boolean check1xProperties(Properties ps) {
    List<String> jres = JRESettings.getInstance().getJREs();
    boolean ok = true;

    for (int i = 0; i < jres.size(); i++) {
      String jre = jres.get(i);
      String key = JAVAWS_JRE_HEADER + "." + i + "." + PRODUCT;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, jre);
        ok = false;
      } else if (jre.equals(JRESettings.getInstance().getMaxVersion())) {
        String currentProduct = ps.getProperty(key);
        if (!currentProduct.equals(jre)) {
          ps.setProperty(key, jre);
          ok = false;
        }       
      }
      
      key = JAVAWS_JRE_HEADER + "." + i + "." + ENABLED;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "true");
        ok = false;
      }

      key = JAVAWS_JRE_HEADER + "." + i + "." + PATH;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "");
        ok = false;
      }

      key = JAVAWS_JRE_HEADER + "." + i + "." + ARGS;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "");
        ok = false;
      }

      key = JAVAWS_JRE_HEADER + "." + i + "." + OSARCH;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "x86");
        ok = false;
      }

      key = JAVAWS_JRE_HEADER + "." + i + "." + OSNAME;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "Windows");
        ok = false;
      }
    }

    return ok;
  }

  /**
   * The key is the version string itself, for example deployment.javapi.jre.1.5.0_11.path.
   * Existing values are never overwritten here, and no product or enabled keys are written.
   */
  private boolean checkProperties(Properties ps) {
    List<String> jres = JRESettings.getInstance().getJREs();
    boolean ok = true;
    for (String jre : jres) {

      String key = JAVAPI_JRE_HEADER + "." + jre + "." + PATH;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "");
        ok = false;
      }

      key = JAVAPI_JRE_HEADER + "." + jre + "." + ARGS;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "");
        ok = false;
      }

      key = JAVAPI_JRE_HEADER + "." + jre + "." + OSARCH;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "x86");
        ok = false;
      }

      key = JAVAPI_JRE_HEADER + "." + jre + "." + OSNAME;
      if (!ps.containsKey(key)) {
        ps.setProperty(key, "Windows");
        ok = false;
      }
    }

    return ok;
  }

  /**
   * compares two version strings by their numeric parts
   */
  static int compareVersions(String a, String b) {
    // Any run of non-digits acts as a separator, so "1.6.0_10" becomes [1, 6, 0, 10], and
    // comparing it with "1.6.0_15" returns -1 at the fourth piece.
    String[] pa = a.split("[^0-9]+");
    String[] pb = b.split("[^0-9]+");
    int n = Math.max(pa.length, pb.length);
    for (int i = 0; i < n; i++) {
      // Missing or empty pieces count as 0, so "1.6" equals "1.6.0". A leading non-digit produces
      // an empty first piece, which is also read as 0.
      long va = (i < pa.length && pa[i].length() > 0) ? Long.parseLong(pa[i]) : 0;
      long vb = (i < pb.length && pb[i].length() > 0) ? Long.parseLong(pb[i]) : 0;
      if (va != vb) {
        return va < vb ? -1 : 1;
      }
    }
    return 0;
  }

  /**
   * get the location of the profile for the JRE
   * 
   * @return the location
   */
  protected String getJREProfileHome() {
    // Kept as an overridable method so that a subclass can point check at a different profile
    // directory.
    return WindowsPathUtil.getJREProfileHome();
  }

}
