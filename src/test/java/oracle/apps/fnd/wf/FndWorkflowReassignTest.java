package oracle.apps.fnd.wf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.Map;

import applethost.AppletHost;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import wfagent.WorkflowWebAgent;

/** The monitor's Reassign finds roles at the web agent and assigns the activity to the one picked. */
class FndWorkflowReassignTest
{
  @Test
  void reassignSendsThePickedRoleToTheEngine() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    WorkflowWebAgent agent = new WorkflowWebAgent(getClass().getResource("/wf/process.txt").getPath(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = FndWorkflowMonitorTest.monitorParams(base);
      Monitor monitor = new Monitor();
      frame = new AppletHost(monitor, new URL(base + "/OA_HTML/wf_monitor.html"), p).show(800, 600);

      Reassign reassign = new Reassign(frame, monitor, monitor.context);
      EventQueue.invokeLater(() -> reassign.reassignRole("WFDEMO", "42", "K1", "DEMO_PROCESS:APPROVE", false));
      for (int i = 0; i < 100 && (reassign.pdialog == null || !reassign.pdialog.isShowing()); i++)
        Thread.sleep(100);
      EventQueue.invokeLater(() -> reassign.findPressed("order"));
      for (int i = 0; i < 100 && (reassign.fThread == null || !reassign.fThread.isFinished()); i++)
        Thread.sleep(100);
      EventQueue.invokeAndWait(() -> reassign.valuePicked(1));   // Order Clerk, after Order Manager
      assertEquals("api_name=AssignActivity&x_item_type=WFDEMO&x_item_key=42&x_access_key=K1"
                   + "&third_arg=DEMO_PROCESS:APPROVE&forth_arg=CLERK", agent.getCalls().get(0));
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
    }
  }

  @Test
  void reassignByRoleNameAssignsWithoutThePicker() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    WorkflowWebAgent agent = new WorkflowWebAgent(getClass().getResource("/wf/process.txt").getPath(), 0).start();
    Frame frame = null;
    try
    {
      String base = "http://localhost:" + agent.getPort();
      Map<String, String> p = FndWorkflowMonitorTest.monitorParams(base);
      Monitor monitor = new Monitor();
      frame = new AppletHost(monitor, new URL(base + "/OA_HTML/wf_monitor.html"), p).show(800, 600);
      ProcessActivity approve = (ProcessActivity) monitor.currProc.db.procActs.elementAt(1);
      EventQueue.invokeAndWait(() -> monitor.selectWFProcObj(approve));

      Reassign reassign = new Reassign(frame, monitor, monitor.context);
      EventQueue.invokeAndWait(() -> reassign.reassignRole("WFDEMO", "42", "K1", "DEMO_PROCESS:APPROVE", "CLERK", false));
      assertTrue(agent.getCalls().get(0).endsWith("&forth_arg=CLERK"));
      assertEquals("CLERK", approve.roleName);
    }
    finally
    {
      if (frame != null)
        frame.dispose();
      agent.stop();
    }
  }
}
