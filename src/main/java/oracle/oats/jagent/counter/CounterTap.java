package oracle.oats.jagent.counter;

/**
 * Receives every counter declaration and every raw value. It is called while counter locks are
 * held, so implementations must not block for long.
 */
public interface CounterTap {

    /** Called when a counter is created
     * @param newDSCType The newly created DSCType
     */
    void declareCounter(DSCType newDSCType);


    /** Called every time a single counter value is posted.
     * @param dscType The DSCType providing this information
     * @param value The new value for notification
     * @param ticks Time, in milliseconds, of this posted value
     */
    void postCounterValue(DSCType dscType, double value, long ticks);
}
