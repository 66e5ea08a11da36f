/*
 * Describes a database data source whose settings are kept as named visible properties, with the
 * query marked as discovery input and the instance name as discovery output. The user picks one
 * report type, "Read Result Set" or "Measure Query Time". Stored settings hold two boolean flags
 * instead. convertProps turns the flags into the report type before delegating to the base class.
 * applyHiddenProperties and applyVisibleProperties run the base logic first, then fixProps turns
 * the report type back into flags and moves a typed driver string under the driver key. getTuple
 * builds a four-part identifier from host, database name, data source id and query.
 */
package oracle.oats.datasources.metadatas;

import java.util.Map;
import java.util.Properties;

public class DatabaseAgent extends BaseAgent 
{
    static final long serialVersionUID=1L;

    /**
     * Returned by getAgentOSType; it is not final, so any code can reassign it and change the
     * value reported by every instance.
     */
    public static int     DATABASE_AGENT_OS = 1000;
    public static final String DATABASE_AGENT_NAME = "Database";

    private static String DESC_DATABASE = "Measures values provided by using a JDBC database connection";

    public static final String PROPERTY_DB_DRIVER = "DatabaseDriver";
    public static final String PROPERTY_DB_DRIVER_STRING = "DatabaseDriverString";
    public static final String PROPERTY_DB_CONNECT_STRING = "DatabaseConnectString";
    public static final String PROPERTY_DB_USER = "DatabaseUserName";
    public static final String PROPERTY_DB_PASSWORD = "DatabasePassWord";
    public static final String PROPERTY_DB_QUERY = "DatabaseQuery";
    public static final String PROPERTY_DB_NAME = "DatabaseName";
    public static final String PROPERTY_DB_INSTANCE_NAME = "DatabaseInstanceName";
    public static final String PROPERTY_DB_PORT = "DatabasePort";
    public static final String PROPERTY_DB_DSN = "DatabaseDSN";

    public static final String PROPERTY_DB_READ_RESULTSET = "ReadResultSet";
    public static final String PROPERTY_DB_RESULT_PATTERN = "ResultPattern";
    public static final String PROPERTY_DB_MEASURE_QUERY_TIME = "MeasureQueryTime";

    public static final String PROPERTY_DB_REPORT_TYPE = "DatabaseReportType";
    public static final String DB_REPORT_TYPE_READ = "Read Result Set";
    public static final String DB_REPORT_TYPE_TIME = "Measure Query Time";
    /**
     * Offered as the choices of the report type property, with the query-time option listed first.
     */
    public static final String[] DB_REPORT_TYPES = { DB_REPORT_TYPE_TIME, DB_REPORT_TYPE_READ };

    public static final String[] DB_DRIVER_CLASSES = {
        "Oracle then JDBC Driver",
        "Sun JDBC:ODBC Bridge Driver",
        "Custom Driver Settings"
    };

    /** Creates a new instance of DatabaseAgent */
    public DatabaseAgent() 
    {
        setNamingFormat("<Agent>");
        m_category = "Database";

        // The driver property offers the DB_DRIVER_CLASSES labels as choices, and a free-text
        // driver string is registered beside it; fixProps later folds the string into this key.
        m_visibleProperties.put( PROPERTY_DB_DRIVER, 
            new MetricProperty(PROPERTY_DB_DRIVER, PROPERTY_DB_DRIVER, true, null, DB_DRIVER_CLASSES, 4, true) );
        m_visibleProperties.put( PROPERTY_DB_DRIVER_STRING, 
            new MetricProperty(PROPERTY_DB_DRIVER_STRING, PROPERTY_DB_DRIVER_STRING, true, null, 1, true) );

        m_visibleProperties.put( PROPERTY_DB_PORT, 
            new MetricProperty(PROPERTY_DB_PORT, PROPERTY_DB_PORT, true, null, 1, true) );

        m_visibleProperties.put( PROPERTY_DB_CONNECT_STRING, 
            new MetricProperty(PROPERTY_DB_CONNECT_STRING, PROPERTY_DB_CONNECT_STRING, true, null, 1, true) );
        m_visibleProperties.put( PROPERTY_DB_NAME, 
            new MetricProperty(PROPERTY_DB_NAME, PROPERTY_DB_NAME, false, null, 1, true) );
        m_visibleProperties.put( PROPERTY_DB_INSTANCE_NAME, 
            new MetricProperty(PROPERTY_DB_INSTANCE_NAME, PROPERTY_DB_INSTANCE_NAME, false, null, 1, true) );

        m_visibleProperties.put( PROPERTY_DB_DSN,
            new MetricProperty(PROPERTY_DB_DSN, PROPERTY_DB_DSN, false, null, 1, true) );
        m_visibleProperties.put( PROPERTY_DB_QUERY, 
            new MetricProperty(PROPERTY_DB_QUERY, PROPERTY_DB_QUERY, true, null, 1, false) );
        m_visibleProperties.put( PROPERTY_DB_USER, 
            new MetricProperty(PROPERTY_DB_USER, "Username", false, null, 1, true) );
        m_visibleProperties.put( PROPERTY_DB_PASSWORD,
            new MetricProperty(PROPERTY_DB_PASSWORD, "Password", false, null, 6, true) );

        // Built in a local variable and then registered, unlike the other properties, which are
        // created inline.
        MetricProperty mp = new MetricProperty(PROPERTY_DB_REPORT_TYPE, PROPERTY_DB_REPORT_TYPE, false, PROPERTY_DB_MEASURE_QUERY_TIME, DB_REPORT_TYPES, 5, false);
        m_visibleProperties.put( PROPERTY_DB_REPORT_TYPE, mp );

        m_visibleProperties.put( PROPERTY_DB_RESULT_PATTERN,
            new MetricProperty(PROPERTY_DB_RESULT_PATTERN, PROPERTY_DB_RESULT_PATTERN, false, null, 1, false) );

        // The discovery maps receive the same MetricProperty objects stored in
        // m_visibleProperties, not copies, so a change to one is seen through the other.
        m_discoveryInput.put(PROPERTY_DB_QUERY, m_visibleProperties.get(PROPERTY_DB_QUERY) );
        m_discoveryOutput.put(PROPERTY_DB_INSTANCE_NAME, m_visibleProperties.get(PROPERTY_DB_INSTANCE_NAME) );
    }    
    

    public void applyHiddenProperties(Properties props, String counterDataType)
    {
        super.applyHiddenProperties(props, counterDataType);
        // Runs after the base call, so it rewrites the properties as the base class left them.
        fixProps(props);
    }

    public void applyVisibleProperties(Properties props)
    {
        super.applyVisibleProperties(props);
        // Same order as for hidden properties: base first, then the report type and driver
        // fix-ups.
        fixProps(props);
    }

    public Map convertProps(Map props)
    {
        String readResultSet = (String)props.get(PROPERTY_DB_READ_RESULTSET);
        // Only the exact string "true" selects read mode; null, "false" or "TRUE" all map to
        // "Measure Query Time".
        if(readResultSet!= null && readResultSet.equals("true"))
        {
            props.put(PROPERTY_DB_REPORT_TYPE, DB_REPORT_TYPE_READ);
        }
        else
        {
            props.put(PROPERTY_DB_REPORT_TYPE, DB_REPORT_TYPE_TIME);
        }
        // The caller's map is modified in place, so it keeps the added report type key after the
        // base conversion.
        return super.convertProps(props);
    }

    public String getAgentName()
    {
        return DATABASE_AGENT_NAME;
    }

    public int getAgentOSType()
    {
        return DATABASE_AGENT_OS;
    }

    public String getDescription()
    { 
        return DESC_DATABASE; 
    }

    public String[] getTuple(String dsid, Properties props)
    {
        // Slots: 0 host, 1 object name, 2 data source id, 3 query plus report type.
        String[] result = new String[4];

        result[0] = getHostName(props, true);
        // default object name to dbname.
        result[1] = "Database:" + props.getProperty(PROPERTY_DB_NAME, "");
        String qtype = props.getProperty(PROPERTY_DB_REPORT_TYPE);
        result[2] = dsid;
        // For query "SELECT 1" in read mode this gives "SELECT 1:Read Result Set"; with no report
        // type set, string concatenation appends "null".
        result[3] = props.getProperty(PROPERTY_DB_QUERY, "") + ":" + qtype;

        return result;
    }
    
    public boolean validate(Properties props) throws MetricConfigurationException
    {
        return super.validate(props);
    }

    private void fixProps(Properties props)
    {
        // Inverse of convertProps. Props without a report type keep their flags untouched.
        if(props.containsKey(PROPERTY_DB_REPORT_TYPE))
        {
            String prop = props.getProperty(PROPERTY_DB_REPORT_TYPE);
            // Any value other than the exact read label, including the time label, selects
            // query-time mode.
            if(prop.equals(DB_REPORT_TYPE_READ))
            {
                props.put(PROPERTY_DB_READ_RESULTSET, "true");
                props.put(PROPERTY_DB_MEASURE_QUERY_TIME, "false");
            }
            else
            {
                props.put(PROPERTY_DB_READ_RESULTSET, "false");
                props.put(PROPERTY_DB_MEASURE_QUERY_TIME, "true");
                // In query-time mode the result pattern is dropped, so a pattern is stored only
                // alongside read mode.
                if(props.containsKey(PROPERTY_DB_RESULT_PATTERN))
                {
                    props.remove(PROPERTY_DB_RESULT_PATTERN);
                }
            }
        }

        // A typed driver string replaces the driver chosen from the list, e.g.
        // DatabaseDriverString "x.y.Driver" becomes DatabaseDriver "x.y.Driver" and the string key
        // is removed.
        if(props.containsKey(PROPERTY_DB_DRIVER_STRING))
        {
            String driver = props.getProperty(PROPERTY_DB_DRIVER_STRING);
            props.put(PROPERTY_DB_DRIVER, driver);
            props.remove(PROPERTY_DB_DRIVER_STRING);
        }
    }
}
