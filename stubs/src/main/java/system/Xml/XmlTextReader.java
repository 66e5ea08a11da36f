// Stand-in for the converted class library's System.Xml.XmlTextReader: an XML file opened for reading.
package system.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XmlTextReader extends system.Object
{
    private final InputStream in;
    private boolean resolveExternal = true;

    public XmlTextReader(String filename)
    {
        try
        {
            in = new FileInputStream(filename);
        }
        catch (IOException e)
        {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public XmlTextReader(InputStream in) { this.in = in; }

    public InputStream get_Stream() { return in; }

    /** null: external entities and DTDs are not resolved. */
    public void set_XmlResolver(java.lang.Object resolver) { resolveExternal = resolver != null; }

    public boolean get_ResolvesExternal() { return resolveExternal; }

    public void Close()
    {
        try
        {
            in.close();
        }
        catch (IOException e)
        {
            throw new system.Exception(e.getMessage(), e);
        }
    }
}
