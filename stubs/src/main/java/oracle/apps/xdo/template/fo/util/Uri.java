// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.template.fo.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** URLs of files and URIs as the engine names them. */
public class Uri {
  public static URL createURL(String s) throws MalformedURLException {
    if (s.indexOf(":/") > 1) return new URL(s);
    return new File(s).getAbsoluteFile().toURI().toURL();
  }
}
