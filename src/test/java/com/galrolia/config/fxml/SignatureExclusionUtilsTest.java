/*
 * Exercises the fxml package on one shared layout: the exclusion expressions collected under
 * default, explicit and always-active states; node parsing and change notification; the banning of
 * sub-device tags on a described device; and the boolean expression parser's precedence and
 * errors.
 */
package com.galrolia.config.fxml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrolia.api.ConnectionDescription;
import com.galrolia.api.DeviceDescription;
import com.galrolia.api.DriverDescription;
import com.galrolia.api.FunctionDescription;
import com.galrolia.api.GalroliaBoxDriverDescription;
import com.galrolia.api.SubDeviceDescription;
import com.galrolia.api.SubDeviceGroupDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SignatureExclusionUtilsTest {

    /**
     * Five checkables and one Label: a selected "laser" checkbox that sets tag LASER_ON, the
     * "colour" radio group with "red" selected and enabled by LASER_ON, an "auto" toggle selected
     * by a condition, and a "cooling" checkbox whose filter is an expression. The &amp;&amp; is
     * the XML escape of &&, so the condition reads "laser && !green".
     */
    private static final String FXML = """
            <?xml version="1.0" encoding="UTF-8"?>
            <?import javafx.scene.control.*?>
            <VBox xmlns:fx="http://javafx.com/fxml">
              <CheckBox fx:id="laser" selected="true">
                <properties galrolia.fxml.tag="LASER_ON" galrolia.fxml.filterTag="LASER"/>
              </CheckBox>
              <RadioButton fx:id="red" selected="true">
                <properties galrolia.fxml.toggleGroupName="colour" galrolia.fxml.enabledCondition="LASER_ON"
                            galrolia.fxml.filterTag="Red" galrolia.fxml.filterTagWhenSelected="!Red"/>
              </RadioButton>
              <RadioButton fx:id="green">
                <properties galrolia.fxml.toggleGroupName="colour" galrolia.fxml.filterTag="Green"/>
              </RadioButton>
              <ToggleButton fx:id="auto">
                <properties galrolia.fxml.selectedCondition="laser &amp;&amp; !green" galrolia.fxml.filterTagWhenSelected="Manual"/>
              </ToggleButton>
              <Label text="not checkable"/>
              <CheckBox fx:id="cooling">
                <properties galrolia.fxml.filterTag="s7 || Cooler || g3"/>
              </CheckBox>
            </VBox>
            """;

    /**
     * The default run keeps the document's own selected attributes and lets conditions decide
     * "auto".
     */
    @Test
    void exclusionExpressionsFollowTheToggleGroupParentFilterExplicitStatesAndConditions()
    {
        // "auto" is selected by its condition, "red" is the selected member of the group, which is
        // scoped by the filter tag of the node its enabledCondition names.
        assertEquals(List.of("(LASER) && (Green)", "(LASER) && (!Red)", "Manual", "s7 || Cooler || g3"),
                SignatureExclusionUtils.collectFxmlExclusionExpressions(FXML));
        // With explicit states the result loses "Manual" and the group's expressions change to
        // "(LASER) && (Red)" and plain "LASER".
        assertEquals(List.of("(LASER) && (Red)", "LASER", "s7 || Cooler || g3"),
                SignatureExclusionUtils.collectFxmlExclusionExpressions(FXML, List.of(false, false, true)));
        // An always-active id takes part in the conditions.
        assertEquals(List.of("(LASER) && (Green)", "(LASER) && (!Red)", "s7 || Cooler || g3"),
                SignatureExclusionUtils.collectFxmlExclusionExpressions(FXML, null, Set.of("green")));
    }

    /**
     * Reads the shared layout's nodes, then shows that a listener only hears changes of state.
     */
    @Test
    void nodesAreReadInDocumentOrderAndTellTheirListenersOfRealChanges()
    {
        List<FxmlCheckableNode> nodes = FxmlCheckableLayout.parse(FXML).getNodes();
        assertEquals(List.of("laser", "red", "green", "auto", "cooling"), nodes.stream().map(FxmlCheckableNode::getId).toList());
        // "green" is the third checkable, so its index is 2.
        FxmlCheckableNode green = nodes.get(2);
        assertEquals(2, green.getIndex());
        assertEquals("RadioButton", green.getTagName());
        assertEquals("colour", green.getToggleGroup());
        assertEquals("LASER_ON", nodes.get(1).getEnabledCondition());

        List<Boolean> changes = new ArrayList<>();
        green.addListener((node, selected) -> changes.add(selected));
        green.setSelected(true);
        // Setting the state it already has sends nothing, which is why the list holds only true
        // then false.
        green.setSelected(true);
        green.setSelected(false);
        assertEquals(List.of(true, false), changes);
        assertThrows(IllegalArgumentException.class, () -> FxmlCheckableLayout.parse("<VBox>"));
    }

    /**
     * Builds a device whose box describes only connection 1, as "Cooler", with three groups:
     * lasers (tag 1), a blank-named group (tag 2) and cameras (tag 3).
     */
    @Test
    void subDevicesAreBannedThroughLabelsConnectionTypesAndTags()
    {
        GalroliaBoxDriverDescription box = new GalroliaBoxDriverDescription();
        box.addConnectionDescription(1, new ConnectionDescription("Cooler"));
        DeviceDescription device = new DeviceDescription(box);
        SubDeviceGroupDescription lasers = new SubDeviceGroupDescription("Lasers", 1);
        for (String colour : List.of("Red", "Green")) {
            // The tag is the name's length: Red is 3 and Green is 5.
            SubDeviceDescription laser = new SubDeviceDescription(colour, colour.length());
            laser.getLabelList().addAll(List.of("LASER", colour));
            lasers.getSubDeviceDescriptionList().add(laser);
        }
        SubDeviceGroupDescription unnamed = new SubDeviceGroupDescription(" ", 2);
        SubDeviceDescription fan = new SubDeviceDescription("Fan", 8);
        FunctionDescription cooling = new FunctionDescription();
        cooling.getConnections().addAll(List.of(1, 2));
        fan.getFunctions().add(cooling);
        // Tags 7 (no name), 8 (the fan, on connections 1 and 2) and 6 (Pump).
        unnamed.getSubDeviceDescriptionList().addAll(List.of(new SubDeviceDescription(null, 7), fan, new SubDeviceDescription("Pump", 6)));
        SubDeviceGroupDescription cameras = new SubDeviceGroupDescription("Cameras", 3);
        cameras.getSubDeviceDescriptionList().add(new SubDeviceDescription("Cam", 9));
        device.getSubDeviceGroupDescriptionList().addAll(List.of(lasers, unnamed, cameras));

        // Connection 2 has no description, so only "Cooler" comes from the fan's connections. The
        // blank group name gives way to "Group 2 (g2)". The copy into an ArrayList makes the
        // comparison depend on order.
        assertEquals(List.of("Cooler", "Group 2 (g2)", "Fan (s8)", "g2", "s8"),
                new ArrayList<>(SignatureExclusionUtils.extractTags(device, unnamed, fan)));
        // A plain driver description yields no connection types.
        assertTrue(SignatureExclusionUtils.getConnectionTypes(new DeviceDescription(new DriverDescription()), fan).isEmpty());

        // Green (tag 5) by the group's filters, 7 by its tag, the fan by its connection type and
        // the camera by its group.
        assertEquals(List.of(5, 7, 8, 9), SignatureExclusionUtils.computeBannedSubDeviceTags(device, FXML, null));
        // With green selected, red (tag 3) is banned instead.
        assertEquals(List.of(3, 7, 8, 9), SignatureExclusionUtils.computeBannedSubDeviceTags(device, FXML, List.of(true, false, true)));
        // A layout with no checkable nodes bans nothing.
        assertTrue(SignatureExclusionUtils.computeBannedSubDeviceTags(device, "<VBox/>", null).isEmpty());
    }

    /**
     * With a and c true, "b || a && !b" is b || (a && !b), which is true. "(b || a) && !c" is true
     * && false, which is false.
     */
    @Test
    void expressionsFollowPrecedenceAndRejectMalformedText()
    {
        Set<String> tags = Set.of("a", "c");
        assertTrue(BooleanExprParser.parse("b || a && !b").evalWithFolding(tags::contains));
        assertFalse(BooleanExprParser.parse("(b || a) && !c").evalWithFolding(tags::contains));
        assertTrue(BooleanExprParser.parse("!!c").evalWithFolding(tags::contains));
        // "" and ")" fail with "identifier expected", "a &&" lacks an operand and "(a" lacks ')'.
        // In "a & c" and "a c" parsing stops after "a", so the leftover '&' or 'c' is unexpected.
        for (String malformed : List.of("", "a &&", "(a", "a & c", "a c", ")")) {
            assertThrows(IllegalArgumentException.class, () -> BooleanExprParser.parse(malformed), malformed);
        }
    }
}
