package oracle.xdo.parser.v2;

/** Resolves a namespace prefix to its URI. */
public interface NSResolver
{
  String resolveNamespacePrefix(String prefix);
}
