package galrelin;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Finds the records of a page (row ids and field values) and reports each value through
 * SSDTCorr.CallSaveParam. A value is named "BusComp.Row.Field", where Row counts the records of
 * that BusComp on the page and Field is the value's position in the record (or "Id" for the row
 * id itself), so the same page gives the same names in record and playback mode. In record mode
 * (WantExtra) the BusComps, fields and applets parsed by WebObject add the row id, input name,
 * data type and display name of each value.
 */
public class Record implements IPropSetCallBack {

	/** State shared by the node callbacks of one Parse call; PropSet makes a Record per node. */
	private static boolean WantExtra = false;
	private static CORRString CurrentBC = new CORRString("");
	private static Hashtable RowCount = new Hashtable();

	public Record() {
	}

	/**
	 * Text starting with '@' is a property set of notifications; other text is scanned for
	 * AXAddRecords calls, Rec calls and row ids in the HTML.
	 */
	public static void Parse(boolean Extra, CORRString WebPage) {
		try {
			WantExtra = Extra;
			CurrentBC = new CORRString("");
			RowCount.clear();
			if (WebPage.length() > 0 && WebPage.charAt(0) == '@') {
				PropSet.Parse(null, WebPage, Record.class);
			} else {
				ParseAXAddRecords(WebPage);
				ParseRec(WebPage);
				ParseHtmlRowIDs(WebPage);
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "Record.Parse(bool WantExtra, String &WebPage)");
		}
	}

	/**
	 * Each AXAddRecords call carries a quoted property set of records for the BusComp it is
	 * called on.
	 */
	private static void ParseAXAddRecords(CORRString WebPage) {
		int Pos = -1;
		try {
			while ((Pos = WebPage.indexOf(WebObject.StrAXAddRecords, Pos + 1)) >= 0) {
				CORRString BusCompName = WebObject.ParseParent(WebPage, Pos);
				CORRString Param = WebObject.ParseParam(WebPage.substring(Pos), 0);
				if (Param == null || Param.length() < 2)
					continue;
				CORRString PropSetStr = WebObject.Translate(Param.substring(1, Param.length() - 1)).TranslateC();
				CurrentBC = BusCompName;
				PropSet.Parse(BusCompName, PropSetStr, Record.class);
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "Record.ParseAXAddRecords(String &WebPage)\tPos = " + Pos);
		}
	}

	/**
	 * A Rec call adds the row built just before it; its id is the last row.id assignment between
	 * the previous Rec call and this one.
	 */
	private static void ParseRec(CORRString WebPage) {
		int Pos = -1;
		int Last = 0;
		try {
			while ((Pos = WebPage.indexOf(WebObject.StrRec, Pos + 1)) >= 0) {
				CORRString Block = WebPage.substring(Last, Pos);
				Last = Pos + 1;
				int Start = Block.lastIndexOf(WebObject.Strrow_id.toString());
				if (Start < 0)
					continue;
				Start += WebObject.Strrow_id.length();
				int End = Block.indexOf('"', Start);
				if (End < 0)
					continue;
				String BusCompName = WebObject.ParseParent(WebPage, Pos).toString();
				int Row = NextRow(BusCompName);
				SaveRowID(BusCompName, Row, Block.substring(Start, End).toString());
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "Record.ParseRec(String &WebPage)\tPos = " + Pos);
		}
	}

	/** Row ids written into the HTML as SWERowID:&quot;id&quot;, numbered in page order. */
	private static void ParseHtmlRowIDs(CORRString WebPage) {
		int Pos = -1;
		int Count = 0;
		try {
			while ((Pos = WebPage.indexOf(WebObject.StrSIRowID_quot, Pos + 1)) >= 0) {
				int Start = Pos + WebObject.StrSIRowID_quot.length();
				int End = WebPage.indexOf(WebObject.StrSIRowID_quot_end, Start);
				if (End < 0)
					break;
				String Value = WebPage.substring(Start, End).toString();
				String Name = WebObject.StrSWERowId + "." + (Count++);
				if (WantExtra)
					SSDTCorr.CallSaveParam(Name, Value, Value, WebObject.StrRowIDInputName.toString(), "id",
							WebObject.StrRowIDComment.toString());
				else
					SSDTCorr.CallSaveParam(Name, Value, "", "", "", "");
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "Record.ParseHtmlRowIDs(String &WebPage)\tPos = " + Pos);
		}
	}

	/**
	 * Called for each node of a property set. A node's "bc" property (or a node of type "bc")
	 * names the BusComp of what follows. A node with "i" and "v" properties is a record: its row
	 * id and its values in field order. A FieldValues node holds the fields in FieldArray and
	 * their values in ValueArray.
	 */
	@Override
	public void callBack(Object Param, int Depth, CORRString Type, CORRString Value, Hashtable Props, int NumChildren) {
		try {
			if (Props.get(WebObject.StrBC) != null)
				CurrentBC = new CORRString((String) Props.get(WebObject.StrBC));
			else if (Type.toString().equals(WebObject.StrBC))
				CurrentBC = Value;
			String BusCompName = (Param != null ? Param.toString() : CurrentBC.toString());

			String RowID = (String) Props.get(WebObject.StrI);
			String Values = (String) Props.get(WebObject.StrV);
			if (RowID != null && Values != null) {
				int Row = NextRow(BusCompName);
				SaveRowID(BusCompName, Row, RowID);
				ArrayList List = WebObject.ParseStarArray(new CORRString(Values), '*', true);
				for (int i = 0; i < List.size(); i++)
					Save(BusCompName, Row, i, List.get(i).toString(), RowID);
			} else if (Type.toString().equals(WebObject.StrFieldValues)) {
				String FieldStr = (String) Props.get(WebObject.StrFieldArray);
				String ValueStr = (String) Props.get(WebObject.StrValueArray);
				if (FieldStr == null || ValueStr == null)
					return;
				ArrayList Fields = WebObject.ParseStarArray(new CORRString(FieldStr), '*', true);
				ArrayList List = WebObject.ParseStarArray(new CORRString(ValueStr), '*', true);
				int Row = NextRow(BusCompName);
				String RowIDValue = "";
				BusComp BC = WantExtra ? Common.GetBusComp(new CORRString(BusCompName)) : null;
				for (int i = 0; BC != null && i < Fields.size() && i < List.size(); i++)
					if (Fields.get(i).toString().trim().equals(String.valueOf(BC.RowIDIndex())))
						RowIDValue = List.get(i).toString();
				for (int i = 0; i < Fields.size() && i < List.size(); i++)
					Save(BusCompName, Row, new CORRString(Fields.get(i).toString()).toInt(), List.get(i).toString(),
							RowIDValue);
			}
		} catch (Exception e) {
			CorrLogger.writeLog(e, "Record.callBack(void *Param, int Depth, String &Type, String &Value, HashTable &Props, int NumChildren)\tType = "
					+ Type + "\tValue = " + Value + "\tDepth = " + Depth);
		}
	}

	private static int NextRow(String BusCompName) {
		Integer Row = (Integer) RowCount.get(BusCompName);
		int Next = (Row == null ? 0 : Row.intValue() + 1);
		RowCount.put(BusCompName, Integer.valueOf(Next));
		return Next;
	}

	private static void SaveRowID(String BusCompName, int Row, String RowID) {
		String Name = BusCompName + "." + Row + "." + WebObject.StrId;
		if (WantExtra)
			SSDTCorr.CallSaveParam(Name, RowID, RowID, WebObject.StrRowIDInputName.toString(), "id",
					WebObject.StrRowIDComment.toString());
		else
			SSDTCorr.CallSaveParam(Name, RowID, "", "", "", "");
	}

	/**
	 * Reports the value of field Index of a record. In record mode the BusComp's field gives the
	 * data type, and the control bound to that field in one of its applets gives the input and
	 * display names.
	 */
	private static void Save(String BusCompName, int Row, int Index, String Value, String RowID) throws Exception {
		String Name = BusCompName + "." + Row + "." + Index;
		if (!WantExtra) {
			SSDTCorr.CallSaveParam(Name, Value, "", "", "", "");
			return;
		}
		String InputName = "", Type = "", Comment = "";
		BusComp BC = Common.GetBusComp(new CORRString(BusCompName));
		if (BC != null && Index >= 0 && Index < BC.FieldCount() && BC.Fields(Index) != null) {
			Field Fie = BC.Fields(Index);
			CORRString FieldName = Fie.Name();
			Comment = FieldName.toString();
			if (Fie.DataType() != null)
				Type = Fie.DataType().toString();
			if (Index == BC.RowIDIndex())
				InputName = WebObject.StrRowIDInputName.toString();
			for (int a = 0; a < BC.AppletCount() && InputName.length() == 0; a++) {
				Applet App = BC.Applets(a);
				for (int c = 0; App != null && c < App.Count(); c++) {
					Control Con = App.Controls(c);
					if (Con != null && FieldName.equals(Con.FieldName())) {
						InputName = Con.InputName().toString();
						Comment = Con.DisplayName().toString();
						break;
					}
				}
			}
		}
		SSDTCorr.CallSaveParam(Name, Value, RowID, InputName, Type, Comment);
	}
}
