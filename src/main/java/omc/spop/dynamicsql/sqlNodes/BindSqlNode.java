/*
 * Decides whether a bind element is shown: always while the inherited BIND flag is set, otherwise
 * by evaluating its name attribute against the parameter map; a missing or blank name hides it.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;
import omc.spop.dynamicsql.sqlNodes.expression.ExpressionUtils;

import org.dom4j.Element;

public class BindSqlNode extends AbstractSqlNode {

	public BindSqlNode(Element element, ParameterMap parameterMap) {
		super(element, parameterMap);
	}

	public boolean display() {
		if (BIND)
			return true;
		else {
			String expression = element.attributeValue("name");
			if (expression != null && !expression.trim().isEmpty())
				return ExpressionUtils.isTrueExpression(element.attributeValue("name"), parameterMap);
			else
				return false;
		}
	}
}
