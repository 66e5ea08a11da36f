package oracle.apps.wip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import oracle.apps.wip.progress.client.UnifiedProgressDisplay;
import oracle.apps.wip.progress.common.ProgressImpl;

import org.junit.jupiter.api.Test;

/** The status-bar progress display follows the work pushed to it, as the workbenches use it. */
public class WipProgressDisplayTest
{
  static
  {
    System.setProperty("java.awt.headless", "true");
  }

  /** The display with its bar, label and model in view. */
  private static class Display extends UnifiedProgressDisplay
  {
    Display()
    {
      super(100, 10, 100);
    }

    String message() { return label.getText(); }
    Color barColor() { return bar.getBarColor(); }
    int value() { return model.getValue(); }
    boolean showing() { return bar.isVisible(); }
  }

  @Test
  public void followsStepsMessageAndCompletion()
  {
    Display d = new Display();
    ProgressImpl p = new ProgressImpl(600000);
    p.setTotalSteps(4);
    d.pushProgress(p);
    p.setStep(1);
    p.setProgressMessage("Loading jobs");
    p.notifyProgressListeners();
    assertTrue(d.showing());
    assertEquals(25, d.value());
    assertEquals("Loading jobs", d.message());

    p.setCompleted(true);
    p.notifyProgressListeners();
    assertFalse(d.showing());
    assertEquals(0, d.getProgresses().length);
  }

  @Test
  public void followsWorkPushedAgainAfterItCompleted()
  {
    Display d = new Display();
    ProgressImpl p = new ProgressImpl(600000);
    p.setTotalSteps(4);
    d.pushProgress(p);
    p.setCompleted(true);
    p.notifyProgressListeners();

    p.setCompleted(false);
    d.pushProgress(p);
    p.setStep(2);
    p.notifyProgressListeners();
    p.setStep(3);
    p.notifyProgressListeners();
    assertEquals(75, d.value());
  }

  @Test
  public void failedWorkColoursTheBarAndLatestChangeFloatsToTop()
  {
    Display d = new Display();
    d.setChangeFloatsToTop(true);
    ProgressImpl first = new ProgressImpl(600000);
    ProgressImpl second = new ProgressImpl(600000);
    d.pushProgress(first);
    d.pushProgress(second);
    first.setProgressMessage("first moved");
    first.notifyProgressListeners();
    assertEquals("first moved", d.message());
    assertEquals(first, d.getProgresses()[1]);

    first.setThrowable(new RuntimeException("server down"));
    first.notifyProgressListeners();
    assertEquals(Color.red, d.barColor());
  }
}
