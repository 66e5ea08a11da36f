package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.Response;

import system.Collections.Hashtable;

/**
 * An HTTP response: status code, headers and body.
 */
public class WebResponse extends Response
{
    private int m_code = 200;
    private Hashtable m_headers = new Hashtable();
    private Body m_body;
    private IDomElement m_document;

    public WebResponse()
    {
    }

    public WebResponse(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public int get_Code() { return m_code; }
    public void set_Code(int value) { m_code = value; }

    /** The class of the status code (2 success, 3 redirect, 4 client error...). */
    public int get_CodeType()
    {
        return m_code / 100;
    }

    public Hashtable get_Headers() { return m_headers; }

    public Body get_Body() { return m_body; }
    public void set_Body(Body value) { m_body = value; }

    /** Keeps the parsed document of the body. */
    public void ParseBody(IDomElement document)
    {
        m_document = document;
    }

    public IDomElement get_Document() { return m_document; }
}
