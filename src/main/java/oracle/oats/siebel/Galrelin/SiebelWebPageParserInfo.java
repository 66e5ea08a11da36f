/*
 * Hands each tag the parser reports to a JGalrelin. Record mode passes all six fields. Playback
 * passes only name and value, and only when wantTag accepts the name. The mode is fixed at
 * construction, and 0 is always returned.
 */
package oracle.oats.siebel.Galrelin;

import galrelin.ISiebelWebPageParserInfo;

public class SiebelWebPageParserInfo implements ISiebelWebPageParserInfo {
	boolean m_bRecord;
	JGalrelin m_galrelin;
	
	public SiebelWebPageParserInfo(JGalrelin galrelin, boolean bRecord) {		
		m_bRecord = bRecord;
		m_galrelin = galrelin;
	}
	
	public int infoProcess(String sUniqueName, String sValue,
			               String sRowID, String sInputName,
			               String sDateType, String sDisplayText) {
		if (m_bRecord) {
			m_galrelin.addTag(sUniqueName, sValue, sRowID, sInputName, sDateType, sDisplayText);
		} else if (m_galrelin.wantTag(sUniqueName)) {
			m_galrelin.addTag(sUniqueName, sValue);
		}
		return 0;
	}
}
