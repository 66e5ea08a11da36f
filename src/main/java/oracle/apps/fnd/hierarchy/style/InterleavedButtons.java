package oracle.apps.fnd.hierarchy.style;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Tree decoration that draws an expand/collapse button in the indent space beside each expandable
 * item and toggles the item when that space is pressed.
 */
public class InterleavedButtons implements DTreeDecoration, ImageObserver
{
  public InterleavedButtons()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    // Reserves one indent width on the right so the button has room after the item.
    return new ImmInsets(0, 0, 0, tree.getIndentWidth());
  }

  public Image getCollapsedImage()
  {
    // Loaded lazily from the look and feel; the collapsed state uses the "open" image, so a button
    // shows the action a click performs.
    if (_collapsedImage == null)
      _collapsedImage = UIManager.getImage("Tree.openImage");

    return _collapsedImage;
  }

  public Image getExpandedImage()
  {
    // The expanded state uses the "closed" image; may still be null if the look and feel has none,
    // which paintDecoration treats as no button.
    if (_expandedImage == null)
      _expandedImage = UIManager.getImage("Tree.closedImage");

    return _expandedImage;
  }

  // From ImageObserver
  public boolean imageUpdate(Image img, 
                             int       infoflags, 
                             int       x, 
                             int       y, 
                             int       width, 
                             int       height)
  {
    // Only keep observing until loading was aborted or finished.
    return ((infoflags & 
             (ImageObserver.ABORT | ImageObserver.ALLBITS)) == 0);
  }

  public void processMouseEvent(MouseEvent event, 
                                DTreeItem  item)
  {
    if (event.getID() == MouseEvent.MOUSE_PRESSED)
    {
      DTree tree = item.getTree();

      int x      = item.getX();
      int width  = item.getSize().width;
      int indent = tree.getIndentWidth();
      int mouseX = event.getX();

      // Only toggle if the item is expandable
      if (item.isExpandable())
      {
        // Reading direction 2 is treated as right-to-left here and throughout these classes.
        boolean isRtL = 
          (tree.getActualReadingDirection() == 2);

       if (isRtL)
       {
          // Need to check if clicked in space on *left* of item.
          if (mouseX > x - indent && mouseX < x)
          {
            // The hit zone is the indent-wide strip beside the item, excluding both edges;
            // consuming the event keeps the tree from also handling the press.
            item.setExpanded(!item.isExpanded());
            event.consume();
          }
        }
        else
        {
          // Quick check if clicked in space on *right* of item.
          if (mouseX > x + width && mouseX < x + width + indent)
          {
            item.setExpanded(!item.isExpanded());
            event.consume();
          }
        }
      }
    }
  }

  public void paintDecoration(PaintContext ctx, 
                              Graphics     g, 
                              DTreeItem    item, 
                              int          x, 
                              int          itemHeight)
  {
    // Subclasses may override getHasButton to leave some items without a button.
    if (getHasButton(item))
    {
      // Is the item expanded?  We'll need to know.
      Image img = item.isExpanded() ? getExpandedImage() : getCollapsedImage();
  
      // This decoration still gets called, even if there is no button
      // which is why we need this test.
      if ((img == null) || !item.isExpandable())
        return;
  
      // Get the size of the image and some other interesting things
      int width  = img.getWidth(this);
      // Sizes can be -1 while the image is still loading; this class is the observer, so painting
      // is retried through imageUpdate.
      int height = img.getHeight(this);
      DTree tree = item.getTree();
      final int indent = tree.getIndentWidth();
  
      int xPos;
  
      // In right-to-left mode the position is mirrored against the canvas width and centred in the
      // indent to the item's left.
      if (tree.getActualReadingDirection() == 2)
        xPos = tree.getCanvasSize().width - (x + item.getSize().width + 
                                             (indent + width)/2);
      else
        xPos = x + item.getSize().width + (indent - width)/2;
  
      // Centres the button vertically, e.g. item height 20 and image height 9 gives yPos 5.
      int yPos = (itemHeight - height)/2;
  
      // Fill in the button's background
      Color old = g.getColor();
      // Clears the area under the image so lines painted by other decorations do not show through
      // transparent pixels.
      g.setColor(tree.getBackground());
      g.fillRect(xPos, yPos, width, height);
      g.setColor(old);
  
      // Paint the image
      g.drawImage(img, xPos, yPos, this);
    }
  }

  public void setCollapsedImage(Image image)
  {
    // Starts loading at once so the size is known by the first paint; null falls back to the
    // look-and-feel image on the next get.
    if (image != null)
      ImageUtils.loadImage(image);
    _collapsedImage = image;
  }

  public void setExpandedImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);
    _expandedImage = image;
  }
 
  // These are protected in case you want to create a decoration where some
  // (but not all) items have buttons.
 
  protected boolean getHasButton(DTreeItem item)
  {
    return true;
  }

  //
  // The images displayed when an item is closed and when it is open.
  //
  private Image _expandedImage;
  private Image _collapsedImage;
  public static final String RCS_ID = "$Header: InterleavedButtons.java 120.0 2005/05/07 09:44:21 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

}
