/*
 * Extends ViewStack for a tab navigator. change replays a Change event with the related object as
 * its only argument, and four getters read tab layout properties by name: one as text and three as
 * Doubles.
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

@UserData(data="FlexTabNavigator")
@UIObjectName(name="%tabNavigator.uiObjectName")
public class TabNavigator extends ViewStack {
	public TabNavigator(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

	/**
	 * relatedObject is a plain String, so whatever text the script supplies is forwarded after the
	 * event name Change.
	 */
	@Parameters(ids={
		"relatedObject"
	})
	@DialogCaption(text="%tabNavigator.change.DialogCaptionText")	
	@InsertDialog(name="%tabNavigator.change.InsertDialogName", treeOrder=10)
	@TreeText(text="%tabNavigator.change.TreeTextText")	
	@UserData(data="Change")
	@TreeIcon(icon="icons/mouse.gif")
	public void change(String relatedObject) throws AbstractScriptException{
		replayEvent("Change", relatedObject);
	}



	/**
	 * horizontalAlign comes back as a String, whereas horizontalGap, tabHeight and tabWidth are
	 * read with getPropertyDouble.
	 */
	public String getHorizontalAlign() throws AbstractScriptException{
		return getProperty("horizontalAlign");
	}
	
	public Double getHorizontalGap() throws AbstractScriptException{
		return getPropertyDouble("horizontalGap");
	}
	
	public Double getTabHeight() throws AbstractScriptException{
		return getPropertyDouble("tabHeight");
	}
	
	public Double getTabWidth() throws AbstractScriptException{
		return getPropertyDouble("tabWidth");
	}
	
}
