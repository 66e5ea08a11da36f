/*
 * Shows an image above an optional word-wrapped label in a two-row GridBagLayout, and can draw a
 * scaled error icon over its centre once setError flags it. It holds a MediaType whose server
 * details detail() formats as text. It implements LWMenuInvoker only to name itself as invoker and
 * has no menu of its own. Constructors create the label before calling setLayout, since only a
 * label that already exists is added.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.MediaType;
import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.lwMenu.LWMenuInvoker;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class ImageLabelCanvas extends EwtComponent implements LWMenuInvoker
{
    public static final String RCS_ID =
    "$Header: ImageLabelCanvas.java 115.3.11510.2 2004/11/24 19:26:45 devuser ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    private ImageCanvas m_canvas;
    private MultiLineLabel m_label;

    private Image m_errorImage;
    private boolean m_isError = false;

    // mediatype stuff
    private MediaType m_mediaType;


    /**
     * Takes its title and image from the media type; this path loads no error icon.
     */
    public ImageLabelCanvas(MediaType mediaType)
    {
        m_mediaType = mediaType;
        String tempTitle = mediaType.getTitle();
        if(tempTitle != null)
        {
            setLabel(tempTitle);
        }
        Image tempImage = StatusPanel.loadImage(mediaType.getImageFileName());
        m_canvas = new ImageCanvas(tempImage);

        setLayout();
    }

    public ImageLabelCanvas(Image i, String index, MediaType mT)
    {
        m_canvas = new ImageCanvas(i);

        if (index != null)
        {
            setLabel(index);
        }
        setLayout();

            // The error icon is scaled to 18 by 18 pixels once, here, and reused on every paint.
            m_errorImage = StatusPanel.loadImage("error.gif").getScaledInstance(18,18,Image.SCALE_DEFAULT);

        m_mediaType = mT;
    }

    public ImageLabelCanvas(Image i, String index)
    {
       // Delegates with no media type.
       this(i, index, null);
    }

    public ImageLabelCanvas(Image i)
    {
        this(i, null);
    }

    public ImageLabelCanvas(String index)
    {
        this(null, index);
    }


    /**
     * Only stores the flag; the icon appears or disappears on the next paint.
     */
    public void setError(boolean error)
    {
        m_isError = error;
    }

    /**
     * The canvas takes row 0 and the label row 1. The wrap width is the component's preferred
     * width measured after both are added, less 2 pixels.
     */
    private void setLayout()
    {
        ((Container)this).setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        ((Container)this).add(m_canvas, gbc);

        if(m_label != null)
        {
            gbc.gridy = 1;
            ((Container)this).add(m_label, gbc);
            int width = ((Container)this).getPreferredSize().width - 2;
            m_label.setWrapWidth(width);
            m_label.setTextWrapper(WordWrapper.getTextWrapper());
            m_label.setWrappingLocked(false);
        }
    }

    public ImageCanvas getImageCanvas()
    {
        return m_canvas;
    }

    public MultiLineLabel getLabel()
    {
        return m_label;
    }

    /**
     * Creates the label only; it is placed in the layout solely by setLayout. Null is ignored.
     */
    public void setLabel(String index)
    {
        if(index == null)
        {
          return;
        }

        m_label = new MultiLineLabel(index);
    }

    /**
     * No menu, just implements interface
     */
     public void cancelDismissal()
     {

     }

     /**
     * No menu, just implements interface
     */
     public void dismissMenu()
     {
     }

     /**
     * Implements method in LWMenuInvoker
     *
     * @return the component that instantiates this menu
     */
     public Component getInvokerComponent()
     {
        return this;
     }

     public MediaType getMediaType()
     {
          return m_mediaType;
     }

     /**
      * Draws the icon after the children so it sits on top, at the position StatusPanel.getCenterX
      * and getCenterY compute.
      */
     public void paint(Graphics g)
     {
          super.paint(g);
          if (m_isError)
          {
             g.drawImage(m_errorImage, StatusPanel.getCenterX(this), StatusPanel.getCenterY(this), this);
          }
     }
     /**
      * Builds six name/value lines, with names taken in order from StatusPanel.getDetailsArray.
      * That array needs at least six entries, and m_mediaType must be set.
      */
     public String detail()
     {
          StringBuffer s = new StringBuffer();

          String[] details = StatusPanel.getDetailsArray();

          s.append(details[0] + " = " + m_mediaType.getServerName());
          s.append("\n" + details[1] + " = " + m_mediaType.getServerType());
          s.append("\n" + details[2] + " = " + m_mediaType.getHostName());
          s.append("\n" + details[3] + " = " + m_mediaType.getServerPort());
          s.append("\n" + details[4] + ": " + m_mediaType.getSvrConnected());
          s.append("\n" + details[5] + ": " + m_mediaType.getLoggedIn());

          return s.toString();

     }
}
