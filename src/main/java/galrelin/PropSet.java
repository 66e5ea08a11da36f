/*
 * Reads a delimited, tree-shaped property set and hands each node to a callback object. The public
 * Parse checks a header that starts with '@' and whose third character is the delimiter. The
 * five-argument Parse then walks the nodes depth first. For each node it reads the property count,
 * child count, type, value and key/value pairs, and creates a fresh callback instance. After the
 * walk, only whitespace may follow the set. The static ReadString, ReadInteger and
 * ReadValueVariant read fields at an explicit position, while the walk reads through the source's
 * own methods.
 */
package galrelin;

import java.util.Hashtable;

public class PropSet {
	/**
	 * Size of the per-depth child counters used by the walk; reaching a node at depth 63 makes
	 * Depth 64 at the counter store, and the resulting array exception is printed by the walk's
	 * catch.
	 */
	public static final int MAX_DEPTH = 64;

	public static void Parse(Object Param, CORRString Source, Class Callback)
			throws Exception {
		int Pos = 0;
		char Delim = '`';
		
		try {
			// A null callback, a source of two characters or fewer, or one not starting with '@'
			// returns quietly with nothing parsed.
			if (Callback == null) {
				return;
			}

			if (Source.length() <= 2) {
				return;
			}

			if (Source.charAt(0) != '@') {
				return;
			}

			// The header runs from here to the next delimiter found from index 3; for "@x|abc|..."
			// that is index 6, so Pos becomes 7. With no such delimiter, indexOf gives -1 and Pos
			// 0, which the check rejects.
			Delim = Source.charAt(2);
			Pos = Source.indexOf(Delim, 3) + 1;
			if (Pos <= 3) {
				throw new Exception(Common
						.SStext8("The property set does not have a valid header."));
			}

			Parse(Param, Source, Callback, Pos, Delim);
			// Only trailing whitespace may remain after the property set
			Pos = Source.getIPos();
			for (; (Pos < Source.length())
					&& Common.IsWhitespace(Source.charAt(Pos)); Pos++);
			if (Pos != Source.length()) {
				throw new Exception(
						Common.SStext8("The property set was not entirely read.  Missing String = ")
								+ Source.substring(Pos));
			}
		} catch (Exception e) {
			// Header, walk and trailing-text failures are all printed here with the current
			// position rather than passed on to the caller.
			System.out.println(e.toString()
					+ "\n"
					+ Common.SStext8("Parse(String &Source)\tPos = ") + Pos
					+ Common.SStext8("\tDelim = ")
					+ Delim
					+ Common.SStext8("\tSource.Length() = ") + Source.length()
					+ Common.SStext8("\tSource = ") + Source);
		}
	}

	/**
	 * Parses the field ReadString returns as an integer through the source's toInt.
	 */
	static int ReadInteger(CORRString Source, int Pos, char Delim) {
		return ReadString(Source, Pos, Delim).toInt();
	}

	/**
	 * Returns the text from Pos up to, but not including, the next Delim, so two adjacent
	 * delimiters give an empty field. With no Delim at or after Pos, it prints the position and
	 * throws IllegalStateException carrying the message.
	 */
	static CORRString ReadString(CORRString Source, int Pos, char Delim) {

		int End=0, TempPos=0;
		try {
			 End = Source.indexOf(Delim, Pos);
			if (End < 0) {
				throw new Exception(
						"Tried to read a string beyond the end of the Property Set.");
			}

			TempPos = Pos;
			
			Pos = End + 1;
		} catch (Exception E) {
			System.out
					.println("ReadString(String & Source, int &Pos, char Delim)\tPos = "
							+ Pos
							+ Common.SStext8("\tDelim = ")
							+ Delim
							+ Common.SStext8("\tEnd = ") + End);
			throw new IllegalStateException(E.getMessage(), E);
		}

		return Source.substring(TempPos, End);
	}

	/**
	 * Walks the nodes in pre-order, with Children[d] holding the nodes still to read at depth d.
	 * Example: a root with two leaf children starts with Children[0]=1. Reading the root
	 * (nChildren 2) moves to depth 1 with count 2. Each leaf decrements that count, pushes a zero
	 * count at depth 2 and is popped. After the second leaf the loop pops through depth 0 to -1
	 * and ends.
	 */
	static void Parse(Object Param, CORRString Source, Class Callback,
			int Pos, char Delim) {
		Hashtable Props = new Hashtable();

		CORRString k = null;
		CORRString v = null;
		int i = 0;
		int Depth = 0;
		int nProperties = 0;
		int nChildren = 0;
		int Children[] = new int[MAX_DEPTH];

		Source.reInitialize(Pos);

		try {
			Depth = 0;
			Children[Depth] = 1;

			while (Depth >= 0) {
				// The node is counted as read at its depth before any of its fields are consumed.
				Children[Depth] -= 1;

				nProperties = Source.ReadInteger(Delim);
				if (nProperties < 0) {
					throw new Exception(
							Common.SStext8("Expected to read a non-negative integer at ")
									+ Pos
									+ Common.SStext8(" for the number of Properties.  Got ")
									+ nProperties);
				}

				nChildren = Source.ReadInteger(Delim);
				if (nChildren < 0) {
					throw new Exception(
							Common.SStext8("Expected to read a non-negative integer at ")
									+ Pos
									+ Common.SStext8(" for the number of Children.  Got ")
									+ nChildren);
				}
				CORRString Type = Source.ReadString(Delim);

				CORRString Value = Source.ReadValueVariant(Delim);

				// Properties arrive as alternating key and value fields, and a repeated key keeps
				// the later value; Pos is advanced only by these lengths and serves just the error
				// messages.
				for (i = nProperties; i > 0; i--) {
					k = Source.ReadString(Delim);
					Pos += (k.length() + 1);
					v = Source.ReadString(Delim);
					Pos += (v.length() + 1);
					Props.put(k.toString(), v.toString());
				}

				// A new callback object is made for every node, and only the exact classes
				// WebObject and Record are called, so an object of any other class, a subclass
				// included, is created and ignored.
				Object objInstance = Callback.newInstance();
				if (objInstance.getClass() == WebObject.class) {
					WebObject instanceCallback = (WebObject) objInstance;
					instanceCallback.callBack(Param, Depth, Type, Value, Props,
							nChildren);
				} else if (objInstance.getClass() == Record.class) {
					Record instanceCallback = (Record) objInstance;
					instanceCallback.callBack(Param, Depth, Type, Value, Props,
							nChildren);
				}

				// The same table is reused for every node, so a callback that keeps a reference to
				// it sees it emptied here.
				Props.clear();
				Depth += 1;
				Children[Depth] = nChildren;
				// Pops each depth whose remaining count is zero; a leaf pushes 0 and is popped at
				// once, and reaching -1 means the root's subtree is complete.
				for (; (Depth >= 0) && (Children[Depth] <= 0); Depth -= 1)
					;
			}
		} catch (Exception e) {
			System.out
					.println(Common
							.SStext8("Parse(void *Param, String &Source, PropSetCallback Callback, int &Pos, char Delim)\tParam = ")
							+ Param
							+ Common.SStext8("\tCallback = ")
							+ Callback
							+ Common.SStext8("\tPos = ")
							+ Pos
							+ Common.SStext8("\tDelim = ")
							+ Delim
							+ Common.SStext8("\tv = ")
							+ v
							+ Common.SStext8("\ti = ")
							+ i
							+ Common.SStext8("\tDepth = ")
							+ Depth
							+ Common.SStext8("\tnProperties = ")
							+ nProperties
							+ Common.SStext8("\tnChildren = ") + nChildren);
		}
	}

	/**
	 * The first field is a type code. Code 0 yields an empty value without reading another field,
	 * codes 1, 3 and 4 read the next field as text, and any other code throws. Pos is moved past
	 * the code's delimiter first.
	 */
	static CORRString ReadValueVariant(CORRString Source, int Pos, char Delim)
			throws Exception {
		int nType = 0;

		nType = ReadInteger(Source, Pos, Delim);
		Pos = Source.indexOf(Delim, Pos) + 1;
		switch (nType) {
		case 0:
			return new CORRString("");

		case 1:
			return ReadString(Source, Pos, Delim);

		case 3:
		case 4:
			return ReadString(Source, Pos, Delim);

		default:
			throw new Exception(
					Common.SStext8("Unsupported property set value type:  ") + nType
							+ Common.SStext8(" at ") + Pos);

		}
	}

}
