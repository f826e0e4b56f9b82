package com.galrolia.config.iis.display.data;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.config.iis.display.DisplayLocationType;
import com.galrolia.config.iis.display.DisplayType;
import com.galrolia.utils.json.JsonConvertible;
import com.galrolia.utils.json.JsonGetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for how one sub-device property appears in the interface. Subclasses read their own keys
 * after this constructor and add them in getInterfaceJson. clone rebuilds the object from that
 * JSON, so any field left out there is lost on copy.
 */
public abstract class DeviceData implements Cloneable {

    ////	ATTRIBUTES
    ///////////////////////////////////////////////////////////////////

    /**
     * The id of the device.
     */
    private SubDeviceId device;
    /**
     * The name of the property in the interface.
     */
    private String displayedName;

    /**
     * Set to true if to be displayed as a channel extra parameter.
     */
    private boolean channelExtraParam = false;

    /**
     * Set to true if to be displayed as an acquisition extra parameter.
     */
    private boolean acquisitionExtraParam = false;


    /**
     * In which category to display property (see {@link DisplayLocationType}).
     */
    private DisplayLocationType locationType;

    /**
     * If to display only in the global expert mode.
     */
    private boolean expertMode = false;

    /**
     * An optional category to help ordering.
     */
    private String category;

    /**
     * A line of text displayed in the tooltip of the item.
     */
    private String toolTip;

    /**
     * An optional message displayed in the log view when the property is modified by the user.
     */
    private String stateChangedMessage;

    /**
     * Set to true to disable the item in the interface.
     */
    private boolean disabled = false;

    /**
     * List of device that, if changed, will intro performance issues.
     */
    private List<SubDeviceId> performanceDependencies = new ArrayList<>();

    ////	CONSTRUCTION
    ///////////////////////////////////////////////////////////////////

    protected DeviceData() {
        super();
    }

    protected DeviceData(final JSONObject interfaceJson) throws JSONException {

        // "Device" is optional. Without it the id stays null, and getInterfaceJson then leaves the
        // key out.
        if (interfaceJson.has("Device")) {
            setSubDeviceId(ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject("Device")));
        }
        this.setDisplayedName(JsonGetter.getString(interfaceJson, "Name", ""));
        if (interfaceJson.has("Category")) {
            this.setCategory(interfaceJson.getString("Category"));
        }

        this.setLocationType(JsonGetter.getEnum(DisplayLocationType.class, interfaceJson, "LocationType"));
        // optBoolean gives false for a missing or non-boolean value, which matches the field
        // defaults. These two keys start in lower case here and in getInterfaceJson, and the
        // spellings must stay the same.
        this.setChannelExtraParam(interfaceJson.optBoolean("channelExtraParam"));
        this.setAcquisitionExtraParam(interfaceJson.optBoolean("acquisitionExtraParam"));
        this.setExpertMode(interfaceJson.optBoolean("ExpertMode"));
        this.setToolTip(JsonGetter.getString(interfaceJson, "ToolTip"));
        this.setDisabled(interfaceJson.optBoolean("Disabled"));
        // The null default keeps an absent message null rather than empty.
        this.setStateChangedMessage(interfaceJson.optString("StateChangedMessage", null));

        // Each entry is a sub-device id as getInterfaceJson writes it, or an object whose "Device"
        // string is used as both the device id and the sub-device id.
        if (interfaceJson.has("PerformanceDependencies")) {
            final JSONArray perfDependenciesJson = interfaceJson.getJSONArray("PerformanceDependencies");
            for (int i = 0; i < perfDependenciesJson.length(); i++) {
                final JSONObject json = perfDependenciesJson.getJSONObject(i);
                this.performanceDependencies.add(json.has("Device") ? new SubDeviceId(json.getString("Device"), json.getString("Device")) : ConfigJsonConverter.createSubDeviceId(json));
            }
        }
    }


    ////	PUBLIC API
    ///////////////////////////////////////////////////////////////////
    public static DeviceData create(final JSONObject interfaceJson) throws JSONException {
        // Returns null when "type" is missing or matches no case, so callers must handle null.
        // Only the four DisplayType subclasses are built here.
        DeviceData device = null;

        final DisplayType type = JsonGetter.getEnum(DisplayType.class, interfaceJson, "type");
        if (type != null) {
            switch (type) {
                case SELECT -> {
                    device = new StateDeviceData(interfaceJson);
                }
                case SWITCHER -> {
                    device = new SwitcherDeviceData(interfaceJson);
                }
                case NUMBER -> {
                    device = new NumberDeviceData(interfaceJson);
                }
                case TEXT -> {
                    device = new StringDeviceData(interfaceJson);
                }
                default -> {
                    device = null;
                }
            }
        }

        return device;
    }

    /**
     * @return the id of the device.
     */
    public SubDeviceId getSubDeviceId() {
        return device;
    }

    /**
     * Set the id of the device.
     */
    public void setSubDeviceId(final SubDeviceId device) {
        this.device = device;
    }

    /**
     * Set the id of the device from its device and sub-device ids.
     */
    public void setSubDeviceId(final String deviceId, final String subDeviceId) {
        this.device = new SubDeviceId(deviceId, subDeviceId);
    }

    /**
     * @return the name of the property in the interface.
     */
    public String getDisplayedName() {
        return displayedName;
    }

    /**
     * @param displayedName the name of the property in the interface.
     */
    public void setDisplayedName(final String displayedName) {
        this.displayedName = displayedName;
    }

    /**
     * @return true if to be displayed as a channel extra parameter.
     */
    public boolean isChannelExtraParam() {
        return channelExtraParam;
    }

    /**
     * @param channelExtraParam true if to be displayed as a channel extra parameter.
     */
    public void setChannelExtraParam(final boolean channelExtraParam) {
        this.channelExtraParam = channelExtraParam;
    }

    /**
     * @return true if to be displayed as an acqusition extra parameter.
     */
    public boolean isAcquisitionExtraParam() {
        return acquisitionExtraParam;
    }

    /**
     * @param expAcqParam true if to be displayed as an acqusition extra parameter.
     */
    public void setAcquisitionExtraParam(final boolean expAcqParam) {
        this.acquisitionExtraParam = expAcqParam;
    }

    /**
     * @return in which category to display property (see {@link DisplayLocationType}).
     */
    public DisplayLocationType getLocationType() {
        return locationType;
    }

    /**
     * @param locType in which category to display property (see {@link DisplayLocationType}).
     */
    public void setLocationType(final DisplayLocationType locType) {
        locationType = locType;
    }

    /**
     * @return If to display only in the global expert mode.
     */
    public boolean isExpertMode() {
        return expertMode;
    }

    /**
     * @param expertMode If to display only in the global expert mode.
     */
    public void setExpertMode(final boolean expertMode) {
        this.expertMode = expertMode;
    }

    /**
     * @return the category (optional) to help ordering.
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category the category (optional) to help ordering.
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * @return a line of text displayed in the tooltip of the item.
     */
    public String getToolTip() {
        return toolTip;
    }

    /**
     * @param toolTip a line of text displayed in the tooltip of the item.
     */
    public void setToolTip(final String toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * @return an optional message displayed in the log view when the property is modified by the user.
     */
    public String getStateChangedMessage() {
        return stateChangedMessage;
    }

    /**
     * @param stateChangedMessage an optional message displayed in the log view when the property is modified by the user.
     */
    public void setStateChangedMessage(final String stateChangedMessage) {
        this.stateChangedMessage = stateChangedMessage;
    }

    /**
     * @return if the item is disabled in the interface.
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * @param disabled set to true to disable the item in the interface.
     */
    public void setDisabled(final boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * @return the list of device that, if changed, will intro performance issues.
     */
    public List<SubDeviceId> getPerformanceDependencies() {
        // Returns the live list. Dependencies are added through it.
        return this.performanceDependencies;
    }

    /**
     * @return a JSON holding the properties of this UI device display.
     */
    public JSONObject getInterfaceJson() throws JSONException {

        // With org.json, putting a null value removes the key, so unset optional fields are absent
        // from the output rather than JSON null.
        final JSONObject res = new JSONObject();

        res.put("Device", this.getSubDeviceId() != null ? ConfigJsonConverter.toJson(this.getSubDeviceId()) : null);

        res.put("Name", this.getDisplayedName());

        res.put("channelExtraParam", this.isChannelExtraParam());
        res.put("acquisitionExtraParam", this.isAcquisitionExtraParam());
        res.put("LocationType", this.getLocationType());
        res.put("ExpertMode", this.isExpertMode());
        res.put("Category", this.getCategory());
        res.put("ToolTip", this.getToolTip());
        res.put("StateChangedMessage", this.getStateChangedMessage());
        res.put("Disabled", this.isDisabled());

        // create switches on this key. When getType returns null the key is absent, and create
        // then returns null.
        res.put("type", this.getType());

        // An empty list writes no key, and the constructor then leaves the list empty.
        if (!this.getPerformanceDependencies().isEmpty()) {
            res.put("PerformanceDependencies", JsonConvertible.toJsonArray(this.getPerformanceDependencies(), ConfigJsonConverter::toJson));
        }

        return res;
    }

    public abstract DisplayType getType();

    public abstract <T> T visit(final DeviceDataVisitor<T> visitor);

    @Override
    public DeviceData clone() {
        try {
            // A copy is a JSON round trip through create. Its class comes from "type", and only
            // the state written by getInterfaceJson survives.
            return create(getInterfaceJson());
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure while copying surfaces as an AssertionError.
            throw new AssertionError("Cannot copy the DeviceData");
        }
    }
}
