/*
 * Handles a single-line text field item. On create it registers itself as focus, key, mouse, text
 * and selection listener on its view, and on destroy it removes those listeners. Engine property
 * updates arrive through onUpdate, which forwards most ids to the superclass; a few ids instead
 * toggle the frame's shared LOV button or rebuild the accessible text. Focus events call
 * setVisibleLOVButton, which borrows the frame's LOV button parent, places it beside the field and
 * narrows the field when the field is at least MIN_FIELD_SIZE wide. mLOVButtonDisplayed,
 * mFieldShrunk and mLostFocus pair each show with one hide, so a narrowed field is widened back
 * only after it was narrowed.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.ExtendedFrame;

public class TextFieldItem extends TextComponentItem
{
   /**
    * Shared by every instance: onRegister sets it and getHandlerClassId returns it.
    */
   private static int sHandlerClassId = 0;
   /**
    * Changed only by property 203, and only while the dispatcher uses LOV buttons.
    */
   private boolean mHasLovButton = false;
   private String mAccessibleDesc = null;
   /**
    * True from a successful show until the next hide; it stops a second show and a hide with
    * nothing shown.
    */
   private boolean mLOVButtonDisplayed = false;
   /**
    * Set in focusLost before the hide and cleared in focusGained before the show; while true,
    * setVisibleLOVButton refuses to show the button.
    */
   private boolean mLostFocus = false;
   /**
    * Set only when a show narrowed or moved the field, so a hide restores the bounds only in that
    * case.
    */
   private boolean mFieldShrunk = false;
   /**
    * The button overlaps the field by this many pixels in both placement branches.
    */
   private static final int FUDGE_FACTOR = 2;
   /**
    * Fields narrower than this keep their width and get the button outside their bounds, if it
    * fits.
    */
   private static final int MIN_FIELD_SIZE = 40;
   /**
    * Set by property 513 to add the required suffix; property 514 clears it.
    */
   private boolean mReqdFlag = false;

   public TextFieldItem()
   {
      // focusGained and focusLost do nothing unless getHandler is non-null.
      setHandler(this);
   }

   public synchronized void onRegister(int handlerClassId)
   {
      sHandlerClassId = handlerClassId;
   }

   public synchronized void onCreate(Runform runform, Message message)
   {
      // The superclass call comes first because it builds the view that the following lines use.
      super.onCreate(runform, message);
      setComponent((Component)this.getView());
      // Each listener Class is loaded once and cached in a static field; loadClass turns a missing
      // class into NoClassDefFoundError.
      this.getView().addListener(focusListenerClass == null ? (focusListenerClass = loadClass("java.awt.event.FocusListener")) : focusListenerClass, this);
      this.getView().addListener(keyListenerClass == null ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass, this);
      this.getView().addListener(mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass, this);
      this.getView().addListener(textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass, this);
      this.getView().addListener(selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
      this.getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);
      // Applies the initial properties carried in the creation message.
      this.onUpdate(message);
   }

   public synchronized boolean onUpdate(int propertyId, Object value)
   {
      boolean result = true;
      Object unused = null;
      switch(propertyId)
      {
      case 135:
         result = super.onUpdate(propertyId, value);
         // If the button shows for this focused, editable field, hiding then showing it restores
         // the field's width and places the button again from the current bounds.
         if(this.hasLovButton() && this.getDispatcher().getFocusOwner() == this && ((Boolean)this.getView().getProperty(ID.EDITABLE)).booleanValue())
         {
            this.setVisibleLOVButton(false);
            this.setVisibleLOVButton(true);
         }
         break;
      // The button is hidden before the superclass applies the value and shown again after it, so
      // the restored width is not added to a size that was already changed.
      case 137:
         boolean hidden = false;
         if(this.hasLovButton() && this.getDispatcher().getFocusOwner() == this && ((Boolean)this.getView().getProperty(ID.EDITABLE)).booleanValue())
         {
            this.setVisibleLOVButton(false);
            hidden = true;
         }

         result = super.onUpdate(propertyId, value);
         if(hidden)
         {
            this.setVisibleLOVButton(true);
         }
         break;
      case 194:
         result = super.onUpdate(propertyId, value);
         if(this.hasLovButton())
         {
            // The Boolean value sets the button's visibility directly; the description is rebuilt
            // afterwards because its LOV suffix depends on EDITABLE.
            this.setVisibleLOVButton(((Boolean)value).booleanValue());
         }

         this.appendAccessibilityDesc(this.mReqdFlag);
         break;
      case 197:
         // Goes to the view's SECURE property only and never reaches the superclass.
         this.getView().setProperty(ID.SECURE, (Boolean)value);
         break;
      case 203:
         // Turning the flag off hides a shown button while the old flag is still in force. Turning
         // it on shows the button at once if this field already has focus.
         if(this.getDispatcher().useLovButtons())
         {
            if(this.hasLovButton() && !((Boolean)value).booleanValue())
            {
               this.setVisibleLOVButton(false);
            }

            this.mHasLovButton = ((Boolean)value).booleanValue();
            if(this.hasLovButton() && this.getDispatcher().getFocusOwner() == this)
            {
               this.setVisibleLOVButton(true);
            }
         }
         break;
      case 513:
         // The required suffix is added or removed on the next rebuild, which runs now.
         this.mReqdFlag = ((Boolean)value).booleanValue();
         this.appendAccessibilityDesc(this.mReqdFlag);
         break;
      case 514:
         result = super.onUpdate(propertyId, value);
         // The new base text is stored before the rebuild reads it. The rebuild omits the required
         // suffix and the flag is cleared, so a later 513 must add it again.
         this.mAccessibleDesc = (String)value;
         this.appendAccessibilityDesc(false);
         this.mReqdFlag = false;
         break;
      default:
         result = super.onUpdate(propertyId, value);
      }

      return result;
   }

   public synchronized void onDestroy()
   {
      // Removes the same listeners onCreate added, plus the mouse motion listener when mouse moves
      // are enabled; super.onDestroy runs last.
      if(this.getView() != null)
      {
         this.getView().removeListener(focusListenerClass == null ? (focusListenerClass = loadClass("java.awt.event.FocusListener")) : focusListenerClass, this);
         this.getView().removeListener(keyListenerClass == null ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass, this);
         this.getView().removeListener(mouseListenerClass == null ? (mouseListenerClass = loadClass("java.awt.event.MouseListener")) : mouseListenerClass, this);
         this.getView().removeListener(textListenerClass == null ? (textListenerClass = loadClass("java.awt.event.TextListener")) : textListenerClass, this);
         this.getView().removeListener(selectionListenerClass == null ? (selectionListenerClass = loadClass("oracle.ewt.lwAWT.lwText.SelectionListener")) : selectionListenerClass, this);
         if(this.isMouseMoveEnabled())
         {
            this.getView().removeListener(mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
         }
      }

      super.onDestroy();
   }

   public void listProperties(PrintStream stream, String prefix)
   {
   }

   public int getHandlerClassId()
   {
      return sHandlerClassId;
   }

   public final boolean hasLovButton()
   {
      return this.mHasLovButton;
   }

   public void focusGained(FocusEvent event)
   {
      if(this.getHandler() != null)
      {
         super.focusGained(event);
         // Cleared before the show, because setVisibleLOVButton refuses to show while mLostFocus
         // is true.
         this.mLostFocus = false;
         Boolean editable = (Boolean)this.getView().getProperty(ID.EDITABLE);
         if(this.hasLovButton() == true && editable.booleanValue() == true)
         {
            this.setVisibleLOVButton(true);
         }

      }
   }

   public void focusLost(FocusEvent event)
   {
      if(this.getHandler() != null)
      {
         // Set before the hide and before the superclass call, so the field's width is restored
         // before the superclass handles the focus loss.
         this.mLostFocus = true;
         Boolean editable = (Boolean)this.getView().getProperty(ID.EDITABLE);
         if(this.hasLovButton() == true && editable.booleanValue() == true)
         {
            this.setVisibleLOVButton(false);
         }

         super.focusLost(event);
      }
   }

   public void keyTypedImpl(KeyEvent event)
   {
      // Tab (9) is marked consumed but still reaches the superclass.
      if(event.getKeyChar() == 9)
      {
         event.consume();
      }

      // Line feed and carriage return return here, so the superclass never sees them.
      if(event.getKeyChar() == 10 || event.getKeyChar() == 13)
      {
         return;
      }

      super.keyTypedImpl(event);
   }

   // Shows or hides the LOV button next to the field, shrinking the field to make room when it is wide enough.
   public void setVisibleLOVButton(boolean visible)
   {
      // The LOV button parent belongs to the frame and is shared; each show adds it to this
      // field's container and each hide removes it again.
      ExtendedFrame frame = (ExtendedFrame)this.getParentWindow();
      LWTextField lovButtonParent = frame.getLovButtonParent();
      Container uiParent = (Container)this.getView().getProperty(ID.UI_PARENT);
      // Holds the field's current bounds; this method edits it and writes the result back through
      // SIZE and LOCATION.
      Rectangle fieldBounds = (Rectangle)this.getView().getProperty(ID.BOUNDS);
      int buttonWidth = lovButtonParent.getSize().width;
      Object direction = this.getView().getProperty(ID.LANGUAGE_DIRECTION);
      if(visible && this == this.getDispatcher().getFocusOwner() && !this.mLOVButtonDisplayed && !this.mLostFocus)
      {
         Rectangle buttonBounds = lovButtonParent.getBounds();
         Rectangle lovBounds = frame.getLovButton().getBounds();
         boolean show = true;
         // The button is one pixel shorter than the field and starts one pixel lower. The inner
         // LOV button keeps its x, y and width and takes the same height.
         buttonBounds.height = fieldBounds.height - 1;
         buttonBounds.y = fieldBounds.y + 1;
         frame.getLovButton().setBounds(lovBounds.x, lovBounds.y, lovBounds.width, buttonBounds.height);
         if(fieldBounds.width >= MIN_FIELD_SIZE)
         {
            this.mFieldShrunk = true;
            if(direction != LanguageDirection.RIGHT_TO_LEFT)
            {
               fieldBounds.width -= buttonWidth - FUDGE_FACTOR;
            }

            Point size = new Point(fieldBounds.width, fieldBounds.height);
            this.getView().setProperty(ID.SIZE, size);
            if(direction != LanguageDirection.RIGHT_TO_LEFT)
            {
               buttonBounds.x = fieldBounds.x + fieldBounds.width - FUDGE_FACTOR;
            }
            else
            {
               // For right-to-left the width is left unchanged; the button sits at the field's x
               // and the field's location is written back.
               buttonBounds.x = fieldBounds.x;
               Point location = new Point(fieldBounds.x, fieldBounds.y);
               this.getView().setProperty(ID.LOCATION, location);
            }
         }
         else
         {
            Dimension parentSize = uiParent.getSize();
            if(direction != LanguageDirection.RIGHT_TO_LEFT)
            {
               buttonBounds.x = fieldBounds.x + fieldBounds.width - FUDGE_FACTOR;
            }
            else
            {
               // Example: a field at x=5 with a button 20 wide gives 5-20+2=-13; a negative x
               // fails the next check, so the button is not shown.
               buttonBounds.x = fieldBounds.x - buttonWidth + FUDGE_FACTOR;
            }

            Rectangle area = new Rectangle(buttonBounds.x, buttonBounds.y, buttonWidth, buttonBounds.height);
            // The button is shown only if it ends at least 2 pixels inside the parent, starts at x
            // 0 or more, and no earlier sibling container covers it.
            if(buttonBounds.x + buttonWidth + 2 > parentSize.width || buttonBounds.x < 0 || this.isObscurred(area))
            {
               show = false;
            }
         }

         if(show)
         {
            // Index 0 is the top of the AWT stacking order, so the button is drawn above the
            // field.
            uiParent.add((Component)lovButtonParent, 0);
            ((Component)lovButtonParent).setBounds(buttonBounds);
            lovButtonParent.setVisible(true);
            this.mLOVButtonDisplayed = true;
         }
      }
      else if(this.mLOVButtonDisplayed && !visible)
      {
         this.mLOVButtonDisplayed = false;
         lovButtonParent.setVisible(false);
         // Widens the field by the same buttonWidth minus FUDGE_FACTOR it lost, and for
         // right-to-left puts its location back.
         if(this.mFieldShrunk)
         {
            this.mFieldShrunk = false;
            if(direction != LanguageDirection.RIGHT_TO_LEFT)
            {
               fieldBounds.width += buttonWidth - FUDGE_FACTOR;
            }

            Point size = new Point(fieldBounds.width, fieldBounds.height);
            this.getView().setProperty(ID.SIZE, size);
            if(direction == LanguageDirection.RIGHT_TO_LEFT)
            {
               Point location = new Point(fieldBounds.x, fieldBounds.y);
               this.getView().setProperty(ID.LOCATION, location);
            }
         }

         uiParent.remove(lovButtonParent);
      }

   }

   protected Class getDefaultClass()
   {
      // The default view class is loaded once and cached.
      return vTextFieldClass == null ? (vTextFieldClass = loadClass("oracle.forms.ui.VTextField")) : vTextFieldClass;
   }

   // True if a visible component placed before this field's container in the content view overlaps the area.
   private boolean isObscurred(Rectangle area)
   {
      // Checks the content view's children in order from index 0 up to the child that holds this
      // field; these are the ones above it in stacking order. If that child is not found, every
      // child is checked.
      int index = 0;
      Container contentView = this.getContentView();
      Container parentContainer = this.getParentContainer((Component)this.getView().getProperty(ID.UI_PARENT), contentView);
      Component[] components = contentView.getComponents();
      boolean obscured = false;
      while(index < components.length && components[index] != parentContainer)
      {
         if(components[index].isVisible() && components[index].getBounds().intersects(area))
         {
            obscured = true;
            break;
         }

         ++index;
      }

      return obscured;
   }

   // Walks up from the component to the ancestor whose parent is the given container.
   private Container getParentContainer(Component component, Container container)
   {
      if(container != null && component instanceof Container)
      {
         Container current;
         // Stops at the ancestor whose parent is the container. It returns null if the walk runs
         // out of parents, if the container is null, or if the component is not a Container.
         for(current = (Container)component; current != null && current.getParent() != container; current = current.getParent())
         {
            ;
         }

         return current;
      }
      else
      {
         return null;
      }
   }

   private void appendAccessibilityDesc(boolean required)
   {
      // If neither suffix applies, this value (which may be null) is used as it is.
      String description = this.mAccessibleDesc;
      Component component = this.getComponent();
      Locale locale = Locale.getDefault();
      // Messages come from the RunformBundle resource under the default locale.
      MessageManager manager = new MessageManager("oracle.forms.engine.RunformBundle");
      if(required)
      {
         // A null description is treated as empty text before the suffix is joined.
         description = (description == null ? "" : description) + manager.getMessage("REQD", locale);
      }

      Boolean editable = (Boolean)this.getView().getProperty(ID.EDITABLE);
      // The LOV suffix is added only when the dispatcher uses LOV buttons, this field has one, and
      // the field is editable.
      if(this.getDispatcher().useLovButtons() && this.hasLovButton() && editable.booleanValue() == true)
      {
         description = (description == null ? "" : description) + manager.getMessage("LOV", locale);
      }

      // Only lightweight components are updated; the accessible name and the description get the
      // same text.
      if(component instanceof LWComponent)
      {
         AccessibleContext context = ((LWComponent)component).getAccessibleContext();
         context.setAccessibleDescription(description);
         context.setAccessibleName(description);
      }

   }

   public boolean isFieldShrunk()
   {
      return this.mFieldShrunk;
   }

   public boolean isLOVButtonDisplayed()
   {
      return this.mLOVButtonDisplayed;
   }

   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
         // Turns the checked ClassNotFoundException into an error, so the lazy-loading callers do
         // not need a try block.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * These static caches are null until their first use and are shared by every instance.
    */
   static Class focusListenerClass;
   static Class keyListenerClass;
   static Class mouseListenerClass;
   static Class textListenerClass;
   static Class selectionListenerClass;
   static Class mouseMotionListenerClass;
   static Class vTextFieldClass;
}
