/*
 * Parses FXML text into a DOM and walks every element in document order, nested ones included. It
 * keeps only elements whose tag name is CheckBox, RadioButton or ToggleButton, and turns each into
 * an FxmlCheckableNode whose index is its position among the checkable nodes alone. A node's
 * selected state comes from its own "selected" attribute. Its toggle group and other galrolia
 * values come from the attributes of its first direct properties child. The finished list is
 * wrapped unmodifiable, so callers can change node state but not which nodes there are.
 */
package com.galrolia.config.fxml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The checkable nodes (CheckBox, RadioButton, ToggleButton) of an FXML document, in document order.
 * Their galrolia.fxml.* values are read where the FXML loader takes a node's properties from: the
 * attributes of the node's {@code <properties>} child, e.g.
 * {@code <CheckBox fx:id="laser" selected="true"><properties galrolia.fxml.filterTag="LASER"/></CheckBox>}.
 */
public final class FxmlCheckableLayout
{
    /**
     * The parser's tag names are compared exactly as written, so a prefixed or differently cased
     * tag is not taken as checkable.
     */
    private static final Set<String> CHECKABLE_TAGS = Set.of("CheckBox", "RadioButton", "ToggleButton");

    /**
     * Position i holds the node whose index is i, because each index is taken from the list size
     * just before the add.
     */
    private final List<FxmlCheckableNode> nodes;

    private FxmlCheckableLayout(List<FxmlCheckableNode> nodes)
    {
        this.nodes = nodes;
    }

    /**
     * @throws IllegalArgumentException when the content is not well-formed XML
     */
    public static FxmlCheckableLayout parse(String fxmlContent)
    {
        NodeList elements;
        try {
            // getElementsByTagName("*") returns every element in preorder, the root included, so
            // checkables nested inside containers are found in the order they appear in the text.
            elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(fxmlContent)))
                    .getElementsByTagName("*");
        } catch (Exception e) {
            // Parser configuration, I/O and syntax errors all end here, so an unclosed root such
            // as "<VBox>" gives IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException("Malformed FXML: " + e.getMessage(), e);
        }
        List<FxmlCheckableNode> nodes = new ArrayList<>();
        for (int i = 0; i < elements.getLength(); i++)
        {
            // The cast holds because getElementsByTagName yields only Element nodes.
            Element element = (Element) elements.item(i);
            // Skipped elements take no index: in the sample layout the Label between "auto" and
            // "cooling" leaves "cooling" at index 4.
            if (!CHECKABLE_TAGS.contains(element.getTagName())) continue;
            Element properties = propertiesOf(element);
            NodeMeta meta = readMeta(properties);
            // getAttribute gives "" for a missing "selected", which parseBoolean reads as false.
            // The check ignores case, so "TRUE" is true and any other text is false.
            nodes.add(new FxmlCheckableNode(nodes.size(), attribute(element, "fx:id"), element.getTagName(),
                    Boolean.parseBoolean(element.getAttribute("selected")),
                    attribute(properties, SignatureExclusionUtils.PROP_TOGGLE_GROUP),
                    meta.getFilterTag(), meta.getFilterTagOn(), meta.getEnabledCondition(),
                    meta.getSelectedCondition(), meta.getTag(), meta.getTagWhenUnselected(),
                    meta.getVisibleCondition(), meta.getActionName(), meta.getActionLink()));
        }
        // The wrap happens only after the loop, so the list can no longer change once parse
        // returns.
        return new FxmlCheckableLayout(Collections.unmodifiableList(nodes));
    }

    /**
     * The nodes in document order; node i has index i.
     */
    public List<FxmlCheckableNode> getNodes()
    {
        return nodes;
    }

    /**
     * Only direct children are searched, and the first properties element wins; text and comment
     * children fail the instanceof test and are passed over.
     */
    private static Element propertiesOf(Element element)
    {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element childElement && "properties".equals(childElement.getTagName()))
                return childElement;
        }
        return null;
    }

    /**
     * With no properties child every attribute call below gets a null element, so all values are
     * null.
     */
    private static NodeMeta readMeta(Element properties)
    {
        NodeMeta meta = new NodeMeta();
        meta.setFilterTag(attribute(properties, SignatureExclusionUtils.PROP_FILTER_TAG));
        meta.setFilterTagOn(attribute(properties, SignatureExclusionUtils.PROP_FILTER_TAG_ON));
        meta.setEnabledCondition(attribute(properties, SignatureExclusionUtils.PROP_ENABLED_CONDITION));
        meta.setSelectedCondition(attribute(properties, SignatureExclusionUtils.PROP_SELECTED_CONDITION));
        meta.setTag(attribute(properties, SignatureExclusionUtils.PROP_TAG));
        meta.setTagWhenUnselected(attribute(properties, SignatureExclusionUtils.PROP_TAG_WHEN_UNSELECTED));
        meta.setVisibleCondition(attribute(properties, SignatureExclusionUtils.PROP_VISIBLE_CONDITION));
        meta.setActionName(attribute(properties, SignatureExclusionUtils.PROP_ACTION_NAME));
        meta.setActionLink(attribute(properties, SignatureExclusionUtils.PROP_ACTION_LINK));
        return meta;
    }

    /**
     * Null when the element or its attribute is absent.
     */
    private static String attribute(Element element, String name)
    {
        // hasAttribute keeps an absent attribute (null) apart from one written as empty (""),
        // which getAttribute alone would merge.
        return element != null && element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
