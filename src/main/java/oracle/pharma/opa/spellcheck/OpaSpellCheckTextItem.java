package oracle.pharma.opa.spellcheck;

/**
 * A text item that the spell checker can read and correct.
 */
public interface OpaSpellCheckTextItem
{
  String getText();

  void setText(String text);
}
