package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

/**
*	A string buffer that is read forward from a current index.
*	Text can be appended to the end of the buffer while it is
*	being read.
*/

public class InputBuffer 
{
	public static final String RCS_ID="$Header: InputBuffer.java 115.2 99/08/08 21:35:52 porting ship  $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util" );

	protected String 	mString;
	protected int 	mIndex = 0;

	public InputBuffer()
	{
		mString = new String("");
		mIndex = 0;
	}

	public InputBuffer(String string)
	{
		mString = string;
		mIndex = 0;
	}

	public void append(String item)
	{
		mString = mString + item;
	}

	public int getIndex()
	{
		return mIndex;
	}

	public int setIndex(int index)
	{
		// On rejection mIndex keeps its old value and -1 is returned.
		if (index > mString.length()) return -1;
		mIndex = index;
		return mIndex;
	}

	public int length()
	{
		if (mString != null)
			return mString.length();
		else
		{
			return 0;
		}
	}

	public int advanceIndex(int delta)
	{
		// Moving exactly to the end is allowed; moreItems then returns false. A rejected move
		// leaves mIndex unchanged.
		if ((delta + mIndex) > mString.length()) return -1;
		mIndex += delta;
		return mIndex;
	}


	public boolean moreItems()
	{
		return mIndex < length();
	}

	public String toString()
	{
		return mString;
	}

	/**
	*	This function serves in lieu of having direct access to the
	*	string. It returns the index of an item relative to the starting
	*	index. Multiple calls can be used to scan for multiple items
	*	in the buffer.
	*/

	public int indexOf(String item)
	{
		int 		intIndex;

		// Offset is relative to mIndex: for "a=b;c" at index 2, ";" gives 3 - 2 = 1. A miss yields
		// -1 - mIndex, which is mapped to -1 below.
		intIndex = mString.indexOf(item, mIndex) - mIndex;
		if (intIndex < 0) return -1;
		return intIndex;
	}

	/**
	*	Returns all data up to a relative offset from the
	*	current index.
	*/

	public String readTo(int index)
	{
		String	tmpString;

		// The argument is relative to mIndex; mIndex + index must not pass the end or substring
		// throws, so take it from indexOf first.
		tmpString = mString.substring(mIndex,(mIndex + index));
		advanceIndex(index);
		return tmpString;
	}


	/**
	*	Releases the internal String and resets the
	*	current index.
	*/

	public void reset()
	{
		mString = new String("");
		mIndex = 0;
	}
}
