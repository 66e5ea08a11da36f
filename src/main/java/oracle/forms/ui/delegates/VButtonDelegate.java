/*
 * Extends the generic component delegate with a push button's default flag, image and label, and
 * with action listeners. Property ids it knows are read from or written to the button; any other
 * id falls through to the superclass. The all-properties and all-listeners queries return the
 * superclass lists with this class's entries appended.
 */
package oracle.forms.ui.delegates;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.EventListener;

import oracle.ewt.button.PushButton;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.OracleCenteredPainter;
import oracle.forms.ui.VButton;

public class VButtonDelegate
extends VComponentDelegate
{
  /**
   * Entries appended to the superclass list for the all-properties query; each one is both
   * gettable and settable.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("IS_DEFAULT", Boolean.class,                                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("IMAGE",      Image.class,                                      PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("LABEL",      String.class,                                     PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE))
  };
  private static String[] mNewListeners =
  {
    "java.awt.event.ActionListener"
  };

  /**
   * Kept here because getProperty returns this stored value instead of reading it from the button.
   */
  private Image mImage = null;

  public VButtonDelegate(VButton button)
  {
    super(button);
  }

  public final VButton  getVButton()
  {
    return (VButton)getComponent();
  }

  public Object getProperty(ID id)
  {
    Object value = null;

    switch (id.toID())
    {
    case 324: // IS_DEFAULT
      // Returns the shared Boolean constants rather than creating new objects.
      value = ((PushButton)getVButton()).isDefault() ? Boolean.TRUE : Boolean.FALSE;
      break;

    case 326: // IMAGE
      value = mImage;
      break;

    case 116: // LABEL
      value = ((PushButton)getVButton()).getLabel();
      break;

    case 511: // all properties
      value = concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      break;

    case 512: // all listeners
      value = concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      break;

    default:
      value = super.getProperty(id);
    }

    return value;
  }

  public boolean setProperty(ID id, Object value)
  {
    boolean handled = true;

    switch (id.toID())
    {
    case 324: // IS_DEFAULT
      ((PushButton)getVButton()).setDefault(((Boolean)value).booleanValue());
      break;

    case 326: // IMAGE
      // The image is stored before the button is updated, so a later get returns exactly what was
      // set; the centred painter is installed on every image set, including null.
      mImage = (Image)value;
      ((PushButton)getVButton()).setImage((Image)value);
      ((PushButton)getVButton()).setPainter(OracleCenteredPainter.getInstance());
      break;

    case 116: // LABEL
      // The label passes through processLabel before it reaches the button, and getProperty reads
      // the button's label, so a get returns the processed text.
      value = processLabel((String)value);
      getVButton().setLabel((String)value);
      break;

    default:
      // Ids handled above report true; for every other id the superclass decides the result.
      handled = super.setProperty(id, value);
      break;
    }

    return handled;
  }

  public void addListener(Class type, EventListener listener)
  {
    // Action listeners go straight to the button; every other type is left to the superclass.
    if (type == ActionListener.class)
    {
      ((PushButton)getVButton()).addActionListener((ActionListener)listener);
    }
    else
    {
      super.addListener(type, listener);
    }
  }

  public void removeListener(Class type, EventListener listener)
  {
    if (type == ActionListener.class)
    {
      ((PushButton)getVButton()).removeActionListener((ActionListener)listener);
    }
    else
    {
      super.removeListener(type, listener);
    }
  }
}
