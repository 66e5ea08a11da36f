package oracle.apps.fnd.common;

/**
 * The locale settings a Context keeps for its user.
 */
public interface ILocale
{
  /** Forgets the locale settings. */
  public void clear();
}
