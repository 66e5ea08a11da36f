package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.PrintStream;

import oracle.ewt.graphics.ImageUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.ui.VImage;

// This class implements the ImageItem handler

public class ImageItem extends ComponentItem {

  private static int sHandlerClassId = 0;
  private static Toolkit mToolkit = null;
  private Rectangle mSelRect = new Rectangle();

  private static Class focusListenerClass;
  private static Class keyListenerClass;
  private static Class mouseListenerClass;
  private static Class mouseMotionListenerClass;
  private static Class vImageClass;
 
  public final static byte DEFAULT_BORDER_WIDTH = 2;

  /**
   * Creates a new image item handler and registers it as its own handler.
   */
  public ImageItem() {
    setHandler(this);
  }


  private static Class classForName(final String cn) {
    try {
     return Class.forName(cn);
    } catch (ClassNotFoundException e) {
      // A missing listener or view class is reported as an Error, not a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
   }


  private void createBorder() {
  }

  public Component getAccessibleComponent(){
      Component comp = null;
      if(getComponent() instanceof VImage) 
        comp = ((VImage)getComponent()).getContent();
      else
        comp = super.getAccessibleComponent();
      return comp;
  }

  protected Class getDefaultClass() {
    if (vImageClass != null)
      return vImageClass;  

    vImageClass = classForName("oracle.forms.ui.VImage");
    return vImageClass;
  }

  /**
   * Get the final message used to move focus off an image item.
   */
  public Message getFinalMessage() {
    // Make sure we don't get another event
    getDispatcher().clearObserver(false);
    return null;
  }


  /**
   * Get this class's handler class id
   */
  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  /**
   * Crude list info
   */
  public void listProperties(PrintStream aStream, String label) {  
  }


  /**
   * Called after the handler is created but before it is inserted into
   * the tree.
   */
  public synchronized void onCreate(Runform form, Message msg) {
    super.onCreate(form, msg);

    // The view must be set as the component before listeners are attached, since the calls below
    // go through getView().
    setComponent((Component)getView());

    // Add us as a listener for Awt events
    if (focusListenerClass != null)
	getView().addListener(focusListenerClass, this);
    else
    {
	focusListenerClass = 
	    classForName("java.awt.event.FocusListener");
	getView().addListener(focusListenerClass, this);
    }

    if (keyListenerClass != null)
	getView().addListener(keyListenerClass, this);
    else
    {
	keyListenerClass = 
	    classForName("java.awt.event.KeyListener");
	getView().addListener(keyListenerClass, this);
    }

    if (mouseListenerClass != null)
	getView().addListener(mouseListenerClass, this);
    else
    {
	mouseListenerClass = 
	    classForName("java.awt.event.MouseListener");
	getView().addListener(mouseListenerClass, this);
    }

    // Image items start with no bevel; onUpdate below may still override other properties from the
    // message.
    getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

    // Default other props from message.
    onUpdate(msg);

  }

  /**
   * Called when the handler is destroyed.
   */
  public void onDestroy() {

    // Removal mirrors onCreate and is skipped entirely if the view was never created.
    if (getView() != null) {

      // Remove us as a listener
      if (focusListenerClass != null)
	getView().removeListener(focusListenerClass, this);
      else
      {
	focusListenerClass = 
	    classForName("java.awt.event.FocusListener");
	getView().removeListener(focusListenerClass, this);
      }

      if (keyListenerClass != null)
	getView().removeListener(keyListenerClass, this);
      else
      {
	keyListenerClass = 
	    classForName("java.awt.event.KeyListener");
	getView().removeListener(keyListenerClass, this);
      }

      if (mouseListenerClass != null)
	getView().removeListener(mouseListenerClass, this);
      else
      {
	mouseListenerClass = 
	    classForName("java.awt.event.MouseListener");
	getView().removeListener(mouseListenerClass, this);
      }

      // The motion listener is only removed when mouse moves are enabled, matching
      // setMouseEventListeners which only adds it then.
      if (isMouseMoveEnabled()) 
	if (mouseMotionListenerClass != null)
	    getView().removeListener(mouseMotionListenerClass, this);
	else
	{
	    mouseMotionListenerClass = 
		 classForName("java.awt.event.MouseMotionListener");
	    getView().removeListener(mouseMotionListenerClass, this);
	}
    }
    super.onDestroy();
  }

  /**
   * Invoked to process a message requesting the current state of this handler.
   */
  public synchronized void onGet(Message msg) {
    int count = msg.size();
    Object obj = null;
  
    for (int index = 0; index < count; index++) {
      int property = msg.getPropertyAt(index);
      switch (property) {
        // Property 155 is built from the view itself: scroll position as x and y, viewport size as
        // width and height.
        case 155:
          Point scrollpos = (Point)getView().getProperty(ID.SCROLL_POSITION);
          Dimension viewportDim = (Dimension)getView().getProperty(ID.VIEWPORT_SIZE);
          obj = new Rectangle(scrollpos.x, scrollpos.y, 
			      viewportDim.width, viewportDim.height);
          break;
        default:
          obj = super.onGet(property);
          break;
      }
      // Property 388 is answered from the stored selection rectangle only when the superclass
      // returns null for it; a copy is handed out so callers cannot change mSelRect.
      if (obj == null) {
        switch (property) {
          case 388:
            obj = new Rectangle(mSelRect.x, mSelRect.y, mSelRect.width, mSelRect.height);
            break;
          default:
            break;
        }
      }
      // Every slot in the message is overwritten, including with null for properties nobody
      // recognises.
      msg.setValueAt(index, obj);
    }
  }

  public void onRegister(int id) {
    ImageItem.sHandlerClassId = id;
  }

  /**
   * Invoked to process a message container data property names and values.
   */

  public synchronized boolean onUpdate(int property, Object value) {

      switch (property){

        case 139:
          getView().setProperty(ID.CANVASORIGIN, (Point)value);
          break;

        case 384:
          setValue((String)value);
          break;

        case 385:
          setValue((byte[]) value);
          break;

        case 386:
          getView().setProperty(ID.SCALE, (Integer)value);
          break;

        case 388:
          // Stores the reference as given; onGet later copies it out.
          mSelRect = (Rectangle) value;
          break;

        default:
	  return super.onUpdate(property, value);
      }
      return true;
  }

  /** 
   * Sets the event mask and updates the mouse listeners accordingly.
   */
  public void setEventMask(Object value) {
    super.setEventMask(value);
    // Re-evaluated after every event mask change so the motion listener follows the mask.
    setMouseEventListeners();
  }

  /**
   * Adds the mouse motion listener when mouse move events are enabled.
   */
  public void setMouseEventListeners() {

    // Mouse motion listener
    if (isMouseMoveEnabled())
	if (mouseMotionListenerClass != null)
	    getView().addListener(mouseMotionListenerClass, this);
	else
	{
	    mouseMotionListenerClass = 
		 classForName("java.awt.event.MouseMotionListener");
	    getView().addListener(mouseMotionListenerClass, this);
	}
  }

  // set the image value from a url or as bytes 

  private void setValue(Object value) {

     boolean nullValue = false;
     Image image = null;
     String imageName = null;

     // A String value names an image fetched through the applet; any other value must be a byte
     // array, and an empty one means the item is cleared rather than failed.
     if (value instanceof String) {
       imageName = (String) value;
       image = getDispatcher().getApplet().getCustomImage(imageName);
     }
     else {
       byte[] imageBytes = (byte[]) value;
       if (imageBytes.length == 0) {
         nullValue = true;
       }
       else {
         // The toolkit is taken from the applet once and cached in a static shared by every image
         // item.
         if (mToolkit == null)
           mToolkit = ((Component) getDispatcher().getApplet()).getToolkit();
         image = mToolkit.createImage(imageBytes);
       }
     }
     // An image that cannot be fully loaded is treated as missing, so it falls through to the
     // bad-image icon below.
     if (image != null) {
       if (!ImageUtils.loadImage(image)) {
         image = null;
       }
     }
     // Only a non-empty value that yields no usable image shows the bad-image icon; an empty byte
     // array leaves the view with a null image.
     if (!nullValue && image == null) {
       // display the bad image icon because the image 
       // hasn't been set to null but it cannot be displayed
       image = getDispatcher().getApplet().getDefaultImage("badimage");
       if (imageName != null) {
         // give the error message showing the name of the image
         System.out.println("Unable to load image " + imageName 
                                                 + " for Image Item.");
       }
       else {
         // the error message can only specify that some image cannot be loaded.
         System.out.println("Unable to load image for Image Item.");
       }
     }
     // Reached on every path, so the view always receives either the decoded image, the bad-image
     // icon or null.
     getView().setProperty(ID.VALUE, image);
   }
}
