/*
 * Builds a lightweight menu bar (when the recipient is a FormWindow) or a popup menu (otherwise)
 * from the flat item list of a MenuInfo, in which a submenu item opens a nested level and an
 * EndSubmenu marker closes it. Each created widget is recorded against its numeric id in both
 * directions (mIDs and mItems), so the setters can reach a widget by id and handleEvent can turn a
 * clicked widget back into an id. Activations arrive through actionPerformed, or through
 * propertyChange for radio items, and handleEvent either runs cut/copy/paste/clear on the focused
 * text component or sends a message to the Runform dispatcher. A static counter shared by all
 * instances tracks how many popups are showing, through the popup listener callbacks.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.RadioMenuItem;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;
import oracle.forms.ui.mdi.MDIWindowMenu;

public class FormMenu
  implements ActionListener, PropertyChangeListener, LWPopupMenuListener
{

  private FormMenu() { }

  /**
   * Walks the item list once, in order, although separator lookahead can move index forward;
   * mdiMode is 1 only for a FormWindow recipient when the dispatcher is not in SDI mode.
   */
  public FormMenu(MenuInfo menuInfo, MessageHandler recipient, Runform dispatcher, LWMenuBar menuBar)
  {
    int mdiMode = 0;
    boolean windowMenuAdded = false;
    boolean addWindowItems = false;
    RadioMenuGroup group = null;
    // The top of the stack is always the container that receives the current item; an EndSubmenu
    // with no matching open submenu would make peek or pop throw EmptyStackException.
    Stack stack = new Stack();
    mIDs = new Hashtable();
    mItems = new Hashtable();
    mDispatcher = dispatcher;
    mRecipient = recipient;
    mNonVisMenu = menuInfo;
    Vector itemList = menuInfo.getItemList();
    int itemCount = itemList.size();
    if(recipient instanceof FormWindow)
    {
      mTopMenu = new LWMenuBar();
      mlwMenuBar = (LWMenuBar)mTopMenu;
      if(!mDispatcher.isSDIMode())
        mdiMode = 1;
    } else
    {
      mTopMenu = new LWPopupMenu();
    }
    setColors(mTopMenu);
    if(itemCount != 0)
      stack.push(mTopMenu);
    for(int index = 0; index < itemCount; index++)
    {
      Object element = itemList.elementAt(index);
      LWComponent parent = (LWComponent)stack.peek();
      if(element instanceof EndSubmenu)
      {
        // The MDI window commands are appended just before the window submenu's closing marker, so
        // they follow that submenu's own items.
        if(addWindowItems)
        {
          Main applet = mDispatcher.getApplet();
          parent.add(new LWMenuSeparator());
          parent.add(applet.getCascadeMenuItem());
          parent.add(applet.getTileHMenuItem());
          parent.add(applet.getTileVMenuItem());
          parent.add(new LWMenuSeparator());
          parent.add(new MDIWindowMenu(applet.getDesktop(), (LWPopupMenu)parent));
          windowMenuAdded = true;
          addWindowItems = false;
        }
        stack.pop();
      } else
      {
        MenuItemInfo info = (MenuItemInfo)element;
        int id = info.getID();
        short type;
        Object item;
        // Type 3 yields a separator; resetting group means a radio item after a separator always
        // starts a new radio group.
        if((type = info.getType()) == 3)
        {
          group = null;
          if(info.isHidden() || !info.isInMenu())
            continue;
          // Separators are never placed directly on a menu bar, and one is also suppressed when
          // the current menu has no components yet.
          if(parent instanceof LWMenuBar)
            continue;
          boolean needSeparator = true;
          if(parent.getComponentCount() == 0)
            needSeparator = false;
          // Skip hidden items after the separator; drop it if no visible item follows in this menu
          int next;
          // Looks ahead for the next visible item in the same menu. Example: [separator, hidden A,
          // B] stops at B, adds the separator and sets index so the loop resumes at B; hidden A is
          // not processed again. A second separator in the run fails the type test, is passed over
          // and so collapses into this one.
          for(next = index + 1; next < itemCount; next++)
          {
            Object nextElement = itemList.elementAt(next);
            if(nextElement instanceof EndSubmenu)
            {
              needSeparator = false;
              break;
            }
            if(((MenuItemInfo)nextElement).getType() != 3)
            {
              MenuItemInfo nextInfo = (MenuItemInfo)nextElement;
              if(!nextInfo.isHidden() && nextInfo.isInMenu())
                break;
              if(!nextInfo.hasSubmenu())
                continue;
              // A hidden item with a submenu has its whole nested range skipped: depth rises for
              // each nested submenu and falls for each EndSubmenu, so end lands on the matching
              // closing marker and next++ moves past it.
              int depth = 1;
              int end;
              for(end = next + 1; end < itemCount; end++)
              {
                if(itemList.elementAt(end) instanceof EndSubmenu)
                  depth--;
                else
                if(((MenuItemInfo)itemList.elementAt(end)).hasSubmenu())
                  depth++;
                if(depth == 0)
                  break;
              }
              next = end;
            }
          }
          // Running off the end of the list without a visible item also drops the separator.
          if(next >= itemCount)
            needSeparator = false;

          index = next - 1;
          if(!needSeparator)
            continue;
          Object separator = new LWMenuSeparator();
          parent.add((Component) (separator));
          item = separator;
        } else
        {
          Object menuItem;
          if(type == 0)
          {
            group = null;
            if(info.hasSubmenu())
            {
              // The submenu is pushed before the hidden check so that its children and its
              // EndSubmenu still pair with it; when hidden, the children go into a submenu that is
              // never attached.
              LWPopupMenu submenu = new LWPopupMenu();
              menuItem = new LWMenu(info.getLabel(), submenu);
              setColors((Component)menuItem);
              stack.push(submenu);
              // 32783 is the window menu; in MDI mode it gets the window commands appended
              if(id == 32783 && mdiMode != 0)
                addWindowItems = true;
              if(info.isHidden() || !info.isInMenu())
                continue;
            } else
            if(id == 32783 && mdiMode != 0)
            {
              // Without a submenu, the window menu id reuses the applet's shared window menu
              // instead of creating an item, and marks it as added.
              menuItem = mDispatcher.getApplet().getWindowMenu();
              windowMenuAdded = true;
              if(info.isHidden() || !info.isInMenu())
                continue;
            } else
            {
              if(info.isHidden() || !info.isInMenu())
                continue;
              menuItem = new LWMenuItem(info.getLabel());
            }
          } else
          if(type == 1)
          {
            group = null;
            if(info.isHidden() || !info.isInMenu())
              continue;
            menuItem = new LWCheckboxMenuItem(info.getLabel(), info.isChecked());
          } else
          {
            // Any other type is a radio item. A new group starts at a start-group flag or after
            // any non-radio item, since those reset group to null.
            boolean checked = info.isChecked();
            if(info.isStartGroup() || group == null)
            {
              group = new RadioMenuGroup();
              // An unchecked first item stays unchecked only if a later item of the same run is
              // checked; otherwise it is checked so the group has a selection. Example: R1
              // unchecked, R2 checked keeps R1 off; R1, R2 both unchecked followed by a plain item
              // checks R1.
              if(!checked)
              {
                int next;
                for(next = index + 1; next < itemCount; next++)
                {
                  Object nextElement = itemList.elementAt(next);
                  if(nextElement instanceof EndSubmenu)
                  {
                    checked = true;
                    break;
                  }
                  MenuItemInfo nextInfo = (MenuItemInfo)nextElement;
                  if(nextInfo.getType() != 2 || nextInfo.isStartGroup())
                  {
                    checked = true;
                    break;
                  }
                  if(nextInfo.isChecked())
                    break;
                }
                if(next >= itemCount)
                  checked = true;
              }

            }
            menuItem = new RadioMenuItem(group, info.getLabel(), checked);
          }
          // Hidden checkbox and plain items have already continued, so a hidden radio item is the
          // only hidden item that gets here; it is named and hashed but not styled or added.
          if(!info.isHidden() && info.isInMenu())
          {
            // Font index 0 selects the default font; any other value is looked up in the
            // dispatcher's font table.
            if(info.getFont() == 0)
              ((LWComponent) (menuItem)).setFont(LWComponent.DEFAULT_FONT);
            else
              ((LWComponent) (menuItem)).setFont(mDispatcher.getFontEntry(info.getFont()));
            ((LWComponent) (menuItem)).setMnemonicChar(info.getMnemonic());
            ((LWMenuItem) (menuItem)).setAccelerator(info.getAccelerator());
            ((LWComponent) (menuItem)).setEnabled(info.isEnabled());
            ((LWMenuItem) (menuItem)).setHelpText(info.getHelpText());
            if(info.isIconUsedInMenu())
              ((LWMenuItem) (menuItem)).setImage(info.getImage());
            ((LWMenuItem) (menuItem)).addPropertyChangeListener(this);
            // Radio items get no action listener; they reach handleEvent through propertyChange
            // when their state becomes true.
            if(type != 2)
              ((LWMenuItem) (menuItem)).addActionListener(this);
            parent.add((Component) (menuItem));
          }
          ((Component)menuItem).setName(info.getName());
          item = menuItem;
        }
        // Separators are hashed too, so setters looking them up find a non-LWMenuItem and ignore
        // it.
        hashItem(id, item);
      }
    }

    // In MDI mode the bar always ends up with a window menu: if the list supplied none, the
    // applet's shared one is appended.
    if(mdiMode != 0 && !windowMenuAdded)
      ((Container) (mlwMenuBar)).add(mDispatcher.getApplet().getWindowMenu());
  }

  /**
   * A null dispatcher means destroy has already run, so late events are dropped.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(mDispatcher == null)
      return;
    if(actionevent.getSource() instanceof LWMenuItem)
      handleEvent(actionevent);
  }

  /**
   * Mirrors a checkbox or radio change into the MenuInfo; for a radio item the group's previous
   * current item is first recorded as unchecked there. An unknown item or id 0 raises an Error.
   */
  public void changeState(LWMenuItem item, boolean state)
  {
    Integer integer = (Integer)mItems.get(item);
    if(integer == null || integer.intValue() == 0)
      throw new Error((new StringBuffer()).append("FormMenu.changeState(): Unable to identify menu item ").append(item).toString());
    if(item instanceof RadioMenuItem)
    {
      RadioMenuItem current = ((RadioMenuItem)item).getRadioMenuGroup().getCurrent();
      if(current != null && current != item)
      {
        Integer currentId = (Integer)mItems.get(current);
        mNonVisMenu.setState(currentId, false);
      }
    }
    mNonVisMenu.setState(integer, state);
  }

  public void destroy()
  {
    if(mIDs != null)
      mIDs.clear();
    if(mItems != null)
      mItems.clear();
    if(mNonVisMenu != null)
      mNonVisMenu.removeFormMenu(this);
    mRecipient = null;
    mNonVisMenu = null;
    mIDs = null;
    mItems = null;
    mlwMenuBar = null;
    mTopMenu = null;
    mDispatcher = null;
  }

  public MenuInfo getMenuInfo()
  {
    return mNonVisMenu;
  }

  public LWMenuItem getMenuItem(int id)
  {
    return null;
  }

  public MessageHandler getRecipient()
  {
    return mRecipient;
  }

  public Object getTopMenu()
  {
    return mTopMenu;
  }

  /**
   * Returns false when the source has no recorded id. getOrigMenuID returning 0 means the item
   * keeps its own id.
   */
  public boolean handleEvent(EventObject eventobject)
  {
    boolean handled = false;
    int id = 0;
    Integer itemId = (Integer)mItems.get(eventobject.getSource());
    if(mItems != null && itemId != null)
      id = itemId.intValue();
    if(id != 0)
    {
      int menuId;
      if((menuId = mNonVisMenu.getOrigMenuID(id)) == 0)
        menuId = id;
      // 32771..32774 are the cut, copy, paste and clear commands, handled locally
      if(menuId != 32771 && menuId != 32772 && menuId != 32774 && menuId != 32773)
      {
        int messageType;
        // These ids send message type 478 without syncing state; every other non-clipboard id
        // first copies checkbox or radio state into the MenuInfo, then sends 477.
        if(menuId == 32779 || menuId == 32784 || menuId == 32770)
          messageType = 478;
        else
        {
          if(eventobject.getSource() instanceof LWCheckboxMenuItem)
            changeState((LWMenuItem)eventobject.getSource(), ((LWCheckboxMenuItem)eventobject.getSource()).getState());
          else
          if(eventobject.getSource() instanceof RadioMenuItem)
            changeState((LWMenuItem)eventobject.getSource(), ((RadioMenuItem)eventobject.getSource()).getState());
          messageType = 477;
        }
        Message message = Message.newMessage(mRecipient, messageType, new Integer(menuId));
        mDispatcher.onMessage(message, 0);
      } else
      {
        // Clipboard commands apply to the text part of the focused item: a text area's content, a
        // text field's view or a combo box's text field; other focus owners are ignored.
        UICommon focusOwner;
        if((focusOwner = mNonVisMenu.getDispatcher().getFocusOwner()) != null)
        {
          LWTextComponent textComponent = null;
          boolean clipboardChanged = false;
          if(focusOwner instanceof TextAreaItem)
            textComponent = (LWTextArea)((VTextArea)focusOwner.getView()).getContent();
          else if(focusOwner instanceof TextFieldItem)
            textComponent = (LWTextField)focusOwner.getView();
          else
          if(focusOwner instanceof ComboBoxItem)
            textComponent = ((ComboBox)focusOwner.getView()).getLWTextField();
          if(textComponent != null)
          {
            if(menuId == 32771)
            {
              textComponent.cut();
              clipboardChanged = true;
            } else
            if(menuId == 32772)
            {
              textComponent.copy();
              clipboardChanged = true;
            } else
            if(menuId == 32774)
            {
              textComponent.clear();
            } else
            if(menuId == 32773)
              textComponent.paste();
            // After cut or copy, paste is enabled only when the clipboard contents are acceptable
            // to the component, or unconditionally when clipboard validation is disabled.
            if(clipboardChanged)
            {
              Clipboard clipboard = ClipboardProxy.getSystemClipboard();
              if(!mNonVisMenu.getDispatcher().getApplet().isClipboardValidationDisabled())
              {
                Transferable transferable = clipboard.getContents(textComponent);
                if(transferable != null && textComponent.isOKToPaste(transferable))
                  mNonVisMenu.doEnablePaste(true);
              } else
              {
                mNonVisMenu.doEnablePaste(true);
              }
            }
          }
        }
      }
      handled = true;
      // A popup's recipient is set by show for each popup, so it is cleared once the event has
      // been handled.
      if(mTopMenu instanceof LWPopupMenu)
        mRecipient = null;
    }
    return handled;
  }

  /**
   * Keeps the two maps in step; id 0 is never recorded, and a repeated id leaves mIDs pointing at
   * the last item.
   */
  private void hashItem(int id, Object item)
  {
    if(id != 0)
    {
      Integer integer = new Integer(id);
      mIDs.put(integer, item);
      mItems.put(item, integer);
    }
  }

  public static boolean isAnyPopupShowing()
  {
    return sIsAnyPopupShowing != 0;
  }

  /**
   * show adds this listener on every popup and this removes it, so each popup holds at most one
   * registration and the counter balances.
   */
  public void menuPoppedDown(LWPopupMenuEvent lwpopupmenuevent)
  {
    sIsAnyPopupShowing--;
    ((LWPopupMenu)((EventObject) (lwpopupmenuevent)).getSource()).removePopupMenuListener(this);
  }

  public void menuPoppedUp(LWPopupMenuEvent lwpopupmenuevent)
  {
    sIsAnyPopupShowing++;
  }

  public void menuPoppingUp(LWPopupMenuEvent lwpopupmenuevent)
  {
  }

  /**
   * While an item is highlighted its help text goes to status bar property 10; when it is
   * unhighlighted that property is set to null.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(mDispatcher == null)
      return;
    String propertyName = propertychangeevent.getPropertyName();
    if(propertyName == "selected")
    {
      String helpText;
      if(Boolean.TRUE.equals(propertychangeevent.getNewValue()))
        helpText = ((LWMenuItem)propertychangeevent.getSource()).getHelpText();
      else
        helpText = null;
      StatusBarInterface statusbarinterface = mDispatcher.getCurrentStatusBar();
      if(statusbarinterface != null)
        statusbarinterface.setStatusBarProperty(10, helpText);
    } else
    if(propertyName == LWRadioButtonMenuItem.PROPERTY_STATE && (propertychangeevent.getSource() instanceof RadioMenuItem) && Boolean.TRUE.equals(propertychangeevent.getNewValue()))
      handleEvent(propertychangeevent);
  }

  /**
   * System menu colors are applied only when the applet is not using the Oracle look and feel.
   */
  private void setColors(Component component)
  {
    if(!mDispatcher.getApplet().hasOracleLF())
    {
      component.setForeground(SystemColor.menuText);
      component.setBackground(SystemColor.menu);
    }
  }

  /**
   * Every setter looks the widget up by id and ignores unknown ids and non-menu-item entries such
   * as separators.
   */
  public void setEnabled(Integer integer, boolean enabled)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
      ((LWMenuItem)item).setEnabled(enabled);
  }

  /**
   * The flag is passed unchanged to setVisible.
   */
  public void setHidden(Integer integer, boolean visible)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
      ((LWMenuItem)item).setVisible(visible);
  }

  public void setImage(Integer integer, Image image)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
      ((LWMenuItem)item).setImage(image);
  }

  public void setLabel(Integer integer, String label)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
      ((LWMenuItem)item).setLabel(label);
  }

  public void setMnemonic(Integer integer, char mnemonic)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
      ((LWMenuItem)item).setMnemonicChar(mnemonic);
  }

  /**
   * Changes only the widget; the MenuInfo state is updated separately by changeState.
   */
  public void setState(Integer integer, boolean state)
  {
    Object item = mIDs.get(integer);
    if(item != null && (item instanceof LWMenuItem))
    {
      LWMenuItem lwmenuitem = (LWMenuItem)item;
      if(lwmenuitem instanceof LWCheckboxMenuItem)
        ((LWCheckboxMenuItem)lwmenuitem).setState(state);
      else
      if(lwmenuitem instanceof RadioMenuItem)
        ((RadioMenuItem)lwmenuitem).setState(state);
    }
  }

  /**
   * Only valid for a menu built as a popup, and the recipient must be a ComponentItem; otherwise
   * the casts throw ClassCastException.
   */
  public void show(MessageHandler recipient, int x, int y)
  {
    mRecipient = recipient;
    LWComponent lwcomponent = (LWComponent)((ComponentItem) (recipient)).getComponent();
    ((LWPopupMenu)mTopMenu).addPopupMenuListener(this);
    ((LWPopupMenu)mTopMenu).setReadingDirection(lwcomponent.getActualReadingDirection());
    ((LWPopupMenu)mTopMenu).popup(lwcomponent, x, y);
  }

  /**
   * LWMenuBar for a FormWindow recipient, LWPopupMenu otherwise.
   */
  private Component mTopMenu;
  private MenuInfo mNonVisMenu;
  private MessageHandler mRecipient;
  private Hashtable mIDs;
  private Hashtable mItems;
  private Runform mDispatcher;
  private LWMenuBar mlwMenuBar;

  /**
   * Shared by all instances; isAnyPopupShowing reports true while it is non-zero.
   */
  private static int sIsAnyPopupShowing;
}
