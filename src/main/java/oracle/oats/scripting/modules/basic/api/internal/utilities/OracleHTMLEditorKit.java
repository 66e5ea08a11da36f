package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.net.URL;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * An HTMLEditorKit that overrides getStyleSheet to return an OracleStyleSheet, which ignores imported style sheets.
 */
public class OracleHTMLEditorKit extends HTMLEditorKit {
  /**
   * The static shared stylesheet means setStyleSheet on any instance affects every kit and
   * document.
   */
  private static final long serialVersionUID = 1L;

  // Static stylesheet, shared amongst all HTML docs
  private static StyleSheet defaultStyles = null;

  @Override
  public void setStyleSheet(StyleSheet s) {
    defaultStyles = s;
  }

  @Override
  public StyleSheet getStyleSheet() {
    if (defaultStyles == null) {
      // Created lazily once and reused by all instances.
      defaultStyles = new OracleStyleSheet();
    }
    return defaultStyles;
  }

  /**
   * Custom StyleSheet that ignores style sheets imported by documents.
   */
  private static class OracleStyleSheet extends StyleSheet {
    private static final long serialVersionUID = 1L;

    @Override
    public void importStyleSheet(URL url) {
      // Don't actually do anything to defaultStyles
    }
  }

  @Override
  public Document createDefaultDocument() {
    StyleSheet styles = getStyleSheet();
    // Each document gets its own ignoring stylesheet layered over the shared one, so imports never
    // land in the shared styles.
    StyleSheet ss = new OracleStyleSheet();

    ss.addStyleSheet(styles);

    HTMLDocument doc = new HTMLDocument(ss);
    doc.setParser(getParser());
    // Loads asynchronously, parsing in chunks of 100 tokens.
    doc.setAsynchronousLoadPriority(4);
    doc.setTokenThreshold(100);
    return doc;
  }

}
