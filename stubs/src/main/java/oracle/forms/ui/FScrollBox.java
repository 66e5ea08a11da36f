// Stands in for oracle.forms.ui.FScrollBox, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Component;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class FScrollBox extends ScrollBox
{
  /** The scroll box of a form canvas, with the bar policies of ScrollBox. */
  public FScrollBox(Component content, int hBarPolicy, int vBarPolicy)
  {
    super(content, hBarPolicy, vBarPolicy);
  }
}
