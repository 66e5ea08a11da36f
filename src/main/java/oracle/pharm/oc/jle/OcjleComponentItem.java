package oracle.pharm.oc.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 component item used by the Ocjle classes
*/

public class OcjleComponentItem extends ComponentItem
{
 /**
    The component that is associated with the item
 */
  protected Component     m_comp;

 /**
    The identifier of the item within the item's parent
 */
  protected int           m_id;

 /**
    The field that this item belongs to
 */
  protected OcjleField    m_prentOcjleField;

 /**
    Constructs an ocjle component item.

    @param comp the component
  */
  OcjleComponentItem(Component comp)
  {
    // _init fails on a null component, so every item always has one.
    super(comp);
    _init();
  }

 /**
    Constructs an ocjle component item.

    @param comp the component
    @param id the identifier within the parent
  */
  OcjleComponentItem(Component comp, int id)
  {
    super(comp);
    // The id is set before _init, which only reads the component.
    setId(id);
    _init();
  }

  /**
   * initialize after construction
   */
  public void _init()
  {
    // Caches the component that the superclass holds, so m_comp and getComponent() refer to the
    // same object.
    m_comp = getComponent();
    if (m_comp == null)
    {
      throw new IllegalArgumentException("comp must be instantiated");
    }
  }

  /**
   * clone this object
   * @return copy of this Object
   */
  public Object clone() throws CloneNotSupportedException
  {
    OcjleComponentItem clone = (OcjleComponentItem) super.clone();
    Constructor        cr    = null;
    try
    {
      // The clone gets a fresh component from the public no-argument constructor; its text and
      // other state are not copied.
      cr = m_comp.getClass().getConstructor((Class[])null);
    }
    catch (NoSuchMethodException nsme)
    {
      // A component class without a public no-argument constructor cannot be cloned.
      throw new CloneNotSupportedException();
    }
    try
    {
      clone.m_comp = (Component) cr.newInstance((Object[])null);
    }
    catch (InvocationTargetException ite)
    {
      throw new CloneNotSupportedException();
    }
    catch (IllegalAccessException iae)
    {
      throw new CloneNotSupportedException();
    }
    catch (InstantiationException ie)
    {
      throw new CloneNotSupportedException();
    }

    // initialize;
    clone._init();
    return clone;
  } // end of clone()

  /**
   * returns the field's background color, otherwise null
   */
  public Color getFieldBackground()
  {
    if (getComponent() instanceof LWTextField)
    {
      return ((LWTextField) getComponent()).getBackground();
    }
    return null;
  }

  /**
   * gets the id of this component
     @return get the id of the component
  */
  int getId()
  {
    return m_id;
  }

  /*
   * (non-Javadoc)
   * @see oracle.bali.jle.item.ComponentItem#getName()
   */
  public String getName()
  {
    return getComponent().getName();
  }

  /**
     @return gets the pageNum of the component
  */
  public int getPageNum()
  {
    // Valid only while the parent is an OcjlePage; any other parent throws ClassCastException.
    return ((OcjlePage) getItemParent()).getPageNum();
  }

  /**
   * @return the field that this item belongs to
   */
  public OcjleField getParentOcjleField()
  {
    return m_prentOcjleField;
  }

 /**
   * @return text associated with a component item
   */
  public String getText()
  {
    if (getComponent() instanceof LWTextField)
    {
      return ((LWTextField) getComponent()).getText();
    }

    // Components that are not text fields report their name as their text.
    return getComponent().getName();
  }

  /**
   * @see oracle.bali.jle.item.ComponentItem#getX()
   */
  public double getX()
  {
    return getItemBounds().getX();
  }

  /*
   * (non-Javadoc)
   * @see oracle.bali.jle.item.ComponentItem#getY()
   */
  public double getY()
  {
    return getItemBounds().getY();
  }

  /**
   * Does nothing.
   */

  public void setActive()
  {
  }

  /**
   * sets the field's background if the component is a text field
   */
  public void setFieldBackground(Color background)
  {
    if (getComponent() instanceof LWTextField)
    {
      ((LWTextField) getComponent()).setBackground(background);
    }
  }

 /**
    Set the font to be used by the component
 */
  public void setFont(Font font)
  {
    getComponent().setFont(font);
  }

  /**
     @param id set the id of the component
  */
  void setId(int id)
  {
    m_id = id;
  }

  /**
   * @param field set the field that this item belongs to
   */
  public void setParentOcjleField(OcjleField field)
  {
    m_prentOcjleField = field;
  }

  /**
   * @param text set the text for a component item
   */
  public void setText(String text)
  {
    if (getComponent() instanceof LWTextField)
    {
      ((LWTextField) getComponent()).setText(text);
    }

  }
}
