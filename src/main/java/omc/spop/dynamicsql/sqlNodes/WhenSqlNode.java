/*
 * Decides whether a when element is shown: always while the inherited BIND flag is set, otherwise
 * its test attribute goes straight to ExpressionUtils without the blank check IfSqlNode makes.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;
import omc.spop.dynamicsql.sqlNodes.expression.ExpressionUtils;

import org.dom4j.Element;

/***
 * <when> tag 처리
 */
public class WhenSqlNode extends AbstractSqlNode {
    public WhenSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public boolean display() {
        if (BIND)
            return true;
        else
            return ExpressionUtils.isTrueExpression(element.attributeValue("test"), parameterMap);
    }
}
