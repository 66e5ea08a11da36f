// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Where page-definition parsers are registered. No page definitions are parsed here.
package oracle.cabo.share.xml;

public class ParserManager
{
}
