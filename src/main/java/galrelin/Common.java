/*
 * Static helpers shared across the package. They keep one process-wide list of BusComp objects
 * with operations to add, find, delete, dump, heapify and check it, plus character and UTF-8
 * byte-pattern utilities that treat each char as one byte. Lookups walk BusCompList from its end,
 * so among entries sharing a name the one added most recently wins; AddBusComp keeps same-named
 * entries next to each other so this holds. Applet lookups search the applets inside each BusComp
 * the same way. Most methods catch any exception, log it through CorrLogger with their local
 * state, and return a fallback such as null or -1 instead of throwing.
 */
package galrelin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public class Common {
	public static final int NULL = 0;

	public static String SStext8(String s) {
		return s;
	}

	/**
	 * Shared by every list method below. Entries are read back by casting to BusComp (or
	 * WebObject) and may be null, which lookups and HeapifyState skip. ResetState replaces the
	 * whole list.
	 */
	static ArrayList BusCompList = new ArrayList();

	static String Make(char c, int msgSize) {
		StringBuilder sb = new StringBuilder(msgSize);
		for (int i = 0; i < msgSize; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Halves the argument, then multiplies by 1024 to get the count of spaces, so 10 gives 5120
	 * spaces and, by integer division, 7 gives 3072.
	 */
	private static String Make(int msgSize) {
		msgSize /= 2;
		msgSize *= 1024;
		StringBuilder sb = new StringBuilder(msgSize);
		for (int i = 0; i < msgSize; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/**
	 * Searches backward from Index, first clamping Index to the last position: for "abca", 'a' and
	 * Index 10 it starts at 3 and returns 3. A negative Index returns -1 without scanning; a null
	 * string is logged and also gives -1.
	 */
	static int LastIndexOf(String s, char C, int Index) {
		try {
			if (Index >= s.length())
				Index = s.length() - 1;
			for (; Index >= 0; Index--) {
				if (s.charAt(Index) == C)
					return (Index);
			}
			return (-1);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "String.LastIndexOf(SSchar8 C, int Index)\n" + "C = " + C + " (" + (int) C + ")\n"
					+ "Index = " + Index + "\n" + "*this = ");
		}
		return (-1);
	}

	/**
	 * Only the ASCII codes for tab, line feed, form feed, carriage return and space count; every
	 * other char, including those above 127, is false.
	 */
	static boolean IsWhitespace(char C) {
		switch (C) {
		case 9:
		case 10:
		case 12:
		case 13:
		case 32:
			return (true);
		default:
			return (false);
		}
	}

	/**
	 * Fast path: a char below 0x80 is one unit without entering the try block of UTF8lengthFull.
	 */
	static int UTF8length(String s, int Pos) {
		if ((s.charAt(Pos) & 0x80) == 0)
			return (1);
		else
			return (UTF8lengthFull(s, Pos));
	}

	/**
	 * Reads the lead char's high bits to pick a sequence length of 2 to 6; a char matching no lead
	 * pattern, such as a continuation 0x80..0xBF, counts as 1. If the string ends before the
	 * declared length, the charAt exception is logged and the declared length is returned.
	 */
	static int UTF8lengthFull(String s, int Pos) {
		char C = 0;
		int RetValue = 0;
		try {
			C = s.charAt(Pos);
			if ((C & 0x80) == 0)
				return (1);
			else if ((C & 0xE0) == 0xC0)
				RetValue = 2;
			else if ((C & 0xF0) == 0xE0)
				RetValue = 3;
			else if ((C & 0xF8) == 0xF0)
				RetValue = 4;
			else if ((C & 0xFC) == 0xF8)
				RetValue = 5;
			else if ((C & 0xFE) == 0xFC)
				RetValue = 6;
			else
				return (1);
			// Stops at the first char whose top two bits are not 10. For lead 0xE2 followed by
			// 0x41, the result is 1 rather than 3.
			for (int i = 1; i < RetValue; i++) {
				C = s.charAt(Pos + i);
				if ((C & 0xC0) != 0x80)
					return (i);
			}
			return (RetValue);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "String::UTF8lengthFull(int Pos)\n" + "Pos = " + Pos + "\n" + "C = " + C);
		}
		return (RetValue);
	}

	/**
	 * Scans BusComps from the end of the list and applets within each from their end, returning
	 * the first applet whose name equals Name, or null if none matches or an exception is logged.
	 */
	public static Applet GetApplet(CORRString Name) {
		BusComp Test = new BusComp();
		Applet RetValue = new Applet();
		try {
			for (int i = BusCompList.size() - 1; i >= 0; i--) {
				Test = (BusComp) BusCompList.get(i);
				if (Test == null)
					continue;

				for (int j = Test.AppletCount() - 1; j >= 0; j--) {
					RetValue = Test.Applets(j);
					if (RetValue == null)
						continue;
					if (RetValue.Name() == null)
						continue;
					if (Name.equals(RetValue.Name()))
						return (RetValue);
				}
			}
			return (null);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "GetApplet(String &Name)\nName = " + Name + "\nRetValue = " + RetValue + "\nTest = "
					+ Test.toString());
		}
		return (null);
	}

	/**
	 * Accepts only ASCII 0-9, A-Z and a-z. For example '_', which sits between 'Z' and 'a', passes
	 * the <= 'z' test but fails >= 'a' and returns false.
	 */
	static boolean CORRisalnum(char Source) {
		if (Source <= 'Z') {
			if (Source <= '9') {
				if (Source >= '0')
					return (true);
			} else if (Source >= 'A')
				return (true);
		} else if (Source <= 'z') {
			if (Source >= 'a')
				return (true);
		}
		return (false);
	}

	static boolean CORRisdigit(char Source) {
		if (Source <= '9') {
			if (Source >= '0')
				return (true);
		}
		return (false);
	}

	/***********************************************************************
	 BusComp classes list management
	 ***********************************************************************/
	static void AddBusComp(BusComp Source) {
		// Entries with a null name are silently ignored, so every stored BusComp has a non-null
		// name.
		int Index = 0;

		try {
			if (Source == null)
				return;
			if (Source.Name() == null)
				return;
			Index = IndexOfBusComp(Source.Name());
			if (Index < 0) {
				BusCompList.add(Source);
			} else {
				// Inserts right after the last entry with the same name, keeping the group
				// together. For example, adding a second "A" to [A, B] gives [A, A2, B], and
				// IndexOfBusComp("A") then finds A2 at 1.
				BusCompList.add(Index + 1, Source);
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "AddBusComp(BusComp Source)\nIndex = " + Index + "\nBusComp = " + Source);
		}
	}

	/**
	 * Returns the most recently added BusComp with that name, or null when IndexOfBusComp reports
	 * -1.
	 */
	static BusComp GetBusComp(CORRString Name) {
		BusComp RetValue = new BusComp();
		int Index = 0;

		try {
			Index = IndexOfBusComp(Name);
			if (Index < 0)
				return (null);
			RetValue = (BusComp) BusCompList.get(Index);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "GetBusComp(String &Name)\nName = " + Name + "\nIndex = " + Index + "\nRetValue = "
					+ RetValue);
		}
		return (RetValue);
	}

	/**
	 * Finds the BusComp that owns an applet with the same name as Source, walking in the same
	 * order as GetApplet. A null Source or Source name yields null.
	 */
	static BusComp GetBusComp(Applet Source) {
		BusComp RetValue = new BusComp();
		Applet Test = new Applet();
		int i = -100;
		int j = -100;

		try {
			if (Source == null)
				return (null);
			if (Source.Name() == null)
				return (null);
			for (i = BusCompList.size() - 1; i >= 0; i--) {
				RetValue = (BusComp) BusCompList.get(i);
				if (RetValue == null)
					continue;

				for (j = RetValue.AppletCount() - 1; j >= 0; j--) {
					Test = RetValue.Applets(j);
					if (Test == null)
						continue;
					if (Test.Name() == null)
						continue;
					// Names are compared with equals, so equal but distinct name objects match.
					if (Test.Name().equals(Source.Name()))
						return (RetValue);
				}
			}
			return (null);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "GetBusComp(Applet Source)\ni = " + i + "\nj = " + j + "\nRetValue = " + RetValue
					+ "\nTest = " + Test);
		}
		return (null);
	}

	static void DeleteBusComp(CORRString Name) {
		BusComp BC = new BusComp();
		int i = 0;
		try {
			// Walking downward means remove(i) only shifts entries already visited, so every
			// same-named BusComp is removed, not just the first.
			for (i = BusCompList.size() - 1; i >= 0; i--) {
				BC = (BusComp) BusCompList.get(i);
				if (BC == null)
					continue;
				if (BC.Name() == null)
					continue;
				if (BC.Name().equals(Name)) {
					BusCompList.remove(i);
				}
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "DeleteBusComp(String &Name)\nName = " + Name + "\nBC = " + BC + "\ni = " + i);
		}
	}

	public static void DeleteApplet(CORRString Name) {
		BusComp BC = new BusComp();
		Applet Test = new Applet();
		try {
			// Removes every applet with that name from every BusComp. The downward j loop leaves
			// lower, unvisited indices in place if BC.DeleteApplet(j) shifts later entries.
			for (int i = BusCompList.size() - 1; i >= 0; i--) {
				BC = (BusComp) BusCompList.get(i);
				if (BC == null)
					continue;

				for (int j = BC.AppletCount() - 1; j >= 0; j--) {
					Test = BC.Applets(j);
					if (Test == null)
						continue;
					if (Test.Name() == null)
						continue;
					if (Test.Name().equals(Name))
						BC.DeleteApplet(j);
				}
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "DeleteApplet(String &Name)\nName = " + Name + "\nBC = " + BC + "\nTest = " + Test);
		}
	}

	/***********************************************************************
	 Debugging, module testing and memory heapification
	 ***********************************************************************/
	static void DumpState() {
		// Builds one text block, one line per entry using toString(0) or NULL for a null entry,
		// and hands it to SSDTCorr.CallLog. An empty list sends a fixed notice instead.
		try {
			if (BusCompList.size() <= 0) {
				CORRString NoState = new CORRString("No internal state.\n");
				SSDTCorr.CallLog(5, NoState);
				return;
			}

			CORRString Output = new CORRString("Internal State:\n\n");
			for (int i = 0; i < BusCompList.size(); i++) {
				WebObject Obj = (WebObject) BusCompList.get(i);
				if (Obj == null)
					Output = new CORRString(Output.toString() + "NULL\n");
				else
					Output = new CORRString(Output.toString() + Obj.toString(0) + "\n");
			}
			SSDTCorr.CallLog(5, Output);
			return;
		} catch (Exception e) {
			CorrLogger.writeLog(e, "DumpState(const void *Context)\n" + "Context = ");
		}
	}

	static void ResetState() {
		try {
			// After this, BusCompList is empty and can be filled again.
			BusCompList = new ArrayList();
		} catch (Exception e) {
			CorrLogger.writeLog(e, "ResetState()");
		}
	}

	static void HeapifyState() {
		try {
			// The shared string cache is heapified first, then each non-null list entry from the
			// end backward.
			WebObject.HeapifyStringCache();
			for (int i = BusCompList.size() - 1; i >= 0; i--) {
				WebObject Obj = (WebObject) BusCompList.get(i);
				if (Obj == null)
					continue;
				Obj.Heapify();
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "HeapifyState(const void *Context)");
		}
	}

	/**
	 * Returns the index of the last entry whose name equals Name, or -1 for a null Name, no match
	 * or a logged exception.
	 */
	public static int IndexOfBusComp(CORRString Name) {
		BusComp Test = new BusComp();
		int i = 0;
		if (Name == null)
			return (-1);
		try {
			for (i = BusCompList.size() - 1; i >= 0; i--) {
				Test = (BusComp) (BusCompList.get(i));
				if (Test == null)
					continue;
				if (Test.Name() == null)
					continue;
				if (Name.equals(Test.Name()))
					return (i);
			}
			return (-1);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "IndexOfBusComp(String &Name)\ni = " + i + "\nName = " + Name + "\nTest = " + Test);
		}
		return (-1);
	}

	/**
	 * Wraps the given writer, writes a fixed text, and closes the wrapper in finally. Closing it
	 * also closes the caller's FileWriter, so the caller cannot reuse it. Failures go to standard
	 * error, not CorrLogger.
	 */
	static void FileWrite(FileWriter fstream) {

		try {

			BufferedWriter out = new BufferedWriter(fstream);
			try {
				out.write("Hello Java");
			} finally {
				// Close the output stream
				out.close();
			}
		} catch (Exception e) { // Catch exception if any
			System.err.println("Error: " + e.getMessage());
		}
	}

	/***********************************************************************
	 Module testing
	 ***********************************************************************/
	static void CheckState() {
		// Verifies the list rules: no null entries, and every BusComp and Applet has a non-empty
		// name. The first violation is thrown, logged with BC, App, i and j, and the method
		// returns without checking further.
		BusComp BC = null;
		Applet App = null;
		int i = 0;
		int j = 0;

		try {
			for (i = BusCompList.size() - 1; i >= 0; i--) {
				BC = (BusComp) (BusCompList.get(i));
				if (BC == null)
					throw new Exception("Found a null in BusCompList.");
				if (BC.Name() == null)
					throw new Exception("Found a BusComp with Name = null.");
				if (BC.Name().length() <= 0)
					throw new Exception("Found a BusComp with a zero-length Name.");

				for (j = BC.AppletCount() - 1; j >= 0; j--) {
					if ((App = BC.Applets(j)) == null)
						throw new Exception("Found a null in a BusComp.");
					if (App.Name() == null)
						throw new Exception("Found an Applet with Name = null.");
					if (App.Name().length() <= 0)
						throw new Exception("Found an Applet with a zero-length Name.");
				}
			}
			return;
		} catch (Exception e) {
			CorrLogger
					.writeLog(e, "CheckState(const void *Context)\n" + "BC = " + BC + "\n" + "App = " + App + "\n"
							+ "i = " + i + "\n" + "j = " + j);
			return;
		}
	}

	/**
	 * Uses toUpperCase in the default locale. A null input raises an exception that is logged, and
	 * null is returned.
	 */
	static String UpperCase(String mStr) {
		String RetValue = mStr;

		try {
			RetValue = RetValue.toUpperCase();
		} catch (Exception e) {
			CorrLogger.writeLog(e, "String::UpperCase()\n" + "*this = " + mStr + "\n" + "this = " + mStr);
		}
		return RetValue;
	}

	/**
	 * Unlike UpperCase, a null input returns null without logging.
	 */
	static String CORRstrupr(String str) {
		String RetValue = str;

		if (str == null) {
			return (RetValue);
		} else {
			RetValue = str.toUpperCase();
			return (RetValue);
		}

	}

	static String UTF8Decode(String mStr) {
		String RetValue = "";
		int i = 0;
		int Last = 0;
		int Len = 0;
		String Dest = "";
		String Convert = "";
		try {

			for (i = 0; i < mStr.length(); i++) {
				if ((mStr.charAt(i) & 0x80) != 0)
					break;
			}
			// Fast path: if no char has bit 0x80 set, the input is returned unchanged.
			if (i >= mStr.length())
				return (mStr);

			RetValue = Make(i + 6 * (mStr.length() - i) / 2);
			Dest = RetValue;
			Last = 0;
			// UTF8Length decides whether position i starts a multi-unit sequence; single units are
			// stepped over one at a time.
			while (i < mStr.length()) {
				Len = UTF8Length(mStr, i);
				if (Len != 1) {
					Len = i - Last;
					Dest = CORRstrncpy(mStr + Last, Len);
					Dest += Len;
					UTF8DecodeChar(mStr, Convert, i, Len);
					i += UTF8Length(mStr, i);
					Last = i;
					Dest = Convert;

				} else {
					i++;
				}
			}
			Len = i - Last;
			Dest = CORRstrncpy(mStr + Last, Len);
			Dest += Len;
			Dest = null;
			return (RetValue);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "String::UTF8Decode()\n" + "i = " + i + "\n" + "Len = " + Len + "\n" + "*this = "
					+ "\n" + "this = " + "");
		}
		return (RetValue);
	}

	/**
	 * Rebuilds a code point from a 2 to 6 unit sequence and maps invalid results to U+FFFD.
	 */
	static void UTF8DecodeChar(String mStr, String Dest, int Pos, int Len) {
		int Unicode = 0;
		int i = 0;
		char C = 0;
		try {
			Len = UTF8LengthFull(mStr, Pos);
			C = mStr.charAt(Pos);
			if ((C & 0x80) == 0) {

				Dest.replace(Dest.charAt(0), 'C');
				Dest.replace(Dest.charAt(1), '0');
				Len = 1;
				return;
			}
			if (Len > 1) {
				C = mStr.charAt(Pos);
				// Here >> binds before &, so the mask is 0x7F >> Len. For lead 0xC3 with Len 2 the
				// mask is 0x1F, giving 0x03; continuation 0xA9 then makes (0x03 << 6) | 0x29 =
				// 0xE9.
				Unicode = C & (0x7F) >> Len;
				for (i = 1; i < Len; i++) {
					C = mStr.charAt(Pos + i);
					if ((C & 0xC0) != 0x80) {
						Len = i;
						Unicode = 0xFFFD;
						break;
					}
					Unicode = (Unicode << 6) | (C & 0x3F);
				}
				// Surrogate code points, 0xFFFE and 0xFFFF are not valid characters and become
				// 0xFFFD.
				if (Unicode >= 0xD800 && Unicode <= 0xDFFF)
					Unicode = 0xFFFD;
				if (Unicode == 0xFFFF)
					Unicode = 0xFFFD;
				if (Unicode == 0xFFFE)
					Unicode = 0xFFFD;
				// Rejects overlong forms, meaning values that a shorter sequence could encode. For
				// example, a 2-unit sequence yielding 0x41 becomes 0xFFFD; 0xE9 from the example
				// above passes.
				switch (Len) {
				case 2:
					if (Unicode < 0x80)
						Unicode = 0xFFFD;
					break;
				case 3:
					if (Unicode < 0x800)
						Unicode = 0xFFFD;
					break;
				case 4:
					if (Unicode < 0x10000)
						Unicode = 0xFFFD;
					break;
				case 5:
					if (Unicode < 0x200000)
						Unicode = 0xFFFD;
					break;
				case 6:
					if (Unicode < 0x4000000)
						Unicode = 0xFFFD;
				}
				// Anything above 0xFFFF cannot fit in one four-hex-digit escape, so it is also
				// replaced.
				if (Unicode > 0xFFFF)
					Unicode = 0xFFFD;
				Dest = replaceAt(Dest, 0, '%');
				Dest = replaceAt(Dest, 1, 'u');
				Dest = replaceAt(Dest, 6, '0');
				return;
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e,
					"String::UTF8DecodeChar(SSchar8 *Dest, SSint Pos, SSint &Len)\n" + "Pos = " + Pos + "\n" + "Len = "
							+ Len + "\n" + "Unicode = " + Unicode + "\n" + "i = " + i + "\n" + "C = " + C + "\n"
							+ "*this = " + "\n" + "this = " + "");
			return;
		}
		Len = 1;
		Dest = "%uFFFD";
	}

	/**
	 * Returns a copy with the char at index replaced, for example ("abc", 1, 'X') gives "aXc". The
	 * input is returned unchanged when index exceeds the length.
	 */
	static String replaceAt(String str, int index, char chr) {
		if (str.length() < index)
			return str;
		str = str.substring(0, index) + chr + str.substring(index + 1);
		return str;
	}

	/**
	 * Same classification as UTF8length and UTF8lengthFull; UTF8Decode and UTF8DecodeChar use this
	 * pair.
	 */
	static int UTF8Length(String s, int Pos) {
		if ((s.charAt(Pos) & 0x80) == 0)
			return (1);
		else
			return (UTF8LengthFull(s, Pos));

	}

	static int UTF8LengthFull(String s, int Pos) {
		char C = 0;
		int i = 0;
		int RetValue = 0;

		try {
			C = s.charAt(Pos);
			if ((C & 0x80) == 0)
				return (1);
			else if ((C & 0xE0) == 0xC0)
				RetValue = 2;
			else if ((C & 0xF0) == 0xE0)
				RetValue = 3;
			else if ((C & 0xF8) == 0xF0)
				RetValue = 4;
			else if ((C & 0xFC) == 0xF8)
				RetValue = 5;
			else if ((C & 0xFE) == 0xFC)
				RetValue = 6;
			else
				return (1);

			for (i = 1; i < RetValue; i++) {
				C = s.charAt(Pos + i);
				if ((C & 0xC0) != 0x80)
					return (i);

			}
			return (RetValue);
		} catch (Exception e) {
			CorrLogger.writeLog(e, "String::UTF8LengthFull(SSint Pos)\n" + "Pos = " + Pos + "\n" + "C = " + C + "\n"
					+ "*this = " + " \n" + "this = " + "");
		}

		return (RetValue);
	}

	/**
	 * Big-endian split: 258 (0x00000102) gives {0, 0, 1, 2}. The unsigned shift keeps negative
	 * values from smearing sign bits, so -1 gives four 0xFF bytes.
	 */
	public static byte[] intToByteArray(int value) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			int offset = (b.length - 1 - i) * 8;
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		return b;
	}

	/**
	 * Returns the suffix starting at Len, for example ("hello", 2) gives "llo". A Len past the end
	 * throws.
	 */
	private static String CORRstrncpy(String string, int Len) {
		string = string.substring(Len);
		return string;
	}

	private static int CORRstrlen(String RetValue) {
		return RetValue.length();

	}

	/**
	 * Copies all of RowIDFieldName into ParamName starting at Offset and returns the same array.
	 * The caller must make sure Offset plus the source length fits in ParamName.
	 */
	static char[] CORRstrcpy(char[] ParamName, int Offset, char[] RowIDFieldName) {

		for (int i = 0; i < RowIDFieldName.length; i++) {
			ParamName[Offset++] = RowIDFieldName[i];
		}
		return (ParamName);
	}

	/**
	 * Deletes depth-first, so children go before their directory. It stops and returns false at
	 * the first child that cannot be deleted; a plain file is simply deleted.
	 */
	public static boolean deleteDir(File dir) throws Exception {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
