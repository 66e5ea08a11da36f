/*
 * Adds a helper that creates a named push button, appends it to the bar and wires its listener in
 * one call. It returns the button so the caller can keep a handle to it.
 */
package oracle.apps.wip.util;

import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;

public class
  ButtonBar
extends
  oracle.ewt.button.ButtonBar
{

// <constants>
  public static final String  RCS_ID = "$Header: ButtonBar.java 120.0 2005/05/24 19:23:59 appldev noship $";
// </constants>

    public
    ButtonBar()
    {
        super ();
    }

    public PushButton
    addButton(
        String              name,
        String              text,
        ActionListener      listener)
    {
        PushButton result = new PushButton (text);
        result.setName (name);

        this.add (result);

        result.addActionListener (listener);

        return result;
    }
}
