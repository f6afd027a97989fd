package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;

/***
 * <choose> tag 처리
 */
public class ChooseSqlNode extends AbstractSqlNode {
    public ChooseSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    /**
     * The text of the first <when> or <otherwise> that shows, else nothing.
     */
    public String getFullText() {
        // Children are tried in document order, so an <otherwise> placed before a <when> hides
        // that <when>.
        for (Element child : element.elements()) {
            SqlNode sqlNode = SimpleSqlNodeFactory.getSqlNode(child, parameterMap);
            if (sqlNode.display())
                return sqlNode.getFullText();
        }
        return "";
    }

    /**
     * The <choose> always shows; only its children decide the text.
     */
    public boolean display() {
        return true;
    }
}
