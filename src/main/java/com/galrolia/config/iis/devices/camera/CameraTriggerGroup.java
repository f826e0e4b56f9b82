/*
 * Base for a camera trigger group: a list of camera names plus an active Status, with the trigger
 * type supplied by each subclass through getTriggerType. fromJson reads TriggerType and builds the
 * matching subclass, and toJson writes that type's name so its output can be fed back to fromJson.
 */
package com.galrolia.config.iis.devices.camera;

import com.galrolia.api.GalroliaException;
import com.galrolia.api.Status;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CameraTriggerGroup {
    private static final String JSON_KEY_STATUS = "ActiveStatus";
    private static final String JSON_KEY_CAMERAS = "Cameras";
    private static final String JSON_KEY_TRIGGER_TYPE = "TriggerType";

    private List<String> cameras;
    private Status activeStatus;

    protected CameraTriggerGroup() {
    }

    /**
     * The triggerType argument is not stored; the type always comes from getTriggerType.
     */
    protected CameraTriggerGroup(CameraTriggerType triggerType, List<String> cameras, Status activeStatus) {
        this.cameras = cameras;
        this.activeStatus = activeStatus;
    }

    protected CameraTriggerGroup(JSONObject json) throws JSONException, GalroliaException {
        cameras = JsonConvertible.getStringList(json.optJSONArray(JSON_KEY_CAMERAS));

        // Without ActiveStatus a fresh Status is used, so groups built from JSON never hold a null
        // status.
        if (json.has(JSON_KEY_STATUS)) activeStatus = ConfigJsonConverter.createStatus(json.getJSONObject(JSON_KEY_STATUS));
        else activeStatus = new Status();
    }

    public abstract CameraTriggerType getTriggerType();

    public JSONObject toJson() throws JSONException, GalroliaException {
        JSONObject json = new JSONObject();
        // Writes the enum constant's exact name, matching the case-sensitive lookup in fromJson.
        json.put(JSON_KEY_TRIGGER_TYPE, getTriggerType().name());
        json.put(JSON_KEY_CAMERAS, JsonConvertible.toJsonArray(cameras));
        // A status set to null through the setter is simply left out of the output.
        if (activeStatus != null) json.put(JSON_KEY_STATUS, ConfigJsonConverter.toJson(activeStatus));
        return json;
    }

    public static CameraTriggerGroup fromJson(JSONObject json) throws JSONException, GalroliaException {
        // optString returns null here both when the key is missing and when it holds JSON null.
        String typeStr = json.optString(JSON_KEY_TRIGGER_TYPE, null);
        // Without a trigger type the group is managed by Galrolia
        if (typeStr == null) return new GalroliaTriggerData(json);
        // The name is case-sensitive, and any name outside CameraTriggerType throws JSONException.
        CameraTriggerType type = json.getEnum(CameraTriggerType.class, JSON_KEY_TRIGGER_TYPE);

        return switch (type) {
            case GALROLIA -> new GalroliaTriggerData(json);
            case CONFOCAL_NL -> new ConfocalNLData(json);
            case NONE -> new NoTriggerData(json);
            default -> throw new JSONException("Unknown trigger type: " + typeStr);
        };
    }

    public void setCameras(List<String> cameras) {
        this.cameras = cameras;
    }

    public List<String> getCameras() {
        return cameras;
    }

    public Status getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Status activeStatus) {
        this.activeStatus = activeStatus;
    }
}
