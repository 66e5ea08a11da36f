/*
 * Declares the tag contract shared by Galrelin and JGalrelin: initRecord, recordPage for each page
 * and termRecord build an indexed tag list, while initPlayback, playbackPage and termPlayback
 * build tags looked up by unique name or regex.
 */
package oracle.oats.siebel.Galrelin;

import java.util.Map;

public interface IGalrelin {
	
	boolean isCorrelationEnabled();

	void initRecord();
	void termRecord();
	int recordPage(String sHtml);
	
	void initPlayback();
	void termPlayback();
	int playbackPage(String sHtml, Map mapWanted);

	int getTagsCount();

	PageTag getTag(int index); 		// record  optional
	PageTag lookupTag(String sUniqueName); // playback  optional
	PageTag lookupTagByRegex(String sPattern); // playback  optional
	void addTag(PageTag t);
	void addTag(String sUniqueName, String sValue, String sRowID, 
        		String sInputName, String sDataType, String sDisplayText);
	void addTag(String sUniqueName, String sValue);

	boolean wantTag(String sUniqueName);
	PageTag[] getTags();

}
