/*
 * String keys naming licensable features, grouped as acquisition, modality, add-on,
 * acquisition-view and other features. Each key is a public compile-time constant, so code that
 * checks a license can compare against one shared spelling instead of retyping literals. The class
 * holds no state and has no behaviour beyond these values.
 */
package com.galrolia.config.iis.license;

/**
 * Names of IIS features
 */
public class FeaturesNames {

    //Acquisition features
    public static final String RIM = "RIM";
    public static final String SPARQ = "Sparq";
    public static final String FRAP = "FRAP";
    public static final String TIRF = "TIRF";
    public static final String FAST_FLIM = "FastFLIM";
    public static final String PCO_FLIM = "PCO_FLIM";
    public static final String TILING = "Tiling";
    public static final String RATIOMETRIC = "Ratiometric";
    public static final String COLOR_CAMERA = "ColorCamera";

    //Modality features
    public static final String IIS_1D = "IIS_1D";
    public static final String IIS_3D = "IIS_3D";
    public static final String IIS_5D = "IIS_5D";
    public static final String IIS_HIGH_END = "HighEnd";
    public static final String IIS_CUSTOM = "Custom";

    //Add-ons features
    public static final String MAICO="Maico";
    public static final String JETRAW="Jetraw";
    public static final String MICROVOLUTION = "Microvolution";

    //Acquisition views features
    public static final String CONTINUOUS_ACQUISITION = "ContinuousAcquisition";
    public static final String COMPLEX_ACQUISITION = "ComplexAcquisition";
    public static final String INTERMITTENT_ACQUISITION = "IntermittentAcquisition";
    public static final String ROBOSCOPE = "Roboscope";
    public static final String MICRO_FLUIDIC = "Microfluidic";

    //Others
    public static final String CUSTOM_SCRIPTS = "CustomScripts";
    public static final String LIVE_SR = "LiveSR";

    /**
     * The private constructor keeps anyone from creating an instance, since the class only carries
     * constants.
     */
    private FeaturesNames() {
    }
}
