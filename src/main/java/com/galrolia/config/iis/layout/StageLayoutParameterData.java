package com.galrolia.config.iis.layout;

import org.json.JSONObject;

/**
 * The stage controls placed as one parameter of the layout; like DRIM it holds no state.
 */
public class StageLayoutParameterData extends LayoutParameterData {
    @Override
    public String getId() { return "STAGE"; }
    @Override
    public String getType() { return "STAGE"; }
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("type", getType());
        return json;
    }
    @Override
    public void fromJson(JSONObject json) {
        // Nothing to restore for StageLayoutParameterData
    }
    @Override
    public LayoutParameterData copy() {
        return new StageLayoutParameterData();
    }
}
