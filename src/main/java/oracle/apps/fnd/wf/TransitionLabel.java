/*
 * Holds a transition's label text and where to draw it, read from the semicolon-separated geometry
 * string Transition passes in. setGeometry reads the first five fields in order: show flag,
 * offset, flags, segment index and a percent value; Transition reads the sixth for the points.
 */
package oracle.apps.fnd.wf;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * TransitionLabel.java
 */

class TransitionLabel
{
	public static final String RCS_ID="$Header: TransitionLabel.java 120.0 2005/05/07 11:31:55 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


    static private final int TA_LEFT	 = 0;
    static private final int TA_RIGHT	 = 2;
    static private final int TA_CENTER	 = 6;
    static private final int TA_TOP	 = 0;
    static private final int TA_BOTTOM	 = 8;
	
    boolean hideLabel;
	String flags;
	/**
	 * Zero-based: Transition draws the label when this equals its 1-based segment number minus
	 * one, so 0 means the first segment.
	 */
	int segmentNum;
	double segmentPercent;
	String name;

	TransitionLabel (String label) 
	{
		super();
		this.name = label;
	}

	void setGeometry(String geo)
	{
		StringTokenizer st = new StringTokenizer(geo, ";");

		// Label position bit - "0" shows the label
		String labelPos = st.nextToken();

                // Any other value, such as "1", hides the label.
                if (labelPos.equals("0"))
                        hideLabel = false;
                else
                        hideLabel = true;

		// Label offset position - not used
		String labelOffset = st.nextToken();

		flags = st.nextToken();

		// For "0;0;X;1;50.0;…" the label shows on the second segment with percent 50.0; a
		// non-numeric field or fewer than five fields throws, and nothing here catches it.
		segmentNum = Integer.parseInt(st.nextToken());  
		segmentPercent = Double.valueOf(st.nextToken()).doubleValue();	
	}
}
