package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.ImageDataCache;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;

/**
 * Specific painter for the image of a foreground bar
 */
public class ForegroundBarImagePainter extends ImagePainter
{   
    public static final String RCS_ID = "$Header: ForegroundBarImagePainter.java 115.4 2004/09/29 01:17:32 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

    public ForegroundBarImagePainter()
    {
        // The argument 0 is passed unchanged to ImagePainter.
        super(0);
    }
    
    /**
     *
     * @param paintContext painting context
     * @param g graphics to be drawn on
     * @param x X location of the bounding rectangle to be drawn
     * @param y Y location of the bounding rectangle to be drawn
     * @param width Width of the bounding rectangle to be drawn on
     * @param height Height of the bounding rectangle to be drawn on
     */
    public void paint(PaintContext paintContext,Graphics g,int x,int y,int width,int height)
    {
        ForegroundBarProperties data = (ForegroundBarProperties)paintContext.getPaintData("Painter Properties");

        // The fetched data is unused, but the unchecked cast still throws if the properties are
        // missing, before the image is painted.
        ForegroundDataObject foregoundData = (ForegroundDataObject)((MaterialNode)data.getForegroundBar()).getData();
        
        // paint the image
        super.paint(paintContext, g, x, y, width, height);
    }
      
    /**
     * Returns the image to be painted
     */
    public Image getImageData(PaintContext paintContext)
    {
        try
        { 
            // Get data specific to current image to be painted
            ForegroundBarProperties data = (ForegroundBarProperties)paintContext.getPaintData("Painter Properties");
    
            ForegroundDataObject foregoundData = (ForegroundDataObject)((MaterialNode)data.getForegroundBar()).getData();
            
            // Get the image from image cache
            return ImageDataCache.getImage(data.getImageName());
        }
        catch(NullPointerException e)
        {
            return ImageUtils.getNotLoadedImage();
        }
    }
    
    /**
     * This method is used to destroy itself
     */
    public void destroy()
    {
    }

}
