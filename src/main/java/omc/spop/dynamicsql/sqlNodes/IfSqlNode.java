/*
 * Decides whether an if element's body is shown. While the inherited BIND flag is set it always
 * is; otherwise the test attribute is logged at debug level and evaluated against the parameter
 * map by ExpressionUtils.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;
import omc.spop.dynamicsql.sqlNodes.expression.ExpressionUtils;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <if> tag 처리
 */

public class IfSqlNode extends AbstractSqlNode {
    private static final Logger logger = LoggerFactory.getLogger(AbstractSqlNode.class);

    public IfSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public boolean display() {
        if (BIND)
            return true;
        else {
            String expression = element.attributeValue("test");
            logger.debug("IfSqlNode.display() expression : {}", expression);
            // A missing or blank test hides the body rather than reaching the evaluator.
            if (expression != null && !expression.trim().isEmpty())
                return ExpressionUtils.isTrueExpression(element.attributeValue("test"), parameterMap);
            else
                return false;
        }
    }
}
