/*
 * parseList builds a DOM tree, walks two levels below the root and hands every element name and
 * text pair to setField, which assigns it by reflection.
 */
package com.quaralia.frame.core.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * XML转实体：根节点下的每个子节点生成一个实体，其子节点的文本写入同名（不区分大小写）的String字段
 */
public class BeanParser {

    /**
     * Any exception, such as malformed XML or a class without an accessible no-argument
     * constructor, is printed and the beans built before it are returned.
     */
    public static <T> List<T> parseList(String xml, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            NodeList items = doc.getDocumentElement().getChildNodes();
            for (int i = 0; i < items.getLength(); i++) {
                Node item = items.item(i);
                // Skips whitespace text and comments between items.
                if (item.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                T bean = cls.newInstance();
                NodeList props = item.getChildNodes();
                for (int j = 0; j < props.getLength(); j++) {
                    Node prop = props.item(j);
                    if (prop.getNodeType() == Node.ELEMENT_NODE) {
                        // For <Rows><Row><Title>abc</Title></Row></Rows> this yields one bean
                        // whose public String field title is abc; getTextContent joins all nested
                        // text.
                        setField(bean, prop.getNodeName(), prop.getTextContent());
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void setField(Object bean, String name, String value) throws IllegalAccessException {
        // Only public fields, including inherited ones, are searched; non-String fields and
        // unmatched names are ignored, and a repeated child name overwrites the earlier value.
        for (Field field : bean.getClass().getFields()) {
            if (field.getName().equalsIgnoreCase(name) && field.getType() == String.class) {
                field.set(bean, value);
                return;
            }
        }
    }
}
