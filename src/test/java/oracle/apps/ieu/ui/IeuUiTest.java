package oracle.apps.ieu.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.ui.controller.CalendarApp;
import oracle.apps.ieu.ui.controller.ControllerCommand;
import oracle.apps.ieu.ui.controller.DefaultClientController;
import oracle.apps.ieu.ui.controller.SingleWorkControllerImpl;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQPluginControllerIF;
import oracle.apps.ieu.ui.controller.WorkControllerIF;
import oracle.apps.ieu.util.ThreadPool;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HDataObject;

import org.junit.jupiter.api.Test;

/**
 * The agent desktop's own screens: translated labels on buttons, and the calendar dialog that the
 * reschedule window opens.
 */
public class IeuUiTest
{
  /** The work queue controller without its desktop window; the dialogs take their trace from it. */
  private static class HostController extends UWQClientController
  {
    HostController()
    {
      super(0, new Hashtable(), new UWQControllerAdapter(null, null));
    }

    public UWQPluginControllerIF getPluginController() { return null; }
    public WorkControllerIF getWorkController() { return null; }
    public void notifyAlert(Component c) { }
    public Component getControllerComponent() { return null; }
    public void addControllerCommand(ControllerCommand command) { }
  }

  /**
   * A pool whose thread takes each task at once: it runs on its own thread, and the caller waits
   * until the task ends or waits. Whatever a task throws is kept.
   */
  private static class EagerPool extends ThreadPool
  {
    final Vector failures = new Vector();
    final Vector threads = new Vector();

    EagerPool()
    {
      super(0, 1);
    }

    public void addRunnable(final Runnable r, boolean urgent)
    {
      Thread t = new Thread()
      {
        public void run()
        {
          try
          {
            r.run();
          }
          catch (Throwable e)
          {
            failures.addElement(e);
          }
        }
      };
      t.setDaemon(true);
      threads.addElement(t);
      t.start();
      for (int i = 0; i < 200 && t.isAlive() && t.getState() == Thread.State.RUNNABLE; i++)
      {
        try
        {
          Thread.sleep(50);
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
    }
  }

  private static EagerPool s_eagerPool;

  /** The desktop's controller, with a pool that starts its tasks at once. */
  private static class EagerClientController extends DefaultClientController
  {
    EagerClientController()
    {
      super(agent(), new UWQControllerAdapter(null, null));
    }

    private static Hashtable agent()
    {
      Hashtable properties = new Hashtable();
      properties.put(RESOURCE_ID, "100");
      properties.put(USER_LANG, "US");
      properties.put(USER_ID, "1000");
      properties.put(USER_RESP_ID, "20");
      return properties;
    }

    public ThreadPool getThreadPool() { return s_eagerPool; }

    /** The desktop holds the work controller once its constructor returns; until then, this waits. */
    public WorkControllerIF getWorkController()
    {
      for (int i = 0; i < 100 && super.getWorkController() == null; i++)
      {
        try
        {
          Thread.sleep(50);
        }
        catch (InterruptedException e)
        {
          break;
        }
      }
      return super.getWorkController();
    }
  }

  @Test
  public void workControllerInitializesWhenThePoolStartsItsInitAtOnce()
  {
    assumeFalse(GraphicsEnvironment.isHeadless(), "the controller opens a frame and needs a display");
    // the labels the server sends for the controller panel
    String[][] labels = { { "IEU_CTRL_MEDIA_LABEL", "current media" }, { "IEU_CTRL_WORKLIST_LABEL", "current worklist" },
                          { "IEU_CTRL_NEXT_CALL_BTN", "nex&t media" }, { "IEU_NW_LBL", "&next worklist item" },
                          { "IEU_SM_LBL", "stop &media" }, { "IEU_CTRL_BREAK_BTN", "brea&k" },
                          { "IEU_CTRL_TITLE", "icWorkController" }, { "IEU_MENU_TITLE", "&actions" } };
    for (int i = 0; i < labels.length; i++)
      SingleWorkControllerImpl.GLBL_LOOKUP_TBL.put(labels[i][0], labels[i][1]);
    s_eagerPool = new EagerPool();
    UWQClientController controller = new EagerClientController();
    try
    {
      assertTrue(s_eagerPool.failures.isEmpty(), s_eagerPool.failures.toString());
      // the last step of the init gives the frame its close alert
      assertTrue(((DefaultClientController)controller).getFrame().getWindowListeners().length > 0);
    }
    finally
    {
      controller.dispose();
      for (int i = 0; i < s_eagerPool.threads.size(); i++)
        ((Thread)s_eagerPool.threads.elementAt(i)).interrupt();
    }
  }

  @Test
  public void buttonsTakeTranslatedLabelsWithoutAHotKey()
  {
    PushButton button = new PushButton();
    UIUtils.translateLabel(button, "Cancel&");
    assertEquals("Cancel", button.getLabel());
    UIUtils.translateLabel(button, "");
    assertEquals("", button.getLabel());
  }

  @Test
  public void calendarShowsTheMonthPickedWhenTheKeptDayIsPastItsEnd()
  {
    assumeFalse(GraphicsEnvironment.isHeadless(), "the calendar is a dialog and needs a display");
    String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
    for (int i = 0; i < months.length; i++)
      SingleWorkControllerImpl.GLBL_LOOKUP_TBL.put("IEU_CAL_MONTH_" + months[i], months[i]);
    UWQClientController controller = new HostController();
    try
    {
      Calendar january = Calendar.getInstance();
      january.set(january.get(Calendar.YEAR) + 1, Calendar.JANUARY, 15);
      CalendarApp calendar = new CalendarApp(new DateEditor(january.getTime()));
      calendar.selectDate(31);
      ((ComboBox)find(calendar, ComboBox.class)).select(Calendar.FEBRUARY);

      Calendar february = (Calendar)january.clone();
      february.set(Calendar.DATE, 1);
      february.set(Calendar.MONTH, Calendar.FEBRUARY);
      HArrayTwoDDataSource days = calendar.getGridDataSource();
      int shown = 0;
      for (int col = 0; col < 7; col++)
        for (int row = 0; row < 6; row++)
        {
          Object day = days.getExpandedData(col, row);
          if (day instanceof HDataObject)
            day = ((HDataObject)day).getData();
          if (day != null)
            shown++;
        }
      assertEquals(february.getActualMaximum(Calendar.DAY_OF_MONTH), shown);
    }
    finally
    {
      controller.dispose();
    }
  }

  /** The first component of the type, depth first; the month list comes before the year list. */
  private static Component find(Container parent, Class type)
  {
    Component[] children = parent.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (type.isInstance(children[i]))
        return children[i];
      if (children[i] instanceof Container)
      {
        Component found = find((Container)children[i], type);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
