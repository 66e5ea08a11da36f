package oracle.dss.gridView;

import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * One file of a spreadsheet export kept where the caller of the export says (a database, a
 * repository): the export writes it through a stream or writer, may read it back, and deletes
 * the temporary ones.
 */
public interface Storage
{
    public void setCharacterEncoding(String encoding);

    public OutputStream openOutputStream();

    public Writer openWriter();

    public void closeWriter();

    public Reader openReader();

    public void closeReader();

    public void delete();
}
