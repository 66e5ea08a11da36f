/*
 * Resource instance that adds a serial number, a description and a batch id to the inherited name.
 * It also provides a byte-size estimate that is computed once and then cached.
 */
package oracle.apps.wps.gantt.common.data;

/**
 * holds the serial number and description of a particular equipment instance.
 */
public class EquipmentInstance extends ResourceInstance
{
    public final static String RCS_ID =
    "$Header: EquipmentInstance.java 120.0 2005/05/24 17:36:35 builder noship $";

    public EquipmentInstance(String name, String serialNo, String description)
    {
        super(name);
        this.serialNo = serialNo;
        this.description = description;
    }

    public EquipmentInstance(String name, String serialNo, String description, long batchId)
    {
        super(name);
        this.serialNo = serialNo;
        this.description = description;

        this.batchId = batchId;
    }

    public String serialNo;
    public String description;
    /**
     * Stays -1 when the three-argument constructor is used; only the four-argument constructor
     * sets it.
     */
    public long batchId = -1;

    /**
     * Adds the static 28 fixed bytes, the superclass estimate, 4 bytes per character of each
     * non-null string, and 8 for the batch id. For example, name "ab", serialNo null and
     * description "xyz" give 28 + 20 + 0 + 12 + 8 = 68. A cachedSize of 0 means the value has not
     * been computed yet.
     */
    public int bytes()
    {
        if (cachedSize == 0)
            cachedSize = LOCAL_BYTES
                    + super.bytes()
                    + (serialNo == null ? 0 : serialNo.length() * 4)
                    + (description == null ? 0 : description.length() * 4)
                    + 8; // for batch id
        return cachedSize;
    }

    private static int LOCAL_BYTES = 0;
    private int cachedSize = 0;

    static {
        // The four increments add up to LOCAL_BYTES = 28.
        LOCAL_BYTES += 8;
        LOCAL_BYTES += 8;
        LOCAL_BYTES += 8;
        LOCAL_BYTES += 4;
    }

}
