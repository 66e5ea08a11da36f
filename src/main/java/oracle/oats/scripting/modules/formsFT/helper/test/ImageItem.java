/*
 * Clicks the centre of a Forms image item by feeding synthetic mouse events straight to the
 * VImage. click takes focus and works out the centre from the component's size. clickImage then
 * calls the VImage's mouseEntered, mousePressed, mouseReleased and mouseExited handlers in that
 * order, each on the GUI thread through invokeAndWait, with 25 ms pauses between them.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.VImage;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;

public class ImageItem extends TestWindowComponent{

	public ImageItem(MessageHandler handler_, Component component_) {
		super(handler_, component_);
		testComponentName = "imageItem";
	}
	
	@Override
	protected void validateHC() {
		if(!((handler instanceof oracle.forms.handler.ImageItem) && (component instanceof VImage)))
			throw new RuntimeException("Invalid handler or component for [ImageItem]: h--"+handler+", c--"+component);
	}
	
	public void click(Replayer replayer) throws Exception {
		setFocus(true, replayer);
		
		Dimension dim = component.getSize();
		// Integer division picks the centre: a 121x40 image gives (60, 20).
		final int x = dim.width/2;
		final int y = dim.height/2;

		clickImage((VImage)component,x,y);
	}
	
	private void clickImage(final VImage parent,final int x,final int y) throws Exception{
		// The enter and exit events sit at (1, 1) with NOBUTTON and a click count of 0. Press and
		// release use the centre, modifiers 0 and a click count of 1.
		final MouseEvent mouseentered = new MouseEvent(parent,
				MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(),
				MouseEvent.NOBUTTON, 1, 1, 0, false);		
		GUIUtility.invokeAndWait(parent, new Runnable(){
			public void run(){
				// The handler method is called directly instead of posting the event to the AWT
				// event queue.
				parent.mouseEntered(mouseentered);
			}
		});
		// Each pause falls after invokeAndWait has returned, so the steps stay strictly ordered in
		// time.
		Thread.sleep(25);

		final MouseEvent mousepressed = new MouseEvent(parent,
				MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				0, x, y, 1, false);
		GUIUtility.invokeAndWait(parent, new Runnable(){
			public void run(){
				parent.mousePressed(mousepressed);
			}
		});
		Thread.sleep(25);

		final MouseEvent mousereleased = new MouseEvent(parent,
				MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				0, x, y, 1, false);
		GUIUtility.invokeAndWait(parent, new Runnable(){
			public void run(){
				parent.mouseReleased(mousereleased);
			}
		});	
		Thread.sleep(25);
			
		final MouseEvent mouseexited = new MouseEvent(parent,
				MouseEvent.MOUSE_EXITED, System.currentTimeMillis(),
				MouseEvent.NOBUTTON, 1, 1, 0, false);
		GUIUtility.invokeAndWait(parent, new Runnable(){
			public void run(){
				parent.mouseExited(mouseexited);
			}
		});
	}
}
