package oracle.oats.scripting.modules.functionalTest.common.api.internal.robot;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The class <code>KeyStroke</code> represents a key action on the keyboard, or 
 * equivalent input device.
 *
 */
public class KeyStroke
{
	public static VKMap s_keyMap = null;

	private int m_keyCode = 0;
	private int m_modifiers = 0;


	private KeyStroke() {};

	/**
	 * Static method that returns a new KeyStroke object given the String parameter in a format as follows:
	 * 
	 * The parameter must either be a String <ψ> defined as follows:
	 * <ϖ>
	 * = SHIFT | CTRL | ALT | SHIFT-CTRL | SHIFT-ALT | CTRL-ALT | SHIFT-CTRL-ALT
	 * <ψ>
	 * = <ϖ>-<String that corresponds to VK_<String>>
	 * 
	 * Some examples are: 
	 * CTRL-A corresponds to holding CTRL and pressing 'A'
	 * A corresponds to pressing 'A'
	 * ALT-SHIFT-COMMA correspond to holding ALT and SHIFT and pressing ','
	 * 
	 * or the parameter could consist of a String that does not contain any '<' or '>' characters,
	 * and the string will be parsed into a list of KeyStrokes, one for each individual character.
	 * 
	 * or the parameter could consist of a String that contains '<' and '>' characters, where each key 
	 * stroke is enclosed inside the characters.
	 * 
	 * For example, "<SHIFT-COMMA>" will turn into a list of a single key stroke.
	 * 
	 * "<SHIFT-COMMA><CTRL-A>" will return a list of two key strokes.
	 *
	 * @param stroke A string representing key stroke(s) as described above.
	 * @return A list of key strokes based on the input {@code stroke}.
	 * 
	 * @throws Exception In an unexpected case.
	 */
	public static List<KeyStroke> parse(String stroke) throws Exception {
		
		List<KeyStroke> strokes = new LinkedList<KeyStroke>();
		
		// Tokens are parsed in input order and their strokes appended in that order, so the
		// returned list replays keys left to right.
		List<String> tokens = parseTokens(stroke);
		
		for(String singleToken : tokens)
		{
			strokes.addAll(parseSingleToken(singleToken));
		}
		
		// The check runs after all tokens are parsed, so input that yields no strokes at all, such
		// as an empty string, is rejected here rather than returning an empty list.
		if(strokes == null || strokes.size() == 0)
		{
			throw new IllegalArgumentException("Stroke cannot be null or empty");
		}
		
		return strokes;
		
	}
	
	/**
	 * Tokenizes a stroke into tokens based on angled brackets '<' and '>'
	 * 
	 * @param stroke The stroke to be tokenized
	 * @return A list of tokens.
	 * @throws Exception
	 */
	private static List<String> parseTokens(String stroke) throws Exception {
		List<String> tokens = new ArrayList<String>();
		boolean flagExpectingTokenEnd = false;
		
		StringBuilder strBuild = new StringBuilder();
		
		// Splits the input into bracketed and plain runs. For example "ab<CTRL-A>c" gives "ab",
		// "<CTRL-A>" and "c".
		for(int i = 0; i < stroke.length(); i++)
		{
			// A '<' always ends the current plain run, even when it is empty. Input starting with
			// "<" therefore adds an empty token first, which parseSingleToken turns into no
			// strokes.
			if(stroke.charAt(i) == '<')
			{
				flagExpectingTokenEnd = true;
				tokens.add(strBuild.toString());
				strBuild.delete(0, strBuild.length());
				strBuild.append(stroke.charAt(i));
			}
			else if(flagExpectingTokenEnd && stroke.charAt(i) == '>')
			{
				flagExpectingTokenEnd = false;
				strBuild.append(stroke.charAt(i));
				tokens.add(strBuild.toString());
				strBuild.delete(0, strBuild.length());
			}
			else
				strBuild.append(stroke.charAt(i));
		}
		
		// Flushes the trailing run. An unclosed "<..." ends up here as one plain token.
		if(strBuild.length() > 0)
			tokens.add(strBuild.toString());
		
		return tokens;
	}
	
	/**
	 * Parses a single token and returns KeyStrokes based on the token. If there is no angled brackets to the string,
	 * then each character in the string will be converted into a key stroke.
	 * 
	 * @param singleToken A single token to be parsed.
	 * 
	 * @return A list of Key Strokes, but sometimes may contain nothing in the case where the singleToken string is empty.
	 * @throws Exception
	 */
	private static List<KeyStroke> parseSingleToken(String singleToken) throws Exception
	{
		List<KeyStroke> strokes = new LinkedList<KeyStroke>();
		
		if(singleToken != null && singleToken.length() != 0)
		{
			final String errMsg = "Stroke " + singleToken + "formatted incorrectly";
			// A token ending in '>' is read in bracket form. Every piece between '>' characters
			// must then start with '<' and hold at least one more character, or the whole token is
			// rejected.
			if(singleToken.charAt(singleToken.length() - 1) == '>')
			{
				// StringTokenizer drops empty pieces, so "<A><B>" gives "<A" and "<B", and the
				// leading '<' is stripped before parsing.
				StringTokenizer st = new StringTokenizer(singleToken, ">");
				final int count = st.countTokens();
				for(int i = 1; i <= count; i++)
				{
					String token = st.nextToken();
					token = token.trim();
					
					if(token.length() >= 2 && token.charAt(0) == '<')
					{
						KeyStroke ks = parseSingleStroke(token.substring(1));
						if(ks != null)
							strokes.add(ks);
					}
					else
					{
						throw new IllegalArgumentException(errMsg);
					}
				}
			}
			else
			{
				// In plain form each character is mapped to the key and shift state that types it,
				// so "aB" becomes VK_A then SHIFT plus VK_B. Unlisted characters are parsed as key names.
				for(int i = 0; i < singleToken.length(); i++)
				{
					char[] current = {singleToken.charAt(i)};
					String toBeParse = new String(current);
					
					KeyStroke ks = getKeyStroke(Character.valueOf(current[0]));
					if(ks == null)
						ks = parseSingleStroke(toBeParse);
					if(ks != null)
						strokes.add(ks);
				}
			}
		}

		return strokes;
	}
	

	/**
	 * Returns the key code of this instance.
	 * @return The key code of this instance.
	 */
	public int getKeyCode() {
		return m_keyCode;
	}


	/**
	 * Returns true if this instance represents a stroke with the shift modifier,
	 * or false otherwise.
	 * @return true if the stroke does contain a shift modifier. Otherwise false.
	 */
	public boolean isShift() {
		if ((m_modifiers & KeyEvent.SHIFT_MASK) != 0) return true;
		return false;
	}



	/**
	 * Returns true if this instance represents a stroke with the alt modifier,
	 * or false otherwise.
	 * @return true if the stroke does contain a alt modifier. Otherwise false.
	 */
	public boolean isAlt() {
		if ((m_modifiers & KeyEvent.ALT_MASK) != 0) return true;
		return false;
	}



	/**
	 * Returns true if this instance represents a stroke with the Control modifier,
	 * or false otherwise.
	 * @return true if the stroke does contain a Control modifier. Otherwise false.
	 */
	public boolean isCtrl() {
		if ((m_modifiers & KeyEvent.CTRL_MASK) != 0) return true;
		return false;
	}



	/**
	 * Method that takes in key code as a parameter and returns a key name corresponding to the key code.
	 * 
	 * @param keyCode The integer key code of the key.
	 * @return The name that matches the key code.
	 * 
	 */
	public static String getKeyName(int keyCode)
	{
		// Names found earlier, by either lookup, come from the shared cache. substring(3) removes
		// the "VK_" prefix, so VK_ENTER gives "ENTER".
		VKMap vkMap = getVKMap();
		Integer key = keyCode;
		String name = vkMap.findName(key);
		if (name != null) return name.substring(3);


		// Only public static final int fields named VK_* count as key constants. The first match
		// in declaration order wins, and the result is cached under that name.
		int expected_modifiers =(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL);
		Field[] fields = KeyEvent.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				if (fields[i].getModifiers() == expected_modifiers
						&& fields[i].getType() == Integer.TYPE
						&& fields[i].getName().startsWith("VK_")
						&& fields[i].getInt(KeyEvent.class) == keyCode) {
					name = fields[i].getName();
					// The cache is only written after a cache miss for this code. This respects
					// put's rule that neither the name nor the code is already present.
					vkMap.put(name, key);
					return name.substring(3);
				}
			}
			catch (IllegalAccessException e) {
				assert(false); // should always be allowed
			}
		}
		// Returned when no VK_ constant has this value.
		return "UNKNOWN";

	}



	/**
	 * The map is created on first use and then shared by all lookups in both directions.
	 */
	private static VKMap getVKMap() {
		if (s_keyMap == null) {
			s_keyMap = new VKMap();
		}
		return s_keyMap;
	}


	/**
	 * The parameter must be in the following format:
	 * <ϖ>-<ψ>
	 * = SHIFT | CTRL | ALT | SHIFT-CTRL | SHIFT-ALT | CTRL-ALT | SHIFT-CTRL-ALT
	 * <ψ>
	 * = String that corresponds to VK_<String>
	 * 
	 * Some examples are: 
	 * CTRL-A corresponds to holding CTRL and pressing 'A'
	 * A corresponds to pressing 'A'
	 * ALT-SHIFT-COMMA correspond to holding ALT and SHIFT and pressing ','
	 * 
	 * Note: that there is no space between the '-'.
	 * 
	 * Special care must be made to handle separators from ANSI compatible keyboard. For example,
	 * to handle '>', such entries as "SHIFT- -" (SHIFT and '.'), "SHIFT--" (SHIFT and '-') "
	 * shouldn't be present in the string.
	 * 
	 * @param stroke String defined as above as singular.
	 * @return KeyStroke the KeyStroke instance corresponding to the description in the parameter.
	 * 
	 * @throws IllegalArgumentException When the parameter is formatted incorrectly
	 */
	private static KeyStroke parseSingleStroke(String stroke) throws Exception {

		// Parses "MOD-MOD-KEY". Every token but the last must be SHIFT, CTRL or ALT, and the last
		// is looked up as VK_<name>.
		int modifiers;
		int keyCode;
		String token;

		StringTokenizer st = new StringTokenizer(stroke, "-");

		final int count = st.countTokens();
		// At most three modifiers plus one key name are allowed, which is four tokens.
		if (count > 4) throw new IllegalArgumentException("String formatted incorrectly");

		modifiers = 0;
		keyCode = 0;

		for (int i = 0; i < count; i++) {

			token = st.nextToken();

			if (i != count - 1) {
				// Modifier names are matched case-sensitively, unlike key names, which are
				// upper-cased in keyCodeByName. A repeated modifier is OR'd again and has no
				// further effect.
				if (token.equals("SHIFT"))
					modifiers |= KeyEvent.SHIFT_MASK;
				else if (token.equals("CTRL"))
					modifiers |= KeyEvent.CTRL_MASK;
				else if (token.equals("ALT"))
					modifiers |= KeyEvent.ALT_MASK;
				else
					throw new IllegalArgumentException("String formatted incorrectly");
			}
			else {
				keyCode = keyCodeByName(token);
			}


		}
		return KeyStroke.getKeyStroke(keyCode, modifiers);

	}


	/**
	 * A static method that converts a {@code KeyEvent} key code and modifier code to a KeyStroke.
	 * @param keyCode The key code. {@code KeyEvent.VK_<key_code>} will work.
	 * @param modifiers The modifier code. {@code KeyEvent.SHIFT_MASK}, {@code KeyEvent.ALT_MASK}, and {@code KeyEvent.CTRL_MASK} will all work, or a combination of any of these.
	 * @return A new KeyStroke constructed based on the parameters.
	 * @throws Exception If the key code is out of range.
	 */
	public static KeyStroke getKeyStroke(int keyCode, int modifiers) throws Exception {
		// Accepts key codes from 0 to 65534. Anything else throws before a KeyStroke is built.
		if (keyCode < 0 || keyCode >= 65535) {
			throw new Exception("getKeyStroke: bad key code \"" + keyCode + "\"");
		}
		KeyStroke newKey = new KeyStroke();
		newKey.m_keyCode = keyCode;
		newKey.m_modifiers = modifiers;
		return newKey;
	}



	/**
	 * Method that returns the KeyStroke associated with the character that it takes in as a parameter.
	 * Only supports printable ASCII characters; returns null for any other character.
	 * 
	 * @param c The character
	 * @return The corresponding KeyStroke
	 * @throws Exception
	 */
	public static KeyStroke getKeyStroke(Character c) throws Exception {
		KeyStroke returnValue = null;
		// Caps Lock state is read once per call from the default toolkit. While it is on, letters
		// invert the shift modifier so the typed case matches c.
		boolean isCapsLocked = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
		switch (c) {
		// Shifted symbols assume a US keyboard layout. For example, '!' is SHIFT plus VK_1 and ':'
		// is SHIFT plus VK_SEMICOLON.
		case ' ': returnValue = getKeyStroke(KeyEvent.VK_SPACE, 0); break;
		case '!': returnValue = getKeyStroke(KeyEvent.VK_1, KeyEvent.SHIFT_MASK); break;
		case '"': returnValue = getKeyStroke(KeyEvent.VK_QUOTE, KeyEvent.SHIFT_MASK); break;
		case '#': returnValue = getKeyStroke(KeyEvent.VK_3, KeyEvent.SHIFT_MASK); break;
		case '$': returnValue = getKeyStroke(KeyEvent.VK_4, KeyEvent.SHIFT_MASK); break;
		case '%': returnValue = getKeyStroke(KeyEvent.VK_5, KeyEvent.SHIFT_MASK); break;
		case '&': returnValue = getKeyStroke(KeyEvent.VK_7, KeyEvent.SHIFT_MASK); break;
		case '\'': returnValue = getKeyStroke(KeyEvent.VK_QUOTE, 0); break;
		case '(': returnValue = getKeyStroke(KeyEvent.VK_9, KeyEvent.SHIFT_MASK); break;
		case ')': returnValue = getKeyStroke(KeyEvent.VK_0, KeyEvent.SHIFT_MASK); break;
		case '*': returnValue = getKeyStroke(KeyEvent.VK_8, KeyEvent.SHIFT_MASK); break;
		case '+': returnValue = getKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK); break;
		case ',': returnValue = getKeyStroke(KeyEvent.VK_COMMA, 0); break;
		case '-': returnValue = getKeyStroke(KeyEvent.VK_MINUS, 0); break;
		case '.': returnValue = getKeyStroke(KeyEvent.VK_PERIOD, 0); break;
		case '/': returnValue = getKeyStroke(KeyEvent.VK_SLASH, 0); break;
		case '0': returnValue = getKeyStroke(KeyEvent.VK_0, 0); break;
		case '1': returnValue = getKeyStroke(KeyEvent.VK_1, 0); break;
		case '2': returnValue = getKeyStroke(KeyEvent.VK_2, 0); break;
		case '3': returnValue = getKeyStroke(KeyEvent.VK_3, 0); break;
		case '4': returnValue = getKeyStroke(KeyEvent.VK_4, 0); break;
		case '5': returnValue = getKeyStroke(KeyEvent.VK_5, 0); break;
		case '6': returnValue = getKeyStroke(KeyEvent.VK_6, 0); break;
		case '7': returnValue = getKeyStroke(KeyEvent.VK_7, 0); break;
		case '8': returnValue = getKeyStroke(KeyEvent.VK_8, 0); break;
		case '9': returnValue = getKeyStroke(KeyEvent.VK_9, 0); break;
		case ':': returnValue = getKeyStroke(KeyEvent.VK_SEMICOLON, KeyEvent.SHIFT_MASK); break;
		case ';': returnValue = getKeyStroke(KeyEvent.VK_SEMICOLON, 0); break;
		case '<': returnValue = getKeyStroke(KeyEvent.VK_COMMA, KeyEvent.SHIFT_MASK); break;
		case '=': returnValue = getKeyStroke(KeyEvent.VK_EQUALS, 0); break;
		case '>': returnValue = getKeyStroke(KeyEvent.VK_PERIOD, KeyEvent.SHIFT_MASK); break;
		case '?': returnValue = getKeyStroke(KeyEvent.VK_SLASH, KeyEvent.SHIFT_MASK); break;
		case '@': returnValue = getKeyStroke(KeyEvent.VK_2, KeyEvent.SHIFT_MASK); break;
		case 'A': returnValue = getKeyStroke(KeyEvent.VK_A, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'B': returnValue = getKeyStroke(KeyEvent.VK_B, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'C': returnValue = getKeyStroke(KeyEvent.VK_C, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'D': returnValue = getKeyStroke(KeyEvent.VK_D, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'E': returnValue = getKeyStroke(KeyEvent.VK_E, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'F': returnValue = getKeyStroke(KeyEvent.VK_F, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'G': returnValue = getKeyStroke(KeyEvent.VK_G, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'H': returnValue = getKeyStroke(KeyEvent.VK_H, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'I': returnValue = getKeyStroke(KeyEvent.VK_I, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'J': returnValue = getKeyStroke(KeyEvent.VK_J, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'K': returnValue = getKeyStroke(KeyEvent.VK_K, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'L': returnValue = getKeyStroke(KeyEvent.VK_L, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'M': returnValue = getKeyStroke(KeyEvent.VK_M, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'N': returnValue = getKeyStroke(KeyEvent.VK_N, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'O': returnValue = getKeyStroke(KeyEvent.VK_O, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'P': returnValue = getKeyStroke(KeyEvent.VK_P, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'Q': returnValue = getKeyStroke(KeyEvent.VK_Q, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'R': returnValue = getKeyStroke(KeyEvent.VK_R, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'S': returnValue = getKeyStroke(KeyEvent.VK_S, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'T': returnValue = getKeyStroke(KeyEvent.VK_T, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'U': returnValue = getKeyStroke(KeyEvent.VK_U, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'V': returnValue = getKeyStroke(KeyEvent.VK_V, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'W': returnValue = getKeyStroke(KeyEvent.VK_W, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'X': returnValue = getKeyStroke(KeyEvent.VK_X, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'Y': returnValue = getKeyStroke(KeyEvent.VK_Y, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case 'Z': returnValue = getKeyStroke(KeyEvent.VK_Z, isCapsLocked ? 0 : KeyEvent.SHIFT_MASK ); break;
		case '[': returnValue = getKeyStroke(KeyEvent.VK_OPEN_BRACKET, 0); break;
		case '\\': returnValue = getKeyStroke(KeyEvent.VK_BACK_SLASH, 0); break;
		case ']': returnValue = getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, 0); break;
		case '^': returnValue = getKeyStroke(KeyEvent.VK_6, KeyEvent.SHIFT_MASK); break;
		case '_': returnValue = getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.SHIFT_MASK); break;
		case '`': returnValue = getKeyStroke(KeyEvent.VK_BACK_QUOTE, 0); break;
		case 'a': returnValue = getKeyStroke(KeyEvent.VK_A, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'b': returnValue = getKeyStroke(KeyEvent.VK_B, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'c': returnValue = getKeyStroke(KeyEvent.VK_C, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'd': returnValue = getKeyStroke(KeyEvent.VK_D, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'e': returnValue = getKeyStroke(KeyEvent.VK_E, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'f': returnValue = getKeyStroke(KeyEvent.VK_F, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'g': returnValue = getKeyStroke(KeyEvent.VK_G, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'h': returnValue = getKeyStroke(KeyEvent.VK_H, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'i': returnValue = getKeyStroke(KeyEvent.VK_I, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'j': returnValue = getKeyStroke(KeyEvent.VK_J, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'k': returnValue = getKeyStroke(KeyEvent.VK_K, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'l': returnValue = getKeyStroke(KeyEvent.VK_L, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'm': returnValue = getKeyStroke(KeyEvent.VK_M, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'n': returnValue = getKeyStroke(KeyEvent.VK_N, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'o': returnValue = getKeyStroke(KeyEvent.VK_O, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'p': returnValue = getKeyStroke(KeyEvent.VK_P, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'q': returnValue = getKeyStroke(KeyEvent.VK_Q, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'r': returnValue = getKeyStroke(KeyEvent.VK_R, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 's': returnValue = getKeyStroke(KeyEvent.VK_S, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 't': returnValue = getKeyStroke(KeyEvent.VK_T, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'u': returnValue = getKeyStroke(KeyEvent.VK_U, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'v': returnValue = getKeyStroke(KeyEvent.VK_V, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'w': returnValue = getKeyStroke(KeyEvent.VK_W, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'x': returnValue = getKeyStroke(KeyEvent.VK_X, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'y': returnValue = getKeyStroke(KeyEvent.VK_Y, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case 'z': returnValue = getKeyStroke(KeyEvent.VK_Z, isCapsLocked ? KeyEvent.SHIFT_MASK : 0 ); break;
		case '{': returnValue = getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.SHIFT_MASK); break;
		case '|': returnValue = getKeyStroke(KeyEvent.VK_BACK_SLASH, KeyEvent.SHIFT_MASK); break;
		case '}': returnValue = getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyEvent.SHIFT_MASK); break;
		case  '~': returnValue = getKeyStroke(KeyEvent.VK_BACK_QUOTE, KeyEvent.SHIFT_MASK); break;
		}
		// Stays null for any character not listed, such as control characters or non-ASCII.
		return returnValue;
	}





	/**
	 * A two-way cache between VK_ constant names and key codes. Both maps are always updated
	 * together in put, so each entry can be found from either side.
	 */
	public static class VKMap {

		Map code2name;
		Map name2code;

		public VKMap() {
			code2name = new HashMap();
			name2code = new HashMap();
		}


		/**
		 * Callers must only add a pair whose name and code are both unseen. The asserts check this
		 * when assertions are enabled.
		 */
		public synchronized void put(String name, Integer code) {
			assert (name != null && code != null);
			assert (this.findName(code) == null);
			assert (this.findCode(name) == null);
			code2name.put(code, name);
			name2code.put(name, code);
			return;

		}

		public synchronized Integer findCode(String name) {
			assert (name != null);
			return (Integer) name2code.get(name);
		}

		public synchronized String findName(Integer code) {
			assert (code != null);
			return (String) code2name.get(code);
		}


	}


	/**
	 * The name is upper-cased and prefixed, so "comma" and "COMMA" both resolve to VK_COMMA. An
	 * unknown name surfaces as IllegalArgumentException.
	 */
	private static int keyCodeByName(String name) throws Exception {
		Integer value;

		VKMap vkMap = getVKMap();
		final String keyName = "VK_" + name.toUpperCase();
		// Reflection runs only on a cache miss. Later lookups of the same name are served from the
		// map.
		if ((value = vkMap.findCode(keyName)) == null) {

			int keyCode = 0;

			try {
				keyCode = KeyEvent.class.getField(keyName).getInt(KeyEvent.class);
			}

			catch (NoSuchFieldException noSuchField) {

				// user passed in a name we don't recognize
				throw new IllegalArgumentException("String formatted incorrectly");
			}
			catch (IllegalAccessException e1) {

				throw new IllegalArgumentException("String formatted incorrectly");
			}

			value = Integer.valueOf(keyCode);
			vkMap.put(keyName, value);

		}
		return value.intValue();
	}
}
