package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;

/**
 * This button lets the caller specify an icon (via an Image) to associate
 * with the button used to fire actions.  Other than that it operates same
 * as a normal LWButton.
 */

public class IconButton
  extends LWButton
  implements Activatable
{
  /**
   * Evaluating RCS_ID_RECORDED during class initialization registers RCS_ID with VersionInfo under
   * this package.
   */
  public static final String RCS_ID =
    "$Header: IconButton.java 115.7 2003/09/17 17:43:42 appsdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /**
     * The icon size plus 4 pixels in each direction, so a 16 x 16 icon gives 20 x 20. This is set
     * whether or not an image was supplied.
     */
    private Dimension   m_iconSize;
// Stores the size of the icon plus margins which is the minimum size of this button
    private boolean m_focusTraversable = false;
// Is this field focus traversable

//===============
//  CONSTRUCTORS
//===============

    /**
     * Creates a button with the specified icon and margins for it.
     *
     * @param image                    The image to associate with this button (may be null)
     * @param width                    The width of the icon
     * @param height                   The height of the icon
     */

    public IconButton(Image image, int width, int height)
    {

// Set the icon image
      if( image!=null )
        setImage(image);
// Set the icon

// Set the icon minimum size, add a margin to leave ample room for activation
      m_iconSize = new Dimension((width+4), (height+4));
// Set the size plus margins

    } // constructor

//=========
//  METHODS
//=========

    /**
     * Lets the caller change the enabled/disabled state of this button.
     *
     * @param state                        True to enable the button, false to disable it
     * @return void
     */

    public void setEnabled(boolean state)
    {

// Are we changing state
      if( state!=this.isEnabled() )
// Do default processing
        super.setEnabled(state);

    } // setEnabled()

    /**
     * public Dimension getPreferredSize()
     *
     * Returned the minimum size of this icon button - which is basically the
     * icon surrounded by margins.
     */

    public Dimension getPreferredSize()
    {

      // Preferred and minimum size are always the same.
      return(this.getMinimumSize());

    } // getPreferredSize()

    /**
     * public Dimension getMinimumSize()
     *
     * Returned the minimum size of this icon button - which is basically the
     * icon surrounded by margins.
     */

    public Dimension getMinimumSize()
    {

      // Returns the stored Dimension itself, not a copy, so every caller gets the same instance.
      return(m_iconSize);

    } // getMinimumSize()

    /**
     * public boolean isFocusTraversable()
     *
     * Returns if this button can be focus traversed via the keyboard
     *
     * @return boolean True if the field can be traversed with the keyboard,
     * false otherwise
     */

    public boolean isFocusTraversable()
    {

      // Defaults to false, so the button is skipped by keyboard traversal unless
      // setFocusTraversable(true) is called.
      return(m_focusTraversable);

    } // isFocusTraversable()

    /**
     * public void setFocusTraversable(boolean focusTraversable)
     *
     * Sets if this field can be navigated via traversed via the keyboard
     */

    public void setFocusTraversable(boolean focusTraversable)
    {

      m_focusTraversable = focusTraversable;

    } // setFocusTraversable()

    /**
     * Activate the button, as if it were clicked.
     *
     * @param modifiers the modifier flags
     */

    public void activate(int modifiers) {
        // Delegates to LWButton. The no-argument activate() below has an empty body.
        super.activate( modifiers );
    } // activate()


    /**
     * Does nothing.
     */
    public void activate( ) {

    } // activate()


} // class IconButton
