package oracle.apps.fnd.flow;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import applethost.AppletHost;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import wfagent.WorkflowWebAgent;

/** The flow diagram bean shows the flow and the instance the web agent gives it. */
class FlowDiagramTest
{
  @Test
  void diagramShowsTheProcessFlowAndItsInstance() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    WorkflowWebAgent agent = new WorkflowWebAgent(getClass().getResource("/wf/process.txt").getPath(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = designParams(base);
      FlowDiagram diagram = newDiagram();
      frame = new AppletHost(diagram, new URL(base + "/OA_HTML/flow.html"), p).show(700, 400);
      assertEquals("WFMON_ZOOM_IN", diagram.zoomInButton_.getLabel());

      // the form's commands
      EventQueue.invokeAndWait(() -> diagram.setProperty("SHOW_TASKFLOW:WFDEMO:DEMO_PROCESS"));
      assertEquals("Demo Process", diagram.flowLabelField_.getText());
      assertEquals(3, diagram.currentFlow_.processActivities_.size());
      assertEquals(2, diagram.currentFlow_.transitions_.size());

      EventQueue.invokeAndWait(() -> diagram.setProperty("SHOW_INSTANCE:WFDEMO:42:#"));
      assertEquals("Demo Process: 42", diagram.flowLabelField_.getText());
      ProcessActivity approve = (ProcessActivity) diagram.currentFlow_.processActivities_.elementAt(1);
      assertEquals("NOTIFIED", approve.activityStatus_);
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
    }
  }

  @Test
  void anActivityRecordWithoutItsGeometryLeavesTheRestOfTheFlowShown() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    // an empty instance id drops a field of the Approve step's record, so its geometry is missing
    Path file = Files.createTempFile("process", ".txt");
    Files.write(file, Files.readAllLines(Paths.get(getClass().getResource("/wf/process.txt").toURI())).stream()
        .map(l -> l.replace("\tN\t3\tAPPROVE\t", "\tN\t\tAPPROVE\t")).collect(Collectors.toList()));
    WorkflowWebAgent agent = new WorkflowWebAgent(file.toString(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = designParams(base);
      FlowDiagram diagram = newDiagram();
      frame = new AppletHost(diagram, new URL(base + "/OA_HTML/flow.html"), p).show(700, 400);
      EventQueue.invokeAndWait(() -> diagram.setProperty("SHOW_TASKFLOW:WFDEMO:DEMO_PROCESS"));
      assertEquals("Demo Process", diagram.flowLabelField_.getText());
      assertEquals(3, diagram.currentFlow_.processActivities_.size());
      assertEquals(2, diagram.currentFlow_.transitions_.size());
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
      Files.delete(file);
    }
  }

  @Test
  void diagramStartsWhileTheWebAgentIsDown() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    int port;
    try (java.net.ServerSocket free = new java.net.ServerSocket(0))
    {
      port = free.getLocalPort();
    }
    String base = "http://localhost:" + port;
    Map<String, String> p = designParams(base);
    p.remove("codebase");
    FlowDiagram diagram = newDiagram();
    Frame frame = new AppletHost(diagram, new URL(base + "/OA_JAVA/"), p).show(700, 400);
    frame.dispose();
    assertNotNull(diagram.zoomInButton_);
  }

  /** The form's parameters for a design-mode diagram at the given web agent. */
  private static Map<String, String> designParams(String base)
  {
    Map<String, String> p = new HashMap<>();
    p.put("codebase", base + "/OA_JAVA/");
    p.put("web_agent", base + "/OA_HTML");
    p.put("view_mode", "D");
    p.put("language", "UTF8");
    return p;
  }

  /** A diagram whose UI container goes in before init, as the form's bean area does. */
  private static FlowDiagram newDiagram()
  {
    FlowDiagram diagram = new FlowDiagram();
    diagram.setLayout(new BorderLayout());
    diagram.add(diagram.getUIContainer(), BorderLayout.CENTER);
    return diagram;
  }
}
