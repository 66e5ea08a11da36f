// Stand-in for the browser COM type library mshtml (IHTMLElement): a type only; no browser runs here.
package mshtml;

public interface IHTMLElement
{
}
