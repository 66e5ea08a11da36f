package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

public class KeyboardShortcut
{

    public static final String RCS_ID =
                "$Header: KeyboardShortcut.java 115.3 2000/06/15 18:10:19 pkm ship      $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    public KeyboardShortcut(int virtualKeyCode, Activatable act)
    {
        this(0, virtualKeyCode, act);
    }

    public KeyboardShortcut(int modifier, int virtualKeyCode, Activatable act)
    {
        m_modifiers = modifier;
        m_keycode = virtualKeyCode;
        m_activatable = act;
    }

    public KeyboardShortcut(char keyChar, Activatable act)
    {
        // The char is passed as the key code argument of the three-argument char constructor, so
        // it also uppercases before storing.
        this(0, keyChar, act);
    }

    public KeyboardShortcut(int modifiers, char keyChar, Activatable act)
    {
        m_modifiers = modifiers;

        // Make sure key is a uppercase char.
        m_keychar = Character.toUpperCase(keyChar);
        m_activatable = act;
    }

    // virtual key code to match. 0 means
    // handling keyChar.
    int m_keycode = 0;

    // char to match.
    char m_keychar;

    // modifiers such as alt, control.
    int m_modifiers;

    // Activatable to activate if match occurs.
    Activatable m_activatable;

    public boolean matches(KeyEvent kv)
    {
        int mod = m_modifiers;
        // A zero modifier mask matches any modifiers. Otherwise every bit of the mask must be
        // held, and extra modifiers never block a match.
        boolean modMatch = ((mod == 0) ||
                            ((kv.getModifiers() & mod) == mod));

        boolean keyMatches;
        // A zero key code selects char matching, which compares case-insensitively because the
        // stored char is already uppercase.
        if (m_keycode == 0)
        {
            char ch = kv.getKeyChar();

            // Just check char and modifiers.
            keyMatches = (modMatch && (Character.toUpperCase(ch) ==
                                       m_keychar));
        }
        else
        {
            int key = kv.getKeyCode();

            // Check keycode and modifiers.
            keyMatches = (modMatch && (key == m_keycode));
        }

        return keyMatches;
    }

    /**
     * Activates only when an activatable is set, it is enabled and the event matches. Returns
     * whether activation happened.
     */
    public boolean activateIfMatches(KeyEvent kv)
    {
        boolean matches = ((m_activatable != null) &&
                           m_activatable.isEnabled() &&
                           matches(kv));
        if (matches)
        {
            m_activatable.activate();
        }
        return matches;
    }
}
