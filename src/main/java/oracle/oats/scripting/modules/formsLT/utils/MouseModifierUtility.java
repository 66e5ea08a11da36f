/*
 * Converts between a packed mouse modifier int and a tag string such as "<DOUBLE_CLICK><CTRL>".
 * The low four bits hold shift, ctrl, meta and alt. The bits above them hold the click count, 1 or
 * 2.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import java.awt.event.InputEvent;

public class MouseModifierUtility
{
	private static final String CLICK = "<CLICK>";
	private static final int CLICK_MASK = 1;
	
	private static final String DOUBLE_CLICK = "<DOUBLE_CLICK>";
	private static final int DOUBLE_CLICK_MASK = 2;
	
	private static final String SHIFT = "<SHIFT>";
	/**
	 * The AWT down masks are 64, 128, 256 and 512, so shifting each by 6 gives 1, 2, 4 and 8 here.
	 */
	private static final int SHIFT_MASK = InputEvent.SHIFT_DOWN_MASK >> 6;
	
	private static final String CTRL = "<CTRL>";
	private static final int CTRL_MASK = InputEvent.CTRL_DOWN_MASK >> 6;
	
	private static final String META = "<META>";
	private static final int META_MASK = InputEvent.META_DOWN_MASK >> 6;
	
	private static final String ALT = "<ALT>";
	private static final int ALT_MASK =  InputEvent.ALT_DOWN_MASK >> 6;
	

	public static String modifierToName(int mod) {
		StringBuilder sb = new StringBuilder();
		
		// Click tags need an exact match on the upper bits; a value such as 3 there gives no click
		// tag.
		if (mod >> 4 == CLICK_MASK) {
			sb.append(CLICK);
		}
		if (mod >> 4 == DOUBLE_CLICK_MASK) {
			sb.append(DOUBLE_CLICK);
		}
		// Tags are appended in a fixed order, so 42 gives "<DOUBLE_CLICK><CTRL><ALT>" (42 >> 4 =
		// 2, and 42 & 15 = 10 = ctrl 2 + alt 8).
		if ((mod & SHIFT_MASK) == SHIFT_MASK) {
			sb.append(SHIFT);
		}
		if ((mod & CTRL_MASK) == CTRL_MASK) {
			sb.append(CTRL);
		}
		if ((mod & META_MASK) == META_MASK) {
			sb.append(META);
		}
		if ((mod & ALT_MASK) == ALT_MASK) {
			sb.append(ALT);
		}
		
		return sb.toString();
	}
	
	public static int nameToModifier(String name) {
		int clickCount = 0;
		int modifiers = 0;
		
		if ( name.indexOf(CLICK) != -1) { clickCount = CLICK_MASK;}
		// "<CLICK>" is not a substring of "<DOUBLE_CLICK>"; if both tags appear, the double click
		// wins because it is checked second.
		if ( name.indexOf(DOUBLE_CLICK) != -1) { clickCount = DOUBLE_CLICK_MASK;}
		
		// Tag order and repeats don't matter, e.g. "<ALT><CTRL><DOUBLE_CLICK>" gives (2 << 4) + 2
		// + 8 = 42.
		if ( name.indexOf(SHIFT) != -1) { modifiers += SHIFT_MASK;}
		if ( name.indexOf(CTRL) != -1) { modifiers += CTRL_MASK; }
		if ( name.indexOf(META) != -1) { modifiers += META_MASK;}
		if ( name.indexOf(ALT) != -1) {	modifiers += ALT_MASK; }
		
		// click count in the upper bits, key modifiers in the lower four
		return (clickCount << 4) + modifiers;
	}
}
