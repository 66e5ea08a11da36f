package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * A prompt whose text color follows its parent's background. Outside calls to set the foreground
 * or background are ignored.
 */
public class DynamicPrompt
  extends DisplayItem
  implements ComponentListener
{
  public static final String RCS_ID="$Header: DynamicPrompt.java 115.8 99/10/12 05:59:16 porting s $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  private Cursor      m_cursor;
  private boolean     mColorsSet;

  public void init(IHandler p_handler)
  {
    super.init(p_handler);
  }

  public DynamicPrompt()
  {
    super();
    setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
  }

  /**
   * Colors can only be chosen once a parent exists. Until then, and for hide requests, visibility
   * passes straight through.
   */
  public void setVisible(boolean p_visible)
  {
    Component parent = getParent();

    // Force the prompt's color to be set to something readable.
    // We need delay operation as long as possible because
    // we need the parent to be populated so we can determine
    // when to make the text color black versus the default white

    if((parent != null) && (!mColorsSet) && (p_visible))
    {
      // Parent is set, we can determine colors

      if(parent.isVisible())
      {
        // Visible already, set immediately
        setColors();
        // mColorsSet stays false in this branch, so every later show recomputes the colors.
        super.setVisible(p_visible);
      }
      else
      {
        // Not visible yet but still need consume the p_visible = true. The
        // parent will take care of calling us back when it gets shown

        mColorsSet = true;
        parent.addComponentListener(this);
      }
    }
    else
      super.setVisible(p_visible);
  }

  private void setColors()
  {
    // Set the font color based on the parent's
    // background color. If the font background color
    // is darker than some nominal intensity then show the text as
    // white. Otherwise, use black.
    Color color = getParent().getBackground();
                     
    // Averages the channels. For example, gray (200,200,200) averages 200, above 180, so the text
    // is black; (100,120,140) averages 120, so it is white.
    int rgb = (color.getRed()+color.getBlue()+color.getGreen())/3;

    // intensity above which the text will be black/below which be white
    int thresh = 180;

    // Goes through super because this class's own color setters do nothing.
    super.setForeground((rgb > thresh)? Color.black:Color.white);

    // Cant forget to actually set the background color
    super.setBackground(color);
  }

  public boolean setProperty(ID p_id, Object p_value)
  {
    return(super.setProperty(p_id, p_value));
  }

  // none of these are to take affect
  public void setForeground(Color color){};
  public void setBackground(Color color){};

  // Implement ComponentListener to manage the lifetime of our being called
  // when the parent comes into being
  public void componentResized(ComponentEvent p_event){};
  public void componentMoved(ComponentEvent p_event){};
  public void componentShown(ComponentEvent p_event)
  {
    // Certainly the time to set our colors
    setColors();
    // Shows the prompt that was held back when the parent was not yet visible.
    super.setVisible(true);

    // Now that we're done we can unhook our listener
    getParent().removeComponentListener(this);
  }
  public void componentHidden(ComponentEvent p_event){};
}
