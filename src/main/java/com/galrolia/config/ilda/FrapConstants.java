/*
 * Holds only compile-time String and int constants, with no state or methods: function names,
 * parameter keys, imaging-mode values with their numeric indexes, and device tags, each spelled
 * once here. Every field is static final and set from a literal, so Java inlines the value into
 * any class that reads it. Changing a value therefore means recompiling those classes as well as
 * this one.
 */
package com.galrolia.config.ilda;

public class FrapConstants {
    public static final String FUNCTION_PRE_POSITION_POINTS = "PrePositionPoints";

    //ManipRoi Data Liable Function
    public static final String FUNCTION_ADD_MANIP_ROI = "AddManipRoi";
    public static final String FUNCTION_LOAD_ONE_MANIP_ROI = "LoadOneManipRoi";
    public static final String FUNCTION_ADD_ROI = "AddRoi";
    public static final String FUNCTION_ADD_POINT_TO_POINT_LIST_ROI = "AddPointToPointListRoi";
    public static final String FUNCTION_ADD_POINT_LIST_TO_ROI = "AddPointListToRoi";
    public static final String FUNCTION_REMOVE_MANIP_ROI = "RemoveManipRoi";
    public static final String FUNCTION_START_ONE_MANIP_ROI = "StartOneManipRoi";

    //IldaData FunctionData mode
    public static final String FUNCTION_SELECT_MANIP_ROI = "maxiIlda_SelectManipRoi";

    public static final String FUNCTION_REMOVE_ROI = "RemoveRoi";

    public static final String FUNCTION_ELLIPSE_EDGE = "EllipseEdge";
    public static final String FUNCTION_ELLIPSE_FULL = "EllipseFull";
    public static final String FUNCTION_ELLIPSE_FULL_SPIRAL = "EllipseFullSpiral";
    public static final String FUNCTION_LINE = "Line";
    public static final String FUNCTION_LINE_ROUND_TRIP = "LineRoundTrip";
    public static final String FUNCTION_RECTANGLE_EDGE = "RectangleEdge";
    public static final String FUNCTION_RECTANGLE_FULL = "RectangleFull";
    public static final String FUNCTION_POINT = "Point";
    public static final String FUNCTION_BLANKING = "Blanking";
    public static final String FUNCTION_STOP_LASER = "StopLaser";
    public static final String FUNCTION_FRAP_CALIBRATION_MODE = "FrapCalibrationMode";
    public static final String FUNCTION_XY_POSITION = "XYPosition";
    /**
     * Parameter keys with matching names are declared further down, such as PARAM_INTERP_INDEX,
     * PARAM_FORMULA_TYPE, PARAM_COEFF_INDEX, PARAM_COEFF_X_VALUE, PARAM_X_REAL, PARAM_X_PIX and
     * PARAM_NB_PIX_X with their Y twins. Nothing in this class links these functions to those
     * parameters.
     */
    public static final String FUNCTION_INTERPOLATION_SIZE = "InterpolationSize";
    public static final String FUNCTION_INTERPOLATION_REAL_POINT = "InterpolationRealPoint";
    public static final String FUNCTION_INTERPOLATION_PIXEL_POINT = "InterpolationPixelPoint";
    public static final String FUNCTION_INTERPOLATION_FORMULA_TYPE = "InterpolationFormulaType";
    public static final String FUNCTION_INTERPOLATION_X_COEFF = "InterpolationXCoeff";
    public static final String FUNCTION_INTERPOLATION_Y_COEFF = "InterpolationYCoeff";
    public static final String FUNCTION_FRAP_HERE = "FrapHere";

    // Parameters
    @Deprecated
    public static final String FUNCTION_SCANRATE = "Scanrate";
    @Deprecated
    public static final String FUNCTION_DENSITY = "DensityIndex";
    /**
     * Holds "Repetition", while PARAM_REPETITION holds "repetition". String.equals and HashMap
     * keys are case-sensitive, so the two never match each other.
     */
    public static final String FUNCTION_REPETITION = "Repetition";

    public static final String FUNCTION_DURATION_EXPECTED = "DurationExpected";
    public static final String FUNCTION_RED_POWER = "RedPower";
    public static final String FUNCTION_GREEN_POWER = "GreenPower";
    public static final String FUNCTION_BLUE_POWER = "BluePower";
    public static final String FUNCTION_MAGENTA_POWER = "MagentaPower";
    public static final String FUNCTION_YELLOW_POWER = "YellowPower";
    public static final String FUNCTION_CYAN_POWER = "CyanPower";
    public static final String FUNCTION_ZBRUCH_POWER = "ZBruchPower";
    /**
     * Interpoint distance, and pulse time below, each have one name per imaging mode: FRAP, TIRF,
     * ROI and Illumination, the same four modes as the IMAGING_MODE constants. A mode added to
     * that list has no such names until a pair is added here.
     */
    public static final String FUNCTION_FRAP_INTERPOINT_DISTANCE = "FrapInterpointDistance";
    public static final String FUNCTION_TIRF_INTERPOINT_DISTANCE = "TirfInterpointDistance";
    public static final String FUNCTION_ROI_INTERPOINT_DISTANCE = "RoiInterpointDistance";
    public static final String FUNCTION_ILLUMINATION_INTERPOINT_DISTANCE = "IlluminationInterpointDistance";
    public static final String FUNCTION_FRAP_PULSE_TIME = "FrapPulseTime";
    public static final String FUNCTION_TIRF_PULSE_TIME = "TirfPulseTime";
    public static final String FUNCTION_ROI_PULSE_TIME = "RoiPulseTime";
    public static final String FUNCTION_ILLUMINATION_PULSE_TIME = "IlluminationPulseTime";
    public static final String FUNCTION_SHUTTER = "Shutter";

    //IldaData FunctionData mode
    public static final String FUNCTION_FIRE_PREVIEW = "FirePreview";
    public static final String FUNCTION_TIRF_ANGLE = "TirfAngle";
    public static final String FUNCTION_TIRF_MODE = "TirfMode";
    public static final String FUNCTION_TIRF_PENETRATION_DEPTH = "TirfPenetrationDepth";
    public static final String FUNCTION_IMAGING_MODE = "ImagingMode";

    //IldaData FunctionData mode
    public static final String IMAGING_MODE_FRAP_VALUE = "FRAP";
    public static final String IMAGING_MODE_TIRF_VALUE = "TIRF";
    public static final String IMAGING_MODE_ROI_VALUE = "ROI";
    public static final String IMAGING_MODE_ILLUMINATION_VALUE = "Illumination";

    /**
     * Indexes run from 1 to 4 in the same order as the mode values above; for example,
     * IMAGING_MODE_ROI_VALUE "ROI" sits beside IMAGING_MODE_ROI_INDEX 3. The pairing exists only
     * by name and order, and no mode uses index 0.
     */
    public static final int IMAGING_MODE_FRAP_INDEX = 1;
    public static final int IMAGING_MODE_TIRF_INDEX = 2;
    public static final int IMAGING_MODE_ROI_INDEX = 3;
    public static final int IMAGING_MODE_ILLUMINATION_INDEX = 4;

    /**
     * Parameter of repetition count
     */
    public static final String PARAM_REPETITION = "repetition";

    public static final String PARAM_ROI_INDEX = "roiIndex";
    public static final String PARAM_MANIP_ROI_INDEX = "manipRoiIndex";
    public static final String PARAM_Y = "y";
    public static final String PARAM_X = "x";
    public static final String PARAM_POINT_INTENSITY = "pointIntensity";
    public static final String PARAM_POINT_INDEX = "pointIndex";
    /**
     * Line endpoint keys use underscores, as in x1_line, rather than the camelCase of the keys
     * around them, so they have to be written exactly as shown.
     */
    public static final String PARAM_Y2_LINE = "y2_line";
    public static final String PARAM_X2_LINE = "x2_line";
    public static final String PARAM_Y1_LINE = "y1_line";
    public static final String PARAM_X1_LINE = "x1_line";
    public static final String PARAM_LINE_ON = "lineOn";
    public static final String PARAM_POINT_LIST_INDEX = "pointListIndex";
    //Elements
    public static final String PARAM_HEIGHT = "height";
    public static final String PARAM_WIDTH = "width";
    public static final String PARAM_Y_MIN = "yMin";
    public static final String PARAM_X_MIN = "xMin";
    //Element
    public static final String PARAM_Y_POINT = "yPoint";
    public static final String PARAM_X_POINT = "xPoint";
    public static final String PARAM_X_RADIUS = "xRadius";
    public static final String PARAM_Y_RADIUS = "yRadius";
    public static final String PARAM_X_CENTER = "xCenter";
    public static final String PARAM_Y_CENTER = "yCenter";
    @Deprecated
    public static final String PARAM_DENSITY_INDEX = "densityIndex";
    public static final String PARAM_INTERP_INDEX = "interpIndex";
    /**
     * These keys start with a capital letter, unlike most parameter keys in this class. The
     * coefficient keys "XCoeff" and "YCoeff" are also spelled differently from
     * FUNCTION_INTERPOLATION_X_COEFF ("InterpolationXCoeff").
     */
    public static final String PARAM_FORMULA_TYPE = "FormulaType";
    public static final String PARAM_COEFF_INDEX = "CoeffIdx";
    public static final String PARAM_COEFF_X_VALUE = "XCoeff";
    public static final String PARAM_COEFF_Y_VALUE = "YCoeff";
    /**
     * YPos and XPos match FUNCTION_XY_POSITION only by name. Likewise FrapHereX and FrapHereY
     * match FUNCTION_FRAP_HERE only by name; no code expresses either pairing.
     */
    public static final String PARAM_Y_POS = "YPos";
    public static final String PARAM_X_POS = "XPos";
    public static final String PARAM_Y_REAL = "yReal";
    public static final String PARAM_X_REAL = "xReal";
    public static final String PARAM_Y_INDEX = "yIndex";
    public static final String PARAM_X_INDEX = "xIndex";
    public static final String PARAM_Y_PIX = "yPix";
    public static final String PARAM_X_PIX = "xPix";
    public static final String PARAM_NB_PIX_Y = "nbPixY";
    public static final String PARAM_NB_PIX_X = "nbPixX";

    public static final String PARAM_FRAP_HERE_X = "FrapHereX";
    public static final String PARAM_FRAP_HERE_Y = "FrapHereY";

    //Device tag
    public static final String TAG_FRAP = "FRAP";
    public static final String TAG_ILDA = "ILDA";
    public static final String TAG_ILDA_START = "ILDA_START";
    public static final String TAG_ILDA_ROI = "ILDA_ROI";
    /**
     * Holds "Ilda_Illumination", which does not equal IMAGING_MODE_ILLUMINATION_VALUE
     * "Illumination". TAG_FRAP, however, holds "FRAP", the same text as IMAGING_MODE_FRAP_VALUE,
     * so a string compare cannot tell that device tag from the mode value.
     */
    public static final String TAG_ILLUMINATION = "Ilda_Illumination";


    public static final String TAG_COMPUTE_DURATION_ONLY = "ComputeDurationOnly";
}
