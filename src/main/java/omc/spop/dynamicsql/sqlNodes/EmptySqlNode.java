/*
 * Node that is always displayed yet adds nothing, since getFullText returns an empty string
 * whatever the element contains.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;

public class EmptySqlNode extends AbstractSqlNode {

	public EmptySqlNode(Element element, ParameterMap parameterMap) {
		super(element, parameterMap);
	}

	@Override
	public String getFullText() {
		return "";
	}

	public boolean display() {
		return true;
	}
}
