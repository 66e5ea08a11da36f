package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * The look attributes of a perspective. Each is a key of the look table
 * (with the object it applies to, see LookKeyObj) and knows the type of
 * its values and the value used when nothing is stored for it.
 */
public final class Attr implements java.io.Serializable
{
    public static final Attr AlertLabel = new Attr("AlertLabel", String.class, null);
    public static final Attr AutoSkip = new Attr("AutoSkip", Integer.class, Integer.valueOf(0));
    public static final Attr Autofit = new Attr("Autofit", Boolean.class, Boolean.FALSE);
    public static final Attr Autoshading = new Attr("Autoshading", Boolean.class, Boolean.FALSE);
    public static final Attr AxisAssignment = new Attr("AxisAssignment", Integer.class, Integer.valueOf(0));
    public static final Attr AxisAssignmentY2 = new Attr("AxisAssignmentY2", Integer.class, Integer.valueOf(0));
    public static final Attr AxisDescending = new Attr("AxisDescending", Boolean.class, Boolean.FALSE);
    public static final Attr AxisOffset = new Attr("AxisOffset", Integer.class, Integer.valueOf(0));
    public static final Attr AxisSide = new Attr("AxisSide", Integer.class, Integer.valueOf(0));
    public static final Attr AxisSize = new Attr("AxisSize", Integer.class, Integer.valueOf(0));
    public static final Attr AxisTextAutofitMax = new Attr("AxisTextAutofitMax", Integer.class, Integer.valueOf(12));
    public static final Attr AxisTextAutofitMin = new Attr("AxisTextAutofitMin", Integer.class, Integer.valueOf(6));
    public static final Attr AxisTextAutofitMode = new Attr("AxisTextAutofitMode", Integer.class, Integer.valueOf(0));
    public static final Attr AxisTextAutofitPercent = new Attr("AxisTextAutofitPercent", Integer.class, Integer.valueOf(0));
    public static final Attr BiDirectional = new Attr("BiDirectional", Boolean.class, Boolean.FALSE);
    public static final Attr Cascade = new Attr("Cascade", Boolean.class, Boolean.FALSE);
    public static final Attr ChartBackgroundRect = new Attr("ChartBackgroundRect", Rectangle.class, null);
    public static final Attr ColorMode = new Attr("ColorMode", Integer.class, Integer.valueOf(0));
    public static final Attr ConnectLineMarkers = new Attr("ConnectLineMarkers", Boolean.class, Boolean.FALSE);
    public static final Attr ConnectParetoBars = new Attr("ConnectParetoBars", Boolean.class, Boolean.FALSE);
    public static final Attr ConnectScatterMarkers = new Attr("ConnectScatterMarkers", Boolean.class, Boolean.FALSE);
    public static final Attr CubeFocusFactor = new Attr("CubeFocusFactor", Double.class, Double.valueOf(1.0));
    public static final Attr CubeIsometricProjection = new Attr("CubeIsometricProjection", Boolean.class, Boolean.FALSE);
    public static final Attr CubeLightSourceX = new Attr("CubeLightSourceX", Double.class, Double.valueOf(0.0));
    public static final Attr CubeLightSourceY = new Attr("CubeLightSourceY", Double.class, Double.valueOf(0.0));
    public static final Attr CubeLightSourceZ = new Attr("CubeLightSourceZ", Double.class, Double.valueOf(0.0));
    public static final Attr CubePanX = new Attr("CubePanX", Double.class, Double.valueOf(60.0));
    public static final Attr CubePanY = new Attr("CubePanY", Double.class, Double.valueOf(58.0));
    public static final Attr CubeRiserInterpolation = new Attr("CubeRiserInterpolation", Integer.class, Integer.valueOf(0));
    public static final Attr CubeSizeX = new Attr("CubeSizeX", Double.class, Double.valueOf(50.0));
    public static final Attr CubeSizeY = new Attr("CubeSizeY", Double.class, Double.valueOf(50.0));
    public static final Attr CubeSizeZ = new Attr("CubeSizeZ", Double.class, Double.valueOf(50.0));
    public static final Attr CubeSquareRisers = new Attr("CubeSquareRisers", Boolean.class, Boolean.FALSE);
    public static final Attr CubeTranslationX = new Attr("CubeTranslationX", Double.class, Double.valueOf(20.0));
    public static final Attr CubeTranslationY = new Attr("CubeTranslationY", Double.class, Double.valueOf(20.0));
    public static final Attr CubeTranslationZ = new Attr("CubeTranslationZ", Double.class, Double.valueOf(20.0));
    public static final Attr CubeViewerX = new Attr("CubeViewerX", Double.class, Double.valueOf(50.0));
    public static final Attr CubeViewerY = new Attr("CubeViewerY", Double.class, Double.valueOf(50.0));
    public static final Attr CubeViewerZ = new Attr("CubeViewerZ", Double.class, Double.valueOf(50.0));
    public static final Attr CubeWallThickX = new Attr("CubeWallThickX", Double.class, Double.valueOf(10.0));
    public static final Attr CubeWallThickY = new Attr("CubeWallThickY", Double.class, Double.valueOf(10.0));
    public static final Attr CubeWallThickZ = new Attr("CubeWallThickZ", Double.class, Double.valueOf(10.0));
    public static final Attr CubeZoomFactor = new Attr("CubeZoomFactor", Double.class, Double.valueOf(40.0));
    public static final Attr CurveFitEquationTextRect = new Attr("CurveFitEquationTextRect", Rectangle.class, null);
    public static final Attr CurveFitHighOrderFirst = new Attr("CurveFitHighOrderFirst", Boolean.class, Boolean.FALSE);
    public static final Attr CurveFitNumSegments = new Attr("CurveFitNumSegments", Integer.class, Integer.valueOf(0));
    public static final Attr CurveFitPolynomialOrder = new Attr("CurveFitPolynomialOrder", Integer.class, Integer.valueOf(2));
    public static final Attr CurveFitType = new Attr("CurveFitType", Integer.class, Integer.valueOf(0));
    public static final Attr DataItemsAlongSeries = new Attr("DataItemsAlongSeries", Boolean.class, Boolean.FALSE);
    public static final Attr DataLineThickness = new Attr("DataLineThickness", Integer.class, Integer.valueOf(30));
    public static final Attr DataScrollerPresenceGroups = new Attr("DataScrollerPresenceGroups", Integer.class, Integer.valueOf(0));
    public static final Attr DataScrollerPresenceSeries = new Attr("DataScrollerPresenceSeries", Integer.class, Integer.valueOf(0));
    public static final Attr DataTextAngle = new Attr("DataTextAngle", Integer.class, Integer.valueOf(0));
    public static final Attr DataTextPosition = new Attr("DataTextPosition", Integer.class, Integer.valueOf(0));
    public static final Attr DataTextRadius = new Attr("DataTextRadius", Integer.class, Integer.valueOf(0));
    public static final Attr DataTextTemplateBubble = new Attr("DataTextTemplateBubble", String.class, null);
    public static final Attr DataTextTemplateHiLo = new Attr("DataTextTemplateHiLo", String.class, null);
    public static final Attr DataTextTemplateScatter = new Attr("DataTextTemplateScatter", String.class, null);
    public static final Attr DeadZonePercent = new Attr("DeadZonePercent", Integer.class, Integer.valueOf(0));
    public static final Attr DepthAngle = new Attr("DepthAngle", Integer.class, Integer.valueOf(0));
    public static final Attr DepthRadius = new Attr("DepthRadius", Integer.class, Integer.valueOf(0));
    public static final Attr Display = new Attr("Display", Boolean.class, Boolean.TRUE);
    public static final Attr DisplayBarAsPictograph = new Attr("DisplayBarAsPictograph", Boolean.class, Boolean.FALSE);
    public static final Attr DisplayOffScale = new Attr("DisplayOffScale", Boolean.class, Boolean.FALSE);
    public static final Attr DisplayParetoSeries = new Attr("DisplayParetoSeries", Integer.class, Integer.valueOf(0));
    public static final Attr DrillLabelFontStyle = new Attr("DrillLabelFontStyle", Integer.class, Integer.valueOf(0));
    public static final Attr DualAxisSplitPosition = new Attr("DualAxisSplitPosition", Integer.class, Integer.valueOf(0));
    public static final Attr ExactColorByHeight = new Attr("ExactColorByHeight", Boolean.class, Boolean.FALSE);
    public static final Attr ExcludeMaxLabel = new Attr("ExcludeMaxLabel", Boolean.class, Boolean.FALSE);
    public static final Attr ExcludeMinLabel = new Attr("ExcludeMinLabel", Boolean.class, Boolean.FALSE);
    public static final Attr ExtendToFrameEdge = new Attr("ExtendToFrameEdge", Boolean.class, Boolean.FALSE);
    public static final Attr FillMissingData = new Attr("FillMissingData", Integer.class, Integer.valueOf(0));
    public static final Attr FontName = new Attr("FontName", String.class, "Dialog");
    public static final Attr FontSize = new Attr("FontSize", Integer.class, Integer.valueOf(10));
    public static final Attr FontSizeAbsolute = new Attr("FontSizeAbsolute", Boolean.class, Boolean.FALSE);
    public static final Attr FontSizeVC = new Attr("FontSizeVC", Integer.class, Integer.valueOf(1000));
    public static final Attr FontStyle = new Attr("FontStyle", Integer.class, Integer.valueOf(0));
    public static final Attr FontUnderline = new Attr("FontUnderline", Boolean.class, Boolean.FALSE);
    public static final Attr AutofitFontSizeMax = new Attr("AutofitFontSizeMax", Integer.class, Integer.valueOf(0));
    public static final Attr AutofitFontSizeMin = new Attr("AutofitFontSizeMin", Integer.class, Integer.valueOf(0));
    public static final Attr FootnoteRect = new Attr("FootnoteRect", Rectangle.class, null);
    public static final Attr FrameRect = new Attr("FrameRect", Rectangle.class, null);
    public static final Attr GridCount = new Attr("GridCount", Integer.class, Integer.valueOf(0));
    public static final Attr GridStep = new Attr("GridStep", Double.class, Double.valueOf(0.0));
    public static final Attr GridStepAuto = new Attr("GridStepAuto", Boolean.class, Boolean.TRUE);
    public static final Attr GridStyle = new Attr("GridStyle", Integer.class, Integer.valueOf(0));
    public static final Attr IgnoreGridSkip = new Attr("IgnoreGridSkip", Boolean.class, Boolean.FALSE);
    public static final Attr IgnoreSeries = new Attr("IgnoreSeries", Boolean.class, Boolean.FALSE);
    public static final Attr InterpretAsHLOC = new Attr("InterpretAsHLOC", Boolean.class, Boolean.FALSE);
    public static final Attr LabelFontSizeVC = new Attr("LabelFontSizeVC", Integer.class, Integer.valueOf(900));
    public static final Attr LabelMargin = new Attr("LabelMargin", Integer.class, Integer.valueOf(0));
    public static final Attr LabelStagger = new Attr("LabelStagger", Boolean.class, Boolean.FALSE);
    public static final Attr LeftTextJustHoriz = new Attr("LeftTextJustHoriz", Integer.class, Integer.valueOf(0));
    public static final Attr LegendAreaRect = new Attr("LegendAreaRect", Rectangle.class, null);
    public static final Attr LegendAutomatic = new Attr("LegendAutomatic", Boolean.class, Boolean.FALSE);
    public static final Attr LegendMarkerPosition = new Attr("LegendMarkerPosition", Integer.class, Integer.valueOf(0));
    public static final Attr LegendMarkerSize = new Attr("LegendMarkerSize", Integer.class, Integer.valueOf(50));
    public static final Attr LegendMarkersPerRow = new Attr("LegendMarkersPerRow", Integer.class, Integer.valueOf(0));
    public static final Attr LegendOrient = new Attr("LegendOrient", Integer.class, Integer.valueOf(0));
    public static final Attr LegendReverse = new Attr("LegendReverse", Boolean.class, Boolean.FALSE);
    public static final Attr LegendScroll = new Attr("LegendScroll", Integer.class, Integer.valueOf(1));
    public static final Attr LegendSeriesCount = new Attr("LegendSeriesCount", Integer.class, Integer.valueOf(-1));
    public static final Attr LegendSeriesStart = new Attr("LegendSeriesStart", Integer.class, Integer.valueOf(0));
    public static final Attr LogScale = new Attr("LogScale", Boolean.class, Boolean.FALSE);
    public static final Attr LogScaleBase = new Attr("LogScaleBase", Double.class, Double.valueOf(10.0));
    public static final Attr ManualRedraw = new Attr("ManualRedraw", Boolean.class, Boolean.FALSE);
    public static final Attr MarkerDisplay = new Attr("MarkerDisplay", Boolean.class, Boolean.FALSE);
    public static final Attr MarkerSize = new Attr("MarkerSize", Integer.class, Integer.valueOf(50));
    public static final Attr MinAutoGridStep = new Attr("MinAutoGridStep", Double.class, Double.valueOf(0.0));
    public static final Attr MoveAxisTitles = new Attr("MoveAxisTitles", Boolean.class, Boolean.FALSE);
    public static final Attr NestedLabels = new Attr("NestedLabels", Boolean.class, Boolean.FALSE);
    public static final Attr NestedLabelsUniformStyle = new Attr("NestedLabelsUniformStyle", Boolean.class, Boolean.FALSE);
    public static final Attr NoDisplay = new Attr("NoDisplay", Boolean.class, Boolean.FALSE);
    public static final Attr NonZeroBaseline = new Attr("NonZeroBaseline", Boolean.class, Boolean.FALSE);
    public static final Attr NonZeroBaselineValue = new Attr("NonZeroBaselineValue", Double.class, Double.valueOf(0.0));
    public static final Attr NumMissingDataSegments = new Attr("NumMissingDataSegments", Integer.class, Integer.valueOf(0));
    public static final Attr NumPieArcSegmentsPerPixel = new Attr("NumPieArcSegmentsPerPixel", Double.class, Double.valueOf(0.0));
    public static final Attr O1LabelAutoAngle = new Attr("O1LabelAutoAngle", Integer.class, Integer.valueOf(0));
    public static final Attr OtherPercentage = new Attr("OtherPercentage", Double.class, Double.valueOf(0.0));
    public static final Attr OtherSeries = new Attr("OtherSeries", Boolean.class, Boolean.FALSE);
    public static final Attr OverdrawSkip = new Attr("OverdrawSkip", Boolean.class, Boolean.FALSE);
    public static final Attr ParetoDisplayThreshold = new Attr("ParetoDisplayThreshold", Integer.class, Integer.valueOf(0));
    public static final Attr ParetoY2MajorGridStep = new Attr("ParetoY2MajorGridStep", Double.class, Double.valueOf(10.0));
    public static final Attr PieBarSeries = new Attr("PieBarSeries", Integer.class, Integer.valueOf(0));
    public static final Attr PieDepth = new Attr("PieDepth", Integer.class, Integer.valueOf(0));
    public static final Attr PieFeelerTextDisplay = new Attr("PieFeelerTextDisplay", Integer.class, Integer.valueOf(0));
    public static final Attr PieFrameRect = new Attr("PieFrameRect", Rectangle.class, null);
    public static final Attr PieLabelDisplay = new Attr("PieLabelDisplay", Integer.class, Integer.valueOf(0));
    public static final Attr PieRingLabelAutofit = new Attr("PieRingLabelAutofit", Boolean.class, Boolean.FALSE);
    public static final Attr PieRingSize = new Attr("PieRingSize", Integer.class, Integer.valueOf(50));
    public static final Attr PieRotate = new Attr("PieRotate", Integer.class, Integer.valueOf(0));
    public static final Attr PieSliceDelete = new Attr("PieSliceDelete", Boolean.class, Boolean.FALSE);
    public static final Attr PieSliceDetach = new Attr("PieSliceDetach", Integer.class, Integer.valueOf(0));
    public static final Attr PieTilt = new Attr("PieTilt", Integer.class, Integer.valueOf(0));
    public static final Attr PiesPerRow = new Attr("PiesPerRow", Integer.class, Integer.valueOf(0));
    public static final Attr PrimitiveAntialiasing = new Attr("PrimitiveAntialiasing", Boolean.class, Boolean.FALSE);
    public static final Attr QuadrantLineCountX = new Attr("QuadrantLineCountX", Integer.class, Integer.valueOf(0));
    public static final Attr QuadrantLineCountY = new Attr("QuadrantLineCountY", Integer.class, Integer.valueOf(0));
    public static final Attr Rect = new Attr("Rect", Rectangle.class, null);
    public static final Attr ReshapeEnable = new Attr("ReshapeEnable", Boolean.class, Boolean.FALSE);
    public static final Attr ResizeBarMode = new Attr("ResizeBarMode", Boolean.class, Boolean.FALSE);
    public static final Attr ReverseGroups = new Attr("ReverseGroups", Boolean.class, Boolean.FALSE);
    public static final Attr ReverseSeries = new Attr("ReverseSeries", Boolean.class, Boolean.FALSE);
    public static final Attr RightTextJustHoriz = new Attr("RightTextJustHoriz", Integer.class, Integer.valueOf(0));
    public static final Attr Riser3DThicknessY = new Attr("Riser3DThicknessY", Integer.class, Integer.valueOf(0));
    public static final Attr RiserBarGroupSpacing = new Attr("RiserBarGroupSpacing", Integer.class, Integer.valueOf(50));
    public static final Attr RiserBorderMode = new Attr("RiserBorderMode", Integer.class, Integer.valueOf(0));
    public static final Attr RiserWidth = new Attr("RiserWidth", Integer.class, Integer.valueOf(70));
    public static final Attr ScaleFromZero = new Attr("ScaleFromZero", Boolean.class, Boolean.TRUE);
    public static final Attr ScaleMax = new Attr("ScaleMax", Double.class, Double.valueOf(0.0));
    public static final Attr ScaleMaxAuto = new Attr("ScaleMaxAuto", Boolean.class, Boolean.TRUE);
    public static final Attr ScaleMin = new Attr("ScaleMin", Double.class, Double.valueOf(0.0));
    public static final Attr ScaleMinAuto = new Attr("ScaleMinAuto", Boolean.class, Boolean.TRUE);
    public static final Attr ScaleMustIncludeZero = new Attr("ScaleMustIncludeZero", Boolean.class, Boolean.TRUE);
    public static final Attr ScrollOffsetGroup = new Attr("ScrollOffsetGroup", Integer.class, Integer.valueOf(0));
    public static final Attr ScrollOffsetSeries = new Attr("ScrollOffsetSeries", Integer.class, Integer.valueOf(0));
    public static final Attr ScrollerFontSize = new Attr("ScrollerFontSize", Integer.class, Integer.valueOf(0));
    public static final Attr SelectionEnable = new Attr("SelectionEnable", Integer.class, Integer.valueOf(1));
    public static final Attr SelectionEnableMove = new Attr("SelectionEnableMove", Boolean.class, Boolean.FALSE);
    public static final Attr SeriesDefaultBorderColor = new Attr("SeriesDefaultBorderColor", Color.class, null);
    public static final Attr SeriesDefaultTransparentBorderColor = new Attr("SeriesDefaultTransparentBorderColor", Boolean.class, Boolean.FALSE);
    public static final Attr SeriesLineWidthDefault = new Attr("SeriesLineWidthDefault", Integer.class, Integer.valueOf(0));
    public static final Attr SeriesLooping = new Attr("SeriesLooping", Integer.class, Integer.valueOf(PerspectiveBase.NUM_PRESET_SERIES));
    public static final Attr SeriesType = new Attr("SeriesType", Integer.class, Integer.valueOf(0));
    public static final Attr ShadowDisplay = new Attr("ShadowDisplay", Boolean.class, Boolean.FALSE);
    public static final Attr ShadowXOffset = new Attr("ShadowXOffset", Integer.class, Integer.valueOf(0));
    public static final Attr ShadowXOffsetDefault = new Attr("ShadowXOffsetDefault", Integer.class, Integer.valueOf(0));
    public static final Attr ShadowYOffset = new Attr("ShadowYOffset", Integer.class, Integer.valueOf(0));
    public static final Attr ShadowYOffsetDefault = new Attr("ShadowYOffsetDefault", Integer.class, Integer.valueOf(0));
    public static final Attr SizeToContainer = new Attr("SizeToContainer", Boolean.class, Boolean.FALSE);
    public static final Attr SkipBegin = new Attr("SkipBegin", Integer.class, Integer.valueOf(0));
    public static final Attr SkipCount = new Attr("SkipCount", Integer.class, Integer.valueOf(0));
    public static final Attr SliceLabelTextFormatPreset = new Attr("SliceLabelTextFormatPreset", Integer.class, Integer.valueOf(0));
    public static final Attr SquareMarkers = new Attr("SquareMarkers", Boolean.class, Boolean.FALSE);
    public static final Attr StackedDataValueSum = new Attr("StackedDataValueSum", Boolean.class, Boolean.FALSE);
    public static final Attr Stock52WeekHighValue = new Attr("Stock52WeekHighValue", Double.class, Double.valueOf(0.0));
    public static final Attr Stock52WeekLowValue = new Attr("Stock52WeekLowValue", Double.class, Double.valueOf(0.0));
    public static final Attr StockCloseSplitDisplay = new Attr("StockCloseSplitDisplay", Boolean.class, Boolean.FALSE);
    public static final Attr StockTickLength = new Attr("StockTickLength", Integer.class, Integer.valueOf(50));
    public static final Attr SubtitleFontSize = new Attr("SubtitleFontSize", Integer.class, Integer.valueOf(0));
    public static final Attr SubtitleRect = new Attr("SubtitleRect", Rectangle.class, null);
    public static final Attr TextAntialiasing = new Attr("TextAntialiasing", Boolean.class, Boolean.FALSE);
    public static final Attr TextAutofitMax = new Attr("TextAutofitMax", Integer.class, Integer.valueOf(0));
    public static final Attr TextAutofitMin = new Attr("TextAutofitMin", Integer.class, Integer.valueOf(0));
    public static final Attr TextDirection = new Attr("TextDirection", Integer.class, Integer.valueOf(0));
    public static final Attr TextFormatPattern = new Attr("TextFormatPattern", String.class, null);
    public static final Attr TextFormatPreset = new Attr("TextFormatPreset", Integer.class, Integer.valueOf(0));
    public static final Attr TextJustHoriz = new Attr("TextJustHoriz", Integer.class, Integer.valueOf(0));
    public static final Attr TextJustVert = new Attr("TextJustVert", Integer.class, Integer.valueOf(0));
    public static final Attr TextRotation = new Attr("TextRotation", Integer.class, Integer.valueOf(0));
    public static final Attr TextString = new Attr("TextString", String.class, null);
    public static final Attr TextTruncate = new Attr("TextTruncate", Boolean.class, Boolean.FALSE);
    public static final Attr TextWrap = new Attr("TextWrap", Boolean.class, Boolean.FALSE);
    public static final Attr TextureDisplayMode = new Attr("TextureDisplayMode", Integer.class, Integer.valueOf(0));
    public static final Attr TextureFlipMode = new Attr("TextureFlipMode", Integer.class, Integer.valueOf(0));
    public static final Attr TitleFontSize = new Attr("TitleFontSize", Integer.class, Integer.valueOf(0));
    public static final Attr TitleFontSizeVC = new Attr("TitleFontSizeVC", Integer.class, Integer.valueOf(1400));
    public static final Attr TitleFontStyle = new Attr("TitleFontStyle", Integer.class, Integer.valueOf(0));
    public static final Attr TitleRect = new Attr("TitleRect", Rectangle.class, null);
    public static final Attr TitleTextWrap = new Attr("TitleTextWrap", Boolean.class, Boolean.FALSE);
    public static final Attr ToolTipCustomString = new Attr("ToolTipCustomString", String.class, null);
    public static final Attr ToolTipDisplay = new Attr("ToolTipDisplay", Boolean.class, Boolean.FALSE);
    public static final Attr ToolTipDisplayTimeOut = new Attr("ToolTipDisplayTimeOut", Boolean.class, Boolean.FALSE);
    public static final Attr ToolTipMode = new Attr("ToolTipMode", Boolean.class, Boolean.FALSE);
    public static final Attr ToolTipTimeOutEnabled = new Attr("ToolTipTimeOutEnabled", Boolean.class, Boolean.FALSE);
    public static final Attr TopTextJustVert = new Attr("TopTextJustVert", Integer.class, Integer.valueOf(0));
    public static final Attr TransparentMarkerSize = new Attr("TransparentMarkerSize", Integer.class, Integer.valueOf(50));
    public static final Attr TransparentMarkers = new Attr("TransparentMarkers", Boolean.class, Boolean.FALSE);
    public static final Attr UseDefaultBubbleMarker = new Attr("UseDefaultBubbleMarker", Boolean.class, Boolean.FALSE);
    public static final Attr UseOffScreen = new Attr("UseOffScreen", Boolean.class, Boolean.FALSE);
    public static final Attr UseSeriesBorderDefaults = new Attr("UseSeriesBorderDefaults", Boolean.class, Boolean.FALSE);
    public static final Attr UseSeriesShapes = new Attr("UseSeriesShapes", Boolean.class, Boolean.FALSE);
    public static final Attr ValidGroupsMin = new Attr("ValidGroupsMin", Integer.class, Integer.valueOf(0));
    public static final Attr ValidSeriesMin = new Attr("ValidSeriesMin", Integer.class, Integer.valueOf(0));
    public static final Attr ViewableGroups = new Attr("ViewableGroups", Integer.class, Integer.valueOf(-1));
    public static final Attr ViewableGroupsStock = new Attr("ViewableGroupsStock", Integer.class, Integer.valueOf(0));
    public static final Attr ViewableSeries = new Attr("ViewableSeries", Integer.class, Integer.valueOf(-1));
    public static final Attr ViewableSeriesStock = new Attr("ViewableSeriesStock", Integer.class, Integer.valueOf(0));
    public static final Attr Viewing3DAnglePreset = new Attr("Viewing3DAnglePreset", Integer.class, Integer.valueOf(0));
    public static final Attr X1ScaleMax = new Attr("X1ScaleMax", Double.class, Double.valueOf(0.0));
    public static final Attr Y1ScaleMax = new Attr("Y1ScaleMax", Double.class, Double.valueOf(0.0));
    public static final Attr Y1TextRotation = new Attr("Y1TextRotation", Integer.class, Integer.valueOf(0));
    public static final Attr Y2AxisSide = new Attr("Y2AxisSide", Integer.class, Integer.valueOf(0));
    public static final Attr Y2ScaleMax = new Attr("Y2ScaleMax", Double.class, Double.valueOf(0.0));
    public static final Attr Y2ScaleMin = new Attr("Y2ScaleMin", Double.class, Double.valueOf(0.0));
    public static final Attr Y2TextRotation = new Attr("Y2TextRotation", Integer.class, Integer.valueOf(0));
    public static final Attr Y2TitleRect = new Attr("Y2TitleRect", Rectangle.class, null);
    public static final Attr ZoomDirection = new Attr("ZoomDirection", Integer.class, Integer.valueOf(0));
    public static final Attr ZoomPercentage = new Attr("ZoomPercentage", Double.class, Double.valueOf(0.0));

    // looks of single objects, kept by Perspective
    public static final Attr FillColor = new Attr("FillColor", Color.class, null);
    public static final Attr FillType = new Attr("FillType", Integer.class, Integer.valueOf(1));
    public static final Attr TransparentFillColor = new Attr("TransparentFillColor", Boolean.class, Boolean.FALSE);
    public static final Attr BorderColor = new Attr("BorderColor", Color.class, Color.black);
    public static final Attr TransparentBorderColor = new Attr("TransparentBorderColor", Boolean.class, Boolean.FALSE);
    public static final Attr LineStyle = new Attr("LineStyle", Integer.class, Integer.valueOf(0));
    public static final Attr LineWidth = new Attr("LineWidth", Integer.class, Integer.valueOf(1));
    public static final Attr MarkerShape = new Attr("MarkerShape", Integer.class, Integer.valueOf(0));
    public static final Attr ShadowColor = new Attr("ShadowColor", Color.class, Color.gray);
    public static final Attr Texture = new Attr("Texture", String.class, null);
    public static final Attr GradientDirection = new Attr("GradientDirection", Integer.class, Integer.valueOf(0));
    public static final Attr GradientNumPins = new Attr("GradientNumPins", Integer.class, Integer.valueOf(2));
    public static final Attr GradientPinLeftColor = new Attr("GradientPinLeftColor", Color.class, Color.white);
    public static final Attr GradientPinRightColor = new Attr("GradientPinRightColor", Color.class, Color.white);
    public static final Attr GradientPinPosition = new Attr("GradientPinPosition", Double.class, Double.valueOf(0.0));
    public static final Attr StockRiserGradientEffect = new Attr("StockRiserGradientEffect", Boolean.class, Boolean.FALSE);

    private final String m_name;
    private final Class m_type;
    private final Object m_default;

    private Attr(String name, Class type, Object defaultValue)
    {
        m_name = name;
        m_type = type;
        m_default = defaultValue;
    }

    /** The value used when the look table holds none for this attribute. */
    public Object getDefault()
    {
        return m_default;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Checks a value before it is stored: it must be of this attribute's
     * type (null clears a value and always passes).
     */
    public void rangeCheckIfPossible(Object value)
        throws AssertionException
    {
        if (value != null && !m_type.isInstance(value))
            throw new AssertionException("Attr " + m_name + ": " + value.getClass().getName()
                                         + " given, " + m_type.getName() + " expected");
    }

    /** Attributes are unique: a deserialized one resolves to the constant. */
    private Object readResolve() throws java.io.ObjectStreamException
    {
        try
        {
            return Attr.class.getField(m_name).get(null);
        }
        catch (Exception e)
        {
            return this;
        }
    }

    public String toString()
    {
        return m_name;
    }
}
