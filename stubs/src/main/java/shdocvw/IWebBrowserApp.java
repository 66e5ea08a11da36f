// Stand-in for the browser COM type library shdocvw (IWebBrowserApp): a type only; no browser runs here.
package shdocvw;

public interface IWebBrowserApp
{
}
