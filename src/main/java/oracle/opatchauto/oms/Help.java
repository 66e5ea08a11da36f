package oracle.opatchauto.oms;

/** A session that has a help text of its own. */
public interface Help
{
  boolean helpPresent();

  void displayHelp();
}
