package oracle.opatchauto.oms;

/**
 * The command-line start: runs one patching session for the Oracle home named by the system
 * property OMSPatcher.ORACLE_HOME (else the ORACLE_HOME environment variable). The exit code is 0
 * when the session ends normally, else the session's exit code, or 1.
 */
public class Main
{
  public static void main(String[] args)
  {
    int code;
    try
    {
      new OMSPatchingSession().main(args);
      code = OPatchOMSEnv.getOpatchExitCode();
    } catch (Throwable t)
    {
      code = OPatchOMSEnv.getOpatchExitCode() != 0 ? OPatchOMSEnv.getOpatchExitCode() : 1;
    }
    System.exit(code);
  }
}
