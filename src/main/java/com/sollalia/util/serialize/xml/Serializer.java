/*
 * Turns any bean into an indented XML string with commons-betwixt, writing into an in-memory
 * StringWriter.
 */
package com.sollalia.util.serialize.xml;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.betwixt.io.BeanWriter;
import org.xml.sax.SAXException;

/**
 * Serializes beans to XML with commons-betwixt.
 */
public final class Serializer {

    private Serializer() {
    }

    public static String serialize(Object bean) throws IOException, SAXException, IntrospectionException {
        StringWriter out = new StringWriter();
        BeanWriter writer = new BeanWriter(out);
        // With ID mapping off, the writer adds no id and idref attributes to the elements.
        writer.getBindingConfiguration().setMapIDs(false);
        writer.enablePrettyPrint();
        writer.write(bean);
        // Flushes so everything written reaches the StringWriter before its text is read.
        writer.flush();
        return out.toString();
    }
}
