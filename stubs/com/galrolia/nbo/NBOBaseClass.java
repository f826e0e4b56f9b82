package com.galrolia.nbo;

/**
 * Stand-in for the maker's metadata objects, which are read from and written to XML. This
 * stand-in keeps the XML text it read and gives it back as it is; the flags of the maker's
 * methods change nothing here.
 */
public abstract class NBOBaseClass {
	private String xml;

	public abstract ENBOType getNBOType();

	public void fromXmlString(String xml, boolean flag) {
		this.xml = xml;
	}

	public String toXmlString(boolean flag) {
		return xml;
	}
}
