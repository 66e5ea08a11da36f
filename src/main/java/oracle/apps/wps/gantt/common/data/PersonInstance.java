/*
 * Resource instance that carries effective start and end dates as longs, with a fixed-size byte
 * estimate added to the inherited one.
 */
package oracle.apps.wps.gantt.common.data;

/**
 * holds the effective dates of a particular person instance.
 */
public class PersonInstance extends ResourceInstance
{
    public final static String RCS_ID =
    "$Header: PersonInstance.java 120.0 2005/05/24 18:11:55 builder noship $";

    public PersonInstance(String name, long effectiveStartDate, long effectiveEndDate)
    {
        super(name);
        this.effectiveStartDate = effectiveStartDate;
        this.effectiveEndDate = effectiveEndDate;
    }

    public long effectiveStartDate;
    public long effectiveEndDate;

    /**
     * Equals Long.MIN_VALUE; the constructor does not apply it and stores whatever it is given.
     */
    public static final long DATE_UNSET = Long.MIN_VALUE;

    /**
     * Not cached here; it adds 16 to the superclass estimate, so the name "ab" gives 16 + 12 + 8 =
     * 36.
     */
    public int bytes()
    {
        return (LOCAL_BYTES + super.bytes());
    }

    private static int LOCAL_BYTES = 0;

    static {
        LOCAL_BYTES += 8;
        LOCAL_BYTES += 8;
    }
}
