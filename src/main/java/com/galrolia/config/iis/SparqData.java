/*
 * Holds the SPARQ settings: a speckle-mode device id, a target-thickness device id and a list of
 * live discriminant device ids. They are read from and written to JSON through
 * ConfigJsonConverter, and checkData reports which of the three are missing.
 */
package com.galrolia.config.iis;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SparqData implements Data {
    private static final String SPECKLE_MODE = "SpeckleModeDeviceId";
    private static final String TARGET_THICKNESS = "TargetThicknessDeviceId";
    private static final String LIVE_DISCRIMINANTS = "LiveDiscriminant";

    private SubDeviceId speckleModeDeviceId;

    private SubDeviceId targetThicknessDeviceId;

    /**
     * Final with no setter, so callers fill it through getLiveDiscriminantDeviceIds and the JSON
     * constructor appends to it.
     */
    private final List<SubDeviceId> liveDiscriminantDeviceIds = new ArrayList<>();

    public SparqData() {
    }

    public SparqData(SubDeviceId speckleModeDeviceId) {
        this.speckleModeDeviceId = speckleModeDeviceId;
    }

    /**
     * Each id is read only when its key is present; an absent key leaves the id null, which
     * checkData then reports.
     */
    public SparqData(JSONObject json) throws JSONException {
        if (json.has(SPECKLE_MODE)) {
            speckleModeDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(SPECKLE_MODE));
        }
        if (json.has(TARGET_THICKNESS)) {
            targetThicknessDeviceId = ConfigJsonConverter.createSubDeviceId(json.getJSONObject(TARGET_THICKNESS));
        }
        liveDiscriminantDeviceIds.addAll(JsonConvertible.getList(json.optJSONArray(LIVE_DISCRIMINANTS), ConfigJsonConverter::createSubDeviceId));
    }

    public SubDeviceId getSpeckleModeDeviceId() {
        return speckleModeDeviceId;
    }

    public void setSpeckleModeDeviceId(SubDeviceId speckleModeDeviceId) {
        this.speckleModeDeviceId = speckleModeDeviceId;
    }

    /**
     * Null ids are left out of the output, while the discriminant list is always written, even
     * when empty. The keys match those the JSON constructor reads, so its output can be read back
     * into an equal set of fields.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (speckleModeDeviceId != null) {
            json.put(SPECKLE_MODE, ConfigJsonConverter.toJson(speckleModeDeviceId));
        }
        if (targetThicknessDeviceId != null) {
            json.put(TARGET_THICKNESS, ConfigJsonConverter.toJson(targetThicknessDeviceId));
        }
        json.put(LIVE_DISCRIMINANTS, JsonConvertible.toJsonArray(liveDiscriminantDeviceIds, ConfigJsonConverter::toJson));
        return json;
    }

    public SubDeviceId getTargetThicknessDeviceId() {
        return targetThicknessDeviceId;
    }

    public void setTargetThicknessDeviceId(SubDeviceId targetThicknessDeviceId) {
        this.targetThicknessDeviceId = targetThicknessDeviceId;
    }

    public List<SubDeviceId> getLiveDiscriminantDeviceIds() {
        return liveDiscriminantDeviceIds;
    }

    /**
     * Checks each of the three parts independently and reports every one that fails, so a
     * default-constructed instance yields all three messages. Whether an id counts as valid is
     * decided by Data.isSubDeviceIdValid.
     */
    @Override
    public List<String> checkData() {
        List<String> errors = new ArrayList<>();

        if (!Data.isSubDeviceIdValid(speckleModeDeviceId)) {
            errors.add("Speckle Mode SubDeviceId is null or empty");
        }
        if (!Data.isSubDeviceIdValid(targetThicknessDeviceId)) {
            errors.add("Target Thickness SubDeviceId is null or empty");
        }
        if (liveDiscriminantDeviceIds.isEmpty()) {
            errors.add("Live Discriminants List is empty");
        }

        return errors;
    }
}
