package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Color;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * Paint context proxy carrying a label's image, text and selection colours for tree browser
 * painting.
 */
public class TreeBrowserPaintContext extends PaintContextProxy {

	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserPaintContext.java 115.7 2002/11/24 00:15:13 builder ship $";

	public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");


	protected Image image;
	protected String text;
	/**
	 * The default 64 leaves bit 0x80 clear, so the default context's colours are used until the
	 * state is changed.
	 */
	protected int paintState = 64;

	protected Color selectionBackground = new Color(0, 0, 100);
	protected Color selectionForeground = Color.yellow.brighter().brighter();

	protected PaintContext defaultContext;

	/**
	 * Creates a paint context that falls back on the given default context.
	 */
	public TreeBrowserPaintContext(PaintContext defaultContext){
		this.defaultContext = defaultContext;
	}

	public Object getPaintData(Object key) {
		// Throws NullPointerException when key is null.
		if (key.equals(IMAGE_KEY)) return image;
		else if (key.equals(LABEL_KEY)) return text;
		else return super.getPaintData(key);
	}

	public void setPaintState(int paintState) {
		this.paintState = paintState;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public void setSelectionBackground(Color selectionBackground) {
		this.selectionBackground = selectionBackground;
	}

	public void setSelectionForeground(Color selectionForeground) {
		this.selectionForeground = selectionForeground;
	}

	public Color getSelectionBackground() {
		return this.selectionBackground;
	}

	public Color getSelectionForeground() {
		return this.selectionForeground;
	}


	/**
	 * Returns the fallback context given to the constructor, not this proxy.
	 */
	public PaintContext getPaintContext() {
		return this.defaultContext;
	}

	/**
	 * Returns the paint state set on this context.
	 */
	public int getPaintState() {
		return this.paintState;
	}

	/**
	 * Returns the selection background when the paint state has the
	 * selected bit (0x80) set, otherwise the default context's background.
	 */
	public Color getPaintBackground() {
		// Only bit 0x80 is tested; other bits in the state have no effect on the colours returned
		// here.
		if ( (getPaintState() & 0x80) == 128) {
			return selectionBackground;
		} else {
			// Requires a non-null default context when the selected bit is clear.
			return this.defaultContext.getPaintBackground();
		}
	}

	/**
	 * Returns the selection foreground when the paint state has the
	 * selected bit (0x80) set, otherwise the default context's foreground.
	 */
	public Color getPaintForeground() {
		if ( (getPaintState() & 0x80) == 128) {
			return selectionForeground;
		} else {
			return this.defaultContext.getPaintForeground();
		}
	}

	public float getInteriorAlignmentX() {
		// Reading direction 2 aligns the interior to the right edge.
		if (getReadingDirection() == 2) return 1.0f;
		else return super.getInteriorAlignmentX();
	}
}
