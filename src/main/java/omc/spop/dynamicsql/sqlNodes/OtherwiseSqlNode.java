package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;

/***
 * <otherwise> tag 처리
 */
public class OtherwiseSqlNode extends AbstractSqlNode {
    public OtherwiseSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    /**
     * Always shown; <choose> reaches it only when no <when> before it shows.
     */
    public boolean display() {
        // Its text is its content with placeholders bound, as for any other node.
        return true;
    }
}
