// Stands in for oracle.forms.handler.MenuItemInfo, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Image;

import oracle.ewt.event.KeyStroke;

/**
 * One item of a form menu as the server describes it. Types: 0 plain (or a submenu), 1 check,
 * 2 radio, 3 separator.
 */
public class MenuItemInfo
{
  private final int mID;
  private final String mName;
  private final String mLabel;
  private final short mType;
  private final boolean mHasSubmenu;
  private final boolean mEnabled;
  private final boolean mHidden;
  private boolean mChecked;
  private final boolean mStartGroup;
  private final char mMnemonic;
  private final String mHelpText;
  private final Image mImage;
  private final String mIcon;
  private final int mFont;
  private final KeyStroke mAccelerator;
  private final boolean mInMenu;
  private final boolean mOnHBar;
  private final boolean mOnVBar;
  private final boolean mIconUsedInMenu;
  private MenuItemInfo mParent;
  private Image mSBImage;

  public MenuItemInfo(int id, String name, String label, short type, boolean hasSubmenu, boolean enabled,
                      boolean hidden, boolean checked, boolean startGroup, char mnemonic, String helpText,
                      Image image, String icon, int font, KeyStroke accelerator, boolean inMenu,
                      boolean onHBar, boolean onVBar, boolean iconUsedInMenu)
  {
    mID = id;
    mName = name;
    mLabel = label;
    mType = type;
    mHasSubmenu = hasSubmenu;
    mEnabled = enabled;
    mHidden = hidden;
    mChecked = checked;
    mStartGroup = startGroup;
    mMnemonic = mnemonic;
    mHelpText = helpText;
    mImage = image;
    mIcon = icon;
    mFont = font;
    mAccelerator = accelerator;
    mInMenu = inMenu;
    mOnHBar = onHBar;
    mOnVBar = onVBar;
    mIconUsedInMenu = iconUsedInMenu;
  }

  public int getID() { return mID; }
  public String getName() { return mName; }
  public String getLabel() { return mLabel; }
  public short getType() { return mType; }
  public boolean hasSubmenu() { return mHasSubmenu; }
  public boolean isEnabled() { return mEnabled; }
  public boolean isHidden() { return mHidden; }
  public boolean isChecked() { return mChecked; }
  public boolean isStartGroup() { return mStartGroup; }
  public char getMnemonic() { return mMnemonic; }
  public String getHelpText() { return mHelpText; }
  public Image getImage() { return mImage; }
  /** The name of the item's icon, the key of the shared tool bar images. */
  public String getIcon() { return mIcon; }
  /** The number of the item's font in the engine's font table, 0 for the default. */
  public int getFont() { return mFont; }
  public KeyStroke getAccelerator() { return mAccelerator; }
  public boolean isInMenu() { return mInMenu; }
  public boolean isOnHBar() { return mOnHBar; }
  public boolean isOnVBar() { return mOnVBar; }
  public boolean isIconUsedInMenu() { return mIconUsedInMenu; }
  public MenuItemInfo getParent() { return mParent; }
  public void setParent(MenuItemInfo parent) { mParent = parent; }
  /** The image sized for a tool bar, once made. */
  public Image getSBImage() { return mSBImage; }
  public void setSBImage(Image image) { mSBImage = image; }

  void setChecked(boolean checked)
  {
    mChecked = checked;
  }
}
