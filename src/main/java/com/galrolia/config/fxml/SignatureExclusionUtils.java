package com.galrolia.config.fxml;

import com.galrolia.api.ConnectionDescription;
import com.galrolia.api.DeviceDescription;
import com.galrolia.api.DriverDescription;
import com.galrolia.api.ESubDeviceLabelVector;
import com.galrolia.api.FunctionDescription;
import com.galrolia.api.FunctionDescriptionVector;
import com.galrolia.api.GalroliaBoxDriverDescription;
import com.galrolia.api.SubDeviceDescription;
import com.galrolia.api.SubDeviceGroupDescription;
import com.galrolia.api.UShortVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Utility methods for computing which sub-device tags are banned in a device signature
 * based on the current state of a FXML layout content.
 *
 * This class bridges the {@link FxmlCheckableLayout} FXML parser with the
 * Galrolia API's {@link DeviceDescription}.
 *
 * A sub-device is banned when its tags (see {@link #extractTags}) match any
 * filter / filter-when-selected expression.
 */
public final class SignatureExclusionUtils {

    // -----------------------------------------------------------------
    // FXML property name constants (extension galrolia.fxml.*)
    // -----------------------------------------------------------------
    /** FXML filter tag property name (applied when the node is not selected) */
    public static final String PROP_FILTER_TAG = "galrolia.fxml.filterTag";

    /** FXML filter tag for when selected property name */
    public static final String PROP_FILTER_TAG_ON = "galrolia.fxml.filterTagWhenSelected";

    /** FXML enabled-condition property name */
    public static final String PROP_ENABLED_CONDITION = "galrolia.fxml.enabledCondition";

    /** FXML tag property name */
    public static final String PROP_TAG = "galrolia.fxml.tag";

    /** FXML radio-button toggle group name */
    public static final String PROP_TOGGLE_GROUP = "galrolia.fxml.toggleGroupName";

    /** FXML selected-condition property name (boolean expression over fx:ids/tags; feeds the selected state) */
    public static final String PROP_SELECTED_CONDITION = "galrolia.fxml.selectedCondition";

    /** FXML visibleCondition property name */
    public static final String PROP_VISIBLE_CONDITION = "galrolia.fxml.visibleCondition";

    /** FXML tagWhenUnselected: tag contributed to the active-condition set when the node is NOT selected */
    public static final String PROP_TAG_WHEN_UNSELECTED = "galrolia.fxml.tagWhenUnselected";

    /** FXML actionName property name */
    public static final String PROP_ACTION_NAME = "galrolia.fxml.actionName";

    /** FXML actionLink property name */
    public static final String PROP_ACTION_LINK = "galrolia.fxml.actionLink";

    /** FXML layoutSpacing property name */
    public static final String PROP_LAYOUT_SPACING = "galrolia.fxml.layoutSpacing";

    /** FXML layoutPadding property name */
    public static final String PROP_LAYOUT_PADDING = "galrolia.fxml.layoutPadding";

    /** FXML layoutAlignment property name */
    public static final String PROP_LAYOUT_ALIGNMENT = "galrolia.fxml.layoutAlignment";

    /**
     * Static methods only; the private constructor prevents instances.
     */
    private SignatureExclusionUtils()
    {
        // utility class
    }

    /**
     * Computes the list of banned sub-device signature tags based on a FXML content and current selections.
     *
     * For every sub-device in every group of the device, it builds the tag set
     * (labels + connection type + group name + subdevice name + derived tags)
     * and checks whether any filter expression matches.
     *
     * @param dd		 the device description
     * @param fxmlContent the raw FXML content string
     * @param selectedStates a list of boolean values corresponding to each checkable FXML node in 
     *        document order (index 0, 1, 2, ...). If {@code null}, the FXML {@code selected}
     *        attribute values are used; nodes beyond its size keep their FXML state.
     * @return a List of banned sub-device tags; never {@code null}.
     */
    public static List<Integer> computeBannedSubDeviceTags(
            DeviceDescription dd,
            String fxmlContent,
            List<Boolean> selectedStates)
    {
        // A null provider adds no extra tags, so only the model-level tags are matched.
        return computeBannedSubDeviceTags(dd, fxmlContent, selectedStates, null);
    }

    /**
     * Variant of {@link #computeBannedSubDeviceTags(DeviceDescription, String, List)}
     * that additionally incorporates extra tags for each sub-device.
     *
     * The extra tags are merged into the tag set before the filter expressions are
     * evaluated against it. A {@code null} provider behaves exactly like the
     * three-argument overload.
     *
     * @param dd               the device description
     * @param fxmlContent      the raw FXML content string
     * @param selectedStates   checkable-node selection states (see three-argument overload)
     * @param extraTagsProvider function returning the extra tags for a sub-device, or
     *                          {@code null} to skip; may itself return {@code null}
     * @return a List of banned sub-device signature tags
     */
    public static List<Integer> computeBannedSubDeviceTags(
            DeviceDescription dd,
            String fxmlContent,
            List<Boolean> selectedStates,
            BiFunction<DeviceDescription, SubDeviceDescription, Set<String>> extraTagsProvider)
    {
        // Empty set: no condition is active until a node is selected, or is unselected and carries
        // a tagWhenUnselected.
        return computeBannedSubDeviceTags(dd, fxmlContent, selectedStates, extraTagsProvider, Collections.emptySet());
    }

    /**
     * Full overload: in addition to the extra-tags provider, {@code activeConditions}
     * carries always-active condition identifiers that seed the active-condition set
     * (see {@link #collectFxmlExclusionExpressions(String, List, Set)}).
     *
     * @param dd                 the device description
     * @param fxmlContent        the raw FXML content string
     * @param selectedStates     checkable-node selection states (see three-argument overload)
     * @param extraTagsProvider  see {@link #computeBannedSubDeviceTags(DeviceDescription, String, List, BiFunction)}
     * @param activeConditions   ids always active for selectedCondition evaluation; {@code null} = none
     * @return a List of banned sub-device signature tags
     */
    public static List<Integer> computeBannedSubDeviceTags(
            DeviceDescription dd,
            String fxmlContent,
            List<Boolean> selectedStates,
            BiFunction<DeviceDescription, SubDeviceDescription, Set<String>> extraTagsProvider,
            Set<String> activeConditions)
    {
        // This list is returned on every path, so callers never get null.
        List<Integer> banned = new ArrayList<>();
        if (dd == null) return banned;

        List<String> fxmlExclusions = collectFxmlExclusionExpressions(fxmlContent, selectedStates, activeConditions);
        // With no expressions nothing can be banned, so the sub-device walk is skipped.
        if (fxmlExclusions.isEmpty()) return banned;

        // Result order follows group order, then sub-device order within each group. A sub-device
        // is added at most once, but equal tags from different sub-devices are not merged.
        for (SubDeviceGroupDescription sdgd : dd.getSubDeviceGroupDescriptionList())
        {
            for (SubDeviceDescription sdd : sdgd.getSubDeviceDescriptionList())
            {
            	// Labels + connection type
                Set<String> deviceTags = extractTags(dd, sdgd, sdd, extraTagsProvider);

                // Evaluate each FXML exclusion expression: if ANY matches -> banned
                for (String expr : fxmlExclusions)
                {
                    if (evaluateFilterExpression(expr, deviceTags))
                    {
                        banned.add(sdd.getTag());
                        break; // no need to check more expressions for this device
                    }
                }
            }
        }

        return banned;
    }


    /**
     * Evaluates a FXML filter expression using the Boolean expression parser.
     * Returns true if the expression matches (sub-device should be excluded).
     */
    private static boolean evaluateFilterExpression(String expression, Set<String> deviceTags)
    {
        // A blank or malformed filter never bans. evaluateCondition treats the same inputs as
        // true.
        if (expression == null || expression.isBlank()) {
            return false; // empty filter -> does NOT exclude
        }
        try 
    	{
            // An identifier is true exactly when the tag set contains it, so matching is
            // case-sensitive and whole-string: "s7" does not match "s70".
            return BooleanExprParser.parse(expression).evalWithFolding(deviceTags::contains);
        } catch (Exception e)
    	{
            // Malformed expression: consider it as non-matching
            return false;
        }
    }

    // -----------------------------------------------------------------
    // Tag extraction from device description model
    // -----------------------------------------------------------------
    /**
     * Extracts the tag set for a given sub-device from the Galrolia API model.
     * Only static model-level tags (labels, connection type, group name, name).
     */
    public static Set<String> extractTags(
    		DeviceDescription dd,
            SubDeviceGroupDescription sdgd,
            SubDeviceDescription sdd)
    {
        return extractTags(dd, sdgd, sdd, null);
    }

    /**
     * Extracts the tag set for a given sub-device, merging in any extra tags.
     *
     * @param dd               the device description
     * @param sdgd             the sub-device group
     * @param sdd              the sub-device
     * @param extraTagsProvider extra per-subdevice tags, or {@code null}
     * @return mutable set of all computed tags
     */
    public static Set<String> extractTags(
    		DeviceDescription dd,
            SubDeviceGroupDescription sdgd,
            SubDeviceDescription sdd,
            BiFunction<DeviceDescription, SubDeviceDescription, Set<String>> extraTagsProvider)
	{
        // Insertion-ordered and duplicate-free. A tag that comes from both the provider and the
        // model is kept once, at the provider's position.
        Set<String> tags = new LinkedHashSet<>();

        // Extra tags first
        if (extraTagsProvider != null) 
    	{
            Set<String> extra = extraTagsProvider.apply(dd, sdd);
            if (extra != null) tags.addAll(extra);
        }

        // Sub-device labels

        ESubDeviceLabelVector sdLabels = sdd.getLabelList();
        // Labels contribute their toString form, so filter expressions must spell labels that way.
        for (int li = 0; li < sdLabels.size(); li++) tags.add(sdLabels.get(li).toString());

        // Connection type
        tags.addAll(getConnectionTypes(dd, sdd));

        // Group Name & Subdevice name
        String groupName = sdgd.getName();
        int gTag = sdgd.getTag();
        // A blank group name falls back to the tag: group 3 yields "Group 3 (g3)" and a named
        // group yields "Lasers (g3)". Both also get "g3" below.
        if (groupName == null || groupName.isBlank())
        	groupName = "Group " + gTag;
        tags.add(groupName + " (g" + gTag + ")");
        String sdName = sdd.getName();
        int sdTagInt = sdd.getTag();
        // An unnamed sub-device gets no named tag, only "s" plus its tag, e.g. "s7".
        if (sdName != null && !sdName.isBlank()) 
        	tags.add(sdName + " (s" + sdTagInt + ")");

        // Tag labels
        tags.add("g" + gTag);
        tags.add("s" + sdTagInt);

        return tags;
    }
    
    public static Set<String> getConnectionTypes(DeviceDescription dd, SubDeviceDescription sdd)
    {
        // Connection type
        Set<String> types = new LinkedHashSet<>();
        // Any exception ends collection early. The types found up to that point are returned
        // instead of the exception propagating.
        try {
        	if (dd.getDriverDescription() == null) return types;
            GalroliaBoxDriverDescription boxDriverDesc =
                    DriverDescription.castToGalroliaBoxDriverDescription(dd.getDriverDescription());
            // If the cast yields null, the sub-device contributes no connection types.
            if (boxDriverDesc == null)
        	   return types;

            FunctionDescriptionVector functions = sdd.getFunctions();
            for (int i = 0; i < functions.size(); i++) {
                FunctionDescription fd = functions.get(i);
                if (fd == null) continue;
                UShortVector connections = fd.getConnections();
                for (int j = 0; j < connections.size(); j++) {
                    int connTag = connections.get(j);
                    ConnectionDescription connDesc = boxDriverDesc.getConnectionDescription(connTag);
                    // Connections with no description or no type are skipped. A type shared by
                    // several connections is added once.
                    if (connDesc != null && connDesc.getType() != null)
                        types.add(connDesc.getType().toString());
                }
            }
        } catch (Exception e) {
            // ignored: returns the types collected so far
        }
        return types;
    }


    /**
     * Collects all filter and filter-when-selected expressions from FXML checkable
     * nodes, using the FXML {@code selected} attribute values.
     *
     * @param fxmlContent  raw FXML content string
     * @return list of FXML filter expressions (may be empty)
     */
    public static List<String> collectFxmlExclusionExpressions(String fxmlContent)
    {
        return collectFxmlExclusionExpressions(fxmlContent, null);
    }

    public static List<String> collectFxmlExclusionExpressions(String fxmlContent, List<Boolean> selectedStates)
    {
        return collectFxmlExclusionExpressions(fxmlContent, selectedStates, Collections.emptySet());
    }

    /**
     * Variant that evaluates each node's selectedCondition as an expression over
     * fx:ids and tags. The set of active conditions is seeded by {@code activeConditions}
     * and then grown with the id and tag of each selected node; unselected nodes
     * contribute their {@code tagWhenUnselected}.
     *
     * selectedConditions are evaluated against the active set computed at the start of
     * each pass, for up to three passes or until no selection changes.
     */
    public static List<String> collectFxmlExclusionExpressions(String fxmlContent, List<Boolean> selectedStates, Set<String> activeConditions) 
    {
        List<String> exclusions = new ArrayList<>();
        // Null or blank content yields an empty list without parsing.
        if (fxmlContent == null || fxmlContent.isBlank()) return exclusions;
        // Normalised so the set copies below need no null check.
        if (activeConditions == null) activeConditions = Collections.emptySet();

        FxmlCheckableLayout layout = FxmlCheckableLayout.parse(fxmlContent);
        List<FxmlCheckableNode> nodes = layout.getNodes();

        // Apply explicit states
        Set<FxmlCheckableNode> stateSupplied = new HashSet<>();
        if (selectedStates != null) 
        {
            // States are applied by position. Extra entries are ignored, and nodes past the end of
            // the list keep their FXML value. Each change fires that node's listeners.
            for (int i = 0; i < nodes.size() && i < selectedStates.size(); i++) 
            {
                nodes.get(i).setSelected(selectedStates.get(i));
                // This set works by identity, since FxmlCheckableNode does not override equals or
                // hashCode. Nodes in it are never changed by selectedCondition below.
                stateSupplied.add(nodes.get(i));
            }
        }

        // selected-conditions resolve against the ACTIVE condition set: seeded with the
        // always-active ids, grown by the tags of selected nodes.
        // Resolved with a bounded iteration so conditions can reference each other's states.
        for (int pass = 0; pass < 3; pass++) 
		{
            boolean changed = false;
            Set<String> activeIds = new HashSet<>(activeConditions);
            for (FxmlCheckableNode node : nodes) 
            {
                if (node.isSelected())
				{
                    String id = node.getId();
                    // Ids and tags are trimmed and share one namespace, so a condition name
                    // matches either.
                    if (id != null && !id.isBlank()) activeIds.add(id.trim());
                    String tag = node.getTag();
                    if (tag != null && !tag.isBlank()) activeIds.add(tag.trim());
                } else 
				{
                    // An unselected node adds only its tagWhenUnselected, never its id or tag.
                    String tagWhenUnsel = node.getTagWhenUnselected();
                    if (tagWhenUnsel != null && !tagWhenUnsel.isBlank()) activeIds.add(tagWhenUnsel.trim());
                }
            }
            for (FxmlCheckableNode node : nodes)
            {
                if (stateSupplied.contains(node)) continue; // explicit states win
                String selCond = node.getSelectedCondition();
                if (selCond == null || selCond.isBlank()) continue;
                // A malformed condition evaluates to true, so it selects the node.
                boolean eval = evaluateCondition(selCond, activeIds);
                if (node.isSelected() != eval) {
                    node.setSelected(eval);
                    changed = true;
                }
            }
            if (!changed) break;
        }

        // Active-identifier set after resolution: ids and tags of selected nodes,
        // tagWhenUnselected of unselected nodes, seeded with the always-active ids.
        Set<String> activeIds = new HashSet<>(activeConditions);
        for (FxmlCheckableNode node : nodes) 
        {
            if (node.isSelected()) {
                String id = node.getId();
                if (id != null && !id.isBlank()) activeIds.add(id.trim());
                String tag = node.getTag();
                if (tag != null && !tag.isBlank()) activeIds.add(tag.trim());
            } else {
                String tagWhenUnsel = node.getTagWhenUnselected();
                if (tagWhenUnsel != null && !tagWhenUnsel.isBlank()) activeIds.add(tagWhenUnsel.trim());
            }
        }

        // Keys are the untrimmed tags. When several nodes share a tag, the last one in document
        // order wins.
        Map<String, Integer> tagToIndex = new LinkedHashMap<>();
        for (int i = 0; i < nodes.size(); i++) {
            String tag = nodes.get(i).getTag();
            if (tag != null && !tag.isBlank()) tagToIndex.put(tag, i);
        }

        // Group radio nodes by their toggle group
        // group name -> list of node indices sharing the same toggle group
        Map<String, List<Integer>> toggleGroups = new LinkedHashMap<>();
        for (int i = 0; i < nodes.size(); i++) {
            FxmlCheckableNode node = nodes.get(i);
            // Only RadioButton nodes with a non-blank group are grouped. Any other node, even one
            // carrying a toggle group, takes the standalone path below. Group names are compared
            // untrimmed.
            if ("RadioButton".equals(node.getTagName())) {
                String grp = node.getToggleGroup();
                if (grp != null && !grp.isBlank()) {
                    toggleGroups.computeIfAbsent(grp, k -> new ArrayList<>()).add(i);
                }
            }
        }

        // Collect FXML filter expressions for each toggle group
        Set<Integer> handledByGroup = new HashSet<>();
        for (Map.Entry<String, List<Integer>> entry : toggleGroups.entrySet()) {
        	// Collect all checkable nodes within a Radio group
            List<Integer> members = entry.getValue();
            // Only the first selected member in document order counts. Any other selected member
            // is handled as unselected and emits its filterTag.
            int selectedIdx = -1;
            for (int idx : members) {
                if (nodes.get(idx).isSelected()) { selectedIdx = idx; break; }
            }

            // Parent filter propagation: when the parent node referenced by a
            // member's enabledCondition carries a filterTag, every emitted member
            // expression below gets scoped with AND.
            String parentFilterTag = null;
            // The first member whose enabledCondition resolves to a node with a filterTag sets the
            // scope for the whole group. Example: parent filterTag "Laser" and member filterTag
            // "g2" give "(Laser) && (g2)".
            for (int idx : members)
            {
                String enabledCond = nodes.get(idx).getEnabledCondition();
                if (enabledCond == null || enabledCond.isBlank()) continue;
                Integer parentIdx = tagToIndex.get(enabledCond.trim());
                if (parentIdx == null) continue; // no node carries that tag
                String pft = nodes.get(parentIdx).getFilterTag();
                if (pft != null && !pft.isBlank())
                {
                    parentFilterTag = pft.trim();
                    break;
                }
            }

            // Filter of each non-selected member
            for (int idx : members)
            {
                FxmlCheckableNode node = nodes.get(idx);
                // With no selected member, every member's filterTag is emitted and no filterTagOn
                // is.
                if (idx == selectedIdx) continue;

                String ft = node.getFilterTag();
                if (ft != null && !ft.isBlank())
                {
                    String expr = ft.trim();
                    if (parentFilterTag != null && !parentFilterTag.isBlank())
                        expr = "(" + parentFilterTag.trim() + ") && (" + expr + ")";
                    exclusions.add(expr);
                }
            }

            // Exclusion expression of the selected member
            if (selectedIdx >= 0)
            {
                FxmlCheckableNode selectedNode = nodes.get(selectedIdx);
                String filterTagOn = selectedNode.getFilterTagOn();
                if (filterTagOn != null && !filterTagOn.isBlank())
                {
                    String expr = filterTagOn.trim();
                    if (parentFilterTag != null && !parentFilterTag.isBlank())
                        expr = "(" + parentFilterTag.trim() + ") && (" + expr + ")";
                    exclusions.add(expr);
                }
            }

            // Marks the members so the standalone loop skips them. A group with no filters still
            // claims its members.
            handledByGroup.addAll(members);
        }

        // Exclusion expression for nodes outside toggle groups
        for (int i = 0; i < nodes.size(); i++) {
            // Standalone expressions are emitted after all groups, in document order. List order
            // only decides which expression matches a sub-device first.
            if (!handledByGroup.contains(i))
            {
                FxmlCheckableNode node = nodes.get(i);
                boolean selected = node.isSelected();

                // To be applied if FALSE
                if (!selected)
                {
	                String filterTag = node.getFilterTag();
	                if (filterTag != null && !filterTag.isBlank())
	                    exclusions.add(filterTag.trim());
	                //not in a toggle group -> no parent prefixing
                }

                // To be applied if TRUE
                if (selected)
                {
                    String filterTagOn = node.getFilterTagOn();
                    if (filterTagOn != null && !filterTagOn.isBlank())
                        exclusions.add(filterTagOn.trim());
                }
            }
        }

        return exclusions;
    }

    /**
     * Evaluates a condition string as a boolean expression over the set of
     * active condition identifiers. Missing or blank condition -> true.
     * Malformed expressions evaluate to true.
     */
    private static boolean evaluateCondition(String condition, Set<String> activeIds)
    {
        // Blank conditions count as met; the caller here already skips blank ones.
        if (condition == null || condition.isBlank()) return true;
        try {
            return BooleanExprParser.parse(condition).evalWithFolding(activeIds::contains);
        } catch (Exception e) {
            System.err.println("[SignatureExclusionUtils] malformed condition '" + condition + "': " + e.getMessage());
            // A malformed condition is reported on standard error and counts as met, so a typo
            // selects the node rather than failing the whole computation.
            return true;
        }
    }

}
