package oracle.apps.ieu.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Hashtable;

/**
 * A trace log. A line is written when its level is at most the trace level (1 is the most
 * important). Output goes to standard error (flag 1) and, with flag 256, to the trace file.
 * One Trace per file name.
 */
public class Trace
{
  public static final int OUT_STDERR = 1;
  public static final int OUT_FILE = 256;

  private static final Hashtable s_instances = new Hashtable();

  private final String m_fileName;
  private int m_level = 2;
  private int m_outFlag = OUT_STDERR;
  private PrintWriter m_file;

  protected Trace(String fileName)
  {
    m_fileName = fileName;
  }

  /** The trace for a file (null: no file); the module names who asks and is not used to choose. */
  public static synchronized Trace getInstance(String fileName, String module)
  {
    String key = (fileName == null) ? "" : fileName;
    Trace t = (Trace)s_instances.get(key);
    if (t == null)
    {
      t = new Trace(fileName);
      s_instances.put(key, t);
    }
    return t;
  }

  public synchronized void setLvl(int level, String module)
  {
    m_level = level;
  }

  public synchronized int getLvl()
  {
    return m_level;
  }

  public synchronized void setOutFlag(int flag, String module)
  {
    m_outFlag = flag;
  }

  public synchronized boolean doTrace(int level)
  {
    return level <= m_level;
  }

  public static boolean doTrace(Trace trace, int level)
  {
    return trace != null && trace.doTrace(level);
  }

  public synchronized void write(int level, String message)
  {
    if (!doTrace(level))
      return;
    String line = new Date() + " [" + level + "] " + message;
    if ((m_outFlag & OUT_STDERR) != 0)
      System.err.println(line);
    if ((m_outFlag & OUT_FILE) != 0 && m_fileName != null)
    {
      try
      {
        if (m_file == null)
          m_file = new PrintWriter(new FileWriter(m_fileName, true));
        m_file.println(line);
      }
      catch (IOException e)
      {
        m_outFlag &= ~OUT_FILE;
      }
    }
  }

  public void printStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    write(1, sw.toString());
  }

  public synchronized void flush()
  {
    if (m_file != null)
      m_file.flush();
  }
}
