package oracle.dss.util;

/**
 * The data types (such as "dataUnformatted", "dataFormatted") asked for, or supported, for cells.
 */
public class DataMap extends MetadataMap
{
    public DataMap()
    {
    }

    public DataMap(String[] types)
    {
        super(types);
    }

    public DataMap(MetadataMap supported)
    {
        super(supported);
    }
}
