/*
 * Renders a where element. Text-only content becomes a line separator, 'WHERE ' and the parsed
 * text, with no stripping. Mixed content is walked in order; each child yielding non-empty text is
 * right-trimmed and written on its own line, and the first such child goes through firstMatch,
 * which writes 'WHERE ' and drops one leading 'and ' or 'or '.
 */
package omc.spop.dynamicsql.sqlNodes;

import java.util.Iterator;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * WHERE 문과 조건문 처리를 위한 <where> tag 처리
 */

public class WhereSqlNode extends AbstractSqlNode {

    public WhereSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public String getFullText() {
        StringBuilder stringBuilder = new StringBuilder();
        if(element.isTextOnly()) {
            return LINE_SEPARATOR + "WHERE " + parseText(element.getText());
        } else {
            // Child elements and the text beside them are walked in order.
            Iterator<Node> iterator = filterEmptyNodeList(element.content()).iterator();
            SqlNode sqlNode;
            String childText;
            boolean firstMatch = true;
            while(iterator.hasNext()) {
                Node node = iterator.next();
                if(node.getNodeType() == Node.ELEMENT_NODE) {
                    sqlNode = SimpleSqlNodeFactory.getSqlNode((Element) node, parameterMap);
                    childText = sqlNode.display() ? sqlNode.getFullText() : null;
                } else
                    childText = parseText(node.getText());
                // If no child yields text, nothing is appended and the result is an empty string
                // with no WHERE.
                if(childText == null || childText.isEmpty()) continue;
                childText = rtrim(childText);
                if(firstMatch) {
                    childText =  firstMatch(stringBuilder, childText);
                    firstMatch = false;
                }
                stringBuilder.append(childText).append(LINE_SEPARATOR);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Appends the WHERE keyword to the builder itself as a side effect, before the caller appends
     * the child text.
     */
    private String firstMatch(StringBuilder stringBuilder, String childText) {
        String tempFirstChildText = "";
        int firstMatchIndex = -1;
        String FIRST_MATCH_AND = "and ";
        String FIRST_MATCH_OR = "or ";
        stringBuilder.append(LINE_SEPARATOR);
        stringBuilder.append("WHERE ");
        try {
            tempFirstChildText = ltrim(childText);
            // The check runs on left-trimmed, lower-cased text, so 'ORDER BY x' is kept since it
            // lacks 'or '; for '  AND a = 1', indexOf finds 'and ' at 2 and the result is '  '
            // plus ' a = 1', keeping the space after the keyword.
            if(tempFirstChildText.toLowerCase().startsWith(FIRST_MATCH_AND)) {
                firstMatchIndex = childText.toLowerCase().indexOf(FIRST_MATCH_AND);
                if(firstMatchIndex == 0)
                    childText = childText.substring(3);
                else if(firstMatchIndex > 0)
                    childText = childText.substring(0, firstMatchIndex) +
                            childText.substring(firstMatchIndex + (FIRST_MATCH_AND.length()-1));
            } else if(tempFirstChildText.toLowerCase().startsWith(FIRST_MATCH_OR)) {
                firstMatchIndex = childText.toLowerCase().indexOf(FIRST_MATCH_OR);
                if(firstMatchIndex == 0)
                    childText = childText.substring(2);
                else if(firstMatchIndex > 0)
                    childText = childText.substring(0, firstMatchIndex) +
                            childText.substring(firstMatchIndex + (FIRST_MATCH_OR.length()-1));
            }
        } catch(Exception e) {e.printStackTrace();}
        // On any exception the stack trace is printed and the text as modified so far is returned.
        return childText;
    }

    public boolean display() { return true;  }
}
