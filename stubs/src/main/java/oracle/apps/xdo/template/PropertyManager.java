// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of a processor: read from a properties stream or file, or given; the locale
 * is one of them.
 */
public class PropertyManager {
  protected Properties runtime = new Properties();

  public void setLocale(String locale) {
    runtime.setProperty("locale", locale);
  }

  public Properties getRuntimeProperties() {
    return runtime;
  }

  public void setConfig(Properties p) {
    if (p != null) runtime.putAll(p);
  }

  public void setConfig(InputStream in) {
    try {
      runtime.load(in);
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  public void setConfig(String path) {
    try {
      FileInputStream in = new FileInputStream(path);
      try {
        setConfig(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }
}
