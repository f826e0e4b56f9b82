/*
 * Plain mutable holder of string metadata for one FXML node; every field starts null, and setters
 * store values as given, without trimming, parsing or validation. Its fields line up by name with
 * the galrolia.fxml.* constants in SignatureExclusionUtils, except the toggle-group name, with
 * filterTagOn matching PROP_FILTER_TAG_ON, whose key is galrolia.fxml.filterTagWhenSelected.
 */
package com.galrolia.config.fxml;

/**
 * Holds the galrolia.fxml.* userData property values of an FXML node.
 */
public class NodeMeta
{
	private String tag;
	private String visibleCondition;
	private String enabledCondition;
	private String actionName;
	private String actionLink;
	private String filterTag;
	private String filterTagOn;
	private String selectedCondition;
	/**
	 * In SignatureExclusionUtils the same-named node value joins the active-condition set only
	 * while that node is unselected, trimmed first and ignored if blank.
	 */
	private String tagWhenUnselected;
	/**
	 * Layout values stay raw strings here; any conversion to numbers or alignment values is left
	 * to whoever reads them.
	 */
	private String layoutSpacing;
	private String layoutPadding;
	private String layoutAlignment;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getVisibleCondition() {
		return visibleCondition;
	}

	public void setVisibleCondition(String visibleCondition) {
		this.visibleCondition = visibleCondition;
	}

	public String getEnabledCondition() {
		return enabledCondition;
	}

	public void setEnabledCondition(String enabledCondition) {
		this.enabledCondition = enabledCondition;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getActionLink() {
		return actionLink;
	}

	public void setActionLink(String actionLink) {
		this.actionLink = actionLink;
	}

	public String getFilterTag() {
		return filterTag;
	}

	public void setFilterTag(String filterTag) {
		this.filterTag = filterTag;
	}

	public String getFilterTagOn() {
		return filterTagOn;
	}

	public void setFilterTagOn(String filterTagOn) {
		this.filterTagOn = filterTagOn;
	}

	public String getSelectedCondition() {
		return selectedCondition;
	}

	public void setSelectedCondition(String selectedCondition) {
		this.selectedCondition = selectedCondition;
	}

	public String getLayoutSpacing() {
		return layoutSpacing;
	}

	public void setLayoutSpacing(String layoutSpacing) {
		this.layoutSpacing = layoutSpacing;
	}

	public String getLayoutPadding() {
		return layoutPadding;
	}

	public void setLayoutPadding(String layoutPadding) {
		this.layoutPadding = layoutPadding;
	}

	public String getLayoutAlignment() {
		return layoutAlignment;
	}

	public void setLayoutAlignment(String layoutAlignment) {
		this.layoutAlignment = layoutAlignment;
	}

	public String getTagWhenUnselected() {
		return tagWhenUnselected;
	}

	public void setTagWhenUnselected(String tagWhenUnselected) {
		this.tagWhenUnselected = tagWhenUnselected;
	}
}
