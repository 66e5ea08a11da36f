package oracle.xdo.parser.v2;

/** The parser package's name for the shared XML name and character helpers. */
public class XMLUtil extends oracle.xdo.util.XMLUtil
{
}
