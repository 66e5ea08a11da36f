package oracle.dss.thin.uix;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.xml.parse.BaseUINodeType;
import oracle.cabo.ui.xml.parse.UINodeType;

/**
 * Convenient class that lets users register their Thin BI components' names and corresponding Thin Bean AttributeKey.
 * <p>So by registering his/her component, a user can make use of Thin BI binding framework.</p>
 *
 */
public class BIUIXComponent
{
  /**
   * Index of default renderer class to be used. 
   * Specify by setting <i>String[] rendererClasses</i> arguments in the constructor of BIUIXComponent
   */
  
  public static final int DEFAULT_RENDERER_INDEX = 0;

  /**
   * Index of printable renderer class to be used. 
   * Specify by setting <i>String[] rendererClasses</i> arguments in the constructor of BIUIXComponent.
   */
  
  public static final int PRINTABLE_RENDERER_INDEX = 1;
	  
  /**
   * Registers a component by attribute key; getUINodeType then builds a node type from the key.
   */
  public BIUIXComponent(String uixName, String[] pRendererClasses, AttributeKey akey)
  {
    m_name = uixName;
    m_rendererClasses = pRendererClasses;
    m_thinBeanAttributeKey = akey;
    m_uinodeType = null;
  }

  public BIUIXComponent(String uixName, String[] pRendererClasses, UINodeType uiNodeType)
  {
    m_name = uixName;
    m_rendererClasses = pRendererClasses;
    m_thinBeanAttributeKey = null;
    m_uinodeType = uiNodeType;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Returns null when the index is past the end of the array, e.g. index 1 with only a default
   * renderer; a negative index throws.
   */
  public String getRendererClass(int iIndex)
  {
    if (m_rendererClasses.length > iIndex) return m_rendererClasses[iIndex];
    else return null;
  }

  /**
   * Returns the registered node type, or builds one from the attribute key when none was set;
   * otherwise null.
   */
  public UINodeType getUINodeType()
  {
    // A registered node type is returned as is.
    if (m_uinodeType != null)
    {
      return m_uinodeType;
    }

    if (m_thinBeanAttributeKey != null)
    {
      try
      {
        // Loaded by name so a missing class surfaces here, at call time, rather than at class
        // load.
        Class valueClass = Class.forName("oracle.cabo.ui.data.DataBoundValue");		
        UINodeType uinodeType = new BaseUINodeType("http://xmlns.oracle.com/bibeans",
            null,
              new Object[] {m_thinBeanAttributeKey,
                            valueClass
                           });
        return uinodeType;
      }
      catch(Throwable t)
      {
        // The unchecked cast lets a checked exception escape without being declared or wrapped.
        throw BIUIXComponent.<RuntimeException>sneakyThrow(t);
      }
    }

    return null;
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  UINodeType m_uinodeType;
  String m_name;
  String[] m_rendererClasses;
  AttributeKey m_thinBeanAttributeKey;
  
}
