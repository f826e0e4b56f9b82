/*
 * Shared base for device dependency definitions, holding a name, target sub-devices, discriminant
 * sub-devices, a camera flag and optional auto-update switcher data. Subclasses read the common
 * keys through the JSON constructor and add their own in toJson after calling super.
 * createParameters reads the type key and builds the matching subclass, and clone uses it to
 * deep-copy through toJson. The visit method lets callers branch on the concrete kind without
 * instanceof checks.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.display.data.DeviceData;
import com.galrolia.config.iis.display.data.SwitcherDeviceData;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.json.JsonGetter;
import com.galrolia.utils.lang.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Some devices can define some properties for devices depending on other devices value.
 * This class allow device definition :
 *   - Name => the name of this dependency (parameter)
 *   - Targets => list of device parameter to which params may be dependant
 *   - CameraDependant => if the device is dependant to the camera
 */
public abstract class DeviceDependencyParameters implements Cloneable {

    /**
     * The two keys below are shared between the JSON constructor and toJson, so reading and
     * writing stay in sync.
     */
    private static final String CAMERA_DEPENDANT = "CameraDependant";
    private static final String AUTO_UPDATE_DEVICE = "AutoUpdateDevice";

    private String name;
    private final List<SubDeviceId> targets;
    private final List<SubDeviceId> discriminantDevices;
    private boolean cameraDependant;
    /**
     * Stays null unless set or successfully parsed from the JSON, and toJson writes it only when
     * it is present.
     */
    private SwitcherDeviceData autoUpdateDeviceData;

    /**
     * Starts with empty lists, a null name and cameraDependant false. The JSON constructor instead
     * defaults cameraDependant to true.
     */
    protected DeviceDependencyParameters() {
        targets = new ArrayList<>();
        discriminantDevices = new ArrayList<>();
    }

    /**
     * The given lists' elements are copied into this object's own lists, so later changes to the
     * caller's lists are not seen here.
     */
    protected DeviceDependencyParameters(String name, List<SubDeviceId> targets, List<SubDeviceId> discriminantDevices, boolean cameraDependant, boolean activable) {
        this.targets = new ArrayList<>();
        this.discriminantDevices = new ArrayList<>();
        this.name = name;
        this.targets.addAll(targets);
        this.discriminantDevices.addAll(discriminantDevices);
        this.cameraDependant = cameraDependant;
    }

    /**
     * Name and Targets are required, and org.json throws JSONException when either is missing.
     * Discriminants is optional and leaves the list empty when absent, and CameraDependant
     * defaults to true.
     */
    protected DeviceDependencyParameters(JSONObject jsonObject) throws JSONException {
        this.targets = new ArrayList<>();
        this.discriminantDevices = new ArrayList<>();
        this.name = jsonObject.getString("Name");
        JSONArray targetsJson = jsonObject.getJSONArray("Targets");
        for (int i = 0; i < targetsJson.length(); i++) {
            this.targets.add(ConfigJsonConverter.createSubDeviceId(targetsJson.getJSONObject(i)));
        }
        JSONArray discriminants = jsonObject.optJSONArray("Discriminants");
        if (discriminants != null) {
            for (int i = 0; i < discriminants.length(); i++) {
                this.discriminantDevices.add(ConfigJsonConverter.createSubDeviceId(discriminants.getJSONObject(i)));
            }
        }
        this.cameraDependant = jsonObject.optBoolean(CAMERA_DEPENDANT, true);
        if (jsonObject.has(AUTO_UPDATE_DEVICE)) {
            // If the switcher data fails to parse, the exception is printed and the field stays
            // null, so the rest of the object still loads.
            try {
                this.autoUpdateDeviceData = new SwitcherDeviceData(jsonObject.getJSONObject(AUTO_UPDATE_DEVICE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, so changes a caller makes here change this object and what toJson
     * writes.
     */
    public List<SubDeviceId> getTargets() {
        return targets;
    }

    public List<SubDeviceId> getDiscriminantDevices() {
        return discriminantDevices;
    }

    public void setCameraDependant(boolean cameraDependant) {
        this.cameraDependant = cameraDependant;
    }

    public boolean isCameraDependant() {
        return cameraDependant;
    }

    public abstract ParamGeneratorFunctionType getType();

    public abstract List<SubDeviceId> getDependencies();

    /**
     * Reads the lowercase type key and builds the matching subclass, which then reads its own keys
     * from the same object. All six enum constants have a case, so the default branch fires only
     * for a constant added to the enum without a case here.
     */
    public static DeviceDependencyParameters createParameters(JSONObject containerJson) throws JSONException {
        ParamGeneratorFunctionType type = JsonGetter.getEnum(ParamGeneratorFunctionType.class, containerJson, "type");
        switch (type) {
            case BILINEAR:
                return new BilinearDependencyParameter(containerJson);
            case LINEAR:
                return new LinearDependencyParameter(containerJson);
            case LINEAR_DELTA:
            	return new LinearDeltaDependencyParameter(containerJson);
            case LINEAR_PIECEWISE:
                return new LinearPiecewiseDependencyParameter(containerJson);
            case FORMULA:
                return new FormulaDependencyParameters(containerJson);
            case CONSTANT:
                return new ConstantDependencyParameters(containerJson);
            default:
                throw new IllegalArgumentException("Unsupported dependency type : " + type);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Discriminants is always written, as an empty array when there are none. AutoUpdateDevice is
     * written only when set. The type key matches the one createParameters reads, which is what
     * lets clone rebuild the object.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Name", this.name);
        jsonObject.put("type", this.getType());
        jsonObject.put("Targets", JsonConvertible.toJsonArray(this.targets, ConfigJsonConverter::toJson));
        jsonObject.put("Discriminants", JsonConvertible.toJsonArray(this.discriminantDevices, ConfigJsonConverter::toJson));
        jsonObject.put(CAMERA_DEPENDANT, this.cameraDependant);
        if (this.autoUpdateDeviceData != null) {
            jsonObject.put(AUTO_UPDATE_DEVICE, this.autoUpdateDeviceData.getInterfaceJson());
        }
        return jsonObject;
    }

    public abstract <T> T visit(DeviceDependencyParamVisitor<T> visitor);

    /**
     * Defaults to no extra parameters. LinearDeltaDependencyParameter overrides this with three
     * per target.
     */
    public List<Pair<SubDeviceId, DeviceData>> getAccessibleParametersPerTarget() {
        return Collections.emptyList();
    }

    public void setAutoUpdateDeviceData(SwitcherDeviceData autoUpdateDeviceData) {
        this.autoUpdateDeviceData = autoUpdateDeviceData;
    }

    public SwitcherDeviceData getAutoUpdateDeviceData() {
        return autoUpdateDeviceData;
    }

    /**
     * Deep-copies by writing to JSON and rebuilding through createParameters, so the copy has the
     * concrete class given by getType and shares no lists with this object. A JSONException is
     * turned into an AssertionError, so callers need not handle a checked exception.
     */
    @Override
    public DeviceDependencyParameters clone() {
        try {
            return DeviceDependencyParameters.createParameters(toJson());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new AssertionError("Cannot copy the DeviceDependencyParameters");
        }
    }
}
