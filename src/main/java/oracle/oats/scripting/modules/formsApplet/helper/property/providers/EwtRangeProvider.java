/*
 * Gives the range property of EWT grids and scrollbars as a Point, and defers other components, or
 * every component while ReflUtil is not initialized, to RangeProvider.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import java.awt.Adjustable;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.property.providers.RangeProvider;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaGridEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtRangeProvider extends RangeProvider {

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		if (! ReflUtil.isInitialized()){
			super.setProperty(compInfo, c);
			return;
		}
		if (ewtSetProperty(compInfo, c) ){
			return;
		}else{
			super.setProperty(compInfo, c);
		}
	}
	
	private boolean ewtSetProperty(JavaTestObject compInfo, Object c){
		// For a grid the point holds the row count first and the column count second, so 10 rows
		// and 3 columns give Point(10, 3).
		if(ReflUtil.isInstance(c, "oracle.ewt.grid.Grid") ){
			int col = TJavaGridEwtSrvc.getColumnCount(c);
			int row = TJavaGridEwtSrvc.getRowCount(c);	
			compInfo.setPointAttribute(getPropertyName(), new Point(row, col));
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWScrollbar") ){
			// The -1 defaults are overwritten at once; the cast requires the LWScrollbar to
			// implement java.awt.Adjustable, and the point stores minimum then maximum, so a 0 to
			// 100 scrollbar gives Point(0, 100).
			int max=-1;
			int min=-1;			
			Adjustable adj = (Adjustable)c;
			max = adj.getMaximum();
			min = adj.getMinimum();
			compInfo.setPointAttribute(getPropertyName(), new Point(min, max));
			return true;
		}
		return false;
	}

	
	
}
