/*
 * Node for a foreach element that is always displayed; it overrides no text method, so its text
 * comes entirely from the inherited AbstractSqlNode behaviour.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForEachSqlNode extends AbstractSqlNode {
    private static final Logger logger = LoggerFactory.getLogger(AbstractSqlNode.class);

    public ForEachSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public boolean display() {
        return true;
    }
}
