/*
 * Builds a toolbar from a menu's horizontal or vertical item list and then keeps the toolbar and
 * the menu model in step. The constructor walks the flat item list. It uses EndSubmenu markers and
 * a parent stack to track nesting, and stores each control it creates in mIDs under its menu ID,
 * where the setters later find it. A toolbar click either runs cut, copy, clear or paste on the
 * focused text component, or is sent as a message to the recipient through the Runform dispatcher.
 * Mouse enter and exit set or clear a status bar property with the item's help text, and
 * mNumVisItems lets the whole toolbar hide when no control is visible.
 */
package oracle.forms.ui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarBaseItem;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarMouseListener;
import oracle.ewt.toolBar.ToolBarPainterItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarRadioGroup;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToggleButton;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComboBoxItem;
import oracle.forms.handler.EndSubmenu;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;
import oracle.forms.handler.UICommon;

/**
 * Acts as the action listener of every button, check and radio it creates, and as the mouse
 * listener of the toolbar itself.
 */
public class SmartBar implements ToolBarActionListener, ToolBarMouseListener {
    /**
     * Message ID sent for ordinary toolbar clicks, with the original menu ID as payload.
     */
    public static final int MSG_MENU_EVENT = 477;

    /**
     * Message ID sent instead of MSG_MENU_EVENT for the three menu IDs singled out in
     * toolBarItemActionPerformed.
     */
    public static final int MSG_WINSYS_EVENT = 478;

    /**
     * Either the caller's toolbar, emptied and reused, or a new one; set to null by destroy.
     */
    private ToolBar mToolBar = null;

    /**
     * Menu model that supplies the item lists, the ID lookups, the original-ID mapping and the
     * checked state.
     */
    private MenuInfo mNonVisMenu = null;

    private MessageHandler mRecipient = null;

    /**
     * Maps Integer menu ID to the toolbar control built for it; hashItem never stores ID 0, so
     * lookups for 0 always miss.
     */
    private Hashtable mIDs = null;

    private Runform mDispatcher = null;
    
    /**
     * Count of currently visible controls, raised in the constructor and adjusted by setHidden and
     * showSubmenu; when it reaches 0 the toolbar is hidden.
     */
    private int mNumVisItems = 0;

    /**
     * Edge length in pixels of the square icons produced by buildIcon.
     */
    private static final int ICON_SIZE = 18;

    private SmartBar() {
    }

    /**
     * Submenu headers get no control of their own; they only change the nesting counters and the
     * parent stack, so their children appear inline on the toolbar.
     */
    public SmartBar(MenuInfo menuInfo, boolean isHorizontal,
            MessageHandler recipient, Runform dispatcher, ToolBar currentToolbar) {
        ToolBarRadioGroup currentGroup = null;
        MenuItemInfo item;
        int id;
        Vector itemList;
        Image icon;
        short type;
        // Seeded with null so top-level items see no parent; each submenu header pushes itself and
        // each EndSubmenu pops it.
        final Stack parents = new Stack();
        // submenuDepth counts enclosing levels that are hidden, or nested inside a hidden one;
        // disabledDepth counts disabled levels outside any hidden one. For a hidden submenu A
        // holding a disabled submenu B, both raise submenuDepth to 2 and disabledDepth stays 0.
        int submenuDepth = 0;
        int disabledDepth = 0;
        boolean enabled;
        boolean visible;
        int i, sz;
        ToolBarBaseItem btn;

        mIDs = new Hashtable();
        parents.push(null);

        mDispatcher = dispatcher;
        mRecipient = recipient;
        mNonVisMenu = menuInfo;

        itemList = (isHorizontal) ? menuInfo.getHBarItemList() : menuInfo
                .getVBarItemList();
        sz = itemList.size();

        // A reused toolbar keeps its existing orientation; only a new one, sized to the item
        // count, is switched to vertical.
        if (currentToolbar != null) {
            mToolBar = currentToolbar;
            mToolBar.removeAll();
        } else {
            mToolBar = new ToolBar(sz);

            if (!isHorizontal)
                mToolBar.setHorizontal(false);
        }

        // make sure we get notified of mouse enter/exit so we can set/clear
        // status bar property
        mToolBar.addToolBarMouseListener(this);

        for (i = 0; i < sz; i++) {
            Object obj = itemList.elementAt(i);

            // Each EndSubmenu undoes one nesting level, taking from submenuDepth first because a
            // hidden level may have been counted there instead of in disabledDepth.
            if (obj instanceof EndSubmenu) {
                // unnest any submenus
                if (submenuDepth > 0)
                    submenuDepth--;
                else if (disabledDepth > 0)
                    disabledDepth--;

                parents.pop();
                continue;
            }
            item = (MenuItemInfo) obj;
            id = item.getID();
            MenuItemInfo parent = (MenuItemInfo) parents.peek();

            if (parent != null)
                item.setParent(parent);

            // Built for every item, submenu headers included, so buildIcon caches an image for
            // each one.
            icon = buildIcon(item);

            type = item.getType();

            // Type 0 is either a submenu header or a plain push button.
            if (type == 0) {
                currentGroup = null; // mark end of current set of radios

                if (item.hasSubmenu()) {
                    // An enabled header outside any disabled level changes no counter; otherwise,
                    // anything nested in a hidden level counts as hidden.
                    if (item.isHidden() || submenuDepth > 0)
                        ++submenuDepth;
                    else if (item.isEnabled() && disabledDepth <=0)
                        ; // same as setting enabled=true;
                    else
                        disabledDepth++;

                    parents.push(item);
                    continue;
                } else {
                    // use simple button
                    visible = (!item.isHidden() && submenuDepth == 0);
                    // An item is enabled only if its own flag is set and no enclosing submenu is
                    // disabled.
                    enabled = (item.isEnabled() && disabledDepth == 0);
                    btn = new ToolBarButton(id, icon);
                    btn.setEnabled(enabled);
                    btn.setVisible(visible);
                    ((ToolBarPainterItem) btn).addToolBarActionListener(this);
                }
            } else if (type == 1) {
                // Type 1 becomes a check control whose initial state mirrors the menu item's
                // checked flag.
                currentGroup = null; // mark end of current set of radios
                visible = (!item.isHidden() && submenuDepth == 0);
                enabled = (item.isEnabled() && disabledDepth == 0);
                btn = new ToolBarCheck(id, icon);
                btn.setEnabled(enabled);
                btn.setVisible(visible);
                ((ToolBarToggleButton) btn).setState(item.isChecked());
                ((ToolBarPainterItem) btn).addToolBarActionListener(this);
            } else if (type == 2) {
                // Type 2 items are radios; consecutive radios share one group until an item is
                // flagged as a group start or a non-radio item resets currentGroup.
                boolean start_group = false;

                // For example, after a button the radios R1, R2 and R3 go into one new group; if
                // R3 is flagged as a group start, it opens a second group.
                if (item.isStartGroup() || currentGroup == null) {
                    start_group = true;
                    currentGroup = new ToolBarRadioGroup();
                }

                // check if the menu item is available for the current toolbar (H-Bar or v-bar)
                visible = (!item.isHidden() && submenuDepth == 0 && ((isHorizontal && item.isOnHBar()) || (!isHorizontal && item.isOnVBar())));
                // Radios alone also need to be placed on the bar being built, horizontal or
                // vertical, to be visible.
                enabled = (item.isEnabled() && disabledDepth == 0);

                btn = new ToolBarRadio(id, icon, currentGroup);
                btn.setEnabled(enabled);
                btn.setVisible(visible);
                ((ToolBarPainterItem) btn).addToolBarActionListener(this);

                // need to call setState to decide which radio on the group is
                // pressed
                if (start_group || item.isChecked())
                    ((ToolBarToggleButton) btn).setState(true);
            } else {
                // Any other type becomes a separator, which gets no action listener.
                currentGroup = null; // mark end of current set of radios
                visible = (!item.isHidden() && submenuDepth == 0);
                btn = new ToolBarSeparator(true);
                btn.setVisible(visible);
            }

            // The control is registered even when hidden, so setHidden and showSubmenu can reveal
            // it later.
            hashItem(id, btn);
            mToolBar.addItem(btn);

            if (btn.isVisible())
                mNumVisItems++;
      
            // The label, minus any trailing hot-key marker, becomes the control's help text.
            if (item.getLabel() != null) {
                String text = item.getLabel();
                
                btn.setHelpText(processHelpText(text));
            }
        }
    }

    /**
     * Build the appropriate size icon for the smartbar based on the image of
     * the menu item
     */
    private Image buildIcon(MenuItemInfo item) {
        // A cached toolbar image on the item is returned as is; otherwise one is derived from the
        // item's full image, and null is returned if there is none.
        Image image = item.getSBImage();
        if (image == null) {
            image = item.getImage();
            if (image != null) {
                // Per the AWT ImageObserver convention, -1 means the size is not yet known, so the
                // image is loaded and measured again.
                int height = image.getHeight(mDispatcher.getApplet());
                int width = image.getWidth(mDispatcher.getApplet());
                if (height == -1 || width == -1) {
                    if(ImageUtils.loadImage(image)) {
                        height = image.getHeight(mDispatcher.getApplet());
                        width = image.getWidth(mDispatcher.getApplet());
                    }
                }
                if (width == ICON_SIZE && height == ICON_SIZE) {
                    image = image;
                } else {
                    // Images at least 18 pixels in both directions keep their top-left 18x18
                    // corner, so 24x24 is cropped. Smaller ones are scaled, so 16x16 is enlarged
                    // and 32x16 is stretched; an image whose size stays -1 also falls through to
                    // scaling.
                    if (width >= ICON_SIZE && height >= ICON_SIZE) {
                        ImageFilter filter = new CropImageFilter(0, 0,
                                ICON_SIZE, ICON_SIZE);
                        ImageProducer producer = new FilteredImageSource(image
                                .getSource(), filter);
                        image = Toolkit.getDefaultToolkit().createImage(
                                producer);
                    } else {
                        image = image.getScaledInstance(ICON_SIZE, ICON_SIZE,
                                Image.SCALE_FAST);
                    }

                }
                // Caching on the item makes later calls for the same item return early at the
                // first check.
                MenuInfo.getSBIcons().put(item.getIcon(), image);
                item.setSBImage(image);
            }
        }
        return image;
    }

    /**
     * Copies a toggle control's new state into the menu model; called from the action handler
     * before the menu event is dispatched.
     */
    public void changeState(ToolBarToggleButton button, boolean state) {
        int id = button.getID();
        
        // -1 is the ID the action and mouse handlers also skip; here it is treated as fatal.
        if (id == -1)
            throw new Error("SmartBar.changeState(): Unable to identify menu item " + button);
        
        if (button instanceof ToolBarRadio) {
            ToolBarRadio radio = (ToolBarRadio) button;
            ToolBarRadioGroup group = radio.getGroup();
            // If the group's current radio is another control, its menu entry is unchecked first,
            // so the model does not show two checked radios in one group.
            ToolBarItem currentRadio = group.getCurrentRadio();
            
            // clear the state of the previously selected radio
            if (currentRadio != button)
               mNonVisMenu.setState(currentRadio.getID(), false);    
        }
        mNonVisMenu.setState(id, state);
    }

    /**
     * Undoes the constructor's registrations and drops every reference; afterwards
     * toolBarItemActionPerformed returns at once because mDispatcher is null.
     */
    public void destroy() {
        if (mToolBar != null)
            mToolBar.removeToolBarMouseListener(this);

        if (mIDs != null)
            mIDs.clear();

        if (mNonVisMenu != null)
            mNonVisMenu.removeSmartBar(this);

        mRecipient = null;
        mToolBar = null;
        mNonVisMenu = null;
        mIDs = null;
        mDispatcher = null;
    }

    /**
     * begin is the index of a submenu header. The method visits the items after it up to the
     * matching EndSubmenu and returns the index just past that marker, or the list size if none is
     * found. For [S, a, T, b, End, c, End] with begin 0, the call for T covers b and returns 5,
     * and the outer call ends returning 7.
     */
    private int enableSubmenu(Vector items, int begin, boolean enabled) {
        int id = -1;
        Object obj;
        ToolBarBaseItem item;
        int sz = items.size();
        int i = begin + 1;

        while (i < sz) {
            obj = items.elementAt(i);

            if (obj instanceof EndSubmenu)
                return i + 1;

            MenuItemInfo mnuItem = (MenuItemInfo) obj;
            if (mnuItem.hasSubmenu()) {
                // the recursive call returns the index following the nested submenu
                i = enableSubmenu(items, i, enabled && mnuItem.isEnabled());
                continue;
            }
            // the menu item is a button, disable if needed
            if ((id = mnuItem.getID()) != 0) {
                item = (ToolBarBaseItem) mIDs.get(new Integer(id));
                if (item != null)
                    item.setEnabled(enabled && mnuItem.isEnabled());
            }
            i++;
        }
        return i;
    }

    public MenuInfo getMenuInfo() {
        return mNonVisMenu;
    }

    public ToolBar getToolBar() {
        return mToolBar;
    }

    /**
     * Items with ID 0 get a control but no entry, so no setter can reach them later.
     */
    private void hashItem(int id, ToolBarBaseItem btn) {
        if (id != 0)
            mIDs.put(new Integer(id), btn);
    }

    /**
     * Walks the parent links set in the constructor; the result is true only if no ancestor is
     * disabled, and a null item counts as enabled.
     */
    private boolean isParentEnabled(MenuItemInfo item) {
        if (item == null)
            return true;

        MenuItemInfo parent = item.getParent();

        while (parent != null) {
            if (!parent.isEnabled())
                return false;
            parent = parent.getParent();
        }
        return true;
    }

    /**
     * Same walk as isParentEnabled, but it fails on the first hidden ancestor.
     */
    private boolean isParentVisible(MenuItemInfo item) {
        if (item == null)
            return true;

        MenuItemInfo parent = item.getParent();

        while (parent != null) {
            if (parent.isHidden())
                return false;
            parent = parent.getParent();
        }
        return true;
    }

    /**
     * Strips a marker only when ')' is the last character and '(' sits two places before it. "Save
     * (S)" and "Save(S)" both become "Save", while "Print (Ctrl)" is unchanged. The else belongs
     * to the space test.
     */
    private String processHelpText(String text) {
        // strip off hot key info if present on status label text
        int p = text.lastIndexOf(')');
        if (p != -1 && p == text.length() - 1) {
            if (p >= 2 && text.charAt(p - 2) == '(')
                // strip off "(F)"
                if (p >= 3 && text.charAt(p - 3) == ' ')
                    text = text.substring(0, p - 3);
                else
                    text = text.substring(0, p - 2);
        }
        return text;
    }

    /**
     * Updates only the toolbar side, looking the item up in the menu model.
     */
    public void setEnabled(Integer id, boolean enabled) {
        MenuItemInfo item = mNonVisMenu.getHashItem(id);
        if (item != null) {
            boolean parentEnabled = isParentEnabled(item);
            // A submenu header has no control, so the change cascades through its children in the
            // list of the toolbar's current orientation; nothing happens if the header is not in
            // that list.
            if (item.hasSubmenu()) {
                Vector itemList = mToolBar.isHorizontal() ? mNonVisMenu
                        .getHBarItemList() : mNonVisMenu.getVBarItemList();
                int i = itemList.indexOf(item);
                if (i >= 0)
                    enableSubmenu(itemList, i, (enabled && parentEnabled));
            } else if ((enabled && parentEnabled) || !enabled) {
                // the menu item is a button, disable if needed
                ToolBarBaseItem tb_item = (ToolBarBaseItem) mIDs.get(id);
                if (tb_item != null)
                    tb_item.setEnabled(enabled);
            }
        }
    }

    /**
     * Mirrors setEnabled for visibility, and also keeps mNumVisItems in step so the toolbar itself
     * can be hidden.
     */
    public void setHidden(Integer id, boolean hidden) {
        MenuItemInfo menuItem = mNonVisMenu.getHashItem(id);
        if (menuItem != null) {
            boolean parentVisible = isParentVisible(menuItem);

            if (menuItem.hasSubmenu()) {
                Vector itemList = mToolBar.isHorizontal() ? mNonVisMenu
                        .getHBarItemList() : mNonVisMenu.getVBarItemList();
                int i = itemList.indexOf(menuItem);
                if (i >= 0)
                    showSubmenu(itemList, i, mToolBar.isHorizontal(), (!hidden && parentVisible));
            } else if ((!hidden && parentVisible) || hidden) {
                // the menu item is a button, hide or show if needed
                ToolBarBaseItem tb_item = (ToolBarBaseItem) mIDs.get(id);
                if (tb_item != null) {
                       // The counter changes only on a real transition, so repeating a call does
                       // not change it twice.
                       if (tb_item.isVisible() != !hidden) {
                       	  // unhide or hide the item if necessary
                          tb_item.setVisible(!hidden);
                          if (tb_item.isVisible())
                              mNumVisItems++;
                          else
                              mNumVisItems--;         
                        
                          // With two visible items, hiding both takes the count to 1 and then 0,
                          // hiding the toolbar; showing one again takes it to 1 and shows the
                          // toolbar.
                          if (mNumVisItems == 0)
                             ((LWComponent)mToolBar).setVisible(false);
                          else
                             if (mNumVisItems == 1)
                                 ((LWComponent)mToolBar).setVisible(true);
                   }
               }
            }
        }
    }

    /**
     * Only controls that are ToolBarButton instances take a new icon; other controls and unknown
     * IDs are ignored.
     */
    public void setIcon(Integer id, Image icon) {
        ToolBarBaseItem item = (ToolBarBaseItem) mIDs.get(id);
        if (item != null && item instanceof ToolBarButton)
            ((ToolBarButton) item).setIcon(icon);
    }

    public void setIcon(Integer id, MenuItemInfo menuItem) {
        // buildIcon returns the item's cached toolbar image if one is set, so a fresh image is
        // derived only when that cache is empty.
        setIcon(id, buildIcon(menuItem));
    }

    /**
     * Unlike changeState, this writes only to the toolbar control and leaves the menu model alone.
     */
    public void setState(Integer id, boolean state) {
        ToolBarBaseItem item = (ToolBarBaseItem) mIDs.get(id);
        if (item != null && item instanceof ToolBarToggleButton)
            ((ToolBarToggleButton) item).setState(state);
    }

    /**
     * Walks a submenu exactly like enableSubmenu and returns the same resume index, but changes
     * visibility and adjusts mNumVisItems.
     */
    private int showSubmenu(Vector items, int begin, boolean isHBar, boolean visible) {
        int id = -1;
        Object obj;
        ToolBarBaseItem item;
        int sz = items.size();
        int i = begin + 1;

        while (i < sz) {
            obj = items.elementAt(i);

            if (obj instanceof EndSubmenu)
                return i + 1;

            MenuItemInfo mnuItem = (MenuItemInfo) obj;
            if (mnuItem.hasSubmenu()) {
                // the recursive call returns the index following the nested submenu
                i = showSubmenu(items, i, isHBar, (!mnuItem.isHidden() && visible));
                continue;
            }
            // the menu item is a button
            if ((id = mnuItem.getID()) != 0) {
                item = (ToolBarBaseItem) mIDs.get(new Integer(id));
                if (item != null) {
                    // A child shows only if it is not hidden itself and is placed on the bar this
                    // toolbar represents.
                    boolean itemVisible = (!mnuItem.isHidden()) && (isHBar && mnuItem.isOnHBar() || !isHBar && mnuItem.isOnVBar());
	                if (item.isVisible() != (visible && itemVisible)) {
                         item.setVisible(visible && itemVisible);
                         if (item.isVisible())
                             mNumVisItems++;
                         else
                             mNumVisItems--;
                         
                         if (mNumVisItems == 0)
                            ((LWComponent)mToolBar).setVisible(false);
                         else
                            if (mNumVisItems == 1)
                                ((LWComponent)mToolBar).setVisible(true);
                    }
                }
            }
            i++;
        }
        return i;
    }

    /**
     * Handles clicks only while the bar is live. Clipboard commands act directly on the focused
     * text component; any other ID becomes a message to the recipient.
     */
    public void toolBarItemActionPerformed(ToolBarEvent tbe) {
        int id;
        int msgID;

        if (mDispatcher == null)
            return;

        // Only events with this ID are handled; any other event ID is ignored.
        if (tbe.getID() == 2000) {
            id = tbe.getItem().getID();

            if (id != 0 && id != -1) {
                int originalID;

                // A zero result from getOrigMenuID means there is no mapping, so the toolbar ID
                // itself is used.
                if ((originalID = mNonVisMenu.getOrigMenuID(id)) == 0)
                    originalID = id;

                // cut, copy, clear and paste are handled locally
                if (originalID == 32771
                        || originalID == 32772
                        || originalID == 32774
                        || originalID == 32773) {

                    // Text areas, text fields and combo boxes each expose their text component
                    // differently; any other focus owner leaves item null and the click does
                    // nothing.
                    UICommon comp2forward = mNonVisMenu.getDispatcher()
                            .getFocusOwner();
                    boolean performed = false;
                    LWTextComponent item = null;

                    // get the selected item
                    if (comp2forward instanceof TextAreaItem)
                        item = (LWTextArea) ((VTextArea) comp2forward.getView())
                                .getContent();
                    else if (comp2forward instanceof TextFieldItem)
                        item = (LWTextField) comp2forward.getView();
                    else if (comp2forward instanceof ComboBoxItem)
                        item = ((ComboBox) comp2forward.getView())
                                .getLWTextField();

                    if (item != null) {
                        if (originalID == 32771) {
                            item.cut();
                            performed = true;
                        } else if (originalID == 32772) {
                            item.copy();
                            performed = true;
                        } else if (originalID == 32774)
                            item.clear();
                        else if (originalID == 32773) {
                            item.paste();
                        }

                        // Only cut and copy set performed, so clear and paste never re-enable
                        // paste.
                        if (performed) {
                            //Paste will be enabled only if the copied object follows the rules
                            boolean enablePasteOperation;
                            // When clipboard validation is disabled, paste is enabled without
                            // looking at the clipboard; otherwise the clipboard contents must pass
                            // isOKToPaste.
                            enablePasteOperation = mNonVisMenu.getDispatcher().getApplet()
                                    .isClipboardValidationDisabled();
                            
                            Clipboard clip = ClipboardProxy.getSystemClipboard();
                            
                            // unless validation is disabled, check the clipboard content
                            if (!enablePasteOperation) {
                                Transferable clipboardContent = clip.getContents(item);
                            
                                if (clipboardContent != null){
                                    if(item.isOKToPaste(clipboardContent))
                                    {
                                        enablePasteOperation = true;
                                    }
                                }
                            }
                            if(enablePasteOperation)
                                mNonVisMenu.doEnablePaste(true);
                        }
                    }
                } else {
                    // These three IDs are sent as MSG_WINSYS_EVENT without syncing any toggle
                    // state.
                    if (originalID == 32779
                            || originalID == 32784
                            || originalID == 32770) {
                        msgID = MSG_WINSYS_EVENT;
                        Message msg = new Message(mRecipient, msgID, new Integer(
                                originalID));
                        mDispatcher.onMessage(msg, 0);
                    } else {
                        // The toggle's state is written to the menu model before the message is
                        // sent, so the model already holds it when the recipient handles the
                        // event.
                        if (tbe.getItem() instanceof ToolBarToggleButton) {
                            ToolBarToggleButton button = (ToolBarToggleButton) tbe
                                    .getItem();
                            
                            changeState(button, button.getState());
                        }
                        msgID = MSG_MENU_EVENT;
                        Message msg = new Message(mRecipient, msgID, new Integer(
                                originalID));
                        mDispatcher.onMessage(msg, 0);
                    }

                    // cleanup help text if needed
                    if (mNonVisMenu != null) {
                        // Clears the help text that mouse entry put on the status bar; this is
                        // skipped when the menu reference has been cleared.
                        MenuItemInfo mnuInfo = mNonVisMenu.getHashItem(originalID);

                        if (mnuInfo.getHelpText() != null) {
                            StatusBarInterface sb = mDispatcher.getCurrentStatusBar();

                            if (sb != null)
                                sb.setStatusBarProperty(10,
                                        null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the item's help text in status bar property 10, resolving the toolbar ID to its
     * original menu ID as the click handler does.
     */
    public void toolBarItemMouseEntered(ToolBarEvent tbe) {
        int id = tbe.getItem().getID();

        if (id != 0 && id != -1) {
            int originalID;

            if ((originalID = mNonVisMenu.getOrigMenuID(id)) == 0)
                originalID = id;

            MenuItemInfo mnuInfo = mNonVisMenu.getHashItem(originalID);
            String text = mnuInfo.getHelpText();
            if (text != null) {
                StatusBarInterface sb = mDispatcher.getCurrentStatusBar();

                if (sb != null)
                    sb.setStatusBarProperty(10,
                            text);
            }
        }
    }

    /**
     * Clears property 10 when the pointer leaves an item with help text; unlike mouse entry, this
     * checks for a missing menu entry.
     */
    public void toolBarItemMouseExited(ToolBarEvent tbe) {
        int id = tbe.getItem().getID();

        if (id != 0 && id != -1) {

            int originalID;

            if ((originalID = mNonVisMenu.getOrigMenuID(id)) == 0)
                originalID = id;

            MenuItemInfo mnuInfo = mNonVisMenu.getHashItem(originalID);

            if (mnuInfo != null && mnuInfo.getHelpText() != null) {
                StatusBarInterface sb = mDispatcher.getCurrentStatusBar();

                if (sb != null)
                    sb.setStatusBarProperty(10, null);
            }
        }
    }
}
