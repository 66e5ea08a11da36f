package oracle.dss.util;

/**
 * Text with formatting markup whose tokens are substituted when it is read.
 */
public interface FormattedText
{
    /** The HTML text with its tokens replaced by their values. */
    public String getParsedHTMLText();
}
