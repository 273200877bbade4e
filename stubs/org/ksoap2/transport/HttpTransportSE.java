/*
 * Stand-in for kSOAP2's HttpTransportSE (org.ksoap2.transport; not served by any registry here):
 * one SOAP 1.1 call over HTTP POST. The request SoapObject is written as the body element
 * (nested SoapObjects as nested elements, other values as text); the answer's body element is
 * read back into SoapObjects the same way, a Fault into a SoapFault.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** Sends envelope.bodyOut and stores the answer's body element in envelope.bodyIn. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>");
        SoapObject body = (SoapObject) envelope.bodyOut;
        xml.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(body.getNamespace()).append("\">");
        writeProperties(xml, body);
        xml.append("</n0:").append(body.getName()).append("></soap:Body></soap:Envelope>");
        byte[] data = xml.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        c.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + code);
        }
        byte[] answer = readAll(in);
        c.disconnect();
        try {
            envelope.bodyIn = parse(answer);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("HTTP " + code + ": not a SOAP answer", e);
        }
    }

    private static void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value);
            } else if (value != null) {
                escape(xml, value.toString());
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static void escape(StringBuilder xml, String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '<') {
                xml.append("&lt;");
            } else if (ch == '>') {
                xml.append("&gt;");
            } else if (ch == '&') {
                xml.append("&amp;");
            } else {
                xml.append(ch);
            }
        }
    }

    private static Object parse(byte[] answer) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(answer));
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new IOException("no SOAP body");
        }
        Element first = firstChild(body, null);
        if (first == null) {
            return new SoapObject("", "Body");
        }
        if ("Fault".equals(localName(first))) {
            Element code = firstChild(first, "faultcode");
            Element text = firstChild(first, "faultstring");
            return new SoapFault(code == null ? "" : code.getTextContent(), text == null ? "" : text.getTextContent());
        }
        return read(first);
    }

    /** An element with child elements becomes a SoapObject; a leaf element its text. */
    private static Object read(Element element) {
        if (firstChild(element, null) == null) {
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), localName(element));
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element) {
                object.addProperty(localName((Element) n), read((Element) n));
            }
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element && (localName == null || localName.equals(localName((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
