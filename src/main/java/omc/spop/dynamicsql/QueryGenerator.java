package omc.spop.dynamicsql;

import java.net.URL;

import omc.spop.dynamicsql.parameter.ParameterMap;
import omc.spop.dynamicsql.sqlQuery.SqlQuery;
import omc.spop.dynamicsql.sqlQuery.SqlQueryImpl;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * mapper XML 의 statement 를 SqlQuery 로 생성
 */

public class QueryGenerator {

    /**
     * Reads the mapper of the namespace from the classpath (omc.spop.dao.IqmsDao is
     * omc/spop/dao/IqmsDao.xml) and returns the statement whose id attribute is id.
     */
    public static SqlQuery createNamedQuery(String namespace, String id) throws DocumentException, SAXException {
        String resource = namespace.replace('.', '/') + ".xml";
        // A class loader resolves names from the classpath root, so the path takes no leading
        // slash.
        URL url = QueryGenerator.class.getClassLoader().getResource(resource);
        if (url == null)
            throw new DocumentException("Mapper not found : " + resource);

        SAXReader reader = new SAXReader();
        // mapper 의 DOCTYPE 이 가리키는 외부 DTD 는 읽지 않는다
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = reader.read(url);
        // Only direct children of the root are searched, and the first matching id wins, so a
        // later duplicate is never reached.
        for (Element element : document.getRootElement().elements()) {
            // An element without an id attribute never matches, and each match gets a fresh
            // ParameterMap, so queries share no bindings.
            if (id.equals(element.attributeValue("id")))
                return new SqlQueryImpl(element, new ParameterMap());
        }
        throw new DocumentException("Statement not found : " + namespace + "." + id);
    }
}
