/*
 * Holds a stage's name and up to four axis sub-device ids, built from a JSON object and written
 * back with the same keys by toJson. An axis key missing from the input leaves its field null, and
 * toJson leaves null fields out, so absence survives a round trip. checkData reports problems as a
 * list of messages rather than throwing.
 */
package com.galrolia.config.iis.devices;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StageData implements Data {
    /**
     * Shared by the constructor and toJson so that written keys are read back under the same
     * names.
     */
    private static final String X_AXIS_DEVICE = "XAxisDevice";
    private static final String Y_AXIS_DEVICE = "YAxisDevice";
    private static final String MOVE_AXIS_DEVICE = "MoveAxisDevice";
    private static final String Z_AXIS_DEVICE = "ZAxisDevice";

    private String name;
    private SubDeviceId xAxisDeviceId;
    private SubDeviceId yAxisDeviceId;
    private SubDeviceId moveAxisDeviceId;
    private SubDeviceId zAxisDeviceId;

    public StageData() {
    }

    public StageData(JSONObject interfaceJson) throws JSONException {
        // optString yields an empty string, not null, when Name is absent, so checkData then flags
        // it as empty.
        name = interfaceJson.optString("Name");
        // A key that is present but does not hold a JSON object makes getJSONObject throw
        // JSONException.
        if (interfaceJson.has(X_AXIS_DEVICE)) xAxisDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(X_AXIS_DEVICE));
        if (interfaceJson.has(Y_AXIS_DEVICE)) yAxisDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(Y_AXIS_DEVICE));
        if (interfaceJson.has(MOVE_AXIS_DEVICE)) moveAxisDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(MOVE_AXIS_DEVICE));
        if (interfaceJson.has(Z_AXIS_DEVICE)) zAxisDeviceId = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(Z_AXIS_DEVICE));
    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // org.json drops the key when the value is null, so a null name produces no Name entry.
        json.put("Name", name);

        if (xAxisDeviceId != null) json.put(X_AXIS_DEVICE, ConfigJsonConverter.toJson(xAxisDeviceId));
        if (yAxisDeviceId != null) json.put(Y_AXIS_DEVICE, ConfigJsonConverter.toJson(yAxisDeviceId));
        if (moveAxisDeviceId != null) json.put(MOVE_AXIS_DEVICE, ConfigJsonConverter.toJson(moveAxisDeviceId));
        if (zAxisDeviceId != null) json.put(Z_AXIS_DEVICE, ConfigJsonConverter.toJson(zAxisDeviceId));

        return json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubDeviceId getXAxisDeviceId() {
        return xAxisDeviceId;
    }

    public void setXAxisDeviceId(SubDeviceId xAxisDeviceId) {
        this.xAxisDeviceId = xAxisDeviceId;
    }

    public SubDeviceId getYAxisDeviceId() {
        return yAxisDeviceId;
    }

    public void setYAxisDeviceId(SubDeviceId yAxisDeviceId) {
        this.yAxisDeviceId = yAxisDeviceId;
    }

    public SubDeviceId getMoveAxisDeviceId() {
        return moveAxisDeviceId;
    }

    public void setMoveAxisDeviceId(SubDeviceId moveAxisDeviceId) {
        this.moveAxisDeviceId = moveAxisDeviceId;
    }

    public SubDeviceId getZAxisDeviceId() {
        return zAxisDeviceId;
    }

    public void setZAxisDeviceId(SubDeviceId zAxisDeviceId) {
        this.zAxisDeviceId = zAxisDeviceId;
    }

    @Override
    public List<String> checkData() {
        // Collects every failed rule instead of stopping at the first; an empty list means the
        // stage passed.
        List<String> errors = new ArrayList<>();
        if (name == null || name.isEmpty()) errors.add("Name is null or empty");
        if (!Data.isSubDeviceIdValid(xAxisDeviceId)) errors.add("X-Axis SubDeviceId is null or empty");
        if (!Data.isSubDeviceIdValid(yAxisDeviceId)) errors.add("Y-Axis SubDeviceId is null or empty");
        // zAxisDeviceId is not checked, so a stage without a Z axis still passes.
        if (!Data.isSubDeviceIdValid(moveAxisDeviceId)) errors.add("Move Axis SubDeviceId is null or empty");
        return errors;
    }
}
