/*
 * Turns one mapper element into the SqlNode that renders it, choosing by tag name alone.
 * AbstractSqlNode and ChooseSqlNode call it for each child element while text is being built, so
 * any tag a statement contains must have a branch here.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.Element;

/**
 * tag 이름에 맞는 node 생성
 */

public class SimpleSqlNodeFactory {

    /**
     * A new node is built on each call, and it gets the caller's ParameterMap rather than a copy
     * of it.
     */
    public static SqlNode getSqlNode(Element element, ParameterMap parameterMap) {
        String name = element.getName();
        // Names are compared case-sensitively, so <IF> or any unlisted tag throws
        // InvalidTagNameException. This happens only when the text is built in getQueryString, not
        // when createNamedQuery returns the query.
        if ("if".equals(name))
            return new IfSqlNode(element, parameterMap);
        else if ("where".equals(name))
            return new WhereSqlNode(element, parameterMap);
        else if ("trim".equals(name))
            return new TrimSqlNode(element, parameterMap);
        else if ("include".equals(name))
            return new IncludeSqlNode(element, parameterMap);
        else if ("bind".equals(name))
            return new BindSqlNode(element, parameterMap);
        else if ("foreach".equals(name))
            return new ForEachSqlNode(element, parameterMap);
        else if ("when".equals(name))
            return new WhenSqlNode(element, parameterMap);
        else if ("choose".equals(name))
            return new ChooseSqlNode(element, parameterMap);
        else if ("otherwise".equals(name))
            return new OtherwiseSqlNode(element, parameterMap);
        else if ("selectKey".equals(name))
            // <selectKey> adds no text to its statement
            return new EmptySqlNode(element, parameterMap);
        else
            throw new InvalidTagNameException("Invalid tag name : " + name);
    }
}
