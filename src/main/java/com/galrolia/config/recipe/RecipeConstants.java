/*
 * Holds the fixed recipe and tag names as string constants, sorts the recipe names into category
 * lists, and builds from those lists either one flat list or a map keyed by category label. Both
 * builders create a new collection on each call and add the same twelve base groups, adding the
 * ILDA and FLIM groups only when their flags are set. The flat list keeps the groups in a fixed
 * order. In the map, each label points at the class's own category list rather than at a copy.
 */
package com.galrolia.config.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so callers read the constants and call the two builders without any
 * instance.
 */
public class RecipeConstants
{
    /**
     * The private constructor keeps the class from being instantiated, since there is no instance
     * state to set up.
     */
    private RecipeConstants()
    {
    }

    public static final String RECIPE_INIT = "Init";
    public static final String RECIPE_FINISH = "Finish";
    /**
     * Each category list is a fixed-size list from Arrays.asList. Calling add or remove on it
     * throws UnsupportedOperationException, and calling set changes it for every later caller of
     * the builders.
     */
    private static final List<String> RECIPE_INIT_FINISH_LIST =
            Arrays.asList(RECIPE_INIT, RECIPE_FINISH);

    public static final String RECIPE_DEVICE_UPDATE = "DeviceUpdate";
    public static final String RECIPE_NON_SEQUENCEABLE_DEVICE_UPDATE = "NonSequenceableDeviceUpdate";
    private static final List<String> RECIPE_UPDATE_LIST =
            Arrays.asList(RECIPE_DEVICE_UPDATE, RECIPE_NON_SEQUENCEABLE_DEVICE_UPDATE);

    public static final String RECIPE_LIVE = "Live";
    public static final String RECIPE_LIVE_START = "StartLive";
    public static final String RECIPE_LIVE_STOP = "StopLive";
    private static final List<String> RECIPE_LIVE_LIST =
            Arrays.asList(RECIPE_LIVE, RECIPE_LIVE_START, RECIPE_LIVE_STOP);

    public static final String RECIPE_START_CAMERA = "StartCamera";
    public static final String RECIPE_SWITCH_TO_INTERNAL = "SwitchToInternal";
    public static final String RECIPE_SWITCH_TO_EDGE = "SwitchToEdge";
    public static final String RECIPE_SWITCH_TO_LEVEL = "SwitchToLevel";
    public static final String RECIPE_SWITCH_TO_SOFT = "SwitchToSoft";
    private static final List<String> RECIPE_CAMERA_LIST =
            Arrays.asList(RECIPE_START_CAMERA, RECIPE_SWITCH_TO_INTERNAL, RECIPE_SWITCH_TO_EDGE, RECIPE_SWITCH_TO_LEVEL, RECIPE_SWITCH_TO_SOFT);

    public static final String RECIPE_PRE_IMAGE = "PreImage";
    public static final String RECIPE_POST_IMAGE = "PostImage";
    public static final String RECIPE_SNAP = "Snap";
    public static final String RECIPE_CAMERA_CHECK_READY = "CameraCheckReady";
    public static final String RECIPE_TAKE_IMAGE = "TakeImage";
    private static final List<String> RECIPE_IMAGE_LIST =
            Arrays.asList(RECIPE_PRE_IMAGE, RECIPE_POST_IMAGE, RECIPE_SNAP, RECIPE_CAMERA_CHECK_READY, RECIPE_TAKE_IMAGE);

    public static final String RECIPE_DEVICES_SET = "DevicesSet";
    public static final String RECIPE_DEVICES_CHECK = "DevicesCheck";
    public static final String RECIPE_STAGE_DEVICES_SET = "StageDevicesSet";
    public static final String RECIPE_STAGE_DEVICES_CHECK = "StageDevicesCheck";
    public static final String RECIPE_CAMERA_DEVICES_SET = "CameraDevicesSet";
    public static final String RECIPE_CAMERA_DEVICES_CHECK = "CameraDevicesCheck";
    /**
     * The names are kept in set-then-check pairs: general devices, then stage, then camera, which
     * gives six entries.
     */
    private static final List<String> RECIPE_SET_CHECK_LIST =
            Arrays.asList(RECIPE_DEVICES_SET, RECIPE_DEVICES_CHECK,
                          RECIPE_STAGE_DEVICES_SET, RECIPE_STAGE_DEVICES_CHECK,
                          RECIPE_CAMERA_DEVICES_SET, RECIPE_CAMERA_DEVICES_CHECK);

    public static final String RECIPE_LASERS_SHUTTERS_CLOSE = "LasersShuttersClose";
    public static final String RECIPE_LASERS_SHUTTERS_OPEN = "LasersShuttersOpen";
    public static final String RECIPE_LASERS_SHUTTERS_CHECKCLOSE = "LasersShuttersCheckClose";
    public static final String RECIPE_LASERS_SHUTTERS_CHECKOPEN = "LasersShuttersCheckOpen";
    public static final String RECIPE_LASERS_SHUTTERS_OPEN_WHEN_IMAGING = "LasersShuttersOpenWhenImaging";
    public static final String RECIPE_LASERS_SHUTTERS_CHECK_OPEN_WHEN_IMAGING = "LasersShuttersCheckOpenWhenImaging";
    public static final String RECIPE_LASERS_SHUTTERS_CLOSE_WHEN_IMAGING = "LasersShuttersCloseWhenImaging";
    public static final String RECIPE_LASERS_SHUTTERS_CHECK_CLOSE_WHEN_IMAGING = "LasersShuttersCheckCloseWhenImaging";
    /**
     * The eight shutter names are four open/close actions, each followed by or paired with its
     * check, first for general use and then for the imaging variants.
     */
    private static final List<String> RECIPE_LASERS_SHUTTERS_LIST =
            Arrays.asList(RECIPE_LASERS_SHUTTERS_CLOSE, RECIPE_LASERS_SHUTTERS_OPEN, RECIPE_LASERS_SHUTTERS_CHECKCLOSE, RECIPE_LASERS_SHUTTERS_CHECKOPEN,
                    RECIPE_LASERS_SHUTTERS_OPEN_WHEN_IMAGING, RECIPE_LASERS_SHUTTERS_CHECK_OPEN_WHEN_IMAGING, RECIPE_LASERS_SHUTTERS_CLOSE_WHEN_IMAGING, RECIPE_LASERS_SHUTTERS_CHECK_CLOSE_WHEN_IMAGING);

    public static final String RECIPE_RESET_TIMER = "ResetTimer";
    public static final String RECIPE_START_TIMER = "StartTimer";
    public static final String RECIPE_WAIT_TIMER = "WaitTimer";
    private static final List<String> RECIPE_TIMER_LIST =
            Arrays.asList(RECIPE_RESET_TIMER, RECIPE_START_TIMER, RECIPE_WAIT_TIMER);

    public static final String RECIPE_AUTOFOCUS = "Autofocus";
    private static final List<String> RECIPE_AUTOFOCUS_LIST =
            Arrays.asList(RECIPE_AUTOFOCUS);

    public static final String RECIPE_FOCUS_INIT = "FocusInit";
    public static final String RECIPE_FOCUS_PIEZO_SET = "PiezoSet";
    public static final String RECIPE_FOCUS_POST_AUTOFOCUS = "PostAutofocus";
    public static final String RECIPE_FOCUS_PRE_TIMER = "FocusPreTimer";
    public static final String RECIPE_FOCUS_PRE_IMAGE = "FocusPreImage";
    public static final String RECIPE_FOCUS_POST_IMAGE = "FocusPostImage";
    public static final String RECIPE_FOCUS_UPDATE = "FocusUpdate";
    /**
     * Seven focus steps. FocusPreImage and FocusPostImage are different strings from PreImage and
     * PostImage in the image group, so both sets can sit in the flat list side by side.
     */
    private static final List<String> RECIPE_FOCUS_LIST =
            Arrays.asList(RECIPE_FOCUS_INIT, RECIPE_FOCUS_PIEZO_SET, RECIPE_FOCUS_POST_AUTOFOCUS, RECIPE_FOCUS_PRE_TIMER, RECIPE_FOCUS_PRE_IMAGE, RECIPE_FOCUS_POST_IMAGE, RECIPE_FOCUS_UPDATE);

    public static final String RECIPE_ACQUISITION = "Acquisition";
    public static final String RECIPE_ACQUISITION_STOP = "StopAcquisition";
    private static final List<String> RECIPE_ACQUISITION_LIST =
            Arrays.asList(RECIPE_ACQUISITION, RECIPE_ACQUISITION_STOP);

    public static final String RECIPE_TILING_CALIBRATION = "TilingCalibration";
    private static final List<String> RECIPE_TILING_LIST =
            Arrays.asList(RECIPE_TILING_CALIBRATION);

    public static final String RECIPE_FRAP_PREPARE = "PrepareFrap";
    public static final String RECIPE_FRAP_HERE = "FrapHere";
    public static final String RECIPE_FRAP_FIRE_ON_CLICK = "FireOnClick";
    public static final String RECIPE_FRAP_START_CONTINUOUS = "StartContinuousFrap";
    public static final String RECIPE_FRAP_STOP_CONTINUOUS = "StopContinuousFrap";
    public static final String RECIPE_FRAP_CALIBRATION = "FrapCalibration";
    public static final String RECIPE_FRAP_CALIBRATION_STOP = "FrapCalibrationStop";
    public static final String RECIPE_FRAP_STOP_LASER = "StopFrapLaser";
    public static final String RECIPE_FRAP_STOP_LASER_ACQUISITION = "StopFrapLaserAcquisition";
    public static final String RECIPE_FRAP_SET_CALIBRATION = "SetFrapCalibration";
    public static final String RECIPE_ILDA_UPDATE = "IldaUpdate";
    public static final String RECIPE_ILDA_START = "StartIlda";
    /**
     * Unlike most groups, this list is public. It mixes the FRAP names with the two ILDA names,
     * and the builders add it only when the ilda flag is true.
     */
    public static final List<String> RECIPE_ILDA_LIST = Arrays.asList(
            RECIPE_FRAP_PREPARE,
            RECIPE_FRAP_HERE,
            RECIPE_FRAP_FIRE_ON_CLICK,
            RECIPE_FRAP_START_CONTINUOUS,
            RECIPE_FRAP_STOP_CONTINUOUS,
            RECIPE_FRAP_CALIBRATION,
            RECIPE_FRAP_CALIBRATION_STOP,
            RECIPE_FRAP_STOP_LASER,
            RECIPE_FRAP_STOP_LASER_ACQUISITION,
            RECIPE_FRAP_SET_CALIBRATION,
            RECIPE_ILDA_UPDATE,
            RECIPE_ILDA_START
            );

    public static final String RECIPE_FLIM_DELAY_STORAGE = "FlimDelayStorage";
    public static final String RECIPE_FLIM_STOP = "FlimStop";
    public static final String RECIPE_FLIM_AUTO_DELAY = "FlimAutoDelay";
    public static final String RECIPE_FLIM_AUTO_DELAY_STOP = "FlimAutoDelayStop";
    /**
     * Public like the ILDA list. Its four names reach the builders' results only when the flim
     * flag is true.
     */
    public static final List<String> RECIPE_FLIM_LIST = Arrays.asList(
            RECIPE_FLIM_DELAY_STORAGE,
            RECIPE_FLIM_STOP,
            RECIPE_FLIM_AUTO_DELAY,
            RECIPE_FLIM_AUTO_DELAY_STOP
            );

    /**
     * None of the TAG_ strings appear in any category list or builder here, so getRecipeList and
     * getRecipeMap never return them.
     */
    public static final String TAG_SEQUENCE_START = "SequenceStart";
    public static final String TAG_SEQUENCE_END = "SequenceEnd";
    public static final String TAG_RESET_RELATIVE_TIMER = "ResetRelativeTimer";
    public static final String TAG_WAIT_RELATIVE_TIMER = "WaitRelativeTimer";
    public static final String TAG_TIME_START = "timeStart";
    public static final String TAG_TIME_END = "timeEnd";
    public static final String TAG_TIME_LAST = "timeLast";
    public static final String TAG_BURST_MODE = "BurstMode";

    public static final String TAG_POSITION_START = "positionStart";
    public static final String TAG_POSITION_GROUP_START = "positionGroupStart";
    public static final String TAG_POSITION_END = "positionEnd";
    public static final String TAG_POSITION_USED = "positionUsed";
    public static final String TAG_POSITION_LAST = "positionLast";
    public static final String TAG_POSITION_GROUP_FIRST = "positionGroupFirst";
    public static final String TAG_POSITION_GROUP_END = "positionGroupEnd";
    public static final String TAG_POSITION_GROUP_LAST = "positionGroupLast";
    public static final String TAG_IMAGE_FIRST = "imageFirst";
    public static final String TAG_IMAGE_LAST = "imageLast";

    public static final String TAG_FOCUS_CENTER = "focusCenter";
    public static final String TAG_FOCUS_FIRST = "focusFirst";
    public static final String TAG_FOCUS_START = "focusStart";
    public static final String TAG_FOCUS_LAST = "focusLast";
    public static final String TAG_FOCUS_END = "focusEnd";
    public static final String TAG_FOCUS_USED = "focusUsed";
    public static final String TAG_FOCUS_COMPATIBLE = "focusCompatible";

    public static final String TAG_HARDWARE_AUTOFOCUS_NOT_COMPATIBLE = "hardwareAutofocusNotCompatible";
    public static final String TAG_HARDWARE_AUTOFOCUS_COMPATIBLE = "hardwareAutofocusCompatible";

    public static final String TAG_AUTOFOCUS_START = "autofocusStart";
    /**
     * TAG_AUTOFOCUS is "AUTOFOCUS", which differs in case from RECIPE_AUTOFOCUS ("Autofocus"). A
     * case-sensitive comparison treats the two as different.
     */
    public static final String TAG_AUTOFOCUS = "AUTOFOCUS";

    public static final String TAG_FLIM_RESET_DELAY = "ResetDelay";

    public static final String TAG_SHUTTER_ACTIVE = "ShutterActive";
    public static final String TAG_INIT = "INIT";

    /**
     * The three named sequence numbers 0, 1 and 2 are distinct, and all of them lie below
     * MIN_ACQ_SEQUENCE_NUM, which is 3.
     */
    public static final int SETTINGS_SEQUENCE_NUM = 0;
    public static final int FRAP_ON_CLICK_SEQUENCE_NUM = 1;
    public static final int BACKGROUND_SEQUENCE_NUM = 2;
    public static final int MIN_ACQ_SEQUENCE_NUM = 3;

    public static final String DEVICE_EVENT_MANAGER = "EventManager";
    public static final String SUB_DEVICE_RUN_SEQUENCE = "RunSequence";
    /**
     * Built by joining the device name and the sub-device name with a hyphen, giving the
     * compile-time constant "EventManager-RunSequence".
     */
    public static final String RECIPE_RUN_SEQUENCE = DEVICE_EVENT_MANAGER + "-" + SUB_DEVICE_RUN_SEQUENCE;

    public static final String RECIPE_ID_TIMER_START = "StartTimerRecipeId";
    public static final String RECIPE_ID_TIMER_WAIT = "WaitTimerRecipeId";
    public static final String RECIPE_ID_PRE_IMAGE = "PreImageRecipeId";
    public static final String RECIPE_ID_POST_IMAGE = "PostImageRecipeId";


    /**
     * Concatenates the category lists in their declared order, with ILDA after tiling and FLIM
     * last. The base groups add 2+2+3+5+5+6+8+3+1+7+2+1 = 45 names. For example, (false, false)
     * gives 45, (true, false) gives 57 by adding 12 ILDA names, (false, true) gives 49 by adding 4
     * FLIM names, and (true, true) gives 61.
     */
    public static final List<String> getRecipeList(boolean ilda, boolean flim)
    {
        // Uses a fresh ArrayList on each call, so the caller may add to, remove from or reorder
        // the result without touching the shared category lists.
        final List<String> recipeList = new ArrayList<>();
        recipeList.addAll(RECIPE_INIT_FINISH_LIST);
        recipeList.addAll(RECIPE_UPDATE_LIST);
        recipeList.addAll(RECIPE_LIVE_LIST);
        recipeList.addAll(RECIPE_CAMERA_LIST);
        recipeList.addAll(RECIPE_IMAGE_LIST);
        recipeList.addAll(RECIPE_SET_CHECK_LIST);
        recipeList.addAll(RECIPE_LASERS_SHUTTERS_LIST);
        recipeList.addAll(RECIPE_TIMER_LIST);
        recipeList.addAll(RECIPE_AUTOFOCUS_LIST);
        recipeList.addAll(RECIPE_FOCUS_LIST);
        recipeList.addAll(RECIPE_ACQUISITION_LIST);
        recipeList.addAll(RECIPE_TILING_LIST);
        // When the ilda flag is false, the FRAP and ILDA names are left out entirely, and the FLIM
        // names, if any, follow the tiling names directly.
        if(ilda)
        {
            recipeList.addAll(RECIPE_ILDA_LIST);
        }
        if(flim)
        {
            recipeList.addAll(RECIPE_FLIM_LIST);
        }

        return recipeList;
    }

    /**
     * Shortcut for both optional groups enabled, which returns all 61 names.
     */
    public static final List<String> getRecipeList()
    {
        return getRecipeList(true, true);
    }

    /**
     * Uses a HashMap, so iterating over the category labels does not follow the order of the put
     * calls. The result has 12 keys, plus one each for Ilda and Flim when their flags are set (14
     * with both). The map itself is new on each call, but its values are the shared fixed-size
     * category lists.
     */
    public static final  Map<String, List<String>> getRecipeMap(boolean ilda, boolean flim)
    {
        final Map<String, List<String>> recipeMap = new HashMap<>();
        // The keys are literal display labels written here, such as "Init/Finish" and "Set/Check".
        // No constant names them, so any code that looks up a category must use the same spelling.
        recipeMap.put("Init/Finish", RECIPE_INIT_FINISH_LIST);
        recipeMap.put("Update", RECIPE_UPDATE_LIST);
        recipeMap.put("Live", RECIPE_LIVE_LIST);
        recipeMap.put("Camera", RECIPE_CAMERA_LIST);
        recipeMap.put("Image", RECIPE_IMAGE_LIST);
        recipeMap.put("Set/Check", RECIPE_SET_CHECK_LIST);
        recipeMap.put("Lasers/Shutters", RECIPE_LASERS_SHUTTERS_LIST);
        recipeMap.put("Timer", RECIPE_TIMER_LIST);
        recipeMap.put("Autofocus", RECIPE_AUTOFOCUS_LIST);
        recipeMap.put("Focus", RECIPE_FOCUS_LIST);
        recipeMap.put("Acquisition", RECIPE_ACQUISITION_LIST);
        recipeMap.put("Tiling", RECIPE_TILING_LIST);
        // When a flag is false its key is simply absent, so get("Ilda") or get("Flim") returns
        // null rather than an empty list.
        if(ilda)
        {
            recipeMap.put("Ilda", RECIPE_ILDA_LIST);
        }
        if(flim)
        {
            recipeMap.put("Flim", RECIPE_FLIM_LIST);
        }
        return recipeMap;
    }
}
