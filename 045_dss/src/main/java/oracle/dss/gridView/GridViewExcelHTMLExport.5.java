/*
 * Converts grid view styling into HTML and CSS text for an export with Excel-style date formats
 * and a color palette. Java date patterns become Excel-style format codes, Java logical font names
 * become CSS generic families, and ViewStyle font and background settings become properties on a
 * CSSStyle. Every background color passes through colorToHexString, which returns the #rrggbb text
 * and also claims a slot in the palette: an exact match in m_colorPalette marks that slot used,
 * otherwise the nearest unused slot is overwritten with the new color. Palette state persists
 * across calls, so the order in which colors are converted decides which slots they take.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.util.HashMap;
import java.util.StringTokenizer;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.ErrorHandler;

/**
 * The palette arrays and the custom color map accumulate state over a whole export; m_gridView
 * answers the editability question, and m_eh receives messages when limits are exceeded.
 */
public abstract class GridViewExcelHTMLExport
{
    /**
     * The grid view.
     */
    protected GridViewCommon m_gridView;

  /**
   * The error handler.
   */
  protected ErrorHandler m_eh;

    // hashmap to keep track of the custom colors added to the palette
    private HashMap m_colorHashMap;
    
    // local copy of the Excel color palette
    private int[] m_colorPalette;

	// Keeps track of which indexes of the palette are used while converting
    private boolean[] m_paletteIndexUsed;


    /**
     * Each outer pass consumes at most one token from the front of the remaining pattern and
     * appends its Excel-style equivalent. Tokens are tried in the order listed in strTokens, and
     * the first one matching the front wins. For example, "yyyy-MM" gives "Yyyy" on pass one, "-"
     * on pass two and "Mm" on pass three, so the result is "Yyyy-Mm".
     */
    protected String convertJavaDateFormatToExcelFormat (String fmtString)
    {
        // The working copy shrinks as tokens are consumed and the outer loop stops when it is
        // empty; a null argument throws at length().
        String srcFmtString = fmtString;

        // initialize the token list and the destination format string
        String strTokens = "- / , . ; : ' MMMM MMM MM M d dd EEE EEEE yyyy yy HH H mm m ss s a";
        String dstFmtString = "";
        // oldLength holds the source length from the start of the previous pass; starting at zero
        // means the first pass is never taken as a stall, because the loop only runs while the
        // length is positive.
        int oldLength = 0;
        while (srcFmtString.length() > 0)
        {
          // A fresh tokenizer is needed on every pass because the inner loop either breaks partway
          // through the token list or exhausts it.
          StringTokenizer st = new StringTokenizer (strTokens);

          // the tokenizer splits on spaces, so copy leading spaces
          // of the source format through one at a time
          while( srcFmtString.length() > 0 && srcFmtString.substring(0,1).equals(" ") )
          {
            dstFmtString += " ";
            srcFmtString = srcFmtString.substring(1);
            // Decrementing oldLength with each copied space keeps the stall test below measuring
            // only what tokens consumed, not spaces.
            oldLength--;
          }

          // skip a character that no token consumed in the last pass
          if (srcFmtString.length() == oldLength)
          {
            srcFmtString = srcFmtString.substring(1);
          }
          else
          {
            oldLength = srcFmtString.length();
          }  
          // Every successful branch ends in break, so one token at most is consumed per pass; if
          // nothing matches, the source stays the same length and the next pass drops its first
          // character.
          while (st.hasMoreTokens())
          {
            String tokenString = st.nextToken();
            // Separator characters are copied through verbatim.
            if ( tokenString.equals("-") || tokenString.equals("/")
              || tokenString.equals(",") || tokenString.equals(".")
              || tokenString.equals(";") || tokenString.equals(":") )
            {
                // The stall skip can remove the last character and leave the source empty;
                // breaking here ends the pass before later branches call substring on it.
                if ( srcFmtString.length() <= 0 )
                {
                  break;
                }
                String tmpString = srcFmtString.substring(0,1);
                if ( tmpString.equals(tokenString))
                {
                    dstFmtString += tokenString;
                    srcFmtString = srcFmtString.substring(1);
                    break;
                }
            }
            else if (tokenString.equals("'"))
            {
              // copy quoted literal text
              String tmpString = srcFmtString.substring(0,1);
              // After the opening quote is removed, the text up to the next quote is copied
              // without quotes and the source is left starting at that closing quote. A doubled
              // quote "''" appends a single "'"; with no closing quote only the quote itself is
              // dropped and the remaining tokens are tried in the same pass.
              if ( tmpString.equals(tokenString))
              {
                srcFmtString = srcFmtString.substring(1);
                if (srcFmtString.indexOf("'") != -1)
                {
                  if (srcFmtString.indexOf("'") != 0)
                  {
                    dstFmtString += srcFmtString.substring(0,srcFmtString.indexOf("'"));

                  }
                  else
                  {
                    dstFmtString += "'";
                  }
                  // The closing quote stays at the front, so the next pass treats it as an opening
                  // quote; "'at'" therefore produces "at".
                  srcFmtString = srcFmtString.substring(srcFmtString.indexOf("'"));
                  break;
                }
              }
            }
            else if (tokenString.equals("MMMM"))
            {
              // Each length check precedes the substring call, which would throw if the remaining
              // source were shorter than the token.
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Mmmm";
                  srcFmtString = srcFmtString.substring(4);
                  // Any further M characters are absorbed, so "MMMMM" still yields a single
                  // "Mmmm".
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("M"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("MMM"))
            {
              if (srcFmtString.length() >= 3)
              {
                String tmpString = srcFmtString.substring(0,3);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Mmm";
                  srcFmtString = srcFmtString.substring(3);
                  break;
                }
              }
            }
            else if (tokenString.equals("MM"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                    dstFmtString += "Mm";
                    srcFmtString = srcFmtString.substring(2);
                    break;
                }
              }
            }
            else if (tokenString.equals("M"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "M";
                  srcFmtString = srcFmtString.substring(1);
                  break;
                }
              }
            }
            else if (tokenString.equals("dd"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Dd";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("d"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("d"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "D";
                  srcFmtString = srcFmtString.substring(1);
                  break;
                }
              }
            }
            else if (tokenString.equals("EEEE"))
            {
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Dddd";
                  srcFmtString = srcFmtString.substring(4);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("E"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("EEE"))
            {
              if (srcFmtString.length() >= 3)
              {
                String tmpString = srcFmtString.substring(0,3);
                // The comparison ignores case, so "eee" also produces "Ddd".
                if (tmpString.equalsIgnoreCase(tokenString))
                {
                  dstFmtString += "Ddd";
                  srcFmtString = srcFmtString.substring(3);
                  break;
                }
			  }
			}
            else if (tokenString.equals("yyyy"))
            {
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Yyyy";
                  srcFmtString = srcFmtString.substring(4);
                  // Extra y characters beyond four are absorbed, so "yyyyy" still yields one
                  // "Yyyy".
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("y"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("yy"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Yy";
                  srcFmtString = srcFmtString.substring(2);
                  break;
                }
              }
            }
            else if (tokenString.equals("HH"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Hh";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("H"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("H"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  // Ignoring case here means a lowercase "h" is also emitted as "H".
                  if (tmpString.equalsIgnoreCase(tokenString))
                  {
                    dstFmtString += "H";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("mm"))
            {
              if (srcFmtString.length() >= 2)
              {
                  String tmpString = srcFmtString.substring(0,2);
                  // This emits the same "Mm" text as the two-letter month token; uppercase "MM"
                  // never reaches this branch because the MM token is tried earlier in the list.
                  if (tmpString.equalsIgnoreCase(tokenString))
                  {
                    dstFmtString += "Mm";
                    srcFmtString = srcFmtString.substring(2);
                    while (srcFmtString.length()>=1 &&
                      srcFmtString.substring(0,1).equals("m"))
                    {
                      srcFmtString = srcFmtString.substring(1);
                    }
                    break;
                  }
              }
            }
            else if (tokenString.equals("m"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    dstFmtString += "M";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("ss"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Ss";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("s"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("s"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    // A single "s" is emitted lowercase, while "ss" becomes "Ss".
                    dstFmtString += "s";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("a"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    // The marker becomes "AM/PM" and any repeated "a" characters are absorbed.
                    dstFmtString += "AM/PM";
                    srcFmtString = srcFmtString.substring(1);
                    while (srcFmtString.length()>=1 &&
                      srcFmtString.substring(0,1).equals("a"))
                    {
                      srcFmtString = srcFmtString.substring(1);
                    }
                    break;
                  }
              }
            }
          }
      }
      // An empty pattern returns an empty string because the outer loop never runs.
      return dstFmtString;
    }

    /**
     * Java's logical font names map to CSS generic families, matched without regard to case; any
     * other name, such as "Arial", is returned unchanged, and a null name throws.
     */
    protected static String mapJavaFontToHTMLFont (String fontName)
    {
        if (fontName.equalsIgnoreCase ("serif"))
            fontName = "serif";
        else if (fontName.equalsIgnoreCase ("dialog"))
            fontName = "sans-serif";
        else if (fontName.equalsIgnoreCase ("dialoginput"))
            fontName = "monospace";
        else if (fontName.equalsIgnoreCase ("sansserif"))
            fontName = "sans-serif";
        else if (fontName.equalsIgnoreCase ("monospaced"))
            fontName = "monospace";
        return fontName;
    }

    protected boolean convertFontFamily (CSSStyle style, ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean styleExists = false;
        // A property is written only when the style marks the font name as used and the name is
        // non-null; the return value tells the caller whether anything was set.
        if ( viewStyle.isFontNameUsed() )
        {
            String fontFamily = viewStyle.getFontName();
            if (fontFamily != null)
            {
                fontFamily = mapJavaFontToHTMLFont(fontFamily);
                styleExists = true;
                style.setProperty ("font-family", fontFamily);
            }
        }
        return styleExists;
    }

    protected boolean convertFontSize (CSSStyle style, ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean styleExists = false;
        if ( viewStyle.isFontSizeUsed() )
        {
            int size = viewStyle.getFontSize(); 
            // Zero or negative sizes are skipped; a size of 12 becomes "12pt".
            if (size > 0)
            {
                styleExists = true;
                style.setProperty ("font-size",
                    Integer.toString(viewStyle.getFontSize())+"pt");
            }
        }
        return styleExists;
    }

    /**
     * Editable data cells prefer the edit background and fall back to the normal background; all
     * other cells use the normal background only. Calling colorToHexString also records the color
     * in the palette, so even a style that is later discarded consumes a palette slot.
     */
    protected boolean convertBackgroundColor (CSSStyle style,
        ViewStyle viewStyle, ComponentHandle handle)
    {
        boolean styleExists = false;
        DataComponentHandle dataHandle = null;

        // Handles that are not data handles always take the plain background branch.
        if (handle instanceof DataComponentHandle)
        {
            dataHandle = (DataComponentHandle)handle;
        }

        if (dataHandle != null && isEditableColorShown() && 
            isCellEditable (viewStyle, dataHandle) )
        {
          Color color = null;
          if ( viewStyle.isEditBackgroundUsed() )
          {
            color = viewStyle.getEditBackground();
          }
    
          // Falls back when the edit background is not used or is null.
          if (color == null)
          {
              if ( viewStyle.isBackgroundUsed() )
              {
                  color = viewStyle.getBackground();
              }
          }
          if (color != null)
          {
            styleExists = true;
            style.setProperty ("background-color", 
                colorToHexString(color.getRGB()));
          }
        }
        else
        {
          Color color = null;
          if ( viewStyle.isBackgroundUsed() )
          {
              color = viewStyle.getBackground();
          }
          if (color != null)
          {

            styleExists = true;
            style.setProperty ("background-color", 
               colorToHexString(color.getRGB())  );
          }
        }
        return styleExists;
    }

    /**
     * This method is used to verify that the cell is editable.
     * @param viewStyle 
     * @param handle
     * @return true if the cell is editable
     */
    protected boolean isCellEditable (ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean editable = false;
        if (handle != null && 
            (handle instanceof DataComponentHandle) )
        {
            // The result depends only on the handle's type and the grid's flag, so every data cell
            // of a grid that allows editing counts as editable here.
            editable = m_gridView.isCellEditingAllowed();
        }
        return editable;
    }
    /**
     * This method is for subclasses to override.
     *
     * @return true EDIT fields should be background color coded
     */
    protected boolean isEditableColorShown()
    {
        // Returning false in a subclass sends every cell through the plain background branch.
        return true;
    }

    protected int getNearestUnusedExcelPaletteColorIndex(int rgb)
    {
        // define
        int retIndex = -1;
        // The starting value exceeds the largest possible squared distance, 3*255*255 = 195075, so
        // the first unused candidate is always accepted.
        int smallest = 0x1000000;
       
        int r, g, b;
        // split the color into its components for comparison
        r = 0xff & (rgb >>> 16);
        g = 0xff & (rgb >>> 8);
        b = 0xff & (rgb >>> 0);

        // locate unused palette colors
        boolean bToolbarIndexAvailable = false;
        // Candidates are scanned in m_paletteIndexes order; beyond position 40 the scan continues
        // only while none of the first 40 positions was unused, so a free slot among those first
        // 40 is always preferred.
        for (int i=0;
          (i<m_paletteIndexes.length && (i<40 || !bToolbarIndexAvailable));
          i++)
        {
          // get the next candidate excel color palette index
          int index = m_paletteIndexes[i]-1;
          // Entries of m_paletteIndexes are one-based and are reduced by one before indexing the
          // used flags and DEFAULT_PALETTE.
          if (!m_paletteIndexUsed[index])
          {
            if (i < 40)
            {
              bToolbarIndexAvailable = true;
            }
            // compute distance
            int r2 = 0xff & (DEFAULT_PALETTE[index] >>> 16);
            int g2 = 0xff & (DEFAULT_PALETTE[index] >>> 8);
            int b2 = 0xff & (DEFAULT_PALETTE[index] >>> 0);
            // Squared distance in RGB space; comparing 0xFF0000 with 0xFF3300 gives 51*51 = 2601.
            int distsqr = (r - r2)*(r - r2) + (g - g2)*(g - g2) + (b - b2)*(b - b2);
            // A strict comparison keeps the earlier candidate when two distances tie.
            if (distsqr < smallest)
            {
		      // save distance and index
		      retIndex = index;
		      smallest = distsqr;
		    }
		  }
		}

		// Return the index of the nearest unused palette color
		// or -1 if no unused palette index was found
		return retIndex;
	}

	protected int getExcelPaletteColorIndex(int rgb)
	{
		// define
		int index = -1;
		// Color.getRGB carries an alpha byte, so it is masked off before comparing; 0xFF336699
		// becomes 0x336699.
		int color = rgb & 0x00ffffff;

		// find index in the color palette
		for (int i=0; i<m_colorPalette.length; i++)
		{
			// Only exact matches count, and the first matching slot is returned.
			if (color == m_colorPalette[i])
			{
				index = i;
				break;
			}
		}
		return index;
	}

	// returns the #rrggbb string of the color and records the color in the palette
	protected String colorToHexString(int colorRGB)
	{
        // define
        String hexString = toHexString(colorRGB);

		// get excel's color palette index
		int existingIndex = getExcelPaletteColorIndex(colorRGB);
		// An existing palette color only marks its slot used and adds nothing to the custom color
		// map.
		if (existingIndex > -1)
		{
			// found existing color in excel's palette
			m_paletteIndexUsed[existingIndex] = true;
		}
		else if (!m_colorHashMap.containsKey(hexString))
		{
			// color is new, check possible addition to palette
			int size = m_colorHashMap.size();
			// The map counts placed custom colors; once it reaches getMaxColorPaletteSize, new
			// colors are logged and not placed, but their hex text is still returned.
			if (size < getMaxColorPaletteSize())
			{
				// select user color index slot
				int index = getNearestUnusedExcelPaletteColorIndex(colorRGB);
				// -1 means every candidate slot is taken; the color is then not recorded, so a
				// later identical color tries again.
				if (index > -1)
				{
					// mark index slot taken
					m_colorHashMap.put(hexString, new Integer(index));
					m_paletteIndexUsed[index] = true;

					// set this value in the palette
					m_colorPalette[index] = 0x00ffffff & colorRGB;
				}
			}
			else
			{
                m_eh.log("too many custom colors in palette",
                  this.getClass().getName(), 
                  "protected String colorToHexString(int colorRGB)");
			}
		}

		// return hexstring representation
		return hexString;
	}

    /**
     * returns a string of format #rrggbb
     */
    protected static String toHexString (int value)
    {
      // Masking drops alpha; 0xFF00FF00 becomes 0x00FF00, hexadecimal "ff00", padded to "#00ff00"
      // in lowercase.
      value = value & 0x00ffffff;
      String hexStr = Integer.toHexString (value);
      String poundStr = "#";

      StringBuffer buff = new StringBuffer (poundStr);
      // Integer.toHexString omits leading zeros, so the result is padded to exactly six digits.
      int pad0 = 6 - hexStr.length ();
      while (pad0-- > 0)
      {
        buff.append ("0");
      }
      buff.append (hexStr);                                 

      return buff.toString ();
    }

    private String _getBorderStyle (int borderStyle)
    {
        // Several codes share "dotted", and any code not listed falls through to "none".
        switch (borderStyle)
        {
          case 2:
            return "dashed";
          case 6:
            return "double";
          case 3:
          case 4:
          case 5:
            return "dotted";
          case 1:
            return "solid";
          case 7:
          case 0:
          default:
            return "none";
        }
	}

    /**
    * pads the number with leading zeros to three digits
    */
    private String _zeroFillNumber (int n)
    {
        String ns = null;
        // Pads to three digits: 7 gives "007" and 42 gives "042"; values of 1000 or more are
        // logged and returned with a "#" prefix, such as "#1000".
        if (n < 10)
            ns = "00" + n;
        else if (n < 100)
            ns = "0" + n;
        else if (n < 1000)
            ns = ""+n;
        else
        {
            m_eh.log("Error: logic only accomodates 999 sheets!", 
              this.getClass().getName(), "_zeroFillNumber");
            ns = "#" + n;
        }
        return ns;
    }

}
