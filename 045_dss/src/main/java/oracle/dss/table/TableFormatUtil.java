package oracle.dss.table;

import oracle.dss.rules.discriminator.Discriminator;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableFormatUtil
{
    public Discriminator getDiscriminator()
    {
        return null;
    }
}
