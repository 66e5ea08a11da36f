/*
 * Exposes a Flex tab bar to scripts. Each action method passes an event name and its own
 * arguments, in parameter order, to the inherited replayEvent. The @UserData value on each action
 * is the same string as that event name. getCornerRadius reads one numeric property through
 * getPropertyDouble. The class holds no state of its own; all work runs through what SparkListBase
 * receives at construction.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="SparkTabBar")
@UIObjectName(name="%sparkTabBar.uiObjectName")
public class SparkTabBar extends SparkListBase {
		
		/**
		 * Passes the service, record index and path to SparkListBase unchanged; this class stores
		 * nothing itself.
		 */
		public SparkTabBar(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}
		
		/**
		 * The ids name the parameters in declaration order. The text after a colon pairs numeric
		 * codes with enum constants: code 2 is TriggerEvent.Keyboard, and codes 0 to 7 run from
		 * KeyModifier.None to KeyModifier.CtrlShiftAlt.
		 */
		@Parameters(ids={"itemRenderer","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTabBar.change.DialogCaptionText")
		@InsertDialog(name="%sparkTabBar.change.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTabBar.change.TreeTextText")
		@UserData(data="Change")
		@TreeIcon(icon="icons/mouse.gif")
		public void change(String itemRenderer,TriggerEvent triggerEvent,KeyModifier keyModifier) throws AbstractScriptException {
			// This event name and the @UserData value above are the same string, so a rename
			// should change both together.
			replayEvent("Change", itemRenderer,triggerEvent,keyModifier);
		}

		/**
		 * The two indexes are boxed Integers and have no code mapping, unlike the trigger and
		 * modifier parameters of the other actions.
		 */
		@Parameters(ids={"itemRenderer","rowIndex","columnIndex"})
		@DialogCaption(text="%sparkTabBar.edit.DialogCaptionText")
		@InsertDialog(name="%sparkTabBar.edit.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTabBar.edit.TreeTextText")
		@UserData(data="Edit")
		@TreeIcon(icon="icons/mouse.gif")
		public void edit(String itemRenderer,Integer rowIndex,Integer columnIndex) throws AbstractScriptException {
			// The renderer goes first, then the row and the column, matching the order of the ids.
			replayEvent("Edit", itemRenderer,rowIndex,columnIndex);
		}

		@Parameters(ids={"itemIndex","triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTabBar.selectIndex.DialogCaptionText")
		@InsertDialog(name="%sparkTabBar.selectIndex.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTabBar.selectIndex.TreeTextText")
		@UserData(data="SelectIndex")
		@TreeIcon(icon="icons/mouse.gif")
		public void selectIndex(Integer itemIndex,TriggerEvent triggerEvent,KeyModifier keyModifier) throws AbstractScriptException {
			// Picks a tab by numeric position rather than by renderer text, using the same trigger
			// and modifier codes as change.
			replayEvent("SelectIndex", itemIndex,triggerEvent,keyModifier);
		}

	    public Double getCornerRadius() throws AbstractScriptException {
			// Read as a Double through the inherited typed reader, keyed by the exact property
			// name.
			return getPropertyDouble("cornerRadius");
		}

		
		
	}
