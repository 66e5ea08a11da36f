/*
 * Maps a fixed set of thirteen color names to the standard AWT Color constants. The table is
 * filled once in a static block and read case-insensitively by getColorByName. An unknown name
 * fails with an exception instead of falling back to a default color.
 */
package oracle.apps.wip.util;

import java.awt.Color;
import java.util.Hashtable;

public class
  ColorDictionary
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: ColorDictionary.java 120.0 2005/05/25 08:27:16 appldev noship $";
// </constants>


// <variables>
  private static Hashtable colorsByName;
// </variables>


// <constructors>
  static
  {
    colorsByName = new Hashtable();

    // Keys are stored in upper case; lookups upper-case their input first, so only upper-case keys
    // can ever match.
    colorsByName.put("BLACK",       Color.black);
    colorsByName.put("BLUE",        Color.blue);
    colorsByName.put("CYAN",        Color.cyan);
    colorsByName.put("DARKGRAY",    Color.darkGray);
    colorsByName.put("GRAY",        Color.gray);
    colorsByName.put("GREEN",       Color.green);
    colorsByName.put("LIGHTGRAY",   Color.lightGray);
    colorsByName.put("MAGENTA",     Color.magenta);
    colorsByName.put("ORANGE",      Color.orange);
    colorsByName.put("PINK",        Color.pink);
    colorsByName.put("RED",         Color.red);
    colorsByName.put("WHITE",       Color.white);
    colorsByName.put("YELLOW",      Color.yellow);
  }
// </constructors>


// <private methods>
// </private methods>

// <protected methods>
// </protected methods>

// <public methods>

  public static Color
  getColorByName(String colorName)
  {
    // A null colorName throws from toUpperCase before any lookup; "Red" becomes "RED" and returns
    // Color.red.
    Color result = (Color)colorsByName.get(colorName.toUpperCase());

    if (result == null)
    {
      throw new IllegalArgumentException("Invalid color name: '" + colorName + "'");
    }

    return result;
  }

// </public methods>


// <inner classes>
// </inner classes>
}
