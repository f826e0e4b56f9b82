package com.galrolia.config.ilda;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.Data;
import com.galrolia.config.converter.json.ConfigJsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IldaFunctionData class contains config data of IldaFunctionData.
 */
public class IldaFunctionData implements Cloneable, Data {

    /**
     * TAG is both the function's tag key and the integer value key inside each Param element.
     */
    private static final String ID = "Id";
    private static final String TAG = "Tag";
    private static final String PARAM = "Param";
    private static final String NAME = "Name";
    private static final String EDITABLE = "Editable";

    private String name;
    /**
     * id and tag are alternatives: toJson writes id when set and tag only otherwise, so a tag set
     * alongside an id is lost on serialisation.
     */
    private SubDeviceId id = null;
    private Integer tag = null;
    private boolean editable;
    /**
     * Stays null when the JSON has no Param key; callers of getParamMap must allow for null.
     */
    private Map<String, Integer> paramMap;

    /**
     * Constructor of IldaFunctionData without JSONObject parameter
     */
    public IldaFunctionData() {
    }

    /**
     * Constructor of IldaFunctionData with JSONObject parameter
     * @param interfaceJson the json object of IldaFunctionData
     * @throws JSONException the json exception
     */
    public IldaFunctionData(JSONObject interfaceJson) throws JSONException {
        // Name is required: getString throws JSONException when it is missing.
        this.name = interfaceJson.getString(NAME);

        // Id takes precedence; Tag is read only when Id is absent.
        if (interfaceJson.has(ID)) {
            this.id = ConfigJsonConverter.createSubDeviceId(interfaceJson.getJSONObject(ID));
        } else if (interfaceJson.has(TAG)) {
            this.tag = interfaceJson.getInt(TAG);
        }

        if (interfaceJson.has(PARAM)) {
            JSONArray jsonArray = interfaceJson.optJSONArray(PARAM);
            this.paramMap = new HashMap<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonElem = jsonArray.getJSONObject(i);
                // Each Param entry needs a string Name and an int Tag; a repeated name keeps the
                // last tag.
                this.paramMap.put(jsonElem.getString(NAME), jsonElem.getInt(TAG));
            }
        }
        // Editable defaults to false when absent.
        this.editable = interfaceJson.optBoolean(EDITABLE, false);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put(NAME, this.name);
        if (this.id != null) {
            json.put(ID, ConfigJsonConverter.toJson(this.id));
        } else if (this.tag != null) {
            json.put(TAG, this.tag);
        }

        if (this.paramMap != null && !this.paramMap.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, Integer> entry: this.paramMap.entrySet()) {
                JSONObject jsonElem = new JSONObject();
                jsonElem.put(NAME, entry.getKey());
                jsonElem.put(TAG, entry.getValue());
                jsonArray.put(jsonElem);
            }
            json.put(PARAM, jsonArray);
        }
        json.put(EDITABLE, this.editable);
        return json;
    }

    /**
     * Get the name of IldaFunctionData
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of IldaFunctionData
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the subdeviceID of IldaFunctionData
     */
    public SubDeviceId getId() {
        return id;
    }

    /**
     * Set the subdeviceID of IldaFunctionData
     * @param id the SubDeviceId to set
     */
    public void setId(SubDeviceId id) {
        this.id = id;
    }

    /**
     * Get the tag of IldaFunctionData
     */
    public Integer getTag() {
        return tag;
    }

    /**
     * Set the tag of IldaFunctionData
     * @param tag the tag to set
     */
    public void setTag(Integer tag) {
        this.tag = tag;
    }

    /**
     * Get the paramMap of IldaFunctionData
     */
    public Map<String, Integer> getParamMap() {
        return paramMap;
    }

    /**
     * Set the paramMap of IldaFunctionData
     * @param paramMap the paramMap to set
     */
    public void setParamMap(Map<String, Integer> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * Get editable state of IldaFunctionData
     */
    public final boolean isEditable() {
        return editable;
    }

    /**
     * Set the editable state of IldaFunctionData
     * @param editable editable state to set
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public IldaFunctionData clone() {
        // Copies through JSON, so the copy gets its own paramMap, but tag is dropped when id is
        // set, an empty paramMap comes back as null, and a null name makes this throw
        // JSONException.
        return new IldaFunctionData(this.toJson());
    }

    @Override
    public List<String> checkData() {
        List<String> errors = new ArrayList<>();
        // Check if the name is not null
        if (name == null || name.isEmpty()) {
            errors.add("Name is null or empty");
        }

        // Check if either id or tag is not null
        if (!Data.isSubDeviceIdValid(this.id) && this.tag == null) {
            errors.add("SubDeviceId or Tag is null or empty");
        }
        return errors;
    }
}
