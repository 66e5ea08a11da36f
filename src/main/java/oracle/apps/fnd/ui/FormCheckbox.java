/*
 * A checkbox that adds the Activatable interface to LWCheckbox, passing each activation request to
 * the superclass.
 */
package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWCheckbox;

public class FormCheckbox extends LWCheckbox implements Activatable
{
  /***
   * Source revision control tag.
   */
  public static final String RCS_ID = 
    "$Header: FormCheckbox.java 115.1 2000/04/26 12:13:03 devuser ship      $";

  /**
   * Evaluated once during class initialization, so the revision tag is recorded as a side effect
   * of loading this class.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  public FormCheckbox( String label, boolean checked )
  {
    super( label, checked );
  }

  //
  // Implementation of the Activatable interface...
  //

  public void activate(int state)
  {
    super.activate(state);
  }

  public void activate()
  {
    // Routes through activate(int) with state 0, so an override of activate(int) also changes this
    // form.
    activate(0);
  }


} /* class FormCheckbox */
