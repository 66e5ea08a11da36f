package oracle.dss.formattedTextArea;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Text copied from a formatted text area to the clipboard: as HTMLText for pasting into another
 * formatted text area, and as plain text for other programs.
 */
public class HTMLTextSelection implements Transferable
{
    private static final DataFlavor HTML_TEXT = new DataFlavor(HTMLText.class, "HTMLText");
    private final HTMLText m_text;

    public HTMLTextSelection(HTMLText text)
    {
        m_text = text;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[]{HTML_TEXT, DataFlavor.stringFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return HTML_TEXT.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (HTML_TEXT.equals(flavor))
            return m_text;
        if (DataFlavor.stringFlavor.equals(flavor))
            return m_text.toString();
        throw new UnsupportedFlavorException(flavor);
    }
}
