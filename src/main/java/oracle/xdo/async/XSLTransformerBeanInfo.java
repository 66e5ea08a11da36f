/*
 * Describes XSLTransformer to JavaBeans tools as three properties and four icons: errorStream can
 * only be written, while id and result can only be read. The bean class is found by name once and
 * cached in a static field, so later instances skip the lookup.
 */
package oracle.xdo.async;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/*===========================================================================+
 |   class         XSLTransformerBeanInfo                                    |
 +===========================================================================*/

public class XSLTransformerBeanInfo extends java.beans.SimpleBeanInfo {
  /*--------------------+
   |  member variables  |
   +--------------------*/
  Class beanClass = 
      (xslTransformerClass == null)
      ? (xslTransformerClass = 
              loadClass ("oracle.xdo.async.XSLTransformer"))
      : xslTransformerClass;

  /**
   * Image resource names, resolved by SimpleBeanInfo.loadImage relative to this class.
   */
  String iconColor16x16Filename = "xmltrans16c.gif";
  String iconColor32x32Filename = "xmltrans32c.gif";
  String iconMono16x16Filename = "xmltrans16m.gif";
  String iconMono32x32Filename = "xmltrans32m.gif";

  /*-------------------------+
   |  getPropertyDescriptors |
   +-------------------------*/
  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor errorStreamPD = null;
    PropertyDescriptor idPD = null;
    PropertyDescriptor resultPD = null;

    try {
      // The descriptor checks that setErrorStream exists on beanClass; a missing or mismatched
      // method throws IntrospectionException.
      errorStreamPD = new PropertyDescriptor( "errorStream", 
                                      beanClass, 
                                      null, 
                                      "setErrorStream");

      idPD = new PropertyDescriptor( "id", 
                                     beanClass, 
                                     "getId", 
                                     null);                                      

      resultPD = new PropertyDescriptor( "result", 
                                     beanClass, 
                                     "getResult", 
                                     null); 

      PropertyDescriptor rv[] = {errorStreamPD, idPD, resultPD};
      return rv;

    } catch (IntrospectionException ex) {
       // A null array tells the Introspector to fall back to its own analysis of the class.
       ex.printStackTrace();
       return null;
    }
  }

  /*-------------------------+
   |  getIcon                |
   +-------------------------*/
  public Image getIcon(int iconKind) {
    switch(iconKind) {
      case ICON_COLOR_16x16:
               return loadImage(iconColor16x16Filename);
      case ICON_COLOR_32x32:
               return loadImage(iconColor32x32Filename);
      case ICON_MONO_16x16:
               return loadImage(iconMono16x16Filename);
      case ICON_MONO_32x32:
               return loadImage(iconMono32x32Filename);
    }    
    // Any other icon kind gets no image.
    return null;
  }

  /*-------------------------+
   |  helper routines        |
   +-------------------------*/
  static Class loadClass(String name) {    
    try {
      // A missing class surfaces as NoClassDefFoundError from the beanClass initializer when the
      // first instance is created.
      return Class.forName (name);    
    } catch (ClassNotFoundException e) {
      // convert from a checked to unchecked exception    
      throw new NoClassDefFoundError(e.getMessage()); 
    }  
  }  

  /**
   * Filled by the first instance's field initializer and reused by later ones.
   */
  static Class xslTransformerClass;

} /*-- class XSLTransformerBeanInfo --*/
