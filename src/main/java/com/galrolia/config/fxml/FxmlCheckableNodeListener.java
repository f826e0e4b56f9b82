/*
 * Callback that FxmlCheckableNode.setSelected invokes only when a node's selection actually flips.
 */
package com.galrolia.config.fxml;

@FunctionalInterface
public interface FxmlCheckableNodeListener 
{
	void onSelectionChanged(FxmlCheckableNode node, boolean selected);
}
