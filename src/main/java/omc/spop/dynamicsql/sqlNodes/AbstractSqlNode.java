package omc.spop.dynamicsql.sqlNodes;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 모든 tag 처리 node 의 기반
 * Text and CDATA are written with their #{name} placeholders bound; child elements are added
 * through SimpleSqlNodeFactory when their display() is true.
 */

public abstract class AbstractSqlNode implements SqlNode {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Group 1 runs up to the first closing brace, and the lookup trims it, so #{ name } binds as
     * name.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("#\\{([^}]*)\\}");

    /**
     * When set, every <if>, <when> and <bind> shows whatever its test.
     */
    public static boolean BIND = false;

    protected Element element;
    /**
     * This one map is handed to every child node, so a value set on the root is seen throughout
     * the tree.
     */
    protected ParameterMap parameterMap;

    public AbstractSqlNode(Element element, ParameterMap parameterMap) {
        this.element = element;
        this.parameterMap = parameterMap;
    }

    /**
     * Replaces each #{name} with the value bound under that name; one with nothing bound stays.
     */
    public String parseText(String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            Object value = parameterMap.get(matcher.group(1).trim());
            // A null value, bound or not, leaves the placeholder as written, for example #{owner}
            // in the output.
            String replacement = value == null ? matcher.group() : toSqlText(value);
            // quoteReplacement keeps $ and \ in a value from being read as group references.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * A String in single quotes, a List as its items joined by commas, anything else as it is.
     */
    private String toSqlText(Object value) {
        // For example, "toto" gives 'toto', [a, b] gives 'a','b', 100 gives 100 and true gives
        // true.
        if (value instanceof String)
            return "'" + value + "'";
        // Items recurse through the same rules, and an empty list gives no text.
        if (value instanceof List) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object item : (List<?>) value) {
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append(toSqlText(item));
            }
            return stringBuilder.toString();
        }
        return String.valueOf(value);
    }

    public String getFullText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Nodes come in document order; comments and processing instructions match no branch and
        // add nothing.
        for (Node node : element.content()) {
            if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                stringBuilder.append(parseText(node.getText()));
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {
                SqlNode sqlNode = SimpleSqlNodeFactory.getSqlNode((Element) node, parameterMap);
                // A child whose display() is false adds no text, but the text beside it stays.
                if (sqlNode.display())
                    stringBuilder.append(sqlNode.getFullText());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a new list in the same order and leaves the given list as it is.
     */
    protected List<Node> filterEmptyNodeList(List<Node> nodeList) {
        List<Node> filtered = new ArrayList<Node>();
        for (Node node : nodeList) {
            // elements and text that is not blank; comments add nothing
            if (node.getNodeType() == Node.ELEMENT_NODE || (node.getNodeType() == Node.TEXT_NODE
                    || node.getNodeType() == Node.CDATA_SECTION_NODE) && !node.getText().trim().isEmpty())
                filtered.add(node);
        }
        return filtered;
    }

    protected String ltrim(String text) {
        // Line breaks count as whitespace too, so "\n  AND a" becomes "AND a".
        return text.replaceAll("^\\s+", "");
    }

    protected String rtrim(String text) {
        return text.replaceAll("\\s+$", "");
    }
}
