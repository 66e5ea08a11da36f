package oracle.apps.wip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.PercentageRangeModel;
import oracle.apps.wip.util.Serialization;
import oracle.apps.wip.util.SessionConfigurator;
import oracle.apps.wip.util.StringDateComparator;
import oracle.apps.wip.util.Taskmaster;
import oracle.apps.wip.util.UserSetting;

import org.junit.jupiter.api.Test;

/** The shop-floor client's utilities (oracle.apps.wip.util) on plain input. */
public class WipUtilTest
{
  @Test
  public void newSearchFetchesTheFirstPageAfterScrolling()
  {
    final int[] fetchedFrom = {-1};
    Lov lov = new Lov(null, false, 100, 10)
    {
      { currentStartRow = 300; } // where scrolling down left the list
    };
    lov.setExecutor(new LovExecutor()
    {
      public void setLov(Lov l) {}
      public void prepareData(String find, int startRow, int endRow) { fetchedFrom[0] = startRow; }
      public void apply(int row) {}
      public void close() {}
      public int getCount(String find) { return 1000; }
    });
    lov.updateList();
    assertEquals(0, fetchedFrom[0]);
  }

  @Test
  public void groupingMaskFormatsWithoutDecimalMarkerAndNegatives()
  {
    assertEquals("123,456", new OracleNumberFormat('.', ',', "999G999").format(123456L));
    assertEquals("-123.45", new OracleNumberFormat('.', ',', "999G999D99").format(-123.45));
    assertEquals("-123", new OracleNumberFormat('.', ',', "999G999D99").format(-123L));
  }

  @Test
  public void defaultPercentageModelShowsTheValueAsPercent()
  {
    PercentageRangeModel model = new PercentageRangeModel();
    model.setValue(50);
    assertEquals("50%", model.getStringValue(Locale.US));
  }

  @Test
  public void objectSerializedAgainCarriesItsNewState() throws Exception
  {
    List<String> list = new ArrayList<>();
    String first = Serialization.object2string(list);
    list.add("job 42");
    String second = Serialization.object2string(list);
    Serialization.string2object(first);
    assertEquals(list, Serialization.string2object(second));
  }

  @Test
  public void datetimeDefaultFollowsTheDateFormatOfEachApply() throws Exception
  {
    final List<Object> bound = new ArrayList<>();
    final ClassLoader loader = getClass().getClassLoader();
    Connection connection = (Connection) Proxy.newProxyInstance(loader, new Class[] {Connection.class},
        (p, m, a) -> !m.getName().equals("prepareStatement") ? null
            : Proxy.newProxyInstance(loader, new Class[] {PreparedStatement.class}, (p2, m2, a2) -> {
                if (m2.getName().equals("setString"))
                  bound.add(a2[1]);
                return m2.getReturnType() == boolean.class ? Boolean.FALSE : null;
              }));
    SessionConfigurator configurator = new SessionConfigurator();
    configurator.setDateFormat("DD-MON-RR");
    configurator.applySettings(connection);
    configurator.setDateFormat("YYYY/MM/DD");
    configurator.applySettings(connection);
    assertEquals("YYYY/MM/DD HH24:MI:SS", bound.get(3));
  }

  @Test
  public void unparsableDateSortsFirstInsteadOfFailing()
  {
    StringDateComparator comparator = new StringDateComparator(new SimpleDateFormat("yyyy/MM/dd"));
    assertTrue(comparator.compare("", "2024/05/01") < 0);
  }

  @Test
  public void finishingReturnsWhileWorkersWaitForTasks()
  {
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
      Taskmaster master = new Taskmaster();
      master.startTasks(2);
      Thread.sleep(200); // the workers find the queue empty and wait
      master.finishStartedTasks();
      master.startTasks(2);
      Thread.sleep(200);
      master.finishAllTasks();
    });
  }

  @Test
  public void failingTaskDoesNotBlockFinishing()
  {
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
      Taskmaster master = new Taskmaster();
      master.addTask(() -> { throw new IllegalStateException("task failed"); });
      master.startTasks(1);
      master.finishAllTasks();
    });
  }

  @Test
  public void printedSettingHidesTheGatewayPassword()
  {
    UserSetting setting = new UserSetting("wip.dbc", "APPLSYSPUB/pub42", "db", 1, "OPERATOR", "welcome",
                                          "WIP", 2, 3, 0);
    assertFalse(setting.toString().contains("pub42"));
  }
}
