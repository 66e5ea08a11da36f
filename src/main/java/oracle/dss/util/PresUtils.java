package oracle.dss.util;

/**
 * Presentation utility methods to map font names and encode colors
 */
public class PresUtils
{
	/**
	 * Map a Java font to an HTML font name.
	 * @param s Java font name.
	 * @param bVirtualFontsEnabled true if Virtual fonts are allowed.
	 */
	public static String mapJavaFontToHTMLFont(String s,boolean bVirtualFontsEnabled)
	{
		// Only the five logical Java font names are mapped to CSS generic families, compared
		// ignoring case. Any other name comes back unchanged whatever the flag is.
		if(s.equalsIgnoreCase("serif"))
		{
			s = "serif";
		}
		else if(s.equalsIgnoreCase("dialog"))
		{
			s = "sans-serif";
		}
		else if(s.equalsIgnoreCase("dialoginput"))
		{
			s = "monospace";
		}
		else if(s.equalsIgnoreCase("sansserif"))
		{
			s = "sans-serif";
		}
		else if(s.equalsIgnoreCase("monospaced"))
		{
			s = "monospace";
		}
		else
		{
			return s;
		}
		// Mapped logical names are returned only when virtual fonts are enabled; otherwise the
		// result is null.
		if(bVirtualFontsEnabled)
		{
			return s;
		}
		return null;
	}

	public static String toHexString(int nColor)
	{
		// The mask keeps the low 24 RGB bits and drops alpha. The result is zero padded to
		// six digits, so 0x0000ff gives "#0000ff".
		String click = Integer.toHexString((nColor&0xffffff)|0x1000000).substring(1);
		String clCol = "#";
		StringBuffer b = new StringBuffer(clCol);
		b.append(click);
		return b.toString();
	}

}
