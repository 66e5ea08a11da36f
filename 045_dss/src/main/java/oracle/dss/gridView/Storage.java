package oracle.dss.gridView;

import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Storage
{
    private String m_characterEncoding;

    public void delete()
    {
    }

    public OutputStream openOutputStream()
    {
        return null;
    }

    public void closeWriter()
    {
    }

    public void setCharacterEncoding(String stringValue)
    {
        m_characterEncoding = stringValue;
    }

    public Writer openWriter()
    {
        return null;
    }

    public Reader openReader()
    {
        return null;
    }

    public void closeReader()
    {
    }
}
