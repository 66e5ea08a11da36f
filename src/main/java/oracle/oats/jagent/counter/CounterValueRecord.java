package oracle.oats.jagent.counter;

/**
 * One reported counter value. m_timestamp is in seconds when built by DSCValue.
 */
public class CounterValueRecord {

    public String m_id = null;
    public int m_vuCount;
	public long m_timestamp;
    public double m_value;
    public int m_weight;

    public CounterValueRecord() {

    }

	/**
	 * Assumes the weight is 1.
	 */
    public CounterValueRecord(String id, int vuCount, long timeStamp, double value) {
    	this(id, vuCount, timeStamp, value, 1);
    }

    /**
     * Internal constructor. The counter/value ID whose type is integer needs to be converted to String then stored into
     * the CounterValueRecord's field of string
     */
    public CounterValueRecord(int idStringAsInt, long timeStamp, double value, int weight) {
    	this(Integer.toString(idStringAsInt), 0, timeStamp, value, weight);
    }

    /**
     * The weight is kept as passed. A weight of 0 elsewhere gives a division by zero in the
     * reported average.
     */
    public CounterValueRecord(String id, int vuCount, long timeStamp, double value, int weight) {
    	this.m_id = id;
    	this.m_vuCount = vuCount;
    	this.m_timestamp = timeStamp;
    	this.m_value = value;
    	this.m_weight = weight;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<CounterValueRecord ");
        sb.append("id=\"").append(m_id).append("\" ");
        sb.append("val=\"").append(m_value).append("\" ");
        sb.append("ts=\"").append(m_timestamp).append("\" ");
        sb.append("vuCount=\"").append(m_vuCount).append("\" ");
        sb.append("weight=\"").append(m_weight).append("\" ");
        sb.append("/>");
        return sb.toString();
    }
}//End CounterValueRecord
