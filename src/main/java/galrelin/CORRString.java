/*
 * Wraps a String with a read cursor (iPos) and a scratch length (iLen) so that delimiter-separated
 * fields can be read in sequence and backslash escape sequences can be turned into characters.
 * ReadString returns the text from the cursor up to the next delimiter and moves the cursor past
 * it; ReadInteger and ReadValueVariant build on it, so successive calls consume fields in order.
 * TranslateC scans from one backslash to the next, and its per-escape helper reports the number of
 * characters it consumed through iLen, which the scan loop reads to resume. Most other methods
 * forward to the wrapped String or return a new wrapper around part of it.
 */
package galrelin;

public class CORRString  {
	private String myStr;
	private int iPos;
	private int iLen;
	public void reInitialize() {
		iPos = 0;
	}
	/**
	 * Copies the text and the read cursor but not iLen.
	 */
	public CORRString(CORRString myStr) {
		this.myStr = myStr.myStr;
		this.iPos = myStr.iPos;
	}
	public CORRString(String myStr) {
		this.myStr = myStr;
		this.iPos = 0;
	}
	public CORRString(char[] myStr) {
		this.myStr = new String(myStr);
	}
	/**
	 * Decodes the bytes with the platform default charset.
	 */
	public CORRString(byte[] myStr) {
		this.myStr = new String(myStr);
	}
	public int length() {
		return myStr.length();
	}
	public char charAt(final int i) {
		return myStr.charAt(i);
	}
	public boolean equals(final CORRString s) {
		return myStr.equals(s.toString());
	}

	public boolean equalsIgnoreCase(final String s) {
		return myStr.equalsIgnoreCase(s);
	}
	/**
	 * Replaces the text with msgSize copies of c; zero gives an empty string, and a negative size
	 * makes the StringBuilder constructor throw.
	 */
	public void Make(final char c, final int msgSize) {
		final StringBuilder sb = new StringBuilder(msgSize);
		for (int i = 0; i < msgSize; i++)
			sb.append(c);
		myStr = sb.toString();
	}
	public void Make(final int msgSize) {
		final StringBuilder sb = new StringBuilder(msgSize);
		for (int i = 0; i < msgSize; i++)
			sb.append(' ');
		myStr = sb.toString();
	}
	public int indexOf(final char c) {
		return myStr.indexOf(c);
	}
	public int lastIndexOf(final char C, final int Index) {
		return myStr.lastIndexOf(C,Index);
	}
	public int lastIndexOf(final String s, final int Index) {
		return myStr.lastIndexOf(s,Index);
	}
	public int lastIndexOf(final String s) {
		return myStr.lastIndexOf(s);
	}
	public int lastIndexOf(final char C) {
		return myStr.lastIndexOf(C);
	}

	public String lowerCase() {
		return myStr.toLowerCase();
	}

	public String upperCase() {
		return myStr.toUpperCase();
	}

	public String toString() {
		return myStr.toString();
	}
	/**
	 * Returns the text after the (Index+1)-th occurrence of LB's first character, up to the next
	 * occurrence of RB's first character; only the first character of each bound is searched for.
	 * For example, with "a[b][c]", LB "[", RB "]" and Index 1, Start goes 1, then 4, then 5, End
	 * is 6, and the result is "c".
	 */
	public CORRString substring(final CORRString LB, final CORRString RB, int Index)
	{
		final CORRString Blank = new CORRString("");

		int Start=0,End=0;
		try
		{
			if (Index<0)
				return Blank;
			if (LB.length()>0)
			{
				Start =-1;

				// Each pass searches from just after the previous hit, so Index counts earlier
				// occurrences to skip.
				for (; Index>=0;Index--)
				{
					Start=myStr.indexOf(LB.charAt(0),Start+1);
					if (Start<0)
						return Blank;
					// After the last match, skips the whole length of LB, so the result begins
					// after the bound.
					if (Index==0)
						Start+=LB.length();
				}
			}
			else
				Start=0;

			if (RB.length()<=0)
				End=myStr.length();
			else
			{
				// The search begins at Start, so an RB character inside the left bound or before
				// it is never matched.
				End=myStr.indexOf(RB.charAt(0),Start);
				if (End<0)
					return Blank;
			}
		}
		catch(final Exception e)
		{
			System.out.println(Common.SStext8("String::Substring(String LB, String RB, SSint Index)\tLB = ") + LB +Common.SStext8("\tRB = ")+RB+ Common.SStext8("\tIndex = ")+ Index +Common.SStext8("\t*this = ")+this+ Common.SStext8("\tthis = ") + this.toString());
		}
		return new CORRString(myStr.substring(Start,End));
	}
	public int indexOf(final char C, final int Index) {
		return myStr.indexOf(C,Index);
	}
	public int indexOf(final CORRString SubString, final int Index) {
		return myStr.indexOf(SubString.toString(), Index);
	}
	/**
	 * Changes this object by dropping the first pos characters and resetting the cursor, then
	 * returns the text up to the first delim, which is empty if the remaining text starts with
	 * delim.
	 */
	public CORRString Read(final int pos,final char delim){
		myStr = myStr.substring(pos);
		iPos = 0;
		final String[] tmpStr = myStr.split("\\" + delim);
		return new CORRString(tmpStr[0]);
	}
	/**
	 * Uses iPos as its scan position, so the read cursor used by ReadString is changed by this
	 * call. Returns this object itself, untrimmed, when the text is empty or has no backslash.
	 */
	public CORRString TranslateC() {
		CORRString RetValue = new CORRString("");
		int Pos=0,Last=0,Len=0;
		try {
			if (myStr.length()<=0)
				return this;
			iPos=myStr.indexOf('\\');
			if (iPos<0)
				return this;
			// Every escape consumes at least two source characters and writes one character, so
			// the original length always fits.
			final char [] Dest = new char[myStr.length()];
			Last=0;
			int i=0;
			// Last becomes iPos+iLen after the helper has set iLen to the escape's length. For
			// "a\nb", written as backslash then n, "a" is copied, the helper returns a newline
			// with iLen 2, Last is 3, and the tail "b" follows.
			for (;iPos>=0;Last=iPos+iLen,iPos=myStr.indexOf('\\',Last))
			{
				Pos = iPos;
				iLen=iPos-Last;
				final char [] tmp =myStr.substring(Last, iLen+Last).toCharArray();
				int itr = 0;
				for (itr=0; itr<tmp.length;itr++)
					Dest[i++] = tmp[itr];
				Dest[i++]=TranslateC(Pos);
			}
			iLen=myStr.length()-Last;
			final char[] tmp = myStr.substring(Last, iLen+Last).toCharArray();
			int itr = 0;
			for (itr=0;itr<tmp.length; itr++)
				Dest[i++] = tmp[itr];
			// Unused slots at the end of Dest remain '\0', and the Trim below removes them because
			// String.trim strips characters up to the space character.
			RetValue = new CORRString(Dest);
		} catch( final Exception e) {
			System.out.println(Common.SStext8("String::TranslateC()\tLen = ")+Len+Common.SStext8("\t*this = ")+this.toString()+ Common.SStext8("\tthis = ") + this.toString());
		}

		return RetValue.Trim();
	}


	/**
	 * Sets iLen to the number of source characters consumed: 1 for a plain character and 2 for a
	 * one-letter escape. An unknown escape yields the character after the backslash, so backslash
	 * then q gives 'q'.
	 */
	char TranslateC(final int Pos)
	{
		int Radix=0,Start=0,Max=0;
		String Accept = null;
		int RetValue = 0;
		try {
			if ((Pos<0)||(Pos>=myStr.length()))
			{
				iLen=0;
				return '\0';
			}
			if (myStr.charAt(Pos)!='\\')
			{
				iLen=1;
				return myStr.charAt(Pos);
			}
			iLen=2;
			RetValue = myStr.charAt(Pos+1);

			switch(RetValue)
			{
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
				Accept=Common.SStext8("01234567");
				Radix=8;
				Start=1;
				Max=4;
				break;
			case 'x':
				Accept=Common.SStext8("0123456789ABCDEFabcdef");
				Radix=16;
				Start=2;
				Max=4;
				break;
			case 'u':
				Accept=Common.SStext8("0123456789ABCDEFabcdef");
				Radix=16;
				Start=2;
				Max=6;
				break;
			case 'b':
				return '\b';
			case 'f':
				return '\f';
			case 'n':
				return '\n';
			case 'r':
				return '\r';
			case 't':
				return '\t';
			default:
				return (char)RetValue;
			};
			// Accumulates digits in Radix until Max, the end of the text, or a character outside
			// Accept. Octal starts at the first digit and takes up to three; x and u take up to
			// two or four hex digits. For example, backslash x41 gives 65 with iLen 4.
			for (RetValue=0;(Start<Max)&&(Start+Pos<myStr.length())&&(CORRstrchr(Accept,myStr.charAt(Start+Pos)))!=null;Start++)
			{
				RetValue*=Radix;
				RetValue+=Character.digit(myStr.charAt(Start+Pos), Radix);
			}
			iLen=Start;

			if (RetValue==0)
				RetValue=0;

		} catch (final Exception e) {
			System.out.println(Common.SStext8("String::TranslateC(SSint Pos, SSint &Len)\tPos = ")+Pos+Common.SStext8("\tLen = ")+iLen+Common.SStext8("\tRetValue = ")+(RetValue)+Common.SStext8(" (")+RetValue+Common.SStext8(")\tRadix = ")+Radix+Common.SStext8("\tStart = ")+Start+Common.SStext8("\tMax = ")+Max+Common.SStext8("\tAccept = ")+Accept+Common.SStext8("\t*this = ")+this.toString()+ Common.SStext8("\tthis = ") + this.toString());
		}

		return (char) RetValue;
	}

	/**
	 * Returns null exactly when C is absent, which TranslateC uses as a membership test; a match
	 * on the last character yields an empty but non-null string.
	 */
	public String CORRstrchr(final String string , final char C)
	{
		if (string==null)
			return null;
		final int pos =string.indexOf(C);
		if (pos < 0 || pos >= string.length())
			return null;
		return string.substring(pos, string.length()-1);
	}

	public int Hash() {
		return myStr.hashCode();
	}

	/**
	 * Start lands on the previous delimiter itself, so the result keeps it unless it clamps to 0.
	 * A missing right delimiter gives -1, which the mask turns into Integer.MAX_VALUE and the min
	 * turns into the text's length. For example, "a,bc,d" with Pos 3 gives ",bc".
	 */
	public CORRString substring(final int Pos, final char Delim) {
		final int Start = Math.max(this.lastIndexOf(Delim,Pos-1), 0);
		final int End = Math.min(this.indexOf(Delim,Pos) & 0x7fffffff, myStr.length());
		final CORRString cStr = new CORRString(myStr.substring(Start,End));
		return cStr;
	}

	public CORRString substring(final int Pos) {
		final CORRString cStr = new CORRString(myStr.substring(Pos,myStr.length()));
		return cStr;
	}

	public boolean StartsWith(final CORRString StrControls, final int Pos) {
		return myStr.startsWith(StrControls.toString(),Pos);
	}
	public CORRString Trim() {
		return new CORRString(myStr.trim());
	}
	public boolean EndsWith(final CORRString corrString) {
		return myStr.endsWith(corrString.toString());
	}

	public CORRString substring(final int Start, final int End) {
		return new CORRString(myStr.substring(Start,End));
	}
	/**
	 * Skips whitespace, reads an optional '-' followed by more whitespace, then reads digits up to
	 * the first non-digit, so "  - 42x" gives -42 and "+5" gives 0. An empty or all-whitespace
	 * string throws inside the try and returns 0; large values wrap without error.
	 */
	public int toInt() {
		int RetValue =0;
		try
		{
			int i=0;
			for (i=0; i<myStr.length() && IsWhitespace(myStr.charAt(i));  i++);
			boolean Neg;
			if (myStr.charAt(i)=='-')
			{
				Neg=true;
				for (i++; i<myStr.length()&&IsWhitespace(myStr.charAt(i)); i++);
			} else
				Neg=false;
			for (; i<myStr.length(); i++)
			{
				final char Test=myStr.charAt(i);
				if (!CORRisdigit(Test))
					break;
				RetValue*=10;

				RetValue+=Test-'0';
			}
			if (Neg)
				RetValue=-RetValue;
			return RetValue;
		} catch (final Exception e) {
			System.out.println("String "+myStr+" is not an Integer.");
		}
		return RetValue;
	}

	private boolean IsWhitespace(final char C)
	{
		switch(C)
		{
		case ' ':
			return true;
		case '\t':
			return true;
		case '\r':
			return true;
		case '\f':
			return true;
		case '\n':
			return true;
		default:
			return false;
		}
	}

	private boolean CORRisdigit(final char Test) {
		if (Test<='9' && Test>='0')
			return true;
		return false;
	}

	public boolean StartsWith(final CORRString StrVRId) {
		return myStr.startsWith(StrVRId.toString());
	}

	public char[] getChars() {
		final char[] retVal = new char[myStr.length()];
		myStr.getChars(0,myStr.length() , retVal, 0);
		return retVal;
	}

	/**
	 * Writes the whole text into Dest starting at index i; Dest must have room or getChars throws.
	 */
	public char[] getChars(final char[] Dest,final int i) {
		myStr.getChars(0,myStr.length() , Dest, i);
		return Dest;
	}

	public void setIPos(final int iPos) {
		this.iPos = iPos;
	}

	public int getIPos() {
		return iPos;
	}

	public int ReadInteger(final char Delim) {
		final CORRString retStr = ReadString(Delim);
		return retStr.toInt();
	}

	/**
	 * Reads a numeric type field, then the value field for types 1, 3 and 4; type 0 consumes only
	 * the type field. For example, "1|abc|" with '|' returns "abc".
	 */
	public CORRString ReadValueVariant(final char Delim) throws Exception {
		int nType = 0;
		nType = ReadInteger(Delim);
		switch (nType) {
		case 0:
			return new CORRString("");
		case 1:
			return ReadString(Delim);
		case 3:
		case 4:
			return ReadString(Delim);
		default:
			throw new Exception(Common.SStext8("Unsupported property set value type:  ")+nType+Common.SStext8(" at ")+iPos);
		}
	}
	/**
	 * Returns the text from the cursor up to the next Delim. For example, "ab|cd|" with the cursor
	 * at 0 returns "ab" and leaves the cursor at 3.
	 */
	public CORRString ReadString(final char Delim) {
		int End = 0,TempPos = 0;
		try
		{
			End=myStr.indexOf(Delim,iPos);
			// When no delimiter remains, the cursor stays put and the returned text is empty,
			// because TempPos and End are then 0.
			if (End<0)
				throw new Exception("Tried to read a string beyond the end of the Property Set.");
			TempPos = iPos;
			iPos=End+1;
		}
		catch(final Exception e)
		{
			System.out.println("ReadString(String & Source, int &Pos, char Delim)\tPos = "+iPos+Common.SStext8("\tDelim = ")+Delim+Common.SStext8("\tEnd = ")+End);
			End=TempPos;
		}
		return new CORRString(myStr.substring(TempPos,End));
	}

	/**
	 * Package-private variant that places the cursor at a given position instead of 0.
	 */
	void reInitialize(final int iPos) {
		this.iPos = iPos;
	}

}
