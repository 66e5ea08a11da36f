package oracle.dss.util;

/**
 * The metadata types asked for, or supported, for layers (dimensions).
 */
public class LayerMetadataMap extends MetadataMap
{
    public LayerMetadataMap()
    {
    }

    public LayerMetadataMap(String[] types)
    {
        super(types);
    }

    public LayerMetadataMap(MetadataMap supported)
    {
        super(supported);
    }
}
