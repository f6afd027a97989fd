/*
 * Serves as the root node for one statement element. The setParameter overloads fill the
 * ParameterMap that every child node shares, and getQueryString renders the whole tree from it.
 * Each setter returns this so calls can be chained. The text is rebuilt on every getQueryString
 * call, so only values set before that call appear in its output.
 */
package omc.spop.dynamicsql.sqlQuery;

import java.util.List;

import omc.spop.dynamicsql.parameter.ParameterMap;
import omc.spop.dynamicsql.sqlNodes.AbstractSqlNode;

import org.dom4j.Element;

/**
 * statement element 를 root node 로 하는 SqlQuery
 */

public class SqlQueryImpl extends AbstractSqlNode implements SqlQuery {

    /**
     * The map given here is the one passed down to each child node created while rendering.
     */
    public SqlQueryImpl(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public SqlQuery setParameter(int position, String parameter) {
        // Positions are stored as "param" + position, so position 2 becomes param2; a position
        // below 1 throws IllegalParameterIndexException.
        parameterMap.put(position, parameter);
        return this;
    }

    public SqlQuery setParameter(int position, int parameter) {
        parameterMap.put(position, parameter);
        return this;
    }

    public SqlQuery setParameter(int position, boolean parameter) {
        parameterMap.put(position, parameter);
        return this;
    }

    public SqlQuery setParameter(int position, List<String> parameter) {
        parameterMap.put(position, parameter);
        return this;
    }

    public SqlQuery setParameter(String name, String parameter) {
        // Setting a name again replaces its earlier value.
        parameterMap.put(name, parameter);
        return this;
    }

    public SqlQuery setParameter(String name, boolean parameter) {
        parameterMap.put(name, parameter);
        return this;
    }

    public SqlQuery setParameter(String name, int parameter) {
        parameterMap.put(name, parameter);
        return this;
    }

    public SqlQuery setParameter(String name, List<String> parameter) {
        parameterMap.put(name, parameter);
        return this;
    }

    public String getQueryString() {
        // Only the leading and trailing whitespace from the mapper's layout is removed; line
        // breaks inside the statement stay.
        return getFullText().trim();
    }

    public boolean display() {
        // The statement itself is always rendered.
        return true;
    }
}
