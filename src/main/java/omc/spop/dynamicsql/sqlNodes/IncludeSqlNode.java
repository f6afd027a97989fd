/*
 * Replaces an include element with the query text of another named statement. display() must run
 * first, since it stores the refid attribute that getFullText() then resolves through
 * QueryGenerator in the fixed IqmsDao namespace.
 */
package omc.spop.dynamicsql.sqlNodes;

import omc.spop.dynamicsql.QueryGenerator;
import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * SQL 문을 재사용하기 위한 <include> tag 처리
 */

public class IncludeSqlNode extends AbstractSqlNode {
    private static final Logger logger = LoggerFactory.getLogger(IncludeSqlNode.class);
    /**
     * Null until display() copies the refid attribute.
     */
    private String refid;

    public IncludeSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public String getFullText() {
        try {
            return QueryGenerator.createNamedQuery("omc.spop.dao.IqmsDao", refid).getQueryString();
        } catch (DocumentException e) {
            // Parse failures are rethrown unchecked because SqlNode.getFullText declares no
            // checked exceptions.
            throw new IllegalStateException(e);
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean display() {
        setRefid(element.attributeValue("refid"));
        return true;
    }

    private String getRefid() {
        return refid;
    }

    private void setRefid(String refid) {
        this.refid = refid;
    }


}
