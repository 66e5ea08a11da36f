/*
 * Implements @siebeltimestampsecs, which returns the current Unix time in whole seconds as decimal
 * text. The last value issued is kept in the shared Variables under siebel.lastTimestampSecs.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * Creates a current timestamp in seconds, greater than the previous one.
 */
public class SiebelTimestampSecsFunction extends CustomFunction {

    private static final String SIEBEL_LAST_TIMESTAMP_SECS = "siebel.lastTimestampSecs";

    @Override
    public String getId() {
        return "siebeltimestampsecs";
    }

    @Override
    public byte[] compute(Variables vars, List<String> parameters, SegmentParserOptions options) {
        // Use a sync block to ensure the timestamps are unique and increasing
        Long currTimestamp;

        // Locking on the Variables object makes the read, compare and store one step for all
        // threads that share that object.
        synchronized (vars) {
            Long lastTimestampSec = (Long) vars.getAsObject(SIEBEL_LAST_TIMESTAMP_SECS);
            currTimestamp = new Long(System.currentTimeMillis() / 1000);

            // Example: if 1000 was issued and the clock still reads 1000, this call returns 1001
            // and stores it, so a quick burst of calls can run ahead of the clock.
            if ((lastTimestampSec != null) && ((currTimestamp - lastTimestampSec) < 1)) {
                currTimestamp = new Long(lastTimestampSec + 1);
            }

            vars.setAsObject(SIEBEL_LAST_TIMESTAMP_SECS, currTimestamp);

            return currTimestamp.toString().getBytes();
        }
    }

}
