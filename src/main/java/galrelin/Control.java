/*
 * A WebObject describing one control, holding an input name, a display name and a field name, each
 * passed through the inherited Translate when set. The InputName setter also strips surrounding
 * quotes and any trailing index digits. The debug-dump overrides append three columns after those
 * of WebObject, numbering them relative to super.toStringColumnCount() so headers and values stay
 * aligned.
 */
package galrelin;

public class Control extends WebObject {
	private CORRString mInputName = new CORRString("");
	private CORRString mDisplayName = new CORRString("");
	private CORRString mFieldName = new CORRString("");

	CORRString InputName() {
		return (mInputName);
	}

	CORRString DisplayName() {
		return (mDisplayName);
	}

	void DisplayName(CORRString Source) {
		mDisplayName = Translate(Source);
	}

	CORRString FieldName() {
		return (mFieldName);
	}

	void FieldName(CORRString Source) {
		mFieldName = Translate(Source);
	}

	// ----------------------------------------------------------------------
	// StrDebugDump stuff.

	@Override
	public int toStringColumnCount() {
		return super.toStringColumnCount() + 3;
	}

	@Override
	public CORRString toStringHeader(int Column) {
		// Columns are numbered after the base class's columns. If the base has N columns, Column N
		// is InputName and N+2 is FieldName; later ones are blank.
		int Col = Column - super.toStringColumnCount();
		if (Col < 0)
			return (super.toStringHeader(Column));

		switch (Col) {
		case 0:
			return (new CORRString("InputName"));
		case 1:
			return (new CORRString("DisplayName"));
		case 2:
			return (new CORRString("FieldName"));
		default:
			return (new CORRString(""));
		}
	}

	@Override
	public CORRString toStringColumn(int Column) throws Exception {
		int Col = Column - super.toStringColumnCount();
		if (Col < 0)
			return (super.toStringColumn(Column));

		// Same column numbering as toStringHeader; a null field prints as NULL.
		switch (Col) {
		case 0:
			if (mInputName != null)
				return (mInputName);
			else
				return (new CORRString("NULL"));
		case 1:
			if (mDisplayName != null)
				return (mDisplayName);
			else
				return (new CORRString("NULL"));
		case 2:
			if (mFieldName != null)
				return (mFieldName);
			else
				return (new CORRString("NULL"));
		default:
			return (new CORRString(""));
		}
	}

	// ----------------------------------------------------------------------
	void InputName(CORRString Source) { // Strips the index so it matches the
										// display index.
		int Start = 0;
		// Trace for "\"Name12\"" (length 8): Start 1, End 7 because the last char is a quote, then
		// digits drop End to 5, so the result is "Name". For unquoted "Qty3", End starts at 4 and
		// the result is "Qty". An empty string fails at charAt(0), and the error is printed.
		int End = 0;
		try {
			mInputName = Translate(Source);
			Start = (mInputName.charAt(0) == '"') ? 1 : 0;
			End = mInputName.length() - 1;
			End = mInputName.charAt(End) == '"' ? End : End + 1;
			// An input made only of digits drives End to 0, so charAt(-1) throws. mInputName then
			// keeps the translated but unstripped value.
			while (Common.CORRisdigit(mInputName.charAt(End - 1)))
				End--;
			mInputName = mInputName.substring(Start, End);
		} catch (Exception e) {
			System.out.println(
					Common.SStext8("InputName(String & Source)\tStart = ") + Start + Common.SStext8("\tEnd = ") + End
							+ Common.SStext8("\tmInputName = ") + mInputName + Common.SStext8("\tmDisplayName = ")
							+ mDisplayName + Common.SStext8("\tWebObject::Name() = ") + super.Name()
							+ Common.SStext8("\tthis = ") + toString());
		}
	}

}
