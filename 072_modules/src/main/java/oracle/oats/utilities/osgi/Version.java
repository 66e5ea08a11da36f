package oracle.oats.utilities.osgi;

/**
 * A module version (major.minor.micro.qualifier), as OSGi bundles give it.
 */
public class Version extends org.osgi.framework.Version
{
    public static final Version emptyVersion = new Version("0.0.0");

    public Version(String version)
    {
        super(version);
    }
}
