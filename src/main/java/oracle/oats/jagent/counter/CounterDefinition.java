/*
 * Holds a counter's announcement fields as public strings plus an interval, and renders them as
 * one XML-like element. DSCType.prepareAnnouncementReport fills it through the int-id constructor,
 * passing the profile, timer, counter and display names as tuples two to five and the interval in
 * seconds.
 */
package oracle.oats.jagent.counter;

public class CounterDefinition {

    /**
     * Stays -1 under both constructors, which set only m_idString.
     */
    public int m_id =-1;
    public String m_idString = null;
    public String m_name;
    public String m_tuple1;
    public String m_tuple2;
    public String m_tuple3;
    public String m_tuple4;
    public String m_tuple5;
    public String m_aggregator_class;
    public long m_interval;


    public CounterDefinition() {

    }

    /**
     * Turns the id into its decimal string and leaves the name empty; the last argument becomes
     * m_interval.
     */
    public CounterDefinition(int id, String tuple1, String tuple2, String tuple3, String tuple4,
            String tuple5, String aggregation, long controllerTimeDelta) {

        this(Integer.toString(id), "", tuple1, tuple2, tuple3, tuple4,
                tuple5, aggregation, controllerTimeDelta);

    }


    public CounterDefinition(String id, String name, String tuple1, String tuple2, String tuple3, String tuple4,
            String tuple5, String aggregator_class, long interval) {
        m_idString = id;
        m_name = name;
        m_tuple1 = tuple1;
        m_tuple2 = tuple2;
        m_tuple3 = tuple3;
        m_tuple4 = tuple4;
        m_tuple5 = tuple5;
        m_aggregator_class = aggregator_class;
        m_interval = interval;
    }

    /**
     * Fields are appended as they are, with no escaping, and null fields print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<CounterDefinition ");
        sb.append("id=\"").append(m_idString).append("\" ");
        sb.append("name=\"").append(m_name).append("\" ");
        sb.append("t1=\"").append(m_tuple1).append("\" ");
        sb.append("t2=\"").append(m_tuple2).append("\" ");
        sb.append("t3=\"").append(m_tuple3).append("\" ");
        sb.append("t4=\"").append(m_tuple4).append("\" ");
        sb.append("t5=\"").append(m_tuple5).append("\" ");
        sb.append("agg=\"").append(m_aggregator_class).append("\" ");
        sb.append("interval=\"").append(m_interval).append("\" ");
        sb.append("/>");
        return sb.toString();
    }

}//End CounterDefinition
