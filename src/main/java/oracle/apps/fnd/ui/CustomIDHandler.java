/*
 * Answers reads of the four custom properties for forms views through one shared instance.
 * getProperty ignores unknown IDs and targets that are not IViews. It then either measures the
 * view's text with the component's font metrics, giving its width in pixels or inches, or returns
 * the view's mnemonic. Every result is a String, and writes are acknowledged but ignored.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;

public class CustomIDHandler implements CustomID
{
  public static final String RCS_ID="$Header: CustomIDHandler.java 115.0 2000/12/11 08:52:18 devuser2 ship    $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  private static CustomIDHandler s_instance=new CustomIDHandler();
  /**
   * Holds the recognised IDs; isCustomID matches them through Vector.contains, that is, by equals.
   */
  private static Vector s_IDs;

  static
  {
    s_IDs = new Vector();
    s_IDs.addElement(APPS_TEXT_LENGTH_INCHES);
    s_IDs.addElement(APPS_TEXT_LENGTH_PIXELS);
    s_IDs.addElement(APPS_MNEMONIC);
    s_IDs.addElement(APPS_TEXT_LENGTH);
  }

  private CustomIDHandler()
  {
  }

  public boolean isCustomID(ID p_id)
  {
    return(s_IDs.contains(p_id));
  }

  public static CustomIDHandler getInstance()
  {
    return(s_instance);
  }

  public boolean setProperty(Component p_target, ID p_id, Object p_value)
  {
    return(true);   // We don't accept set requests
  }

  public Object getProperty(Component p_target, ID p_id)
  {
    Object   oReturnValue = null;

    if ((!isCustomID(p_id)) || (!(p_target instanceof IView)))
      return(oReturnValue);
    
    IView    vTarget = (IView)p_target;
    if (p_id == APPS_TEXT_LENGTH || p_id == APPS_TEXT_LENGTH_PIXELS || p_id == APPS_TEXT_LENGTH_INCHES)
    {
      String    sLabel;
      int    iTextWidth;
      // Folder prompts keep their text in the VALUE property, other views in LABEL.
      if (p_target instanceof FolderPrompt)
        sLabel = (String) vTarget.getProperty(ID.VALUE);
      else
        sLabel = (String) vTarget.getProperty(ID.LABEL);
      iTextWidth = ID_getPixelTextLength(p_target, sLabel);
      if (p_id == APPS_TEXT_LENGTH_INCHES)
      {
        // Inches are pixels divided by the screen's dots per inch, so a 192-pixel label at 96 dpi
        // gives "2.0".
        double    dl = Toolkit.getDefaultToolkit().getScreenResolution();
        oReturnValue = String.valueOf((double)iTextWidth/dl);
      }
      else
        oReturnValue = String.valueOf(iTextWidth);
    }
    else if (p_id ==  APPS_MNEMONIC)
      oReturnValue = ID_getMnemonic(vTarget);

    return(oReturnValue);
  }

  public Object ID_getMnemonic(IView p_target)
  {
    Object   oReturnValue = null;
    char get_mnemonic = '\0';
    try
    {
      Character mnemon = (Character)p_target.getProperty(ID.MNEMONIC);
      get_mnemonic = mnemon.charValue();
      if(get_mnemonic != '\0')
        oReturnValue = mnemon.toString();
    } catch (Exception e) 
    { e.printStackTrace();  }
    // A missing mnemonic, a zero character, or a failure reading the property, such as a null or
    // non-Character value, all yield an empty string.
    if (oReturnValue == null)
      oReturnValue = "";
    return(oReturnValue);
  }

  // Obtain the text length in pixels of the specified string and component
  private int ID_getPixelTextLength(Component p_target, String p_text)
  {
    try 
    {
      FontMetrics metrics = p_target.getFontMetrics(p_target.getFont());
      return(metrics.stringWidth(p_text));
    } catch(Exception ex) 
    { ex.printStackTrace();  }
    // Any exception while measuring yields a width of 0, so callers get "0" or "0.0" rather than
    // an error.
    return(0);
  }
}
