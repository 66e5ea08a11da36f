// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes to the given stream and keeps a copy in a log file. */
public class LogOutputStream extends OutputStream {
  private final OutputStream out;
  private final OutputStream log;

  public LogOutputStream(OutputStream out, String fileName) throws IOException {
    this.out = out;
    this.log = new FileOutputStream(fileName);
  }

  public void write(int b) throws IOException {
    out.write(b);
    log.write(b);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    out.write(b, off, len);
    log.write(b, off, len);
  }

  public void flush() throws IOException {
    out.flush();
    log.flush();
  }

  public void close() throws IOException {
    out.close();
    log.close();
  }
}
