/*
 * Turns a Marker's optional start, end and middle primitives into drawing tasks appended to a
 * list: polygons at the two ends of the given rectangle and a filled bar between them. It returns
 * the area these tasks cover.
 */
package oracle.dss.gantt.laf;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.dss.gantt.data.Marker;
import oracle.dss.gantt.data.Primitive;
import oracle.dss.gantt.draw.Background;
import oracle.dss.gantt.draw.Poly;

public class MarkerRenderer {
    private static final int POLYGON_HALFWIDTH = 6;

    public MarkerRenderer() {
    }

    /**
     * Start and end polygons reach 6 pixels past the rectangle, so the returned box is widened.
     * For rect x 100, width 50 with both ends, the result is x 94, width 62, and the middle bar
     * runs from 106 with width 38; with only a middle, the box equals rect.
     */
    public static Rectangle draw(RenderingContext context, Graphics g,List draw_list, Rectangle rect,Marker marker) {
        int extra1 = 0;
        int extra2 = 0;
        int rightx = rect.x;
        Primitive start = marker.getStart();
        if (start != null) {
            extra1 = POLYGON_HALFWIDTH;
            rightx = rect.x + POLYGON_HALFWIDTH;
            drawStartEnd(rect.x,rect.y,start, draw_list);
        }

        Primitive end = marker.getEnd();
        if (end != null) {
            int endx = 0;
            extra2 = POLYGON_HALFWIDTH;
            endx = rect.x + rect.width;
            rightx = endx + extra2;
            // The end polygon is centred on the rectangle's last pixel column, one left of its
            // right edge.
            drawStartEnd(endx -1,rect.y,end, draw_list);
        }

        Primitive middle = marker.getMiddle();
        if (middle != null) {
            Rectangle  middle_rect = new Rectangle(rect.x + extra1, rect.y, rect.width - extra1 - extra2, rect.height);
            if (extra2 == 0) {
                rightx = rect.x + rect.width;
            }

            drawMiddle(middle_rect,middle, draw_list);
        }

        return new Rectangle(rect.x - extra1, rect.y,rightx - rect.x + extra1, rect.height);
    }

    /**
     * Shape 4 selects the downward pointer; every other shape value gets the diamond.
     */
    private static void drawStartEnd(int x,int y,Primitive primitive,List draw_list) {
        Polygon poly = DIAM;
        if (primitive.getShape() == 4) {
            poly = DOWNP;
        }

        // A shifted copy is built so that the shared static templates are never changed.
        poly = transformPolygon(poly,x,y);

        draw_list.add(new Poly(poly,primitive.getColor()));
    }

    /**
     * A zero-width bar adds no task. Shape 1 keeps the middle third, 2 the upper half and 3 the
     * lower half, and any other value fills rect. With height 11, half is 5, so both halves are 6
     * tall and share the middle pixel row.
     */
    private static void drawMiddle(Rectangle rect,Primitive primitive,List draw_list) {
        if (rect.width == 0) {
            return;
        }

        Rectangle draw_rect = rect;
        int half = rect.height / 2;

        switch (primitive.getShape()) {
            case 1:
                // middle third
                draw_rect = new Rectangle(rect.x, rect.y + rect.height / 3,rect.width, rect.height / 3);
                break;
            case 2:
                // upper half
                draw_rect = new Rectangle(rect.x, rect.y, rect.width,rect.height - half);
                break;
            case 3:
                // lower half
                draw_rect = new Rectangle(rect.x, rect.y + half, rect.width,rect.height - half);
                break;
        }

        draw_list.add(new Background(draw_rect,primitive.getColor()));
    }

    private static Polygon transformPolygon(Polygon poly,int x,int y) {
        Polygon res = new Polygon();
        for(int i = 0; i < poly.npoints; ++i){
            int px = x + poly.xpoints[i];
            int py = y + poly.ypoints[i];
            res.addPoint(px,py);
        }

        return res;
    }

    /**
     * Both templates have their top at y 0 and span x -5 to 5 and y 0 to 10, so the x passed in
     * becomes their centre column. DIAM is a diamond; DOWNP is a box with a point at the bottom.
     */
    private static final Polygon DOWNP = new Polygon(new int[]{5,5,0,-5,-5},new int[]{0,5,10,5,0},5);
    private static final Polygon DIAM = new Polygon(new int[]{0,5,0,-5},new int[]{0,5,10,5},4);
}
