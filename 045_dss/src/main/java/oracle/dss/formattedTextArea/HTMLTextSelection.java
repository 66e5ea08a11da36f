package oracle.dss.formattedTextArea;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** Formatted text copied to the clipboard: as HTMLText within the application, as plain text outside it. */
public class HTMLTextSelection implements Transferable
{
    public static final DataFlavor HTML_TEXT_FLAVOR = new DataFlavor(HTMLText.class, "Formatted text");

    private final HTMLText m_text;

    public HTMLTextSelection(HTMLText text)
    {
        m_text = text;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] {HTML_TEXT_FLAVOR, DataFlavor.stringFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return HTML_TEXT_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (HTML_TEXT_FLAVOR.equals(flavor))
            return m_text;
        if (DataFlavor.stringFlavor.equals(flavor))
            return m_text.toString();
        throw new UnsupportedFlavorException(flavor);
    }
}
