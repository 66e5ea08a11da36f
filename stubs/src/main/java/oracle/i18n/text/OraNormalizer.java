// Stand-in for the outside i18n library's OraNormalizer (no registry artifact holds it): it hands
// Unicode normalization on to java.text.Normalizer.
package oracle.i18n.text;

import java.text.Normalizer;

public class OraNormalizer
{
  private static final OraNormalizer INSTANCE = new OraNormalizer();

  public static OraNormalizer getInstance()
  {
    return INSTANCE;
  }

  /** Canonical composition (NFC). */
  public String compose(String s)
  {
    return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFC);
  }
}
