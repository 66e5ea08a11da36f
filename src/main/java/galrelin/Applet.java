/*
 * Builds applets and their controls by scanning the text of a web page for a set of script
 * markers. Parse runs seven passes in a fixed order. First it drops applets that are redeclared
 * and clears controls where the page removes them. Then it creates applets and attaches each to a
 * BusComp found in the Common registry. Last it adds controls and list columns to applets already
 * known to that registry. An applet's controls are kept in mControls, and a control is added only
 * if no existing control has the same input name.
 */
package galrelin;

import java.util.ArrayList;

public class Applet extends WebObject
{
	/**
	 * Parameter count that marks an applet-initialize call; calls with any other count are left to
	 * other parsers, such as BusComp's three-parameter form.
	 */
	public static final int APPLET_INIT_SIZE = 6;
	public static final int APPLET_BUSCOMPNAME = 1;

	/**
	 * Parameter counts and positions inside control and list-column calls, used both to recognise
	 * the call and to pick its arguments.
	 */
	public static final int CTRL_PARAM_COUNT = 25;
	public static final int CTRL_NAME = 0;
	public static final int CTRL_DISPLAY = 2;
	public static final int CTRL_FIELD = 4;
	public static final int CTRL_INPUT = 8;

	public static final int LCOL_PARAM_COUNT = 22;
	public static final int LCOL_NAME = 0;
	public static final int LCOL_DISPLAY = 1;
	public static final int LCOL_FIELD = 3;
	public static final int LCOL_SPAN = 7;

	private final ArrayList mControls = new ArrayList();

	CORRString Name() 
	{ 
		return super.Name();
	}

	void ClearControls()
	{
		mControls.clear();
	}

	/**
	 * A null Source is ignored. A control whose input name matches one already held is dropped, so
	 * the first one added wins.
	 */
	public void Add(Control Source)
	{
		Control Con = null;
		int i = 0;
		try
		{
			if (Source == null)
				return;

			/* Don't add the same column more than once. */
			
			for (i = mControls.size() - 1; i >= 0; i--)
			{
				Con = (Control) mControls.get(i); 
				if (Source.InputName().equals(Con.InputName()))
					return;		
			}

			mControls.add(Source);
		}
		catch(Exception e)
		{
			CorrLogger.writeLog(e, "Applet.Add(Control Source)" +
				" : \tSource = " + Source +
				"\tCon = " + Con +
				"\ti = " + i);
		}
	}

	/**
	 * Wraps the four values in a new Control and passes it to Add(Control), so the duplicate check
	 * on input name applies here too.
	 */
	public void Add(CORRString Name, CORRString Input, CORRString Display, CORRString FieldName)
	{
		Control Con = null;
		try
		{
			Con = new Control();
			Con.Name(Name);
			Con.InputName(Input);
			Con.DisplayName(Display);
			Con.FieldName(FieldName);
			Add(Con);
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.Add(CORRString Name, CORRString Input, CORRString Display, CORRString FieldName)" +
				" : \tName = " + Name +
				"\tInput = " + Input +
				"\tDisplay = " + Display +
				"\tFieldName = " + FieldName +
				"\tCon = " + Con +
				"\tWebObject::Name() = " + super.Name());
		}
	}

	/**
	 * The order matters: ParseNew and ParseRemoveAll clear out earlier state before the applets
	 * are created, and the applets must exist before ParseCtrl and ParseLCol look them up.
	 */
	public static void Parse(CORRString WebPage)
	{
		try
		{
			ParseNew(WebPage);
			ParseRemoveAll(WebPage);
			ParseAXInitialize(WebPage);
			ParseSetBusComp(WebPage);
			ParseAXAddControls(WebPage);
			ParseCtrl(WebPage);
			ParseLCol(WebPage);
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.Parse(CORRString WebPage)"); 
		}	
	}

	private static void ParseNew(CORRString WebPage)
	{
		int Pos = 0;
		int Start = 0;
		int End = 0;
		char Test = 0;
		
		try 
		{
			// Pos starts at 0, so the first search begins at offset 1. Each later search starts
			// one past the previous match.
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrNEW, Pos + 1);
				if (Pos < 0)
					break;

				// Only declarations whose trimmed line ends with one of the two applet markers are
				// handled here.
				CORRString Name = WebPage.substring(Pos, '\n').Trim();
				if ((!Name.EndsWith(StrJSSApplet)) &&
					(!Name.EndsWith(StrJSSListApplet)))
				{
					continue;
				}

				/* Find the end of the variable name before the equals sign. */

				End = Name.indexOf('=') - 1;
				// When '=' is at index 0, End becomes -1 and the line is skipped.
				if (End < 0)
					continue;

				// Steps back over spaces and other characters that can't be in a name until it
				// reaches the last letter, digit or underscore of the name. For "x myApp = ..."
				// the '=' is at 8, End starts at 7 (a space) and stops at 6.
				for (; End >= 0; End--)
				{
					Test = Name.charAt(End);
					if ((Common.CORRisalnum(Test)) || (Test == '_'))
						break;
				}

				// Throwing here leaves the loop, because the catch sits outside it, so no later
				// declarations on the page are processed.
				if (End < 0)
					throw new Exception("Applet.ParseNew(String WebPage) : Expected a variable name.");

				// Walks back to the first character that can't be in a name. In the example Start
				// stops at 1, and substring(2, 7) gives "myApp".
				for (Start = End; Start >= 0; Start--)
				{
					Test = Name.charAt(Start);
					if (!(Common.CORRisalnum(Test) || (Test == '_')))
						break;
				}

				CORRString AppName = Name.substring(Start + 1, End + 1);
				// The old applet of that name is only removed here; the initialize or set-buscomp
				// passes build the new one.
				Common.DeleteApplet(AppName);
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseNew(String WebPage)" + 
				" : \tPos = " + Pos +
				"\tStart = " + Start +
				"\tEnd = " + End +
				"\tTest = " + Test);
		}
	}

	private static void ParseRemoveAll(CORRString WebPage)
	{
		Applet App = null;
		int Pos = 0;
		
		try 
		{
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrRemoveAll, Pos + 1);
				if (Pos < 0)
					break;

				// Pos is moved past the marker to test which list follows it. It is then moved
				// back so that ParseParent gets the marker position and the next search resumes
				// just after it.
				Pos += StrRemoveAll.length();
				if ((WebPage.StartsWith(StrControls, Pos)) ||
					(WebPage.StartsWith(StrListCols, Pos)) ||
					(WebPage.StartsWith(StrListControls, Pos)))
				{
					Pos -= StrRemoveAll.length();
					
					CORRString AppName = ParseParent(WebPage, Pos); 
					App = Common.GetApplet(AppName);
					if (App != null)
						App.ClearControls();
				}
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseRemoveAll(CORRString WebPage)" +
				"\tPos = " + Pos);
		}
	}

	private static void ParseAXInitialize(CORRString WebPage)
	{
		BusComp BC = null;
		Applet App = null;
		
		int Count = 0;
		int Pos = 0;
		
		try 
		{
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrAXInitialize, Pos + 1);
				if (Pos < 0)
					break;

				CORRString Line = WebPage.substring(Pos);
				// Only six-parameter initialize calls are applet calls; others are skipped without
				// error.
				Count = ParamCount(Line);
				if (Count != APPLET_INIT_SIZE)
					continue;

				CORRString AppName = ParseParent(WebPage, Pos); 
				// A new, empty Applet replaces any registered one of the same name and is attached
				// to the BusComp named by parameter 1.
				App = new Applet();
				App.Name(AppName);
				Common.DeleteApplet(AppName);
				
				CORRString BusCompName = ParseParam(Line, APPLET_BUSCOMPNAME); 
				BC = Common.GetBusComp(BusCompName);
				
				// A missing BusComp ends the whole pass, because the catch is outside the loop.
				if (BC == null) { throw new Exception(new CORRString("The BusComp should have been created before this.").toString()); }
				
				BC.AddApplet(App);
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseAXInitialize(CORRString WebPage)" +
				"\nPos = " + Pos +
				"\nCount =" + Count +
				"\nBC = "+ (BC == null ? null : BC.getName()));
		}
	}

	private static void ParseAXAddControls(CORRString WebPage)
	{
		int Pos = 0;
		try
		{
			// Pos starts at -1, so the search begins at offset 0.
			for (Pos = -1; true; )
			{
				Pos = WebPage.indexOf(StrAXAddControls, Pos + 1);
				if (Pos < 0)
					break;

				CORRString Name = ParseParent(WebPage, Pos);
				// The lookup only checks that the applet exists; the controls themselves come from
				// the property-set string.
				App = Common.GetApplet(Name);
				if (App == null)
					throw new Exception("The Applet " + Name + " hasn't been initialized yet.");

				CORRString Line = WebPage.substring(Pos);
				CORRString Param = ParseParam(Line, 0);
				// Removes the first and last characters of the first argument, its delimiters,
				// before it is translated and passed to WebObject.Parse.
				CORRString PropSetStrRaw = Param.substring(1, Param.length() - 1);
				CORRString PropSetStr = Translate(PropSetStrRaw).TranslateC();

				WebObject.Parse(PropSetStr);
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseAXAddControls(CORRString WebPage)\n" +
				"Pos = " + Pos +
				"\tApp = " + (App == null ? null : App.getName()));
		}
	}

	private static void ParseCtrl(CORRString WebPage)
	{
		BusComp BC = null;
		Applet App = null;
		CORRString FieldName = null;
		int Pos = 0;
		int Index = 0;
		try
		{
			for (Pos = -1; true; )
			{
				Pos = WebPage.indexOf(StrCtrl, Pos + 1);
				if (Pos < 0)
					break;

				CORRString Line = WebPage.substring(Pos);
				Index = ParamCount(Line);
				// Only calls with exactly 25 parameters are treated as control definitions.
				if (Index != CTRL_PARAM_COUNT)
					continue;

				CORRString Name = ParseParent(WebPage, Pos);
				App = Common.GetApplet(Name);
				if (App == null)
					throw new Exception("The applet " + Name + " was not created by the time of ParseCtrl()");
					
				// The BusComp isn't used after this point; a missing one still aborts the rest of
				// the scan.
				BC = Common.GetBusComp(App);
				if (BC == null)
					throw new Exception("The buscomp was not created by the time of ParseCtrl()");
					
				// Only the field name goes through Translate; the name, input and display values
				// are passed on as parsed.
				FieldName = ParseParam(Line, CTRL_FIELD);
				FieldName = Translate(FieldName);
				// The control's input name comes from parameter 8, so two controls with the same
				// parameter 8 collapse into one.
				App.Add(ParseParam(Line, CTRL_NAME),
					ParseParam(Line, CTRL_INPUT),
					ParseParam(Line, CTRL_DISPLAY),
					FieldName);
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseCtrl(CORRString WebPage)\n" +
				"Pos = " + Pos +
				"\tIndex = " + Index +
				"\tBC = " + (BC == null ? null : BC.getName()) +
				"\tApp = " + (App == null ? null : App.getName()));
		}
	}

	private static void ParseLCol(CORRString WebPage)
	{
		BusComp BC = null;
		Applet App = null;
		CORRString FieldName = null;
		int Pos = 0;
		int Index = 0;
		
		try
		{
			for (Pos = -1; true; )
			{
				Pos = WebPage.indexOf(StrLCol, Pos + 1);
				if (Pos < 0)
					break;

				CORRString Line = WebPage.substring(Pos);
				Index = ParamCount(Line);
				// Only calls with exactly 22 parameters are treated as list columns.
				if (Index != LCOL_PARAM_COUNT)
					continue;

				CORRString AppName = ParseParent(WebPage, Pos);
				App = Common.GetApplet(AppName);
				if (App == null)
					throw new Exception("The applet " + AppName + " was not created by the time of ParseCtrl()");
				
				BC = Common.GetBusComp(App);
				
				FieldName = ParseParam(Line, LCOL_FIELD);
				FieldName = Translate(FieldName);
				// For list columns, the span parameter stands in the input-name slot, so Add's
				// duplicate check compares span values.
				App.Add(ParseParam(Line, LCOL_NAME),
					ParseParam(Line, LCOL_SPAN),
					ParseParam(Line, LCOL_DISPLAY),
					FieldName);
			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet::ParseLCol(String &WebPage)\n" +
				"Pos = " + Pos +
				"\tIndex = " + Index +
				"\tBC = " + BC +
				"\tApp = " + App);
		}
	}

	private static void ParseSetBusComp(CORRString WebPage)
	{
		BusComp BC = null;
		Applet App = null;
		int i = 0;
		int Pos = 0;
		char Test = 0;
		
		try
		{
			for (Pos = 0; true; )
			{
				Pos = WebPage.indexOf(StrSetBusComp, Pos + 1);
				if (Pos < 0)
					break;

				CORRString AppName = ParseParent(WebPage, Pos);
				
				// Like ParseAXInitialize, this replaces any registered applet of that name with a
				// new, empty one.
				App = new Applet();
				App.Name(AppName);
				Common.DeleteApplet(AppName);
				
				CORRString Line = WebPage.substring(Pos);
				CORRString Param = ParseParam(Line, 0);
				// Scans the first argument from its end back to the last character that can't be
				// in a name. For "obj.BC1" i stops at the '.' at index 3, and substring(4) gives
				// "BC1".
				for (i = Param.length() - 1; i >= 0; i--)
				{
					Test = Param.charAt(i); 
					if (!(Common.CORRisalnum(Test) || (Test == '_')))
						break;
				}

				if (i >= 0)
				{
					CORRString BusCompName = Param.substring(i + 1);
					BC = Common.GetBusComp(BusCompName);
				}
				else
					BC = Common.GetBusComp(Param);

				if (BC == null) { throw new Exception(new CORRString("The BusComp should have been created before this.").toString()); }

				BC.AddApplet(App);

			}
		}
		catch (Exception e)
		{
			CorrLogger.writeLog(e, "Applet.ParseSetBusComp(CORRString WebPage)" +
				"\nPos = " + Pos +
				"\tBC = " + (BC == null ? null : BC.getName()));
		}
	}

	public static int ParamCount(CORRString Line)
	{
		return WebObject.ParamCount(Line);
	}

	int Count()
	{
		return mControls.size();
	}

	Control Controls(int Index)
	{
		return (Control) mControls.get(Index);
	}
	
	public String getName() {return Name().toString();}

	/**
	 * The controls are listed one tab level deeper than the applet's own text.
	 */
	String toString(int TabDepth)
	{
		return super.toString(TabDepth) + "\r\n" + 
			Common.Make('\t', TabDepth) + "Controls\r\n" + 
			toStringArray(TabDepth + 1, mControls); 
	}
}
