package oracle.apps.wip.shopfloor.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.Function;

import oracle.apps.wip.shopfloor.common.QualityTransactionConstants;
import org.junit.jupiter.api.Test;

/**
 * Shop-floor client calls on the replies of a control board whose services answer as
 * each test says.
 */
class ShopfloorServiceRepliesTest
{
  @Test
  void qualityResultsWithoutApplicablePlansAreEnabledUnderALongCollectionId() throws Exception
  {
    List<Hashtable> calls = new ArrayList<>();
    AbstractQualityTransaction txn = new AbstractQualityTransaction(board(request -> {
      Hashtable h = (Hashtable) request;
      calls.add(h);
      switch ((String) h.get(QualityTransactionConstants.QA_TXN_TYPE))
      {
        case "1": return "T";              // quality is on
        case "2": return "3000000000";     // the collection id, past the int range
        default: return "";                // no plans apply; commit allowed; posted; enabled
      }
    }), 207, 1)
    {
      protected String[] fetchContexts()
      {
        return new String[] {"", "", ""};
      }
    };
    txn.init();
    assertTrue(txn.isAllowedToCommit());
    txn.enable(true);
    Hashtable posted = calls.get(calls.size() - 2), enabled = calls.get(calls.size() - 1);
    assertEquals("", posted.get("PLAN_TXN_IDS"));
    assertEquals("3000000000", enabled.get("COLLECTION_ID"));
  }

  @Test
  void anOrganizationWithoutAWarehouseReplyIsAskedOnce()
  {
    int[] asked = {0};
    ControlBoard cb = board(request -> {
      asked[0]++;
      return null;
    });
    assertNull(DatabaseUtil.getWMSIntalled(9207, cb));
    assertNull(DatabaseUtil.getWMSIntalled(9207, cb));
    assertEquals(1, asked[0]);
  }

  /** A control board whose requestService answers through the given service; its other calls answer null. */
  private static ControlBoard board(Function<Serializable, Serializable> service)
  {
    return (ControlBoard) Proxy.newProxyInstance(ControlBoard.class.getClassLoader(), new Class<?>[] {ControlBoard.class},
        (proxy, method, args) -> "requestService".equals(method.getName()) ? service.apply((Serializable) args[1]) : null);
  }
}
