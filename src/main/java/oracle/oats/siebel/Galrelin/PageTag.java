/*
 * Holds one tag reported by a page parse: its unique name and value, plus an optional row ID,
 * input name, data type and display text.
 */
package oracle.oats.siebel.Galrelin;

public class PageTag {
	
	private String m_sUniqueName;
	private String m_sValue;
	private String m_sRowID;
	private String m_sInputName;
	private String m_sDataType;
	private String m_sDisplayText;
	
	/**
	 * Constructors are package-private, so only classes in this package create tags, through the
	 * addTag overloads.
	 */
	PageTag(String sUniqueName, String sValue, String sRowID, 
	        String sInputName, String sDataType, String sDisplayText) {
		m_sUniqueName = sUniqueName;
		m_sValue = sValue;
		m_sRowID = sRowID;
		m_sInputName = sInputName;
		m_sDataType = sDataType;
		m_sDisplayText = sDisplayText;
	}
		
	/**
	 * Leaves row ID, input name, data type and display text null. Playback tags are created this
	 * way.
	 */
	PageTag(String sUniqueName, String sValue) {
		m_sUniqueName = sUniqueName;
		m_sValue = sValue;
	}
	
	public String getUniqueName() { return m_sUniqueName; }
	public String getValue() { return m_sValue; }
	public String getRowID() { return m_sRowID; }
	public String getInputName() { return m_sInputName; }
	public String getDataType() { return m_sDataType; }
	public String getDisplayText() { return m_sDisplayText; }
	
	/**
	 * Renaming a tag already held in a playback map does not move its key, which stays the
	 * lower-cased name it had when added.
	 */
	public void setUniqueName(String s) { m_sUniqueName = s; }
	public void setValue(String s) { m_sValue = s; }
	public void setRowID(String s) { m_sRowID = s; }
	public void setInputName(String s) { m_sInputName = s; }
	public void setDataType(String s) { m_sDataType = s; }
	public void setDisplayText(String s) { m_sDisplayText = s; }
}
