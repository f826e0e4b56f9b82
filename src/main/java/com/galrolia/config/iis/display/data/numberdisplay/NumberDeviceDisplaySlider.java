/*
 * Shared base of the horizontal and vertical slider number displays. It holds an optional value
 * converter, a length, a list of marker sub-device ids, an export-only visibility flag and an
 * optional color. The JSON constructor and toJson use the same key constants, so what toJson
 * writes can be parsed back by a subclass constructor.
 */
package com.galrolia.config.iis.display.data.numberdisplay;

import com.galrolia.api.SubDeviceId;
import com.galrolia.config.converter.json.ConfigJsonConverter;
import com.galrolia.utils.converter.DoubleConverter;
import com.galrolia.utils.json.JsonConvertible;

import java.util.List;

import javafx.scene.paint.Color;

import org.json.JSONObject;

public abstract class NumberDeviceDisplaySlider extends NumberDeviceDisplay {
	/**
	 * Parsing and writing both use these constants, so changing one key string changes both
	 * directions together, including the "Exponantial" spelling that the type value must match
	 * exactly.
	 */
	private static final String SLIDER_CONVERTER = "SliderConverter";
    private static final String TYPE = "Type";
    private static final String EXPONENTIAL = "Exponantial";
    private static final String MID_VALUE = "MidValue";
    private static final String SLIDER_LENGTH = "SliderLength";
    private static final String SLIDER_MARK_DISCRIMINANTS = "SliderMarkerDiscriminants";
    private static final String SLIDER_VISIBLE_EXPORT_MODE_ONLY = "SliderVisibleExportModeOnly";
    private static final String SLIDER_COLOR = "SliderColor";

    private DoubleConverter sliderConverter;
	private double sliderLength;
	private List<SubDeviceId> sliderMarkDiscriminants;
	private boolean sliderVisibleExportModeOnly;
	/**
	 * Null means no color; toJson then leaves the key out.
	 */
	private Color sliderColor = null;
	
	protected NumberDeviceDisplaySlider() {
		
	}
	
	protected NumberDeviceDisplaySlider(JSONObject json) {
		// Optional parsing for slider converter
        if (json.has(SLIDER_CONVERTER)) {
    		JSONObject converterJson = json.getJSONObject(SLIDER_CONVERTER);
            String typeString = converterJson.getString(TYPE);

            if (EXPONENTIAL.equals(typeString)) {
            	this.sliderConverter = new DoubleConverter.ExponantialConverter(converterJson.getDouble(MID_VALUE));
            }
        }

        // Optional parsing for slider length
        this.sliderLength = json.optDouble(SLIDER_LENGTH, -1);

        this.sliderMarkDiscriminants = JsonConvertible.getList(json.optJSONArray(SLIDER_MARK_DISCRIMINANTS), ConfigJsonConverter::createSubDeviceId);
        
        this.sliderVisibleExportModeOnly = json.optBoolean(SLIDER_VISIBLE_EXPORT_MODE_ONLY, false);

        // Optional parsing for slider color
        if (json.has(SLIDER_COLOR)) {
        	// Color.web parses CSS-style strings such as "#ff0000ff", the form that toJson writes.
        	this.sliderColor = Color.web(json.getString(SLIDER_COLOR));
        }
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
        // Add slider converter
        if(this.sliderConverter instanceof DoubleConverter.ExponantialConverter converter) {
        	JSONObject jsonConverter = new JSONObject();
        	jsonConverter.put(TYPE, EXPONENTIAL);
			jsonConverter.put(MID_VALUE, converter.getValueMid());
            json.put(SLIDER_CONVERTER, jsonConverter);
        }

        // Add slider length
        json.put(SLIDER_LENGTH, this.sliderLength);

        // Add slider marker discriminants
        if (this.sliderMarkDiscriminants != null && !this.sliderMarkDiscriminants.isEmpty()) {
            json.put(SLIDER_MARK_DISCRIMINANTS, JsonConvertible.toJsonArray(this.sliderMarkDiscriminants, ConfigJsonConverter::toJson));
        }

        // Add slider visible export mode only
        json.put(SLIDER_VISIBLE_EXPORT_MODE_ONLY, this.sliderVisibleExportModeOnly);

        // Add slider color if not null
        if (this.sliderColor != null) {
            // JavaFX Color.toString gives "0xrrggbbaa", for example opaque red "0xff0000ff", which
            // becomes "#ff0000ff" and is read back by Color.web.
            json.put(SLIDER_COLOR, this.sliderColor.toString().replace("0x", "#"));  // Replace 0x with # in hex format
        }
        
        return json;
	}

	public DoubleConverter getSliderConverter() {
		return sliderConverter;
	}

	public void setSliderConverter(DoubleConverter sliderConverter) {
		this.sliderConverter = sliderConverter;
	}

	public double getSliderLength() {
		return sliderLength;
	}

	public void setSliderLength(double sliderLength) {
		this.sliderLength = sliderLength;
	}

	public List<SubDeviceId> getSliderMarkDiscriminants() {
		return sliderMarkDiscriminants;
	}

	public void setSliderMarkDiscriminants(List<SubDeviceId> sliderMarkDiscriminants) {
		this.sliderMarkDiscriminants = sliderMarkDiscriminants;
	}

	public boolean isSliderVisibleExportModeOnly() {
		return sliderVisibleExportModeOnly;
	}

	public void setSliderVisibleExportModeOnly(boolean sliderVisibleExportModeOnly) {
		this.sliderVisibleExportModeOnly = sliderVisibleExportModeOnly;
	}
	
	public void setSliderColor(Color sliderColor) {
		this.sliderColor = sliderColor;
	}
	
	public Color getSliderColor() {
		return this.sliderColor;
	}


}
