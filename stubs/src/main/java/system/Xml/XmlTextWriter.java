// Stand-in for the converted class library's System.Xml.XmlTextWriter: an XML file opened for writing.
package system.Xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XmlTextWriter extends system.Object
{
    private final OutputStream out;
    private final system.Text.Encoding encoding;

    public XmlTextWriter(String filename, system.Text.Encoding encoding)
    {
        this(open(filename), encoding);
    }

    private static OutputStream open(String filename)
    {
        try
        {
            return new FileOutputStream(filename);
        }
        catch (IOException e)
        {
            throw new system.Exception(e.getMessage(), e);
        }
    }

    public XmlTextWriter(OutputStream out, system.Text.Encoding encoding)
    {
        this.out = out;
        this.encoding = encoding == null ? system.Text.Encoding.get_UTF8() : encoding;
    }

    public OutputStream get_Stream() { return out; }

    public system.Text.Encoding get_Encoding() { return encoding; }

    public void Close()
    {
        try
        {
            out.close();
        }
        catch (IOException e)
        {
            throw new system.Exception(e.getMessage(), e);
        }
    }
}
