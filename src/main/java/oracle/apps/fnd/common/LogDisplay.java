package oracle.apps.fnd.common;

/**
 * Where a log shows its lines.
 */
public interface LogDisplay
{
  public void show(String message);
}
