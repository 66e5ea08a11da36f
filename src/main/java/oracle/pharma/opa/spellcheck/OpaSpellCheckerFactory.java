package oracle.pharma.opa.spellcheck;

/**
 * Gives the spell checker of the named spell-check software.
 */
public class OpaSpellCheckerFactory
{
  /** The word-list checker serves "JSPELL"; other software names are not installed here. */
  public static OpaSpellChecker getSpellChecker(String software) throws ClassNotFoundException
  {
    if ("JSPELL".equalsIgnoreCase(software))
      return new OpaSpellChecker();
    throw new ClassNotFoundException("no spell checker for " + software);
  }
}
