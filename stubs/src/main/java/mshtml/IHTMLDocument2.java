// Stand-in for the browser COM type library mshtml (IHTMLDocument2): a type only; no browser runs here.
package mshtml;

public interface IHTMLDocument2
{
}
