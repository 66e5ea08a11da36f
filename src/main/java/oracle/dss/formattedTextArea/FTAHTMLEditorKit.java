package oracle.dss.formattedTextArea;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * The editor kit of a formatted text area: it makes FTAHTMLDocuments.
 */
public class FTAHTMLEditorKit extends HTMLEditorKit
{
    public Document createDefaultDocument()
    {
        StyleSheet styles = new StyleSheet();
        styles.addStyleSheet(getStyleSheet());
        FTAHTMLDocument doc = new FTAHTMLDocument(styles);
        doc.setParser(getParser());
        doc.setAsynchronousLoadPriority(-1);
        return doc;
    }
}
