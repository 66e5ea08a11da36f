package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.KeyBinder;
import oracle.forms.properties.FormAction;

public class AOLKey
{
  public static final String RCS_ID =
    "$Header: AOLKey.java 115.12 2003/08/05 18:35:42 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  public static final char WIDEST_CHAR = 'W';
  public static final String  NUMERIC_CHARS = "0123456789+-,.";
  public static final int NO_MODIFIERS = 0;     // No flags set for key mods.
  public static final char NULL_CHAR = 0x00;
  public static final char BACKSPACE_CHAR = 0x8;
  public static final char NEWLINE_CHAR = 0xa;
  public static final char RETURN_CHAR = 0xD;
  public static final char TAB_CHAR = 0x9;
  public static final char COPY_CHAR = 0x3;
  public static final char PASTE_CHAR = 0x16;
  public static final char CUT_CHAR = 0x18;
  public static final char DELETE_CHAR = 0x7f;

  private static KeyEvent m_fnavKey = null,
    m_bnavKey = null,
    m_lovKey = null,
    m_enterKey = null,
    m_editKey = null,
    m_exitKey = null,
    m_upArrowKey = null,
    m_downArrowKey = null;

  // Set once the navigation keylist has been loaded.
  private static boolean m_initializedKeylist = false;

  // Return TRUE if key bindings are being used, and if so, set up
  // navigation keylist.
  private static boolean hasKeyBindings()
  {
    // Bindings are loaded once and never refreshed. While KeyBinder reports no bindings, this
    // retries on every call and returns false.
    if (!m_initializedKeylist && KeyBinder.isKeyBindingsAvailable())
    {
      m_fnavKey = KeyBinder.getKeySequence(FormAction.FA_NEXT_FIELD);
      m_bnavKey = KeyBinder.getKeySequence(FormAction.FA_PREVIOUS_FIELD);
      m_lovKey = KeyBinder.getKeySequence(FormAction.FA_LIST_OF_VALUES);
      m_enterKey = KeyBinder.getKeySequence(FormAction.FA_RETURN);
      m_editKey = KeyBinder.getKeySequence(FormAction.FA_EDIT);
      m_exitKey = KeyBinder.getKeySequence(FormAction.FA_EXIT);
      m_upArrowKey = KeyBinder.getKeySequence(FormAction.FA_UP);
      m_downArrowKey = KeyBinder.getKeySequence(FormAction.FA_DOWN);
      m_initializedKeylist = true;
    }
    return m_initializedKeylist;
  }

  // Return TRUE if the character is a delete or backspace.

  public static boolean isDelete(char pKey)
  {
    if (pKey == DELETE_CHAR || pKey == BACKSPACE_CHAR)
      return true;
    return false;
  }

  // Return FALSE for keys that cannot change a text object, like modifier
  // and navigation keys.

  public static boolean mightUpdateText(KeyEvent pEv)
  {
    int code = pEv.getKeyCode();
    char key = pEv.getKeyChar();
    boolean bMightUpdate = false;
    // Ctrl-C (0x03) counts as non-updating, while cut (0x18) and paste (0x16) fall through as
    // possibly updating. Unlisted keys such as function keys also fall through.
    if (key == AOLKey.COPY_CHAR ||
        code == KeyEvent.VK_TAB ||
        code == KeyEvent.VK_ESCAPE ||

        // Modifier keys

        code == KeyEvent.VK_ALT ||
        code == KeyEvent.VK_META ||
        code == KeyEvent.VK_CONTROL ||
        code == KeyEvent.VK_SHIFT ||
        code == KeyEvent.VK_CAPS_LOCK ||
        code == KeyEvent.VK_NUM_LOCK ||

        // Arrow (Navigation) Keys

        code == KeyEvent.VK_LEFT ||
        code == KeyEvent.VK_RIGHT ||
        code == KeyEvent.VK_HOME ||
        code == KeyEvent.VK_END ||
        code == KeyEvent.VK_PAGE_DOWN ||
        code == KeyEvent.VK_PAGE_UP ||
        code == KeyEvent.VK_UP ||
        code == KeyEvent.VK_DOWN)
    {
      bMightUpdate = true;
    }
    return !bMightUpdate;
  }

  public static boolean isNumeric(char pChar)
  {

    // This checks one character, so signs and separators pass at any position.
    if (NUMERIC_CHARS.indexOf(pChar) < 0)
      return false;

    return true;
  }

  public static boolean isOkForNumeric(char pChar)
  {
    // Backspace and delete are allowed so numeric fields stay editable.
    return (AOLKey.isNumeric(pChar) || (AOLKey.isDelete(pChar)));
  }

  // Return string name for special keys (read: obscure ones).
  public static String getSpecialKeyName(KeyEvent pEv)
  {
    int code = pEv.getKeyCode();
    char key = pEv.getKeyChar();
    String keyStr = null;

    // Key codes are tested before characters, so a VK_LEFT event is "Back" whatever its char. Any
    // other key returns null.
    if (code == KeyEvent.VK_LEFT)
    {
      keyStr = "Back";
    }
    else if (code == KeyEvent.VK_RIGHT)
    {
      keyStr = "Forward";
    }
    else if (code == KeyEvent.VK_TAB) // like Alt-Tab
    {
      keyStr = "Tab";
    }
    else if (key == BACKSPACE_CHAR)
    {
      keyStr = "Backspace";
    }
    else if (key == DELETE_CHAR)
    {
      keyStr = "Delete";
    }
    else if (key == CUT_CHAR)
    {
      keyStr = "Cut";
    }
    else if (key == COPY_CHAR)
    {
      keyStr = "Copy";
    }
    else if (key == PASTE_CHAR)
    {
      keyStr = "Paste";
    }
    return keyStr;
  }

  // Return TRUE if any "typatious" part of the key event indicates
  // that a ctrl/alt key is held.

  public static boolean isCtrlOrAltKey(KeyEvent pEv)
  {
    boolean bIs = false;
    // Shift or Meta alone do not count. Character.isISOControl is true for 0x00-0x1F and
    // 0x7F-0x9F, so plain Tab, Enter, Backspace and Delete characters also count here.
    if ((pEv.getModifiers() & (pEv.CTRL_MASK | pEv.ALT_MASK)) != 0)
      bIs = true;
    // A control character also implies a held ctrl key.
    else if (Character.isISOControl(pEv.getKeyChar()))
      bIs = true;
    return bIs;
  }

  // Return TRUE if two key events match.
  public static boolean keysMatch(KeyEvent pEv1, KeyEvent pEv2)
  {
    return keysMatch(pEv1, null, pEv2, null);
  }


  // Return TRUE if two key events match.
  public static boolean keysMatch
  (KeyEvent pEv1, String pName1, KeyEvent pEv2, String pName2)
  {
    boolean bMatch = false;
    // Null bindings that were never loaded never match.
    if (pEv1 == null || pEv2 == null)
      return false;

    int code1 = pEv1.getKeyCode();
    char key1 = pEv1.getKeyChar();
    int mods1 = pEv1.getModifiers();
    int code2 = pEv2.getKeyCode();
    char key2 = pEv2.getKeyChar();
    int mods2 = pEv2.getModifiers();

    // The default names are used only in the trace lines.
    if (AOLDebug.showFor("KEYS"))
    {
      if (pName1 == null)
        pName1 = "Key1";
      if (pName2 == null)
        pName2 = "Key2";

      AOLDebug.tracePrint
        (pName1 + ":" +
         " Code(" + code1 + ")," +
         " Char(" + key1 + ")," +
         " Mods(" + mods1 +  ")");

      AOLDebug.tracePrint
        (pName2+ ":" +
         " Code(" + code2 + ")," +
         " Char(" + key2 + ")," +
         " Mods(" + mods2 +  ")");
    }

    // Match on the same defined character, or on the same key code with the
    // same modifiers.
    if ((key1 == key2 && key1 != KeyEvent.CHAR_UNDEFINED) ||
        (code1 == code2 && mods1 == mods2))
    {
      bMatch = true;
      AOLDebug.tracePrint("KEYS", "Match found...");
    }
    return bMatch;
  }

  // Take a keystroke and determine if using it could possibly move the user
  // off the field...

  public static boolean canGenerallyMoveFocus(KeyEvent pEv)
  {
    boolean bIsOk = false;
    int code = pEv.getKeyCode();
    char key = pEv.getKeyChar();

    // With bindings, Tab counts only if it matches a bound sequence. Escape, newline and carriage
    // return count in both branches.
    if (hasKeyBindings())
    {
      bIsOk =
        keysMatch(pEv, "Input key", m_fnavKey, "Next-Field Key") ||
        keysMatch(pEv, "Input key", m_bnavKey, "Previous-Field Key") ||
        keysMatch(pEv, "Input key", m_lovKey, "List-Values Key") ||
        keysMatch(pEv, "Input key", m_enterKey, "Return Key") ||
        keysMatch(pEv, "Input key", m_editKey, "Edit Key") ||
        keysMatch(pEv, "Input key", m_exitKey, "Exit Key") ||
        keysMatch(pEv, "Input key", m_upArrowKey, "Up Arrow Key") ||
        keysMatch(pEv, "Input key", m_downArrowKey, "Down Arrow Key") ||
        code == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_ESCAPE ||
        key == NEWLINE_CHAR || key == RETURN_CHAR;
    }
    else
    {
      if (key == TAB_CHAR || code == KeyEvent.VK_TAB ||
          code == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_ESCAPE ||
          key == NEWLINE_CHAR || code == KeyEvent.VK_ENTER)
      {
        bIsOk = true;
      }
    }
    return bIsOk;
  }

  // Return TRUE if the keystroke could be a shortcut: a ctrl/alt key that
  // is not one of the special keys.
  public static boolean isPossibleShortcut(KeyEvent pEv)
  {
    boolean bIsPossible = false;
    int code = pEv.getKeyCode();
    char key = pEv.getKeyChar();
    String specKey = null;
    boolean bCtrl = isCtrlOrAltKey(pEv);
    specKey = getSpecialKeyName(pEv);

    AOLDebug.tracePrint
      ( "KEYS",
        "KeyCode(" + code + "), KeyChar(" + key + "): " +
        ( bCtrl ? "is " : "not ") + "CtrlOrAlt, " +
        ( specKey != null ? " Special[" + specKey + "]" : "") );

    // Test for Control and/or Alt masks, then additions are not required...
    if (bCtrl && specKey == null)
    {
      // Keys that getSpecialKeyName names, such as copy and paste, are excluded even with Ctrl
      // held.
      bIsPossible = true;
    }
    return bIsPossible;
  }

  // Use very heavily when debugging.
  static public void traceKeyEvent(KeyEvent pEv, boolean pUpdatable)
  {
    // The first line prints under KEYS or EVENTS, and the detail lines only under KEYS.
    AOLDebug.tracePrint("KEYS", "EVENTS", "Event is: "+pEv);

    if (AOLDebug.showFor("KEYS"))
    {
      Component component = pEv.getComponent();
      AOLDebug.tracePrint("Target component: "+component);
      AOLDebug.tracePrint
        ("Target says it is "+(pUpdatable ? "" : "not ")+"currently updatable.");
      AOLDebug.tracePrint
        ("Target is "+(component.isEnabled() ? "" : "not ")+"currently enabled.");
    }
  }
}
