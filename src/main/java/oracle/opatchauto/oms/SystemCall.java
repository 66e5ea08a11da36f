package oracle.opatchauto.oms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import oracle.opatchauto.oms.opatchomslogger.OLogger;

/** Runs a command and gives its exit status and output. */
public class SystemCall
{
  /** What a command did: its exit code, standard output and error output. */
  public static class ExecReturn
  {
    private final int exitCode;
    private final String normal;
    private final String error;

    ExecReturn(int exitCode, String normal, String error)
    {
      this.exitCode = exitCode;
      this.normal = normal;
      this.error = error;
    }

    public boolean isOK()
    {
      return exitCode == 0;
    }

    public String getNormalMessage()
    {
      return normal;
    }

    public String getErrorMessage()
    {
      return error;
    }
  }

  public static ExecReturn runtimeExec(String[] cmd, String[] envp, String dir)
  {
    return runtimeExec(cmd, envp, dir, "", false, null);
  }

  /**
   * A one-element command is a command line for the shell. A non-empty feeder password is written
   * to the command's input; with a thread, the output also goes to the session log for it.
   */
  public static ExecReturn runtimeExec(String[] cmd, String[] envp, String dir, String feederPwd, boolean echo, Thread thread)
  {
    String[] command = cmd;
    if (cmd.length == 1)
      command = OPatchOMSEnv.isWindows() ? new String[] { "cmd", "/c", cmd[0] } : new String[] { "sh", "-c", cmd[0] };
    try
    {
      Process p = Runtime.getRuntime().exec(command, envp, dir == null ? null : new File(dir));
      OutputStream in = p.getOutputStream();
      if (feederPwd != null && !feederPwd.isEmpty())
        in.write((feederPwd + "\n").getBytes());
      in.close();
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      Thread errReader = new Thread(() -> copy(p.getErrorStream(), err));
      errReader.start();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      copy(p.getInputStream(), out);
      errReader.join();
      ExecReturn ret = new ExecReturn(p.waitFor(), out.toString().trim(), err.toString().trim());
      if (echo)
        System.out.println(ret.getNormalMessage());
      if (thread != null)
        OLogger.writeLog(thread, Level.INFO.intValue(), String.join(" ", cmd) + "\n" + ret.getNormalMessage() + "\n" + ret.getErrorMessage());
      return ret;
    } catch (Exception e)
    {
      return new ExecReturn(-1, "", e.toString());
    }
  }

  private static void copy(InputStream from, ByteArrayOutputStream to)
  {
    try
    {
      byte[] buf = new byte[4096];
      for (int n; (n = from.read(buf)) > 0;)
        to.write(buf, 0, n);
    } catch (Exception e)
    {
      // the command ended
    }
  }
}
