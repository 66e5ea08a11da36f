package oracle.opatchauto.oms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The execution tracker of an unfinished session: the session file and master log of the steps
 * left to run, and for a single server the script that resumes them.
 */
public class SessionTracker
{
  static final String SESSION = "session";
  static final String LOG = "log";

  private final String oracleHome;
  private final File tracker;

  public SessionTracker(String oracleHome, String trackerFile)
  {
    this.oracleHome = oracleHome;
    this.tracker = new File(trackerFile);
  }

  public void updateDataToExecutionTracker(String sessionFile, String logFile) throws IOException
  {
    Properties p = new Properties();
    p.setProperty(SESSION, sessionFile);
    p.setProperty(LOG, logFile);
    tracker.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(tracker))
    {
      p.store(out, "Unfinished patching session of " + oracleHome);
    }
  }

  /** Starts the resume script with the steps left, as comments for the script generator to fill in. */
  public void updateSingleOMSRemainSteps(String oracleHomePath, File remainSteps, String script) throws IOException
  {
    StringBuilder s = new StringBuilder("#!/bin/sh\n# Steps left in Oracle home " + oracleHomePath + ":\n");
    for (String line : Files.readAllLines(remainSteps.toPath()))
      s.append("# ").append(line).append("\n");
    File f = new File(script);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), s.toString().getBytes());
  }
}
