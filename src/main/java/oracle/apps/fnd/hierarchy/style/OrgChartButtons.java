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
 * Org chart decoration: the expand/collapse button sits centred under the item and is toggled by
 * clicking it.
 */
public class OrgChartButtons implements DTreeDecoration, ImageObserver
{
  public OrgChartButtons()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    // No insets; the button is drawn inside the space the org chart layout already leaves between
    // levels.
    return new ImmInsets(0, 0, 0, 0);
  }

  public Image getCollapsedImage()
  {
    // Collapsed state uses the "open" image, showing the action a click performs.
    if (_collapsedImage == null)
      _collapsedImage = UIManager.getImage("Tree.openImage");

    return _collapsedImage;
  }

  public Image getExpandedImage()
  {
    // May stay null if the look and feel has no such image.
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
      // Only expandable items have a button.
      if (!item.isExpandable()) 
        return; // the button is mythical

      // Now check if the mouse position is within the bounding
      // rectangle of the button.
      int mouseX = event.getX();
      // mouseY is compared with the item height only, so the event is taken as relative to the
      // item's top.
      int mouseY = event.getY();

      int itemX = item.getX();
      int itemY = item.getY();

      // The button sits centered below the item
      int width  = item.getSize().width;
      // itemX and itemY are read but only itemX is used in the hit test.
      int height = item.getSize().height;
  
      // Is the item expanded?  We'll need to know.
      Image img = item.isExpanded() ? getExpandedImage() : getCollapsedImage();
  
      // No button is drawn without an image, so there is nothing to hit.
      if (img == null)
        return;

      // Get the size of the image and some other interesting things
      int imageW  = img.getWidth(this);
      // img was null-checked above, as in paintDecoration.
      int imageH  = img.getHeight(this);
 
      // Hit box is the image rectangle centred horizontally on the item and directly below it; the
      // left and top edges are excluded.
      if (((mouseX > itemX + (width  - imageW)/2) &&
           (mouseX <= itemX + (width  + imageW)/2)) 
          &&
          ((mouseY > height) && 
           (mouseY <= height + imageH)))
      {
        // Toggle the item's expansion state.
        item.setExpanded(!item.isExpanded());
        event.consume();
      }
    }
  }

  public void paintDecoration(PaintContext ctx, 
                              Graphics     g, 
                              DTreeItem    item, 
                              int          x, 
                              int          y)
  {
    DTree tree = item.getTree();
    // The root is never painted with a button.
    if (item == tree.getRoot())
      return;

    if (getHasButton(item))
    {
      // Is the item expanded?  We'll need to know.
      Image img = item.isExpanded() ? getExpandedImage() : getCollapsedImage();
  
      // This decoration still gets called, even if there is no button
      // which is why we need this test.
      if ((img == null) || !item.isExpandable())
        return;
  
      // Get the size of the image and some other interesting thing
      final int width  = img.getWidth(this);
      final int height = img.getHeight(this);
 
      final int indent = tree.getIndentWidth();
 
      int itemWidth = item.getSize().width;
      int xPos = x + (itemWidth - width)/2;
      // When the spare width is odd, the integer halving is rounded the other way: 11 spare pixels
      // give an offset of 6, not 5.
      if ((itemWidth - width) % 2 != 0)  // in case width is odd
        xPos++;

      // Here y is treated as the top of the button, unlike the item-height argument used by
      // InterleavedButtons.
      int yPos = y;
 
      // Fill in the button's background
      Color old = g.getColor();
      // Blanks the area under the button so connector lines do not show through.
      g.setColor(tree.getBackground());
      g.fillRect(xPos, yPos, width, height);
      g.setColor(old);
 
      // Paint the image
      g.drawImage(img, xPos, yPos, this);
    }
  }

  public void setCollapsedImage(Image image)
  {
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
 
  // These are protected in case you want to make some items without buttons
  protected boolean getHasButton(DTreeItem item)
  {
    return true;
  }
 
  //
  // The images displayed when an item is closed and when it is open.
  //
  private Image _expandedImage;
  private Image _collapsedImage;
  public static final String RCS_ID = "$Header: OrgChartButtons.java 120.0 2005/05/07 09:44:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
