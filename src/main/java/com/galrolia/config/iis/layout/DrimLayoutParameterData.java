/*
 * Layout parameter with no payload: its id and type are both the fixed string "DRIM", it writes
 * only its type, restores nothing, and copy returns a fresh empty instance.
 */
package com.galrolia.config.iis.layout;

import org.json.JSONObject;

public class DrimLayoutParameterData extends LayoutParameterData {
    @Override
    public String getId() { return "DRIM"; }
    @Override
    public String getType() { return "DRIM"; }
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("type", getType());
        return json;
    }
    @Override
    public void fromJson(JSONObject json) {
        // Nothing to restore for DrimLayoutParameterData
    }
    @Override
    public LayoutParameterData copy() {
        return new DrimLayoutParameterData();
    }
}
