/*
 * Turns property-set nodes into the in-memory model of applets with controls and bus comps with
 * fields. PropSetCallback packs the node type into an int and dispatches it to a static handler.
 * The handlers share the static WObj, whose App and BC hold the current applet and bus comp, and
 * the flag WebObject.NewFlag. Order therefore matters: an applet node must precede its control and
 * remove-controls nodes, a bus comp node must precede its field and remove-fields nodes, and a
 * new-type node marks the next applet or bus comp for rebuilding. Each handler prints and swallows
 * its own exceptions.
 */
package galrelin;

import java.util.ArrayList;
import java.util.Hashtable;

public class PropSetCallBack {
	/**
	 * Static, so all instances and the static handlers act on one target object, set by the latest
	 * constructor or callback call.
	 */
	private static WebObject WObj;

	public PropSetCallBack(Object Param) {
		WObj = (WebObject) Param;
	}

	/* Callback to handle creating the web objects. */
	public void PropSetCallback(Object Param, int Depth, CORRString Type, CORRString Value, Hashtable Props, int NumChildren) {
		WObj = (WebObject) Param;
		try {
			int Test = 0;
			// Only the first four characters count, so longer types with the same four-character
			// prefix select the same case.
			int Max = ((Type.length() < 4) ? Type.length() : 4);
			int i = 0;

			// Pack up to the first four characters of the type into one int
			for (i = 0; i < Max; i++) {
				// Each character contributes its low 8 bits, with earlier characters ending up in
				// higher bytes; "co" gives 99 * 256 + 111 = 25455.
				Test <<= 8;
				Test |= ((int) Type.charAt(i) & 255);
			}

			switch (Test) {
				case 99: // c
				case 25455: // co
					 HandleControl(Props);
					 return;

				case 102: // f
					 HandleField(Props);
					 return;

				case 24937: // ai
					 HandleApplet(Value, Props);
					 return;

				case 25187: // bc
				case 6447977: // bci
					 HandleBusComp(Value);
					 return;

				// These types only set the shared flag, which the next applet or bus comp handler
				// consumes to rebuild that object.
				case 28257: // na
				case 7236705: // nla
				case 7238753: // nta
					{
						WebObject.NewFlag = true;
						return;
					}

				case 29539: // sc
					 HandleSC(Props);
					 return;

				case 7234147: // nbc
					{
						WebObject.NewFlag = true;
						return;
					}

				case 7496556: // rcl
				case 1919120492: // rctl
					 HandleRemoveControls();
					 return;

				case 7497324: // rfl
					 HandleRemoveFields();
					 return;

				default:
					return;
			}
		} catch (Exception E) {
			System.out
					.println(Common
							.SStext8("HandlePropSet(void *Param, const String &Type, const String &Value, const HashTable &Props, int NumChildren)"))
			;
		}
	}

	/**
	 * Splits the StrV property on '*' with ParseStarArray and adds the resulting entries, as byte
	 * arrays, to the WebObject string cache.
	 */
	public static void HandleSC(Hashtable Props) {

		ArrayList Values= null;
		CORRString Item = new CORRString("");
		int i=0;
		try {
			Item = new CORRString((String) Props.get(WebObject.StrV));
			Values = WebObject.ParseStarArray(Item, '*', true);

			// Replace each string with its ASCII-encoded bytes; characters
			// outside ASCII are not kept.

			for (i = Values.size() - 1; i >= 0; i--) {
				Item = (CORRString) Values.get(i);
				if (Item != null) { // Shouldn't be null, but check anyway
					// Removing and then inserting at the same index keeps every entry in its
					// original place while its type changes from CORRString to byte array.
					Values.remove(i);
					Values.add(i, Item.toString()
							.getBytes("ASCII"));
				}
			}

			WebObject.AddToStringCache(Values);
			return;
		} catch (Exception E) {
			System.out.println(Common.SStext8("ParseSC(pPropSet Props)\tValues = ") + Values + Common.SStext8("\tItem = ") + Item + Common.SStext8("\ti = ") + i);
		}
	}

	public static void HandleApplet(CORRString Value, Hashtable Props) {
		BusComp MyBC = null;
		CORRString BusComp = null;

		try {
			// Without a pending flag the applet must already exist; an unknown name returns with
			// App left null, so later control nodes are rejected. Otherwise the applet is deleted
			// and rebuilt empty under the same name.
			if (WebObject.NewFlag == false) {
				WObj.App = Common.GetApplet(Value);
				if (WObj.App == null) {
					return;
				}
			}

			// Consumes the shared flag so it affects only this applet.
			WObj.NewFlag = false;

			Common.DeleteApplet(Value);
			WObj.App = new Applet();
			WObj.App.Name(Value);

			// The rebuilt applet is attached to the bus comp named by the StrBCI property, which
			// must already be registered, for example by an earlier bus comp node.
			BusComp = new CORRString((String) Props.get(WebObject.StrBCI));
			if (BusComp == null) {
				throw new Exception(
						Common.SStext8("Failure to get the BusComp's name."));
			}

			MyBC = Common.GetBusComp(BusComp);
			if (MyBC == null) {
				throw new Exception(
						Common.SStext8("Failure to get the appropriate BusComp."));
			}

			MyBC.AddApplet((Applet) WObj.App);
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleApplet(String &Value, HashTable &Props)\tValue = ") + Value + Common.SStext8("\tBusComp = ") + BusComp);
		}
	}

	public static void HandleRemoveControls() {
		try {
			if (WObj.App == null) {
				throw new Exception(
						Common.SStext8("Received a remove controls without first receiving an Applet."));
			}

			((Applet) WObj.App).ClearControls();
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleRemoveControls()"));
		}
	}

	public static void HandleControl(Hashtable Props) {
		Control Con = null;

		try {
			Con = new Control();
			Con.Name(new CORRString((String) Props.get(WebObject.StrN)));
			Con.InputName(new CORRString((String) Props.get(WebObject.StrSP)));
			Con.DisplayName(new CORRString((String) Props.get(WebObject.StrDN)));
			Con.FieldName(new CORRString((String) Props.get(WebObject.StrFN)));

			// The control is built before this check, so the printed failure message can show it.
			if (WObj.App == null) {
				throw new Exception(
						Common.SStext8("Received a control without first receiving an Applet."));
			}

			((Applet) WObj.App).Add(Con);
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleControl(HashTable &Props)\tCon = ") + Con + Common.SStext8("\tApp = ") + WObj.App);
		}
	}

	public static void HandleBusComp(CORRString Value) {
		try {
			// A pending flag discards any registered bus comp of this name, so the lookup below
			// comes back empty and a fresh one is made.
			if (WObj.NewFlag == true) {
				WObj.NewFlag = false;
				Common.DeleteBusComp(Value);
			}

			// An existing bus comp is reused or a new one created; either way it becomes the
			// target for later field nodes and is passed to AddBusComp.
			WObj.BC = Common.GetBusComp(Value);
			if (WObj.BC == null) {
				WObj.BC = new BusComp();
				WObj.BC.Name(Value);
			}

			Common.AddBusComp((BusComp) WObj.BC);
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleBusComp(String &Value, HashTable &Props)\tValue = ") + Value);
		}
	}

	public static void HandleRemoveFields() {
		try {
			if (WObj.BC == null) {
				throw new Exception(
						Common.SStext8("Received a remove fields without first receiving an BusComp."));
			}

			((BusComp) WObj.BC).ClearFields();
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleRemoveFields()"));
		}
	}

	public static void HandleField(Hashtable Props) {
		Field Fie = null;

		try {
			Fie = new Field();
			Fie.Name(new CORRString((String) Props.get(WebObject.StrN)));
			Fie.DataType(new CORRString((String) Props.get(WebObject.StrT)));

			if (WObj.BC == null) {
				throw new Exception(
						Common.SStext8("Received a Field without first receiving an BusComp."));
			}

			((BusComp) WObj.BC).AddField(Fie);
		} catch (Exception E) {
			System.out.println(Common.SStext8("HandleField(HashTable &Props)\tFie = ") + Fie.toString() + Common.SStext8("\tBC = ") + WObj.BC);
		}
	}

}
