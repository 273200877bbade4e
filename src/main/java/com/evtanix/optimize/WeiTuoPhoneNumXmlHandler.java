/*
 * SAX handler that takes the integer code attribute of ret elements inside wt_confirm_code and
 * stores it on the owner. A flag is set on entering wt_confirm_code and cleared on leaving it.
 * That flag decides which ret elements are read.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeiTuoPhoneNumXmlHandler extends DefaultHandler {
	final WeiTuoPhoneNumVerify owner;
	/**
	 * True only between the start and end tags of a wt_confirm_code element. A nested pair would
	 * clear it at the inner end tag.
	 */
	Boolean confirmingCode = false;
	
	public WeiTuoPhoneNumXmlHandler(WeiTuoPhoneNumVerify owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// Matching uses localName, which a SAX parser that is not namespace-aware may leave empty.
		if ("wt_confirm_code".equals(localName)) {
			this.confirmingCode = true;
		}
		// A ret element outside wt_confirm_code is ignored.
		if (confirmingCode && "ret".equals(localName)) {
			for (int i = 0; i < attributes.getLength(); ++i) {
				if ("code".equals(attributes.getLocalName(i))) {
					String code = attributes.getValue(i);
					try {
						// Each code attribute overwrites the stored result, so the last one read
						// wins. For example, "0" stores 0, while "ok" or an empty value stores -1.
						WeiTuoPhoneNumVerify.setResultCode(owner, Integer.parseInt(code));
					} catch (NumberFormatException e) {
						WeiTuoPhoneNumVerify.setResultCode(owner, -1);
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if ("wt_confirm_code".equals(localName)) {
			this.confirmingCode = false;
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
}
