package oracle.opatchauto.oms.opatchutil;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.oplan.sdk.exec.api.ExecutionPlan;

/** Session helpers that reach the middleware libraries and the other management servers. */
public class OPatchOMSSessionHelper
{
  /**
   * Makes the middleware libraries (the jars of the OMSPatcher.WEBLOGIC_CLASSPATH property) loadable
   * by the session's thread.
   */
  public static void loadFMWRelatedLibFile() throws Exception
  {
    String classpath = System.getProperty(StringConstants.SYSTEM_PROPERTY_JAVA_WEBLOGIC_CLASSPATH, "");
    List<URL> urls = new ArrayList<URL>();
    for (String jar : classpath.split(File.pathSeparator))
    {
      if (!jar.isEmpty())
        urls.add(new File(jar).toURI().toURL());
    }
    if (!urls.isEmpty())
      Thread.currentThread().setContextClassLoader(new URLClassLoader(urls.toArray(new URL[0]),
          Thread.currentThread().getContextClassLoader()));
    OLogger.debug("Middleware libraries: " + urls);
  }

  /** Writes the plan's steps that the other management servers have to run to remote_steps.txt in the session logs. */
  public static void generatePatchingStepsWithExecutionPlanForRemoteNodes(ExecutionPlan plan) throws Exception
  {
    File steps = new File(NodeUtils.getAbsoluteLogDir(), "remote_steps.txt");
    Files.write(steps.toPath(), plan == null ? new ArrayList<String>() : plan.getCommands());
    OLogger.println("Steps for the other management servers: " + steps);
  }
}
