/*
 * Holds six optional SubDeviceId references, an on and an off value for scan mode, and a list of
 * discriminant ids, and moves them to and from JSON. The JSON constructor reads each key only if
 * it is present. toJson writes the same keys back, using the same constants, so an object read
 * from JSON re-exports with the same key names. checkData reports every missing or invalid field
 * as a message, and the result can come from either constructor or from setters.
 */
package com.galrolia.config.iis;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FlimData implements Data {


    /**
     * The reading constructor and toJson both use these names, so renaming one changes both the
     * accepted input and the produced output.
     */
    private static final String ADD_DELAY = "AddDelay";
    private static final String RESET_DELAY = "ResetDelay";
    private static final String DELAY_GENERATOR = "DelayGenerator";
    private static final String GATE_WIDTH = "GateWidth";
    private static final String SCAN_MODE = "ScanMode";
    private static final String DELAY_NUMBER = "DelayNumber";
    private static final String DISCRIMINANTS = "Discriminants";

    private static final String SCAN_MODE_ON = "ScanModeOn";

    private static final String SCAN_MODE_OFF = "ScanModeOff";
    private  SubDeviceId addDelaySubDeviceId;
    private  SubDeviceId resetDelaySubDeviceId;
    private  SubDeviceId delayGeneratorSubDeviceId;
    private  SubDeviceId gateWidthSubDeviceId;
    private  SubDeviceId delayNumberSubDeviceId;

    private SubDeviceId scanModeSubDeviceId;
    /**
     * These defaults apply when the input has no ScanModeOn or ScanModeOff. For example, input {}
     * still exports ScanModeOn 1 and ScanModeOff 0.
     */
    private  Object scanModeOnValue = 1;
    private  Object scanModeOffValue=0;
    /**
     * The list is final and filled only by the JSON constructor. Other code changes it through the
     * list that getDiscriminants returns.
     */
    private final List<SubDeviceId> discriminants = new ArrayList<>();

    /**
     * Leaves every id null and the discriminant list empty, while keeping the scan values at 1 and
     * 0.
     */
    public FlimData() {
    }

    /**
     * Every key is optional. A key that is present but not a JSON object makes getJSONObject throw
     * JSONException, and the object is then not created.
     */
    public FlimData(JSONObject jsonObject) throws JSONException
    {
        if(jsonObject.has(ADD_DELAY))
        {
            addDelaySubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(ADD_DELAY));
        }

        if(jsonObject.has(RESET_DELAY))
        {
            resetDelaySubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(RESET_DELAY));
        }

        if(jsonObject.has(DELAY_GENERATOR))
        {
            delayGeneratorSubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(DELAY_GENERATOR));
        }

        if(jsonObject.has(GATE_WIDTH))
        {
            gateWidthSubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(GATE_WIDTH));
        }

        if(jsonObject.has(DELAY_NUMBER))
        {
            delayNumberSubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(DELAY_NUMBER));
        }

        if(jsonObject.has(SCAN_MODE))
        {
            scanModeSubDeviceId=ConfigJsonConverter.createSubDeviceId(jsonObject.getJSONObject(SCAN_MODE));
        }

        if(jsonObject.has(SCAN_MODE_ON))
        {
            // get keeps the raw JSON type (number, string or boolean), so toJson writes back the
            // same value and the same type.
            scanModeOnValue= jsonObject.get(SCAN_MODE_ON);
        }

        if(jsonObject.has(SCAN_MODE_OFF))
        {
            scanModeOffValue= jsonObject.get(SCAN_MODE_OFF);
        }
        // optJSONArray gives null when the key is missing or is not an array. That result is
        // passed unchanged to JsonConvertible.getList.
        discriminants.addAll(JsonConvertible.getList(
                jsonObject.optJSONArray(DISCRIMINANTS),
                ConfigJsonConverter::createSubDeviceId
        ));
    }

    /**
     * Null ids are left out, but Discriminants is always written, as [] when the list is empty.
     * For example, an object from input {"ScanMode":{...}} exports ScanMode, ScanModeOn 1,
     * ScanModeOff 0 and Discriminants [].
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        if (addDelaySubDeviceId != null) {
            json.put(ADD_DELAY, ConfigJsonConverter.toJson(addDelaySubDeviceId));
        }
        if (resetDelaySubDeviceId != null) {
            json.put(RESET_DELAY, ConfigJsonConverter.toJson(resetDelaySubDeviceId));
        }
        if (delayGeneratorSubDeviceId != null) {
            json.put(DELAY_GENERATOR, ConfigJsonConverter.toJson(delayGeneratorSubDeviceId));
        }
        if (gateWidthSubDeviceId != null) {
            json.put(GATE_WIDTH, ConfigJsonConverter.toJson(gateWidthSubDeviceId));
        }
        if (delayNumberSubDeviceId != null) {
            json.put(DELAY_NUMBER, ConfigJsonConverter.toJson(delayNumberSubDeviceId));
        }
        if (scanModeSubDeviceId != null) {
            json.put(SCAN_MODE, ConfigJsonConverter.toJson(scanModeSubDeviceId));
        }
        if (scanModeOnValue != null) {
            json.put(SCAN_MODE_ON, scanModeOnValue);
        }
        if (scanModeOffValue != null) {
            json.put(SCAN_MODE_OFF, scanModeOffValue);
        }

        json.put(DISCRIMINANTS, JsonConvertible.toJsonArray(discriminants, ConfigJsonConverter::toJson));
        return json;
    }
    public SubDeviceId getAddDelaySubDeviceId() {
        return addDelaySubDeviceId;
    }

    public final void setAddDelaySubDeviceId(SubDeviceId addDelaySubDeviceId) {
        this.addDelaySubDeviceId = addDelaySubDeviceId;
    }

    public SubDeviceId getResetDelaySubDeviceId() {
        return resetDelaySubDeviceId;
    }

    public void setResetDelaySubDeviceId(SubDeviceId resetDelaySubDeviceId) {
        this.resetDelaySubDeviceId = resetDelaySubDeviceId;
    }

    public SubDeviceId getDelayGeneratorSubDeviceId() {
        return delayGeneratorSubDeviceId;
    }

    public final void setDelayGeneratorSubDeviceId(SubDeviceId delayGeneratorSubDeviceId) {
        this.delayGeneratorSubDeviceId = delayGeneratorSubDeviceId;
    }

    public SubDeviceId getGateWidthSubDeviceId() {
        return gateWidthSubDeviceId;
    }

    public final void setGateWidthSubDeviceId(SubDeviceId gateWidthSubDeviceId) {
        this.gateWidthSubDeviceId = gateWidthSubDeviceId;
    }

    public SubDeviceId getScanModeSubDeviceId() {
        return scanModeSubDeviceId;
    }

    public final void setScanModeSubDeviceId( SubDeviceId scanModeSubDeviceId) {
        this.scanModeSubDeviceId = scanModeSubDeviceId;
    }

    public final Object getScanModeOnValue() {
        return scanModeOnValue;
    }

    public final void setScanModeOnValue(Object scanModeOnValue) {
        this.scanModeOnValue = scanModeOnValue;
    }

    public final Object getScanModeOffValue() {
        return scanModeOffValue;
    }

    public final void setScanModeOffValue(Object scanModeOffValue) {
        this.scanModeOffValue = scanModeOffValue;
    }

    public void setDelayNumberSubDeviceId(SubDeviceId delayNumberSubDeviceId) {
        this.delayNumberSubDeviceId = delayNumberSubDeviceId;
    }

    public SubDeviceId getDelayNumberSubDeviceId() {
        return delayNumberSubDeviceId;
    }

    /**
     * Returns the field itself, not a copy. Anything added through it is seen later by toJson and
     * checkData.
     */
    public Collection<SubDeviceId> getDiscriminants()
    {
        return this.discriminants;
    }

    /**
     * Runs every check without stopping at the first failure and adds one message for each failing
     * field. An empty result means every check passed. The scan values are null only if a setter
     * stored null.
     */
    @Override
    public List<String> checkData() {
        List<String> errors = new ArrayList<>();

        if(!Data.isSubDeviceIdValid(addDelaySubDeviceId))
        {
            errors.add("Add Delay SubDeviceId is null or empty");
        }
        if(!Data.isSubDeviceIdValid(resetDelaySubDeviceId))
        {
            errors.add("Reset Delay SubDeviceId is null or empty");
        }
        if(!Data.isSubDeviceIdValid(delayGeneratorSubDeviceId))
        {
            errors.add("Delay Generator SubDeviceId is null or empty");
        }
        if(!Data.isSubDeviceIdValid(gateWidthSubDeviceId))
        {
            errors.add("Gate Width SubDeviceId is null or empty");
        }
        if(!Data.isSubDeviceIdValid(delayNumberSubDeviceId))
        {
            errors.add("Delay Number SubDeviceId is null or empty");
        }
        if(!Data.isSubDeviceIdValid(scanModeSubDeviceId))
        {
            errors.add("Scan Mode SubDeviceId is null or empty");
        }
        if(scanModeOnValue ==null)
        {
            errors.add("Scan Mode has no On Value");
        }
        if(scanModeOffValue ==null)
        {
            errors.add("Scan Mode has no Off Value");
        }
        if(discriminants.isEmpty())
        {
            errors.add("Discriminants List is empty");
        }
        return errors;
    }
}
