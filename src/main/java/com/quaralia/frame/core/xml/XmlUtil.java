/*
 * Finds the first element with a given local name in XML text by regex and plain string search,
 * with no parser. It returns the element's inner content, its decoded text, or the whole element.
 * All three public methods share find, which yields four offsets into the input; null input, no
 * match or no end tag gives "".
 */
package com.quaralia.frame.core.xml;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按节点名在XML文本（也可以是片段）中取第一个匹配的节点，节点名可带命名空间前缀。没有该节点时返回""。
 */
public class XmlUtil {

    /**
     * 节点的内容，含子节点的XML
     */
    public static String getNodeValue(String xml, String nodeName) {
        int[] range = find(xml, nodeName);
        return range == null ? "" : xml.substring(range[1], range[2]);
    }

    /**
     * 节点的文本：去掉首尾空白和CDATA，还原转义字符
     */
    public static String getNodeText(String xml, String nodeName) {
        String value = getNodeValue(xml, nodeName).trim();
        if (value.startsWith("<![CDATA[") && value.endsWith("]]>")) {
            // Content wrapped whole in CDATA is returned as is, minus the 9-character opener and
            // 3-character closer, with no entity decoding.
            return value.substring(9, value.length() - 3);
        }
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * 节点本身的XML，含起止标签
     */
    public static String getNodeXml(String xml, String nodeName) {
        int[] range = find(xml, nodeName);
        return range == null ? "" : xml.substring(range[0], range[3]);
    }

    /**
     * 返回{起始标签开始, 内容开始, 内容结束, 结束标签结束}
     */
    private static int[] find(String xml, String nodeName) {
        if (xml == null) {
            return null;
        }
        // Group 1 is an optional prefix such as "soap:", group 2 the attributes after whitespace,
        // group 3 a self-closing slash; because whitespace, '/' or '>' must follow the name,
        // "<Name>" matches but "<NameList>" does not.
        Matcher m = Pattern.compile("<([\\w.-]+:)?" + Pattern.quote(nodeName) + "(\\s[^>]*?)?(/?)>").matcher(xml);
        if (!m.find()) {
            return null;
        }
        // A self-closing tag has no content, so the content range collapses to the tag's end.
        if ("/".equals(m.group(3))) {
            return new int[]{m.start(), m.end(), m.end(), m.end()};
        }
        // The close tag reuses the prefix of the open tag, and the first such close tag after it
        // ends the node, with no count of nesting.
        String close = "</" + (m.group(1) == null ? "" : m.group(1)) + nodeName + ">";
        int end = xml.indexOf(close, m.end());
        if (end < 0) {
            return null;
        }
        return new int[]{m.start(), m.end(), end, end + close.length()};
    }
}
