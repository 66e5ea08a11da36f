package oracle.xdo.parser.v2;

/**
 * Namespace-qualified name; see oracle.xdo.util.NSName.
 */
public interface NSName extends oracle.xdo.util.NSName
{
}
