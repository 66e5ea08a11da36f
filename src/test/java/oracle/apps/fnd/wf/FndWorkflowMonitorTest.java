package oracle.apps.fnd.wf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import wfagent.WorkflowWebAgent;

/** The workflow monitor applet reads a process from the web agent and calls the engine. */
class FndWorkflowMonitorTest
{
  @Test
  void monitorShowsTheProcessAndAbortsThroughTheEngine() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    WorkflowWebAgent agent = new WorkflowWebAgent(
      getClass().getResource("/wf/process.txt").getPath(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = monitorParams(base);
      Monitor monitor = new Monitor();
      frame = new AppletHost(monitor, new URL(base + "/OA_HTML/wf_monitor.html"), p).show(800, 600);

      assertEquals("Demo order 42", monitor.item.userKey);
      assertEquals("DEMO_PROCESS", monitor.currProc.baseProc.name);
      assertEquals(3, monitor.currProc.db.procActs.size());
      assertEquals(2, monitor.currProc.db.trans.size());
      ProcessActivity approve = (ProcessActivity) monitor.currProc.db.procActs.elementAt(1);
      assertEquals("NOTIFIED", approve.activityStatus);

      assertNull(WFUtil.handleUrl(frame, monitor.context,
        "WF_MONITOR.EngApi?api_name=AbortProcess&x_item_type=WFDEMO&x_item_key=42"));
      assertTrue(agent.getCalls().get(0).contains("api_name=AbortProcess"));
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
    }
  }

  @Test
  void aShortTransitionLineIsSkippedAndTheProcessStillShows() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    Path file = Files.createTempFile("process", ".txt");
    String text = new String(Files.readAllBytes(Paths.get(getClass().getResource("/wf/process.txt").toURI())),
                             StandardCharsets.UTF_8);
    Files.write(file, text.replaceFirst("TRANSITION:", "TRANSITION:60,60\t2\t*\nTRANSITION:")
                          .getBytes(StandardCharsets.UTF_8));
    WorkflowWebAgent agent = new WorkflowWebAgent(file.toString(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = monitorParams(base);
      Monitor monitor = new Monitor();
      frame = new AppletHost(monitor, new URL(base + "/OA_HTML/wf_monitor.html"), p).show(800, 600);

      assertEquals("DEMO_PROCESS", monitor.currProc.baseProc.name);
      assertEquals(3, monitor.currProc.db.procActs.size());
      assertEquals(3, monitor.currProc.db.trans.size());
      assertEquals(4, ((Transition) monitor.currProc.db.trans.lastElement()).toInstanceID);
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
      Files.delete(file);
    }
  }

  /** The monitor page's applet parameters for item WFDEMO/42 at the given web agent. */
  static Map<String, String> monitorParams(String base)
  {
    Map<String, String> p = new HashMap<>();
    p.put("codebase", base + "/OA_JAVA/");
    p.put("itemtype", "WFDEMO");
    p.put("itemkey", "42");
    p.put("langcodeset", "UTF-8");
    p.put("admin", "yes");
    p.put("accesskey", "K1");
    p.put("resUrl", base + "/OA_HTML/resources?x=1");
    p.put("ressUrl", base + "/OA_HTML/resources");
    p.put("dataUrl", base + "/OA_HTML/monitor_data");
    return p;
  }
}
