/*
 * Drives a block scroller: scrollDown and scrollUp step it, scrollTo jumps to a row, and three
 * getters read its value, maximum and minimum as ints. Every action is a doReplay call named after
 * its method, and every query reads one property by name. The class declares no field besides
 * serialVersionUID, so it holds no scroll position of its own. It extends AbstractComponent, not
 * AbstractWindow.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%blockScroller.uiObjectName")
public class BlockScroller extends AbstractComponent {
	private static final long serialVersionUID = 2936844612803005954L;

	public BlockScroller(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	/**
	 * Scrolls down.
	 * @throws AbstractScriptException exception
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%blockScroller.scrollDown.DialogCaptionText")
	@InsertDialog(name = "%blockScroller.scrollDown.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%blockScroller.scrollDown.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scrollDown() throws AbstractScriptException {
		// Passes null for the arguments, so the step carries no amount or count.
		doReplay("scrollDown", null);
	}
	
	/**
	 * Scrolls up.
	 * @throws AbstractScriptException exception
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%blockScroller.scrollUp.DialogCaptionText")
	@InsertDialog(name = "%blockScroller.scrollUp.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%blockScroller.scrollUp.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scrollUp() throws AbstractScriptException {
		doReplay("scrollUp", null);
	}
	
	/**
	 * Scrolls to row
	 * @param row row to scroll to
	 * @throws AbstractScriptException exception
	 */
	@Parameters(ids = { "rowFromZero" })
	@DialogCaption(text = "%blockScroller.scrollTo.DialogCaptionText")
	@InsertDialog(name = "%blockScroller.scrollTo.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%blockScroller.scrollTo.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scrollTo(int row) throws AbstractScriptException {
		// The dialog parameter id is "rowFromZero" but the replayed Argument is named "row", so
		// renaming one does not rename the other. For example, scrollTo(3) replays "scrollTo" with
		// row = 3.
		doReplay("scrollTo", new Argument("row", row));
	}
	
	/**
	 * Gets scroller value.
	 * @return scroller value
	 * @throws AbstractScriptException exception
	 */
	public int getValue() throws AbstractScriptException {
		// Read through getPropertyAsInt, so the result is a primitive int and cannot be null.
		return getPropertyAsInt("value");
	}
	
	/**
	 * Gets scroller maximum.
	 * @return scroller maximum
	 * @throws AbstractScriptException exception
	 */
	public int getMaximum() throws AbstractScriptException {
		// Paired with getMinimum, this lets a caller compare getValue against both ends, for
		// example minimum 0, maximum 10 and value 4.
		return getPropertyAsInt("maximum");
	}
	
	/**
	 * Gets scroller minimum.
	 * @return scroller minimum
	 * @throws AbstractScriptException exception
	 */
	public int getMinimum() throws AbstractScriptException {
		return getPropertyAsInt("minimum");
	}	

	@Override
	protected String getTestClass() {
		// The helper class name is a string literal under helper.test, so the compiler does not
		// check it.
		return "oracle.oats.scripting.modules.formsFT.helper.test.BlockScroller";
	}
	
}
