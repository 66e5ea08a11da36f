package oracle.apps.fnd.wf;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Light text area that always word-wraps.
 */
public class WFTextArea extends LWTextArea
{
   static public final String RCS_ID =
    "$Header: WFTextArea.java 120.0 2005/05/07 11:32:42 builduser ship $";
static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  int width;
  int height;

  /**
   * Creates a word-wrapping text area with the given text.
   */
  public WFTextArea(String text)
  {
    super(text);
    // Wrapper is set before the text so the initial text is laid out with wrapping.
    setTextWrapper(WordWrapper.getTextWrapper());
    setText(text);
  }

  /**
   * Constructor includes two extra size parameters, which are passed on
   * to LWTextArea.
   * @param text initial text
   * @param aWidth first size parameter
   * @param aHeight second size parameter
   */
  public WFTextArea(String text, int aWidth, int aHeight)
  {
    super(text, aWidth, aHeight);
    setTextWrapper(WordWrapper.getTextWrapper());
    setText(text);
  }

  public Dimension getPreferredSize()
  {
      // Fixed at 300 by 20 regardless of text or of the sizes given to the constructor.
      return(new Dimension(300,20));
  }
  
}
