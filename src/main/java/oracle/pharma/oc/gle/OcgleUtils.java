/*
 * Static helpers for a form layout editor. They measure text with AWT font metrics, escape text
 * for XML, spread selected layout items evenly, and build flex-field prompts and fields in an
 * applet's laid-out (header) or not-laid-out (footer) area. Font helpers turn an OcgleFont's
 * "Y"/"N" bold and italic flags and its face and size strings into an AWT Font, falling back to
 * Courier. To add a flex field, addFlexFieldToHeader or addFlexFieldToFooter calls
 * loadFlexFieldPrompt, loadFlexField and loadInputObjectFlexField in turn, then records each
 * result in the applet's entity and input-object tables and adds it to a container. getMaxYPos and
 * isAddFlexField read those same tables.
 */
package oracle.pharma.oc.gle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.dci.OcgleDciLoader;
import oracle.pharma.oc.gle.flt.OcgleFltApplet;
import oracle.pharma.oc.gle.flt.OcgleFltBaseItem;
import oracle.pharma.oc.gle.flt.OcgleFltCheckbox;
import oracle.pharma.oc.gle.flt.OcgleFltComponentItem;
import oracle.pharma.oc.gle.flt.OcgleFltGroupContainer;
import oracle.pharma.oc.gle.flt.OcgleFltLabel;
import oracle.pharma.oc.gle.flt.OcgleFltRectangle;

public class OcgleUtils
{
	public Hashtable defaultWidths = new Hashtable();
  public Hashtable charWidths = new Hashtable();	
  public Hashtable emsquares = new Hashtable();	
  
  /**
   * Seed for header tab orders. Being static, it is shared by every applet using this class, and
   * nothing here resets it. addFlexFieldToHeader uses (value + 1) * 1000 and then increments, so a
   * start of 1 gives "2000", then "3000", and so on.
   */
  static int maxUnusedHeaderBlockTabOrder = 1;
	/**
	 * Footer counterpart of the header tab-order seed, advanced only by addFlexFieldToFooter, so
	 * header and footer numbering run independently.
	 */
	static int maxUnusedFooterBlockTabOrder = 1;

  /**
   * Measures one character at size 2048, so that getStringWidth can scale the sum by pointSize /
   * 2048. A null font means plain Courier. Bold and italic are set only when the flag equals "Y"
   * ignoring case, and both flags must be non-null. An empty face falls back to Courier, and
   * font.size is not used.
   */
  public static int getWidthByFont(OcgleFont font, char a)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return getWidthByFont(new Font("Courier", Font.PLAIN, 2048), a);
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return getWidthByFont(new Font(((font != null && font.face.length() > 0)? font.face : "Courier"), f, 2048), a);
  }
  /**
   * Same as the two-argument version, except the face comes from fontName, such as a name mapped
   * from the applet's font table, and font.face is ignored. A null fontName gives Courier.
   */
  public static int getWidthByFont(OcgleFont font, char a, String fontName)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return getWidthByFont(new Font("Courier", Font.PLAIN, 2048), a);
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return getWidthByFont(new Font(((fontName != null)? fontName : "Courier"), f, 2048), a);
  }
  
  /**
   * Returns the pixel width of the whole string at the font's own size, or 12 when the size string
   * is empty. A non-numeric size makes Integer.parseInt throw NumberFormatException. A null font
   * means plain Courier 12.
   */
  public static int getStrWidthByFont(OcgleFont font, String a)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return Toolkit.getDefaultToolkit().getFontMetrics(new Font("Courier", Font.PLAIN, 12)).stringWidth(a);
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return Toolkit.getDefaultToolkit().getFontMetrics(new Font(((font != null && font.face.length() > 0)? font.face : "Courier"), f, ((font != null && font.size.length() > 0)? Integer.parseInt(font.size) : 12))).stringWidth(a);
  }
  
   /**
    * Like the method above, but fontName replaces font.face, and a null fontName falls back to
    * Courier.
    */
   public static int getStrWidthByFont(OcgleFont font, String a, String fontName)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return Toolkit.getDefaultToolkit().getFontMetrics(new Font("Courier", Font.PLAIN, 12)).stringWidth(a);
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return Toolkit.getDefaultToolkit().getFontMetrics(new Font(((fontName != null)? fontName : "Courier"), f, ((font != null && font.size.length() > 0)? Integer.parseInt(font.size) : 12))).stringWidth(a);
  }
  
  public static int getWidthByFont(Font f, char a)
  {
    return Toolkit.getDefaultToolkit().getFontMetrics(f).charWidth(a);
  }
  
  /**
   * Uses the width of 'A' as the average character width.
   */
  public static int getAverageWidthByFont(Font f)
  {
    return Toolkit.getDefaultToolkit().getFontMetrics(f).charWidth('A');
  }
  
  /**
   * Height is ascent plus descent; the font's leading is not included.
   */
  public static int getHeightByFont(Font f)
  {
    return Toolkit.getDefaultToolkit().getFontMetrics(f).getAscent()
          +Toolkit.getDefaultToolkit().getFontMetrics(f).getDescent();
  }
  
  /**
   * Builds the AWT font the same way as getStrWidthByFont: face or Courier, size or 12, and style
   * from the Y/N flags.
   */
  public static int getAverageWidthByFont(OcgleFont font)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return getAverageWidthByFont(new Font("Courier", Font.PLAIN, 12));
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return getAverageWidthByFont(new Font(((font != null && font.face.length() > 0)? font.face : "Courier"), f, ((font != null && font.size.length() > 0)? Integer.parseInt(font.size) : 12)));
  }
 
  public static int getHeightByFont(OcgleFont font)
  {
		int f = Font.PLAIN;
    
		if(font == null)
		{
      return getHeightByFont(new Font("Courier", Font.PLAIN, 12));
		}
    
		if(font.bold.equalsIgnoreCase("Y")) f |= Font.BOLD;
    if(font.italic.equalsIgnoreCase("Y")) f |= Font.ITALIC;
    
    return getHeightByFont(new Font(((font != null && font.face.length() > 0)? font.face : "Courier"), f, ((font != null && font.size.length() > 0)? Integer.parseInt(font.size) : 12)));
  }
  
  
  /**
   * Adds up per-character widths measured at size 2048, then scales them. Example: two characters
   * of 1229 units each sum to 2458, and at pointSize 10 that gives 2458 / 2048 * 10 = 12.0. If a
   * character throws, the partial sum is still scaled and returned. A null or empty string returns
   * 0.
   */
  public static double getStringWidth(String s, OcgleFont font, int pointSize)
  {
    double r = 0;
		int i = 0;
		
		if(s != null && s.length() > 0)
		{
			try{
				for(i=0;i<s.length(); i++)
				{
          r += getWidthByFont(font, s.charAt(i));
				}
			}catch(Exception e)
			{
				System.out.println("OcgleUtils.getStringWidth() got exception: " +s+" , "+e.toString());
			}
      // character widths are measured at size 2048 and scaled to the point size
      r = r/2048D * pointSize;
		}
		return r;
  }
  
  /**
   * Each character adds 20 units to its measured width before scaling. At pointSize 10 that is
   * about 0.098 extra per character, so the result is a little wider than the three-argument
   * version for the same face.
   */
  public static double getStringWidth(String s, OcgleFont font, int pointSize, String fontName)
  {
    double r = 0;
		int i = 0;
		
		if(s != null && s.length() > 0)
		{
			try{
				for(i=0;i<s.length(); i++)
				{
          r += (getWidthByFont(font, s.charAt(i),fontName)+20);
				}
			}catch(Exception e)
			{
				System.out.println("OcgleUtils.getStringWidth() got exception: " +s+" , "+e.toString());
			}
      // character widths are measured at size 2048 and scaled to the point size
      r = r/2048D * pointSize;
		}
		return r;
  }
  
  /**
   * The ampersand must be escaped first. Otherwise the '&' in the entities added by the later
   * steps would be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
   */
  public static String transformString(String a)
	{
	  String d = "";
	  d = replaceAmp(a);
	  d = replace(d, '>', "&gt;");
	  d = replace(d, '<', "&lt;");
	  d = replace(d, '\'', "&apos;");
	  d = replace(d, '"', "&quot;");

	  return d;
	}

  /**
   * Replaces each '&' with "&amp;" in one pass. A null source throws NullPointerException.
   */
  private static String replaceAmp(String source)
	{
		StringBuffer sb = new StringBuffer();
		int n = source.length();
		int i=0;

		for(i=0; i<n; i++)
		{
			if(source.charAt(i) == '&')
			{
			  sb.append("&amp;");
			}else
			{
			  sb.append(source.charAt(i));
			}
		}

		return sb.toString();
	}
  
   private static String escapeSpecialChar(String source)
	{
		StringBuffer sb = new StringBuffer();
		int n = source.length();
		int i=0;

		for(i=0; i<n; i++)
		{
			if(Integer.parseInt(Integer.toHexString(source.charAt(i)),16) > 0x00FF)
			{
			  sb.append("&#");
			  sb.append(Integer.parseInt(Integer.toHexString(source.charAt(i)),16));
			  sb.append(";");
			}else
			{
			  sb.append(source.charAt(i));
			}
		}

		return sb.toString();
	}

/**
 * Replaces every occurrence of one character with a string in a single left-to-right pass.
 * Inserted text is never rescanned, so replacements do not nest.
 */
private static String replace(String source, char a, String b)
	  {
		StringBuffer sb = new StringBuffer();
		int n = source.length();
		int i=0;

		for(i=0; i<n; i++)
		{
			if(source.charAt(i) == a)
			{
			  sb.append(b);
			}else
			{
			  sb.append(source.charAt(i));
			}
		}

		return sb.toString();
	  }
	
  
  /**
   * Moves items so the gaps between neighbours become equal, keeping the first item's position and
   * every y. Fewer than two items, or a null vector, returns false with no alert. A total gap of
   * zero or less raises an alert and returns false without moving anything.
   */
  public static boolean distributeHorizontally(OcgleApplet sm, OcgleVector in)
	{
    if(in == null) return false;
		if(in.size()<=1) return false;

		//Get total white space count
		double h = 0;
		int i = 0, t=0, c = in.size();
		// The gap arithmetic below treats each item and the next one in the vector, after this
		// sort, as neighbours along x.
		in.sort(5);

		double h2 =0;
		double h3 = 0;
		
		// Each gap is the next item's x minus this item's right edge, and it is negative where the
		// two overlap. The i + 1 < c guard means the last item adds nothing.
		for(i=0;i<c;i++)
		{
			h2 = 0;
			if(i+1<c)
			{
				h2 = ((LayoutItem) in.elementAt(i+1)).getItemLocation().getX() - ((LayoutItem) in.elementAt(i)).getItemLocation().getX() - ((LayoutItem) in.elementAt(i)).getItemSize().getWidth();
				if(i == 0) h3 = h2;
				h += h2;
			}
		}
		

		if(h <= 0)
		{
			sm.noErrorAlert("Insufficient horizontal space to distribute without overlapping.", 0);
       	return false;
		}

		// Average gap over the c - 1 spaces. Example: items at x = 0, 50 and 200, each 40 wide,
		// have gaps of 10 and 110, so the total is 120 and the average is 60.
		h /= (c-1);

		// Items are placed in order, each against its already moved predecessor. In the example,
		// the second item moves to 0 + 40 + 60 = 100 and the third to 100 + 40 + 60 = 200, so the
		// overall span is kept.
		for(i=0;i<c-1;i++)
		{
			if(i+1<c) ((LayoutItem) in.elementAt(i+1)).setItemLocation(((LayoutItem) in.elementAt(i)).getItemLocation().getX()+((LayoutItem) in.elementAt(i)).getItemSize().getWidth()+h, ((LayoutItem) in.elementAt(i+1)).getItemLocation().getY());
		}

		return true;
	}


  /**
   * Vertical twin of distributeHorizontally. It sorts with key 6, measures gaps as the next y
   * minus this item's bottom edge, and moves only y, so every x stays put.
   */
  public static boolean distributeVertically(OcgleApplet sm, OcgleVector in)
	{
		if(in == null) return false;
		if(in.size() <= 1) return false;
    
		double h = 0;
		int i = 0, c = in.size();
		in.sort(6);

		double h2 =0;
		double h3 = 0;

		for(i=0;i<c;i++)
		{
			h2 = 0;
			if(i+1<c)
			{
				h2 = ((LayoutItem) in.elementAt(i+1)).getItemLocation().getY() - ((LayoutItem) in.elementAt(i)).getItemLocation().getY() - ((LayoutItem) in.elementAt(i)).getItemSize().getHeight();
				h += h2;
				if(i == 0) h3 = h2;
			}
		}

		if(h <= 0)
		{
			sm.noErrorAlert("Insufficient vertical space to distribute without overlapping.", 0);
       	return false;
		}

		h /= (c-1);

		for(i=0;i<c-1;i++)
		{
			if(i+1<c) ((LayoutItem) in.elementAt(i+1)).setItemLocation(((LayoutItem) in.elementAt(i+1)).getItemLocation().getX(), ((LayoutItem) in.elementAt(i)).getItemLocation().getY()+((LayoutItem) in.elementAt(i)).getItemSize().getHeight()+h);
		}

		return true;
	}


  /**
   * Plain prompt font with no underline or strike-out and an empty text colour. Face and size are
   * copied as given and may be null.
   */
  public static OcgleFont getDefaultPromptFont(String fontSize, String fontName)
	{
     OcgleFont od = new OcgleFont();
     od.bold="N";
     od.italic="N";
     od.size=fontSize;
     od.strikeOut="N";
     od.textColor="";
     od.underline="N";
     od.face=fontName;
     return od;
  }

  /**
   * Builds a left-justified prompt label at x = 5 with y as its top. Its height is 1.5 times the
   * point size, so 10 points gives 15, and its width comes from getStringWidth. The label belongs
   * to block 0.
   */
  public static OcgleFltLabel loadFlexFieldPrompt(double y, String promptText, OcgleFltApplet sm)
	  {
	OcgleFltLabel odl = new OcgleFltLabel(promptText);
	odl.ocgleParent = sm;

	int s = 0, j = 0;

	odl.ocgleFont = getDefaultPromptFont(sm.defaultPromptFontSize, sm.defaultPromptFontName);
	String dfs = sm.defaultPromptFontName;
	String dfp = sm.defaultPromptFontSize;

	// Uses the applet's default prompt size unless it is null, empty, "0" or a single space, in
	// which case the applet text font's size is used. Any other non-numeric value makes parseInt
	// throw.
	if( dfp != null && dfp.length() != 0 && !dfp.equalsIgnoreCase("0") && !dfp.equalsIgnoreCase(" ") ) 
	{
	 s =  Integer.parseInt(dfp);
	}else
	{
	  s = sm.getTextFont().getSize();
	}

	j = 0;

	if(odl.ocgleFont.bold!=null && odl.ocgleFont.bold.equalsIgnoreCase("Y")) j |= Font.BOLD;
   if(odl.ocgleFont.italic!= null && odl.ocgleFont.italic.equalsIgnoreCase("Y")) j |= Font.ITALIC;

	// When the applet's font table maps the default face to another name, that mapped name is used
	// for the displayed font. The same mapping is used for the width measurement below, so the two
	// stay consistent.
	if(sm.m_ocgleAcrobatJavaHashtable != null && sm.m_ocgleAcrobatJavaHashtable.get(dfs) != null)
	{
	 odl.setFont(new Font((String) sm.m_ocgleAcrobatJavaHashtable.get(dfs), j, s));
	}else
	{
	 odl.setFont(new Font(dfs, j, s));
	}


	odl.ocgleVisualSettings = new OcgleVisualSettings();
	odl.rotation = "0";
	odl.frozen = "N";
	// With frozen set to "N", the label gets black text and stays movable. The "Y" branch would
	// lock its bounds, colour it blue and remove inline editing.
	if(odl.frozen.equalsIgnoreCase("Y"))
	{
		BoundsTool.setResizable(odl, false);
		BoundsTool.setMovable(odl, false);
		odl.setForeground(Color.blue);
		odl.setEditForeground(Color.blue);
		InlineEditTool.setInlineEditHandler(odl, null);
	}else
	{
	 odl.setForeground(Color.black);
	 odl.setEditForeground(Color.black);
	}

	odl.blockId = 0; //flex field has no block concepts.

	odl.justify = "Left";
	double w = 0;

	if(sm.m_ocgleAcrobatJavaHashtable != null && sm.m_ocgleAcrobatJavaHashtable.get(dfs) != null)
	{
	  w = OcgleUtils.getStringWidth(promptText, odl.ocgleFont, s, (String) sm.m_ocgleAcrobatJavaHashtable.get(dfs));
	}else
	{
	  w = OcgleUtils.getStringWidth(promptText, odl.ocgleFont, s);
	}

	odl.setItemSize(w, (1.5*s));
	odl.setItemLocation(5, y);
	return odl;
  }


  /**
   * Builds the data-entry text field that sits over a flex field at the same x, y and width, with
   * a fixed height of 20, showing the question name. dq and fm are stored as the same objects the
   * caller passes, so changes made through either item reach the other.
   */
  public static OcgleFltComponentItem loadInputObjectFlexField(double minX, double minY, double w, String entityId, OcgleDCMQuestionAttributes dq, OcgleFormBehavior fm, OcgleFltApplet p)
  {
		OcgleFltComponentItem od = new OcgleFltComponentItem(new LWTextField(""));

		od.entityType = "FormField";

		od.frozen = "N";

		od.rotation = "0";

		od.blockId = 0; //flex field has no block concepts.

		if(od.frozen.equalsIgnoreCase("Y"))
		{
			BoundsTool.setResizable(od, false);
			BoundsTool.setMovable(od, false);
			od.setFieldBackground(Color.blue);
		}else
		{
		  od.setFieldBackground(Color.lightGray);
		}

		od.setItemSize(w, 20);
		od.setItemLocation(minX, minY);
		od.setText(dq.questionName);

		od.ocgleDcmQuestionAttributes = dq;
		od.ocgleFormBehavior = fm;
		od.entityId = entityId;

	  return od;
  }


 /**
  * Builds the read-only rectangle that represents a flex field. Its fieldName is "RDCI." plus the
  * alias or DCI name, and promptRef links it to its prompt label's entity id. Callers overwrite
  * the default tab order "1000". The field's face and size come from the applet's default field
  * font settings.
  */
 public static OcgleFltBaseItem loadFlexField(String referedLabelId, String aliasOrDciName, double w, double minX, double minY, OcgleFltApplet p)
  {
	  OcgleDCMQuestionAttributes oa = new OcgleDCMQuestionAttributes();
	  oa.questionName = aliasOrDciName;

	  OcgleFormBehavior fm = new OcgleFormBehavior();

	  fm.alignment = "Left";
	  fm.tabOrder = "1000";
	  fm.multiline = "N";
	  fm.displayLength = "2000";

	  OcgleVisualSettings vs = new OcgleVisualSettings();

	  OcgleFltRectangle od = new OcgleFltRectangle();

	  od.blockId = 0; //flex field has no block concepts.
	  od.cornerRadius = "0";
	  od.ocgleParent = p;
	  od.entityType="FormField";
	  od.rotation= "0";

	  od.frozen = "N";
		if(od.frozen.equalsIgnoreCase("Y"))
		{
			BoundsTool.setResizable(od, false);
			BoundsTool.setMovable(od, false);
		}
	  od.ocgleVisualSettings = vs;
	  od.setItemSize(w,20);
	  od.setItemLocation(minX, minY);
	  od.ocgleDCMQuestionAttributes = oa;
	  od.ocgleFormBehavior = fm;
	  od.ocgleFont = new OcgleFont();

	  od.ocgleFont.face = p.defaultFieldFontName;
     od.ocgleFont.size = p.defaultFieldFontSize;

	  od.fieldName ="RDCI." + aliasOrDciName;
	  od.readOnly = "Y";

	  od.visible = "Y";

	  od.transparent = "N" ;

	  od.promptRef = referedLabelId;
	  return od;
  }
 /**
  * Returns false as soon as any entry's question name equals dciName ignoring case, and true for
  * an empty table. Every value must be an OcgleFltComponentItem with non-null question attributes,
  * or the cast or lookup throws.
  */
 public static boolean isAddFlexFieldUtil(String dciName, Hashtable list)
	{
	  OcgleFltComponentItem idl;
	  Enumeration e2 = list.elements();

	  while(e2.hasMoreElements())
	  {
		if(((OcgleFltComponentItem) e2.nextElement()).ocgleDcmQuestionAttributes.questionName.equalsIgnoreCase(dciName))
		{
		  return false;
		}
	  }
	  idl = null;
	  return true;
	}

 /**
  * Picks the laid-out or not-laid-out tables according to p.isLaidOutPage(). It checks the
  * top-level input objects and then each group's inputs, and returns true only when the name
  * appears in none of them.
  */
 public static boolean isAddFlexField(String dciName, OcgleFltApplet p)
 {
	 if(p.isLaidOutPage())
	 {
		if(!isAddFlexFieldUtil(dciName, p.m_ocgleInputObjectList))
		  return false;

		Enumeration e = p.m_ocgleLEGroupList.elements();

		while(e.hasMoreElements())
		{
			if(!isAddFlexFieldUtil(dciName, ((OcgleFltGroupContainer) e.nextElement()).inputObjectList))
				return false;
		}

		return true;
	 }else
	 {
		if(!isAddFlexFieldUtil(dciName, p.m_ocgleInputObjectListNotLaidOut))
		  return false;

		Enumeration e = p.m_ocgleLEGroupListNotLaidOut.elements();

		while(e.hasMoreElements())
		{
		  if(!isAddFlexFieldUtil(dciName, ((OcgleFltGroupContainer) e.nextElement()).inputObjectList))
			  return false;
		}

		return true;
   }
 }

 /**
  * Does nothing unless p.m_ocgleChangesSave is true, and otherwise marks the applet changed.
  * wholeWidth is passed as the y coordinate for both the label and the field. The field starts 20
  * past the label's right edge: a label 60 wide at x = 5 puts the field at x = 85.
  */
 public static void addFlexFieldToHeader(String d, String promptText, double w, double wholeWidth, OcgleFltApplet p)
	{
		if(p.m_ocgleChangesSave == false) return;
		p.m_changed = true;
		//Add prompt
		OcgleFltLabel odl = loadFlexFieldPrompt(wholeWidth, promptText, p);
		// Ids combine the current milliseconds, the sequence number and a suffix. The increment
		// between the two ids keeps them apart even when both fall in the same millisecond.
		odl.entityId ="Entity_" + System.currentTimeMillis() + p.sequenceNumber + "_ph";
		p.sequenceNumber++;
		p.m_ocgleEntityList.put(odl.entityId,odl);
		p.m_layoutBaseContainer.addItem(odl);

		//Add flex field
		OcgleFltBaseItem odq = loadFlexField(odl.entityId , d, w,(odl.getItemLocation().getX()+odl.getItemSize().getWidth()+20), wholeWidth, p);
		odq.entityId ="Entity_" + System.currentTimeMillis() + p.sequenceNumber + "_qh";
		p.sequenceNumber++;
		p.m_ocgleEntityList.put(odq.entityId,odq);
		p.m_layoutBaseContainer.addItem(odq);

		// Tab order comes from the shared static counter, for example "2000" on the first call
		// when the counter starts at 1.
		odq.ocgleFormBehavior.tabOrder = new Integer((maxUnusedHeaderBlockTabOrder + 1)*1000).toString();
		maxUnusedHeaderBlockTabOrder++;

		odq.ocgleComponentItem = loadInputObjectFlexField(odq.getItemLocation().getX(), odq.getItemLocation().getY(), odq.getItemSize().getWidth(), odq.entityId, odq.ocgleDCMQuestionAttributes, odq.ocgleFormBehavior, p);
		
		 // The input object is always recorded in m_ocgleInputObjectList, but it is added to the
		 // container only while data entry is shown.
		 if(p.m_ocgleMenu.isShowDataEntry()) p.m_layoutBaseContainer.addItem(odq.ocgleComponentItem);
		p.m_ocgleInputObjectList.put(odq.entityId, odq.ocgleComponentItem);
	}

   /**
    * Footer version of addFlexFieldToHeader that writes to the not-laid-out entity list, container
    * and input-object list. Both ids end in "_fh"; they differ only through the sequence number
    * incremented between them.
    */
   public static void addFlexFieldToFooter(String d, String promptText, double w, double wholeWidth, OcgleFltApplet p)
	{
		if(p.m_ocgleChangesSave == false) return;
		p.m_changed = true;
		//Add prompt
		OcgleFltLabel odl = loadFlexFieldPrompt(wholeWidth, promptText, p);
		odl.entityId ="Entity_" + System.currentTimeMillis() + p.sequenceNumber + "_fh";
		p.sequenceNumber++;
		p.m_ocgleEntityListNotLaidOut.put(odl.entityId,odl);
		p.m_notLayoutBaseContainer.addItem(odl);

		//Add flex field
		OcgleFltBaseItem odq = loadFlexField(odl.entityId, d, w, (odl.getItemLocation().getX()+odl.getItemSize().getWidth()+20), wholeWidth, p);
		odq.entityId ="Entity_" + System.currentTimeMillis() + p.sequenceNumber + "_fh";

		odq.ocgleFormBehavior.tabOrder = new Integer((maxUnusedFooterBlockTabOrder + 1)*1000).toString();
		maxUnusedFooterBlockTabOrder++;

		p.sequenceNumber++;
		p.m_ocgleEntityListNotLaidOut.put(odq.entityId,odq);
		p.m_notLayoutBaseContainer.addItem(odq);

		odq.ocgleComponentItem = loadInputObjectFlexField(odq.getItemLocation().getX(), odq.getItemLocation().getY(), odq.getItemSize().getWidth(), odq.entityId, odq.ocgleDCMQuestionAttributes, odq.ocgleFormBehavior, p);
		p.m_ocgleInputObjectListNotLaidOut.put(odq.entityId, odq.ocgleComponentItem);
		
		if(p.m_ocgleMenu.isShowDataEntry()) p.m_notLayoutBaseContainer.addItem(odq.ocgleComponentItem);
	}

   /**
    * Returns the lowest bottom edge (y + height) on the chosen page, or 0 when nothing is found.
    * It checks ungrouped entities, ungrouped checkboxes, every group and, while data entry is
    * shown, every input object. Entities that are neither OcgleFltBaseItem nor
    * OcgleFltComponentItem are skipped. Example: a group from y = 100 with height 50 and an
    * ungrouped label ending at 120 give 150.
    */
   public static double getMaxYPos(OcgleFltApplet p, int isLayoutPageOrNot)
  {
	double h = 0;
	Enumeration e = null;

	//get max Y position of all decoration items which does not belong to any group.
	if(isLayoutPageOrNot == OcgleFltApplet.LAID_OUT)
	{
		e = p.m_ocgleEntityList.elements();
	}else
	{
		e = p.m_ocgleEntityListNotLaidOut.elements();
	}
	while(e.hasMoreElements())
	{
		LayoutItem itempo = (LayoutItem) e.nextElement();
		if(itempo instanceof OcgleFltBaseItem)
		{
			if(((OcgleFltBaseItem) itempo).addToGroup) continue;
		}else if(itempo instanceof OcgleFltComponentItem)
		{
			if(((OcgleFltComponentItem) itempo).addToGroup) continue;
		}else
		{
			continue;
		}
		if(itempo.getItemLocation().getY()+ itempo.getItemSize().getHeight() > h) h = itempo.getItemLocation().getY()+ itempo.getItemSize().getHeight();
	}
	e = null;
	//get max Y position of all check boxes which do not belong to any group.
	if(isLayoutPageOrNot == OcgleFltApplet.LAID_OUT)
	{
		e = p.m_ocgleCheckboxList.elements();
	}else
	{
		e = p.m_ocgleCheckboxListNotLaidOut.elements();
	}
	while(e.hasMoreElements())
	{
	  Object tempObj = e.nextElement();
	  // Every checkbox table value must be an OcgleFltCheckbox, or this cast throws
	  // ClassCastException.
	  OcgleFltCheckbox itempo = (OcgleFltCheckbox) tempObj;

	  if(itempo.addToGroup) continue;
	  if(itempo.getItemLocation().getY()+ itempo.getItemSize().getHeight() > h) h = itempo.getItemLocation().getY()+ itempo.getItemSize().getHeight();
	}
	//loop thru all groups, find max Y pos.
	e = null;
	{
		Enumeration e1;

		if(isLayoutPageOrNot == OcgleFltApplet.LAID_OUT)
		{
			e1 = p.m_ocgleLEGroupList.elements();
		}else
		{
			e1 = p.m_ocgleLEGroupListNotLaidOut.elements();
		}

		while(e1.hasMoreElements())
		{
		  Object go = e1.nextElement();
		  OcgleFltGroupContainer og = (OcgleFltGroupContainer) go;

		  if(og.getItemLocation().getY()+og.getItemSize().getHeight()  > h ) h = og.getItemLocation().getY()+og.getItemSize().getHeight() ;
		}
		e1 = null;
	}

	if(p.m_ocgleMenu.isShowDataEntry())
	{
		Enumeration enumI;

		if(isLayoutPageOrNot == OcgleFltApplet.LAID_OUT)
		{
			enumI = p.m_ocgleInputObjectList.elements();
		}else
		{
			enumI = p.m_ocgleInputObjectListNotLaidOut.elements();
		}

		OcgleFltComponentItem iol;

		while(enumI.hasMoreElements())
		{
			iol = (OcgleFltComponentItem) enumI.nextElement();
			if( (iol.getItemLocation().getY()+ iol.getItemSize().getHeight()) > h)
			{
				h = iol.getItemLocation().getY()+ iol.getItemSize().getHeight();
			}
		}
		enumI = null;
		iol = null;
	}

	return h;
  }

  /**
   * Escapes the text first, so that lengths and cuts below refer to the escaped string. It then
   * splits at each newline into TextSegment elements, each carrying the font XML. A newline stays
   * at the end of its segment unless it is the last character. Example: "ab\ncd" gives segments
   * "ab\n" and "cd", while "ab\n" gives one segment "ab". An empty string yields "".
   */
  public static String getTextSegment(String tempText, OcgleFont a)
	{
	  tempText = transformString(tempText); // handle special characters.

	  int i = 0, j = 0;
	  
	  StringBuffer sb = new StringBuffer("");

	  int l = tempText.length();

	  for(i=0; i<tempText.length();i++)
	  {
		if(Integer.parseInt(Integer.toHexString(tempText.charAt(i)),16) == 0x000A)
		{
		  sb.append("<").append("TextSegment").append(">");
		  sb.append(OcgleDciLoader.getFontXML(a));
		  sb.append("<").append("String").append(">");

		  if(i+1 < l)
		  {
			sb.append(tempText.substring(j, i + 1));
		  }else
		  {
			sb.append(tempText.substring(j, i ));
		  }

		  sb.append("</").append("String").append(">");
		  sb.append("</").append("TextSegment").append(">");

		  j = i + 1; // can be that j = i+1 = tempText.length()
		  l = tempText.length();
		}
	  }

	  // Emits whatever follows the last newline, or the whole text when there was none.
	  if(j < tempText.length())
	  {
		sb.append("<").append("TextSegment").append(">");
		sb.append(OcgleDciLoader.getFontXML(a));
		sb.append("<").append("String").append(">");
		sb.append(tempText.substring(j));
		sb.append("</").append("String").append(">");
		sb.append( "</").append("TextSegment").append(">");
	  }

	  return sb.toString();
	}

  /**
   * a is a point-size string, and parseInt throws if it is not numeric. The result is "Y" when h
   * exceeds 1.5 * (size + 2). For size 10 the threshold is 18, so h = 20 gives "Y" and h = 18
   * gives "N".
   */
  public static String multiLine(String a, double h)
	{

		if(h > 1.5*(Integer.parseInt(a) + 2.0) )
		{
			return "Y";
		}

		return "N";
	}
	
  /**
   * Fetches codeBase + "/" + image and accepts the content only if it is an ImageProducer or an
   * Image. The result is whatever ImageUtils.loadImage reports. A null codeBase, unrecognised
   * content, an IOException or any other exception returns false, printing a console message in
   * the exception cases.
   */
  public static boolean isImageExist(Class cls, String image, String codeBase)  {
		int timeoutCount = 1;
		Image img = null;
		   URL url;
		   if(codeBase == null) return false;
		   try{
				   url = new URL(codeBase + "/" + image);
				   
				   if(url == null) return false;
					try{
							Object o = url.getContent();

							if(o instanceof ImageProducer) 
							{
								img = Toolkit.getDefaultToolkit().createImage((ImageProducer) o);
							} else if (o instanceof Image) 
							{
								img = (Image) o;
							}

							if(img == null) return false;

							if(ImageUtils.loadImage(img) == true)
							{
								return true;
							}else
							{
								return false;
							}
					}catch(IOException ioe)
					{
						System.out.println("Load Image got exception !");
						return false;
					}
			}catch(Exception e)
			{
					System.out.println("Retrieve URL got exception !!!");
					return false;
			}
   }

   /**
    * Returns true only when the font built from face f, style t and size b can display every
    * character of s, which is when canDisplayUpTo returns -1.
    */
   public static boolean isFontSupported(String s, String f, int t, int b)
	{
		boolean ret = true;

		Font font = new Font(f, t, b);
		if(font != null)
		{
			if(font.canDisplayUpTo(s) != -1)
			{
				ret = false;
			}
		}


		return ret;
   }
	

}
