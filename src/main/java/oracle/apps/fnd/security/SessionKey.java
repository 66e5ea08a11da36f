package oracle.apps.fnd.security;

/**
 * A secret key of a session (its encryption or MAC key).
 */
public interface SessionKey
{
  /** The key bytes (a copy). */
  public byte[] getBytes();
}
