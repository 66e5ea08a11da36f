// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.io.InputStream;
import java.io.Reader;

public class LOBList {
  protected java.util.Hashtable lobs = new java.util.Hashtable();

  public void clearLOB() {
    lobs.clear();
  }

  public void writeCharLob(DataElement de, Reader r) {
    lobs.put(de, r);
  }

  public void writeByteLob(DataElement de, InputStream in) {
    lobs.put(de, in);
  }
}
