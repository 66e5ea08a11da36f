/*
 * A WebObject for a field that stores a translated data type and reports it through DataType().
 * The type "id" is reported as-is only for the field whose Name equals StrId; any other field with
 * type "id" reports "text". The debug-dump overrides add one DataType column after the base
 * columns, and that column shows the adjusted value from the getter.
 */
package galrelin;

public class Field extends WebObject {	
	private CORRString mDataType;

	public void DataType (CORRString Source) 
    {
        mDataType = Translate(Source);
    }

	// ----------------------------------------------------------------------
	// StrDebugDump stuff.

	@Override
	public int toStringColumnCount ()
	{
		return (super.toStringColumnCount() + 1);
	}

	@Override
	public CORRString toStringHeader (int Column)
	{
		// Column numbering is relative to the base class: the first column after the base columns
		// is DataType.
		int Col = Column - super.toStringColumnCount();
		if (Col < 0)
			return (super.toStringHeader(Column));

		switch (Col)
		{
			case 0:
	            return (new CORRString("DataType"));
			default: return (new CORRString(""));
		}
	}

	@Override
	public CORRString toStringColumn (int Column) throws Exception
	{
		int Col = Column - super.toStringColumnCount();
		if (Col < 0)
			return (super.toStringColumn(Column));
	
		switch (Col)
		{
			case 0: 
				if (mDataType != null)
					return (DataType());
				else
					return (new CORRString("NULL"));
		
			default: return (new CORRString(""));
		}
	}
	
	// ----------------------------------------------------------------------

	public CORRString DataType() throws Exception 
    { 
		try {
	        if (mDataType == null) return (mDataType);
	        if (mDataType.equals(new CORRString("id"))) {
	            if (Name().equals(StrId))
	                return (mDataType);
	            else
	                return (new CORRString(Common.SStext8("text")));
	        }
	        return (mDataType);
		} catch (Exception e) {
			System.out.println(Common.SStext8("DataType()\tmDataType = ") + mDataType
					+ Common.SStext8("\tsuper.Name() = ") + super.Name()
					+ Common.SStext8("\tthis = ") + this);
		}
		return (new CORRString(Common.SStext8("text")));
    }
}
