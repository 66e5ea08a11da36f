package oracle.oats.core;

import java.util.Date;

/**
 * One display entry of a virtual user, as IVUManager.queryVUDisplayData returns it.
 */
public interface IVUDisplayData {

	int getSessionVurId();

	IVUManager.VUDisplayType getType();

	String getInfo();

	String getError();

	String getUrl();

	String getContentType();

	String getDatabankInfo();

	int getRunNumber();

	int getSize();

	long getTimeStamp();

	String getRetrievedBytesFilename();

	boolean isValid();

	Date getDate();

	String getTimeString();
}
