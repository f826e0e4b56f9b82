/*
 * One visit overload per concrete kind; each shown subclass's visit calls back the overload for
 * its own class.
 */
package com.galrolia.config.iis.display.data;

public interface DeviceDataVisitor<T> {
	public T visit(NumberDeviceData numberDeviceData);
	public T visit(StateDeviceData stateDeviceData);
	public T visit(StringDeviceData stringDeviceData);
	public T visit(SwitcherDeviceData switcherDeviceData);
	public T visit(ButtonDeviceData buttonDeviceData);
	public T visit(VoidDeviceData voidDeviceData);
}
