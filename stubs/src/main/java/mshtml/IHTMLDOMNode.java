// Stand-in for the browser COM type library mshtml (IHTMLDOMNode): a type only; no browser runs here.
package mshtml;

public interface IHTMLDOMNode
{
}
