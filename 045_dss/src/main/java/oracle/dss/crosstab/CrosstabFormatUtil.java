package oracle.dss.crosstab;

import oracle.dss.rules.discriminator.Discriminator;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabFormatUtil
{
    public Discriminator getDiscriminator()
    {
        return null;
    }
}
