package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.FillTextureObj;

/**
 * The chart engine's fill settings as the graph's special-effect (SFX) objects name them: fill
 * types, gradient directions and texture display modes, with the engine's values.
 */
public final class PFJ3D
{
    /** Fill types. */
    public static final int FT_COLOR = 1;
    public static final int FT_GRADIENT = 2;
    public static final int FT_TEXTURE = 3;

    /** Gradient directions. */
    public static final int GD_RIGHT = FillGradientObj.RIGHT;
    public static final int GD_LEFT = FillGradientObj.LEFT;
    public static final int GD_DOWN = FillGradientObj.DOWN;
    public static final int GD_UP = FillGradientObj.UP;
    public static final int GD_DOWN_LEFT = FillGradientObj.DOWN_LEFT;
    public static final int GD_UP_LEFT = FillGradientObj.UP_LEFT;
    public static final int GD_DOWN_RIGHT = FillGradientObj.DOWN_RIGHT;
    public static final int GD_UP_RIGHT = FillGradientObj.UP_RIGHT;
    public static final int GD_RADIAL = FillGradientObj.RADIAL;
    public static final int GD_RADIAL_TOP_LEFT = FillGradientObj.RADIAL_TOPLEFT;
    public static final int GD_RADIAL_TOP_RIGHT = FillGradientObj.RADIAL_TOPRIGHT;
    public static final int GD_RADIAL_BOTTOM_LEFT = FillGradientObj.RADIAL_BOTTOMLEFT;
    public static final int GD_RADIAL_BOTTOM_RIGHT = FillGradientObj.RADIAL_BOTTOMRIGHT;
    /** The diagonals as the XML names them: 45 degrees runs down to the left, 135 down to the right. */
    public static final int GD_DIAGONAL_45 = GD_DOWN_LEFT;
    public static final int GD_DIAGONAL_135 = GD_DOWN_RIGHT;

    /** Texture display modes. */
    public static final int TDM_TILED = FillTextureObj.DISPLAY_TILE;
    public static final int TDM_STRETCHED = FillTextureObj.DISPLAY_STRETCH;

    private PFJ3D()
    {
    }
}
