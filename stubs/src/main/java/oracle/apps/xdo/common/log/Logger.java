// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The engine's log: messages at or above the level (1 statement, 2 procedure, 4 exception,
 * 5 unexpected) go to System.err. Level 1 is debug mode, in which input streams are also copied
 * to log files.
 */
public class Logger {
  private static int level = 5;

  public static void init() {}

  public static void setLevel(int l) {
    level = l;
  }

  public static boolean isDebugMode() {
    return level <= 1;
  }

  public static String getTimeStampStr() {
    return new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
  }

  public static void log(String msg, int l) {
    if (l >= level) System.err.println("[" + l + "] " + msg);
  }

  public static void log(Object source, String msg, int l) {
    log((source == null ? "" : source.getClass().getName() + ": ") + msg, l);
  }

  public static void log(Object source, Throwable t, int l) {
    log(source, String.valueOf(t), l);
    if (l >= level && isDebugMode()) t.printStackTrace();
  }

  public static void log(Throwable t) {
    log(null, t, 4);
  }

  /** In debug mode, keeps a copy of the stream in the log file and gives the content back. */
  public static InputStream logFile(InputStream in, String fileName) {
    if (!isDebugMode() || in == null) return in;
    try {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
      FileOutputStream f = new FileOutputStream(fileName);
      b.writeTo(f);
      f.close();
      return new ByteArrayInputStream(b.toByteArray());
    } catch (IOException e) {
      log(null, e, 4);
      return in;
    }
  }

  public static Reader logFile(Reader in, String fileName) {
    if (!isDebugMode() || in == null) return in;
    try {
      CharArrayWriter b = new CharArrayWriter();
      char[] buf = new char[8192];
      int n;
      while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
      FileWriter f = new FileWriter(fileName);
      b.writeTo(f);
      f.close();
      return new CharArrayReader(b.toCharArray());
    } catch (IOException e) {
      log(null, e, 4);
      return in;
    }
  }
}
