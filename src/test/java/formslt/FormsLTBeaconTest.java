package formslt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import oracle.oats.jagent.applications.beacon.BcnJWGEntryPoint;
import oracle.oats.jagent.applications.beacon.ResultMapper;
import org.junit.jupiter.api.Test;

/** The beacon's transaction run as the monitoring fetchlet calls it. */
class FormsLTBeaconTest {

  @Test
  @SuppressWarnings("unchecked")
  void transactionWithoutScriptFailsWithReason() {
    Object result = new BcnJWGEntryPoint().runTransaction(new String[] { "-beaconVerbose" });
    ResultMapper mapper = new ResultMapper(result);
    assertEquals(0, mapper.getTxnTotalTime());
    HashMap<String, Object> txn = (HashMap<String, Object>) ((HashMap<String, Object>) result).get("transaction");
    assertEquals("No jwgFileName passed.", txn.get(ResultMapper.ERROR_DESCRIPTION));
  }
}
