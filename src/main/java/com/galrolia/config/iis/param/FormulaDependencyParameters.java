/*
 * A dependency whose value comes from a formula over named variables, each variable bound to one
 * sub-device. Variables are read from the required Variables array, changed with addVariable and
 * removeVariable, and written back in toJson. getDependencies reports the bound devices, and visit
 * routes to visitFormula.
 */
package com.galrolia.config.iis.param;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.collection.WrappedCollection;
import com.galrolia.utils.lang.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormulaDependencyParameters extends DeviceDependencyParameters {

    private static final String VARIABLES = "Variables";
    private static final String VARIABLE = "Variable";
    private static final String DEVICE_ID = "DeviceId";

    /**
     * Keyed by variable name, so each name maps to exactly one device and adding an existing name
     * replaces its device.
     */
    private Map<String, SubDeviceId> nameToIdMap;


    public FormulaDependencyParameters() {
        nameToIdMap = new HashMap<>();
    }

    public FormulaDependencyParameters(JSONObject jsonData) throws JSONException {
        super(jsonData);
        nameToIdMap = new HashMap<>();
        // Variables is required and each element needs DeviceId and Variable. If a name repeats in
        // the array, the last entry wins.
        JSONArray variablesJson = jsonData.getJSONArray(VARIABLES);
        for (int i = 0; i < variablesJson.length(); ++i) {
            final JSONObject elemJson = variablesJson.getJSONObject(i);
            final SubDeviceId id = ConfigJsonConverter.createSubDeviceId(elemJson.getJSONObject(DEVICE_ID));
            final String variable = elemJson.getString(VARIABLE);
            addVariable(variable, id);
        }
    }

    /**
     * A fresh copy of the bound devices in HashMap order rather than JSON order. A device bound to
     * two names appears twice.
     */
    @Override
    public List<SubDeviceId> getDependencies() {
        return new ArrayList<>(nameToIdMap.values());
    }

    @Override
    public ParamGeneratorFunctionType getType() {
        return ParamGeneratorFunctionType.FORMULA;
    }

    public void addVariable(String var, SubDeviceId id) {
        nameToIdMap.put(var, id);
    }
    
    public void removeVariable(String variableName) {
    	nameToIdMap.remove(variableName);
    }

    /**
     * Each map entry becomes a pair with the device first and the variable name second, the
     * reverse of the map's key and value order.
     */
    public Collection<Pair<SubDeviceId, String>> getVariableNames() {
        return new WrappedCollection<>(nameToIdMap.entrySet(), e -> new Pair<>(e.getValue(), e.getKey()));
    }

    /**
     * This is the map's live key set, so removing a name from it also removes that variable.
     */
    public Collection<String> getNames(){
        return nameToIdMap.keySet();
    }

    @Override
    public <T> T visit(DeviceDependencyParamVisitor<T> visitor) {
        return visitor.visitFormula(this);
    }

    /**
     * Returns null when no variable has this name.
     */
    public SubDeviceId getId(String name) {
        return nameToIdMap.get(name);
    }

    /**
     * Variables are written in HashMap iteration order, so a load and save can reorder the array
     * without changing its meaning.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonData = super.toJson();
        JSONArray variablesJson = new JSONArray();
        for (Map.Entry<String, SubDeviceId> entry : nameToIdMap.entrySet()) {
            JSONObject elemJson = new JSONObject();
            elemJson.put(DEVICE_ID, ConfigJsonConverter.toJson(entry.getValue()));
            elemJson.put(VARIABLE, entry.getKey());
            variablesJson.put(elemJson);
        }
        jsonData.put(VARIABLES, variablesJson);
        return jsonData;
    }


}
