/*
 * Assigns access-key characters to component labels through one shared map that keeps a table of
 * used keys per window. A component calls getLabel, which finds the enclosing window, asks
 * allocateKey for a key and rewrites the label with addAccessKey. Menu keys fed in through
 * processMenuKeys are marked as used, owned by the map, in every non-modal window, including
 * windows first seen later in findWindowKeys. The map listens to each window it tracks and drops
 * that window's table when the window reports it has closed.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class AccessKeyMap  implements PropertyChangeListener {
  public static final String RCS_ID = "$Header: AccessKeyMap.java 115.6 2000/06/15 18:09:51 pkm ship      $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /**
     * Created on the first call to getAccessKeyMap and then shared by every caller.
     */
    private static AccessKeyMap s_map = null;
    /**
     * The last two closed windows, seeded with fresh objects that match no event source, so a
     * second close event for the same window is not logged as a failed removal.
     */
    private static Object m_lastClosed1 = new Object();
    private static Object m_lastClosed2 = new Object();

    private static final String HOTKEYS = "HOTKEYS";
    static {
        AOLDebug.newFlag(HOTKEYS,
                         "Shortcut-Key Support");
    }

    private Hashtable m_windows = new Hashtable(10, 5.0f);
    /**
     * Menu keys in the order reserved. The same key may appear more than once, since
     * processMenuKeys appends on each call.
     */
    private Vector    m_reservedKeys = new Vector(8, 1);

    public static  AccessKeyMap getAccessKeyMap() {
        if (s_map == null) {
            s_map = new AccessKeyMap();
        }
        return s_map;
    }

    /**
     * Takes its labels from args[0], which must exist, and always returns an empty array.
     */
    public static String[] menuKeysStub(String[] args) {
        AOLDebug.tracePrint("TRACEENTRY",
                            "Arg count: " + args.length);
        getAccessKeyMap().processMenuKeys(args[0]);
        return new String[0];
    }

    /**
     * Labels are space-separated; the character after each '&' is reserved. A trailing '&'
     * reserves nothing.
     */
    public void processMenuKeys(String menuLabels) {
        AOLDebug.tracePrint("TRACEENTRY", "menuLabels: " + menuLabels);
        String currentLabel;
        StringTokenizer tokenizer = new StringTokenizer(menuLabels, " ");

        while (tokenizer.hasMoreTokens()) {
            currentLabel = tokenizer.nextToken();
            // Only the first '&' of a token counts, and the next character keeps its case, so
            // "E&xit" reserves 'x'.
            int keyIndex = currentLabel.indexOf('&');
            if (keyIndex != -1 && keyIndex + 1 < currentLabel.length()) {
                reserveMenuKey(currentLabel.charAt(keyIndex + 1));
            }
        }
    }

    public void reserveMenuKey(char key) {
        m_reservedKeys.addElement(new Character(key));

        Enumeration winEnum = m_windows.elements();
        WindowAccessKeys windowEntry;
        while (winEnum.hasMoreElements()) {
            windowEntry = (WindowAccessKeys) winEnum.nextElement();
            // Modal dialogs keep menu keys free, as findWindowKeys also does for new windows.
            if (!isWindowModal(windowEntry.getWindow())) {
                windowEntry.setKeyUsed(key, this);
            }
        }
    }

    public void freeMenuKey(char key) {
        Character current;
        // Walks backwards so a removal does not shift the next candidate past the index. Every
        // copy of the key goes, while window tables stay as they are.
        for (int i = m_reservedKeys.size() - 1; i >= 0; i--) {
            current = (Character) m_reservedKeys.elementAt(i);
            if (current.charValue() == key) {
                m_reservedKeys.removeElementAt(i);
            }
        }
    }


    public char allocateKey(String label, char pref, LWWindow window,
                            Object component) {
        char key = 0;
        if (window == null) {
            AOLDebug.traceError("No window ref passed for component.  Label(" +
                                label + "), Component(" + component + ")");
            return key;
        }
        WindowAccessKeys windowEntry = findWindowKeys(window);
        char upperPref = Character.toUpperCase(pref);
        // label must not be null here. The preference must occur in the label ignoring case and be
        // free for this component; e.g. label "Save" with pref 's' passes the first test.
        String upperLabel = label.toUpperCase();
        // Check for preference
        if ((upperLabel.indexOf(upperPref) != -1) &&
            isKeyAvailable(pref, windowEntry, component)) {
            key = pref;
            windowEntry.setKeyUsed(key, component);
        } else {
            // Check for first available character
            for (int i = 0; i < label.length(); i++) {
                // Label characters are tried in the order written, so "Open" tries 'O', then 'p'
                // and so on.
                char currentKey = label.charAt(i);
                if (isKeyAvailable(currentKey, windowEntry, component)) {
                    key = currentKey;
                    windowEntry.setKeyUsed(key, component);
                    break;
                }
            }
            if (key == 0) {
                key = windowEntry.getAvailableKey(component);
            }
        }
        return key;
    }

    public void deallocateKey(char key, LWWindow window) {
        WindowAccessKeys windowEntry = findWindowKeys(window);
        windowEntry.releaseKey(key);
    }

    private WindowAccessKeys findWindowKeys(LWWindow window) {
        WindowAccessKeys windowEntry =
            (WindowAccessKeys) m_windows.get(window);
        if (windowEntry == null) {
            windowEntry = new WindowAccessKeys(window);
            // Registering here lets the window's close event reach propertyChange and remove this
            // entry.
            window.addPropertyChangeListener(this);

            if (!isWindowModal(window)) {
                Character currentKey;
                int menuKeyCount = m_reservedKeys.size();
                for (int i = 0; i < menuKeyCount; i++) {
                    currentKey = (Character) m_reservedKeys.elementAt(i);
                    // Menu keys are owned by the map itself, so isKeyAvailable never lets a
                    // component claim them in this window.
                    windowEntry.setKeyUsed(currentKey, this);
                }
            }
            m_windows.put(window, windowEntry);
        }
        return windowEntry;
    }

    private boolean isKeyAvailable(char key, WindowAccessKeys window,
                                   Object component) {
        boolean result = false;
        if (WindowAccessKeys.isValidKey(key)) {
            Object value = window.getKeyUsed(key);
            // A key already held by the same component counts as free, so setting that component's
            // label again can keep its key.
            if ((value == null) || (value == component)) {
                result = true;
            }
        }
        return result;
    }


      public static String getLabel(String label, Component comp) {
        String result = label;
        if (label != null) {
            int index = label.indexOf('&');
            if (index != -1) {
                char key;
                // A trailing '&' gives preference 0, which normally occurs nowhere in the label,
                // so allocateKey falls back to the first free label character.
                key = (index + 1 < label.length()) ? label.charAt(index + 1) : 0;
                // getFormsWindow returns null when comp has no LWWindow ancestor. allocateKey then
                // returns 0, and the label comes back with its '&' removed.
                LWWindow window = AccessKeyMap.getFormsWindow(comp);
                AccessKeyMap map = AccessKeyMap.getAccessKeyMap();
                key = map.allocateKey(label, key, window, comp);
                result = addAccessKey(label, key);
            }
        }
        return result;
    }

    // This method returns the call string with the correct access key label
    // put in it.
    public static String addAccessKey(String label, char key) {
        label = stripChar(label, '&');
        if (key == 0) {
            return label;
        }

        char upperKey = Character.toUpperCase(key);
        String upperLabel = label.toUpperCase();
        int index = upperLabel.indexOf(upperKey);

        // Matching ignores case, and '&' goes before the first match, e.g. "Save" with key 'a'
        // gives "S&ave".
        if (index != -1) {
            // Found.  Insert '&' before key
            String firstHalf = label.substring(0, index);
            String secondHalf = label.substring(index);
            label = firstHalf + '&' + secondHalf;
        } else {

            char[] suffix = new char[4];
            suffix[0] = '(';
            suffix[1] = '&';
            suffix[2] = key;
            suffix[3] = ')';
            String suffixStr = new String(suffix);

            int labelLen = label.length();

            // Example: "Save" with key 'Q' becomes "Save (&Q)". A stripped label already ending in
            // "(X)", such as "Save (X)", has that tail replaced, again giving "Save (&Q)".
            if ((labelLen >= 3) &&
                (label.charAt(labelLen - 3) == '(') &&
                (label.charAt(labelLen - 1) == ')') &&
                (WindowAccessKeys.isValidKey(label.charAt(labelLen - 2)))) {
                // Looks like the character in parentheses has already
                // been tried.  Assume we replace the old one with
                // this one.
                label = label.substring(0, labelLen - 3);
                label = label.concat(suffixStr);
            } else {
                // Append character to the end
                label = label + ' ' + suffixStr;
            }

        }
        return label;
    }

    public static String stripChar(String fromstring, char toStrip) {
        StringBuffer strip = new StringBuffer(fromstring);
      int i = 0;
      int stripped = 0;
      int len = strip.length();

      // Compacts in place. stripped counts the characters dropped so far, and position i takes the
      // character at i+stripped, so "a&&b" becomes "ab".
      for (i = 0; i < len - stripped; i++) {

          while (((i + stripped) < len) &&
                 (strip.charAt(i + stripped) == toStrip)) {
              stripped++;
          }
          if ((stripped > 0) && ((i + stripped) < len)) {
              strip.setCharAt(i, strip.charAt(i + stripped));
          }
      }
      strip.setLength(len - stripped);
      return new String(strip);
    }

    public static LWWindow getFormsWindow(Component component) {
      // The search starts at the parent, so a component that is itself an LWWindow is not
      // returned.
      Component currentParent = component.getParent();
      while (!(currentParent instanceof LWWindow)) {
          if (currentParent == null) {
              // No enclosing window
              return null;
          }
          currentParent = currentParent.getParent();
      }
      return (LWWindow) currentParent;
    }

    public void propertyChange(PropertyChangeEvent evt) {

        Object target = evt.getSource();
        AOLDebug.tracePrint("GENERAL", "Target: " + target);
        AOLDebug.tracePrint("GENERAL",
                            "   PropertyName(" + evt.getPropertyName() +
                            "), PropertyVal(" + evt.getNewValue() + ").");
        // Only the "closed" property with new value Boolean.TRUE counts, and both are compared by
        // reference.
        if ((evt.getPropertyName() == "closed") &&
            (evt.getNewValue() == Boolean.TRUE)) {
            // A failed removal is logged only when the source is not one of the last two closed
            // windows.
            if ((m_windows.remove(target) == null) &&
                (target != m_lastClosed1) &&
                (target != m_lastClosed2)) {

                AOLDebug.traceError("Failed to remove: " + target);
                if (m_lastClosed1 != null) {
                AOLDebug.tracePrint("GENERAL", "Last closed was: " +
                                    m_lastClosed1);
                }
                if (m_lastClosed2 != null) {
                AOLDebug.tracePrint("GENERAL", "Before that was: " +
                                    m_lastClosed2);
                }
            }
            m_lastClosed2 = m_lastClosed1;
            m_lastClosed1 = target;
        }
    }

    /**
     * Only a window that is both modal and of dialog type counts.
     */
    private boolean isWindowModal(LWWindow window) {
        if (window.isModal() &&
            (window.getType() == WindowType.DIALOG)) {
            return true;
        } else {
            return false;
        }
    }

}
