/*
 * Holds a business component's fields and the applets attached to it, and builds these components
 * from a web page's script text. Parse first creates a new BusComp for each declaration that ends
 * with the buscomp marker and registers it in Common, replacing any earlier one with the same
 * name. It then hands the property-set strings of initialize and add-fields calls to
 * WebObject.Parse, and adds a field for each field call to the BusComp named by the call's parent.
 * Applet parsing looks up BusComps in the same registry and throws if they are missing, so this
 * parse must run first over the same page. Field and applet lookups are linear and return the
 * first match.
 */
package galrelin;

import java.util.ArrayList;

public class BusComp extends WebObject 
{
	/**
	 * A three-parameter initialize call belongs to a BusComp; the six-parameter form of the same
	 * marker is handled by Applet.
	 */
	public final static int INIT_SIZE = 3;
	public final static int PROPSET_INDEX = 2;
	public final static int NAME_INDEX = 0;
	public final static int DATATYPE_INDEX = 1;
	public final static int MAX_DEPTH = 64;

	ArrayList mApplets = new ArrayList();

	ArrayList mFields = new ArrayList();

	/**
	 * TabDepth is raised once so that fields and applets nest one level below the BusComp's own
	 * text, which uses the original depth. Null applet entries are printed as "NULL".
	 */
	String toString(int TabDepth) 
	{
		CORRString RetValue = null;
		WebObject Obj = null;
		
		try
		{
			TabDepth++;
			String Tab = "\t";
			
			RetValue = new CORRString(super.toString(TabDepth - 1) + "\r\n" +
				Tab + "Fields\r\n" +
				toStringArray(TabDepth, mFields) + "\r\n" + 
				Tab + "Applets\n");

			for (int i = 0; i < mApplets.size(); i++)
			{
				Obj = (WebObject) mApplets.get(i);
				if (Obj == null) 
					RetValue = new CORRString(RetValue + Common.Make('\t', TabDepth) + "NULL\r\n");
				else
					RetValue = new CORRString(RetValue + Obj.toString(TabDepth) + "\r\n");
			}
		}
		catch (Exception e) { CorrLogger.writeLog(e, "BusComp.toString(int TabDepth) \r\n" +
			"TabDepth = " + TabDepth); }
		return RetValue.toString();
	}

	/**
	 * Returns the index of the first applet whose name equals Name, skipping null entries. It
	 * returns -1 when none matches or when an exception is logged.
	 */
	int IndexOfApplet(CORRString Name) 
	{
		Applet App = null;
		int i = -100;
		
		try
		{
			for (i = 0; i < mApplets.size(); i++)
			{
				App = (Applet) mApplets.get(i);
				if (App == null)
					continue;

				if (Name.equals(App.Name()))
					return i;
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "BusComp.IndexOfApplet(CORRString Name)\n" +
				"Name = " + Name +
				"\ni = " + i +
				"\nApp = " + App.getName() +
				"\nthis = " + toString());
		}

		return -1;
	}

	void AddField(CORRString Name, CORRString DataType)
	{
		Field Fie = null;
		try
		{
			Fie = new Field();
			Fie.Name(Name);
			Fie.DataType(DataType);
			AddField(Fie);
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "BusComp.AddField(CORRString Name, CORRString DataType)\n" +
				"Name = " + Name +
				"\nDataType = " + DataType +
				"\nFie = " + Fie +
				"\nthis = " + toString());
		}
	}

	/**
	 * A null Source is ignored. Names aren't checked for duplicates, so a repeated name adds a
	 * second entry and IndexOfField finds the first.
	 */
	void AddField(Field Source)
	{
		try
		{
			if (Source != null)
				mFields.add(Source);
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "BusComp.AddField(pField Source)\n" +
				"Source = " + Source + "\tthis = " + this);
		}
	}

	void ClearFields()
	{
		mFields.clear();
	}

	int FieldCount()
	{
		return mFields.size();
	}

	Field Fields(int Index)
	{
		return (Field)mFields.get(Index);
	}

	void AddApplet(Applet Source)
	{
		if (Source != null)
			mApplets.add(Source);
	}

	public int AppletCount()
	{
		return mApplets.size();
	}

	Applet Applets(int Index)
	{
		return (Applet)mApplets.get(Index);
	}

	void ClearApplets()
	{
		mApplets.clear();
	}

	/**
	 * Removing an applet shifts every later applet down one index.
	 */
	Applet DeleteApplet(int Index)
	{
		return (Applet)mApplets.remove(Index);
	}

	/**
	 * Skips null fields and fields with a null name. It returns -1 when none matches or when an
	 * exception is logged.
	 */
	int IndexOfField(CORRString Name)
	{
		Field Fie = null;
		int i = 0;
		
		try 
		{
			for (i = 0; i < FieldCount(); i++)
			{
				Fie = Fields(i);
				
				if (Fie != null)
				{
					CORRString FieName = Fie.Name();
					if (FieName != null)
						if (Name.equals(FieName))
							return i;
				}
			}

			return -1;
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "BusComp.IndexOfField(CORRString Name)\n" +
				"Name = " +  Name + 
				"\tthis = " + this); 
		}

		return -1;
	}

	public static void Parse(CORRString WebPage)
	{
		try
		{
			ParseNew(WebPage);
			ParseAXInit(WebPage);
			ParseAXAddFields(WebPage);

			ParseFld(WebPage);
		}
		catch (Exception e) { CorrLogger.writeLog(e, "BusComp.Parse(CORRString WebPage)"); }
	}

	private static void ParseNew(CORRString WebPage)
	{
		BusComp BC = null;
		int Pos = 0;
		int Start = 0;
		int End = 0;
		char Test = 0;
		
		try 
		{
			// Pos starts at 0, so the search for declarations begins at offset 1.
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrNEW, Pos + 1);
				if (Pos < 0)
					break;

				CORRString Name = WebPage.substring(Pos, '\n').Trim();
				if (!Name.EndsWith(StrJSSBusComp))
					continue;

				/* Find the end of the variable name before the equals sign. */

				End = Name.indexOf('=') - 1;
				if (End < 0)
					continue;

				for (; End >= 0; End--)
				{
					Test = Name.charAt(End);
					if ((Common.CORRisalnum(Test)) || (Test == '_'))
						break;
				}

				if (End < 0)
					throw new Exception("Expected a variable name.");

				for (Start = End; Start >= 0; Start--)
				{
					Test = Name.charAt(Start);
					if (!(Common.CORRisalnum(Test) || (Test == '_')))
						break;
				}

				CORRString BusCompName = Name.substring(Start + 1, End + 1);
				
				/* Delete any pre-existing BusComp objects with this name. */
				
				Common.DeleteBusComp(BusCompName);
				BC = new BusComp();
				BC.Name(BusCompName);
				Common.AddBusComp(BC);
			}
			
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "BusComp.ParseNew(CORRString &WebPage)\n" +
				"Pos = " + Pos +
				"\nStart = " + Start +
				"\nEnd = " + End +
				"\nTest = " + Test);
		}
	}

	private static void ParseAXInit(CORRString WebPage)
	{
		int Pos = 0;
		int Count = 0;

		try
		{
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrAXInitialize, Pos + 1);

				if (Pos < 0)
					break;

				CORRString Line = WebPage.substring(Pos);
				Count = ParamCount(Line);
				// Six-parameter initialize calls are skipped here so that Applet's pass can handle
				// them.
				if (Count != INIT_SIZE)
					continue;

				CORRString Name = ParseParent(WebPage, Pos);
				BC = Common.GetBusComp(Name);
				
				CORRString Param = ParseParam(Line, PROPSET_INDEX).Trim();
				// The property-set argument is trimmed and its first and last characters are
				// removed before translation, so it must be at least two characters long.
				CORRString PropSetStr = Translate(Param.substring(1, Param.length() - 1)).TranslateC();

				WebObject.Parse(PropSetStr);
			}
		}
		catch (Exception e)
	    {
			CorrLogger.writeLog(e, "BusComp.ParseAXInit(CORRString WebPage)\n" +
	    		"Pos = " + Pos +
	    		"\nCount = " + Count);
	    }
	}
	
	private static void ParseAXAddFields(CORRString WebPage) throws Exception
	{
		int Pos = 0;

		try {
		for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrAXAddFields, Pos + 1);
				if (Pos < 0)
					break;
				
				CORRString BusCompName = ParseParent(WebPage, Pos);
				BC = Common.GetBusComp(BusCompName);
				// A field list for an unknown BusComp throws, which ends the pass for the rest of
				// the page.
				if (BC == null)
					throw new Exception("The BusComp " + BusCompName + " hasn't been initialized yet.");
					
					CORRString Line = WebPage.substring(Pos);
					CORRString Param = ParseParam(Line, 0).Trim();
					CORRString PropSetStr = Translate(Param.substring(1, Param.length() - 1)).TranslateC();
					WebObject.Parse(PropSetStr);
			}
			
			}
			catch (Exception e)
			{
				CorrLogger.writeLog(e, "BusComp.ParseAXAddFields(CORRString nWebPage)\n" +
					"BC = " + (BC == null ? null : BC.getName()) + "\n" +
					"Pos = " + Pos);
			}	
	}

	private static void ParseFld(CORRString WebPage) throws Exception
	{
		BusComp BC = null;
		int Pos = 0;
		try 
		{
			for (Pos = 0; true; )
			{
				
				Pos = WebPage.indexOf(StrFld, Pos + 1);
				if (Pos < 0)
					break;
				
				CORRString Line = WebPage.substring(Pos);
				CORRString Item = ParseParent(WebPage, Pos);

				BC = Common.GetBusComp(Item);
				if (BC == null)
					throw new Exception("The BusComp should have been created before this call.");
			
				// Parameter 0 gives the field's name and parameter 1 its data type. A field call
				// whose parent isn't registered ends the pass.
				BC.AddField(ParseParam(Line, NAME_INDEX), ParseParam(Line, DATATYPE_INDEX));
			}
		}
		catch (Exception e) 
		{
			CorrLogger.writeLog(e, "BusComp.ParseFld(CORRString WebPage)\n" +
				"Pos = " + Pos +
				"\tBC = " + (BC == null ? null : BC.getName()));
		}
	}


	public String getName() {return Name().toString();}

	/**
	 * Returns the position of the field named StrId, or -1 when the BusComp has no such field.
	 */
	int RowIDIndex()
	{
		return IndexOfField(StrId);
	}
}
