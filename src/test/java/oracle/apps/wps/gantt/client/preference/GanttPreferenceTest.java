package oracle.apps.wps.gantt.client.preference;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.wps.gantt.client.FakeDataSchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.filter.FilterUserInterface;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The scheduler workbench's preference pages and job filter. */
class GanttPreferenceTest
{
  @Test
  void theChosenTopViewAndJobOrderAreShownAgainWhenThePageIsReopened()
  {
    PreferenceImpl scheme = new PreferenceImpl("My View", 7);
    // the top view choice, then the job order choice
    List<LWChoice> choices = find(new ViewCanvas(scheme).getContainer(), LWChoice.class, new ArrayList<LWChoice>());
    choices.get(0).select(2);
    choices.get(1).select(1);

    ViewCanvas reopened = new ViewCanvas(scheme);
    assertEquals(2, reopened.getTop());
    assertEquals(1, reopened.getOrder());
  }

  @Test
  void anOffsetFilterTakesAPaddedOffsetAndDropsTheEarlierDates() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    FakeDataSchedulerWorkbench shown = new FakeDataSchedulerWorkbench();
    try
    {
      SchedulerWorkbench wb = shown.workbench();
      JobCanvas canvas = new JobCanvas(wb, (FilterUserInterface) null);
      LWCheckbox offset = null;
      for (LWCheckbox box : find(canvas.getContainer(), LWCheckbox.class, new ArrayList<LWCheckbox>()))
        if (canvas.ENABLE_DATE.equals(box.getLabel()))
          box.setState(true);
        else if (canvas.OFFSET.equals(box.getLabel()))
          offset = box;
      offset.setState(true);
      // the time box ends with the two offset fields, after the two date fields
      List<LWTextField> fields = find(offset.getParent(), LWTextField.class, new ArrayList<LWTextField>());
      fields.get(fields.size() - 2).setText(" 3");
      fields.get(fields.size() - 1).setText("10");

      ViewBy filter = new ViewBy("jobs");
      filter.setAfterDate(new Timestamp(0L));
      filter.setBeforeDate(new Timestamp(86400000L));
      canvas.setViewBy(filter);
      assertEquals(Integer.valueOf(3), filter.getAfterOffset());
      assertEquals(Integer.valueOf(10), filter.getBeforeOffset());
      assertNull(filter.getAfterDate());
      assertNull(filter.getBeforeDate());
    }
    finally
    {
      shown.frame.dispose();
    }
  }

  private static <T> List<T> find(Container c, Class<T> type, List<T> found)
  {
    for (Component child : c.getComponents())
      if (type.isInstance(child))
        found.add(type.cast(child));
      else if (child instanceof Container)
        find((Container) child, type, found);
    return found;
  }
}
