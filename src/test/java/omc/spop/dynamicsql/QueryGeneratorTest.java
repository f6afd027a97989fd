/*
 * Checks SQL rendered from the IqmsDao mapper on the test classpath against expected strings. Each
 * case loads a fresh query, so no binding carries over from one test to another. The only shared
 * state is the static AbstractSqlNode.BIND, which one test sets and then resets. Some error cases
 * throw only at getQueryString, because tags and tests are evaluated there.
 */
package omc.spop.dynamicsql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import omc.spop.dynamicsql.parameter.exceptions.IllegalParameterIndexException;
import omc.spop.dynamicsql.sqlNodes.AbstractSqlNode;
import omc.spop.dynamicsql.sqlNodes.InvalidTagNameException;
import omc.spop.dynamicsql.sqlNodes.expression.InvalidExpressionException;
import omc.spop.dynamicsql.sqlQuery.SqlQuery;

import org.dom4j.DocumentException;
import org.junit.Test;

public class QueryGeneratorTest {

    /**
     * Reads and parses the mapper anew on each call.
     */
    private static SqlQuery query(String id) throws Exception {
        return QueryGenerator.createNamedQuery("omc.spop.dao.IqmsDao", id);
    }

    /**
     * Collapses each run of whitespace to one space, so "SELECT *\n    FROM program" compares as
     * "SELECT * FROM program" whatever the mapper's indentation.
     */
    private static void assertSql(String expected, SqlQuery sqlQuery) {
        assertEquals(expected, sqlQuery.getQueryString().replaceAll("\\s+", " "));
    }

    @Test
    public void statementAsWritten() throws Exception {
        assertSql("SELECT * FROM program WHERE prog_id < 10", query("selectPlain"));
    }

    @Test(expected = DocumentException.class)
    public void unknownIdThrows() throws Exception {
        // Thrown by createNamedQuery when no child of the mapper's root has this id.
        query("noSuchStatement");
    }

    @Test
    public void bindsByName() throws Exception {
        // A String is quoted, an int or boolean is written as it is, and each list item is quoted
        // and joined with commas; the unbound owner keeps its placeholder.
        assertSql("SELECT * FROM program WHERE prog_nm = 'toto' AND prog_id = 100 AND use_yn = true"
                + " AND prog_cd IN ('a','b') AND owner = #{owner}",
                query("selectByName").setParameter("progNm", "toto").setParameter("progId", 100)
                        .setParameter("useYn", true).setParameter("codes", Arrays.asList("a", "b")));
    }

    @Test
    public void bindsByPosition() throws Exception {
        // The 7 is stored as param1.
        assertSql("SELECT * FROM program WHERE prog_id = 7", query("selectByPosition").setParameter(1, 7));
    }

    @Test(expected = IllegalParameterIndexException.class)
    public void positionZeroThrows() throws Exception {
        // Thrown by ParameterMap.put before anything is rendered.
        query("selectByPosition").setParameter(0, 7);
    }

    @Test
    public void ifShownOrHiddenByItsTest() throws Exception {
        assertSql("SELECT * FROM program WHERE prog_nm = 'kim'", query("selectIf").setParameter("progNm", "kim"));
        // nothing bound, and the blank test hides its <if> too
        assertSql("SELECT * FROM program", query("selectIf"));
    }

    @Test(expected = InvalidExpressionException.class)
    public void malformedTestThrows() throws Exception {
        // The mapper loads without error; the failure comes when OGNL parses the test during
        // rendering.
        query("selectIfMalformed").getQueryString();
    }

    @Test
    public void whereDropsFirstAndOr() throws Exception {
        assertSql("SELECT * FROM program WHERE b = 2", query("selectWhere").setParameter("b", 2));
        // With nothing bound, the expected output has no WHERE left at all.
        assertSql("SELECT * FROM program", query("selectWhere"));
        // a first condition that only begins with the letters of "or" keeps them
        assertSql("SELECT * FROM program WHERE order_dt = 'x' AND color = 'red'", query("selectWhere").setParameter("d", "x"));
        // text beside the tags is kept
        assertSql("SELECT * FROM program WHERE use_yn = 'Y' AND a = 1", query("selectWhereText").setParameter("a", 1));
    }

    @Test
    public void trimAddsPrefixAndSuffixAndStripsOverrides() throws Exception {
        // a hidden child between two shown ones adds nothing
        assertSql("SELECT * FROM program WHERE ( a = 1 AND c = 3 )",
                query("selectTrim").setParameter("a", 1).setParameter("c", 3));
        assertSql("SELECT * FROM program WHERE a = 1 AND b = 2",
                query("selectTrimSuffix").setParameter("a", 1).setParameter("b", 2));
        assertSql("UPDATE program SET prog_nm = 'kim' WHERE prog_id = 7",
                query("updateProgram").setParameter("progNm", "kim").setParameter("progId", 7));
    }

    @Test
    public void chooseShowsFirstTrueWhenElseOtherwise() throws Exception {
        // The same statement gives a different branch for each value of kind.
        assertSql("SELECT * FROM program WHERE kind_ab = 1", query("selectChoose").setParameter("kind", "AB"));
        assertSql("SELECT * FROM program WHERE kind_other = 1", query("selectChoose").setParameter("kind", "Z"));
        // With kind unbound, OGNL sees null, and the output differs from the Z case above.
        assertSql("SELECT * FROM program WHERE 1 = 1", query("selectChoose"));
    }

    @Test
    public void includesSqlFragment() throws Exception {
        assertSql("SELECT prog_id, prog_nm FROM program", query("selectInclude"));
    }

    @Test
    public void bindShownWhenNameIsTrue() throws Exception {
        assertSql("SELECT * FROM program WHERE prog_nm = 'kim'", query("selectBind").setParameter("progNm", "kim"));
    }

    @Test
    public void selectKeyAddsNothing() throws Exception {
        // <selectKey> renders through EmptySqlNode, so only the INSERT text remains.
        assertSql("INSERT INTO program (prog_id) VALUES (7)", query("insertProgram").setParameter("progId", 7));
    }

    @Test
    public void bindFlagShowsEveryIf() throws Exception {
        // The flag is static and affects every node in the JVM; finally resets it even when the
        // assertion fails, so other tests see false.
        AbstractSqlNode.BIND = true;
        try {
            // Every <if> shows even with nothing bound, so its unbound placeholder stays as
            // #{progNm}.
            assertSql("SELECT * FROM program WHERE prog_nm = #{progNm} ORDER BY prog_id", query("selectIf"));
        } finally {
            AbstractSqlNode.BIND = false;
        }
    }

    @Test(expected = InvalidTagNameException.class)
    public void unknownTagThrows() throws Exception {
        // Thrown from SimpleSqlNodeFactory while rendering.
        query("selectUnknownTag").getQueryString();
    }
}
