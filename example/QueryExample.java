/*
 * Prints the SQL of three statements from the IqmsDao mapper: selectProgramList with a name and a
 * list bound, the same statement with nothing bound, and selectProgram with one value bound by
 * position.
 */
import java.util.Arrays;

import omc.spop.dynamicsql.QueryGenerator;

/**
 * Prints the SQL of the statements in omc/spop/dao/IqmsDao.xml beside this file.
 */
public class QueryExample {
    public static void main(String[] args) throws Exception {
        System.out.println(QueryGenerator.createNamedQuery("omc.spop.dao.IqmsDao", "selectProgramList")
                .setParameter("progNm", "toto")
                .setParameter("progIds", Arrays.asList("P001", "P002"))
                .getQueryString());
        System.out.println();
        // With nothing bound, any #{...} in the output is left as written, and the test
        // expressions see null for every name.
        System.out.println(QueryGenerator.createNamedQuery("omc.spop.dao.IqmsDao", "selectProgramList")
                .getQueryString());
        System.out.println();
        // Position 1 is stored under the name param1, so only a #{param1} placeholder in the
        // statement receives the 100.
        System.out.println(QueryGenerator.createNamedQuery("omc.spop.dao.IqmsDao", "selectProgram")
                .setParameter(1, 100)
                .getQueryString());
    }
}
