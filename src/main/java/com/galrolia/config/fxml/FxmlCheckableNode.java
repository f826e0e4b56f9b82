/*
 * Holds one checkable FXML node's attributes, fixed at construction, plus a mutable selected flag
 * that notifies registered listeners when it changes. SignatureExclusionUtils overwrites the flag
 * by list position or through selectedCondition, then reads the filter tags, toggle group, tag and
 * tagWhenUnselected to build exclusion expressions.
 */
package com.galrolia.config.fxml;

import java.util.ArrayList;
import java.util.List;

public final class FxmlCheckableNode 
{
    /**
     * Listeners are called in registration order; duplicates are kept, so a listener added twice
     * is notified twice and removeListener drops only one copy.
     */
    private final List<FxmlCheckableNodeListener> listeners = new ArrayList<>();
    private final int index;
    private final String id;
    private final String tagName;
    /**
     * The only mutable state; change it through setSelected so that listeners see the change.
     */
    private boolean selected;
    /**
     * RadioButton nodes sharing a non-blank toggleGroup form one group in SignatureExclusionUtils:
     * unselected members contribute filterTag, and the selected member contributes filterTagOn.
     */
    private final String toggleGroup;
    private final String filterTag;
    private final String filterTagOn;
    private final String enabledCondition; // tag of another node that gates this one
    private final String selectedCondition; // boolean expression over fx:ids/tags; evaluated to compute 'selected'
    private final String tag;
    private final String tagWhenUnselected; //tag contributed to the active-condition set when this node is NOT selected
    private final String visibleCondition;
    private final String actionName;
    private final String actionLink;
    
    public void addListener(FxmlCheckableNodeListener listener) { listeners.add(listener); }

    public void removeListener(FxmlCheckableNodeListener listener) { listeners.remove(listener); }
    
	/**
	 * The shorter constructors delegate to the full one, leaving visibleCondition, actionName and
	 * actionLink null (the twelve-argument form supplies visibleCondition only).
	 */
	public FxmlCheckableNode(int index, String id, String tagName, boolean selected,
			String toggleGroup, String filterTag, String filterTagOn,
			String enabledCondition, String selectedCondition,
			String tag, String tagWhenUnselected) 
	{
        this(index, id, tagName, selected, toggleGroup, filterTag, filterTagOn,
             enabledCondition, selectedCondition, tag, tagWhenUnselected, null, null, null);
    }

    public FxmlCheckableNode(int index, String id, String tagName, boolean selected,
            String toggleGroup, String filterTag, String filterTagOn,
            String enabledCondition, String selectedCondition,
            String tag, String tagWhenUnselected, String visibleCondition) {
        this(index, id, tagName, selected, toggleGroup, filterTag, filterTagOn,
             enabledCondition, selectedCondition, tag, tagWhenUnselected, visibleCondition, null, null);
    }

    public FxmlCheckableNode(int index, String id, String tagName, boolean selected,
            String toggleGroup, String filterTag, String filterTagOn,
            String enabledCondition, String selectedCondition,
            String tag, String tagWhenUnselected, String visibleCondition,
            String actionName, String actionLink) {
        this.index = index;
        this.id = id;
        this.tagName = tagName;
        this.selected = selected;
        this.toggleGroup = toggleGroup;
        this.filterTag = filterTag;
        this.filterTagOn = filterTagOn;
        this.enabledCondition = enabledCondition;
        this.selectedCondition = selectedCondition;
        this.tag = tag;
        this.tagWhenUnselected = tagWhenUnselected;
        this.visibleCondition = visibleCondition;
        this.actionName = actionName;
        this.actionLink = actionLink;
    }

    public int getIndex() { return index; }
    public String getId() { return id; }
    public String getTagName() { return tagName; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) 
    {
    	// Setting the current value does nothing and fires no callbacks, so repeated calls with
    	// the same state are harmless.
    	if (this.selected != selected)
    	{
    		 // The field is updated before listeners run, so isSelected inside a callback already
    		 // returns the new value.
    		 this.selected = selected;
    		 // Iterating a snapshot lets a listener add or remove listeners during the callback
    		 // without a ConcurrentModificationException; such changes apply from the next change.
    		 for (FxmlCheckableNodeListener listener : new ArrayList<>(listeners))
     	     {
     	    	listener.onSelectionChanged(this, selected);
     	     }
    	}
    }
    public String getToggleGroup() { return toggleGroup; }
    public String getFilterTag() { return filterTag; }
    public String getFilterTagOn() { return filterTagOn; }
    public String getEnabledCondition() { return enabledCondition; }
    public String getSelectedCondition() { return selectedCondition; }
    public String getTag() { return tag; }
    public String getTagWhenUnselected() { return tagWhenUnselected; }
    public String getVisibleCondition() { return visibleCondition; }
    public String getActionName() { return actionName; }
    public String getActionLink() { return actionLink; }
}
