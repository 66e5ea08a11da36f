// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.tmp;

import java.io.File;
import java.io.IOException;

/** Temporary files in the engine's temporary directory. */
public class TmpFile {
  public static File createTmpFile(String prefix, String suffix, String dir) throws IOException {
    File d = new File(dir);
    d.mkdirs();
    File f = File.createTempFile(prefix, suffix, d);
    f.deleteOnExit();
    return f;
  }
}
