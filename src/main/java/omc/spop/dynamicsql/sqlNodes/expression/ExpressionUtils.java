package omc.spop.dynamicsql.sqlNodes.expression;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

import omc.spop.dynamicsql.parameter.ParameterMap;

import ognl.AbstractMemberAccess;
import ognl.MemberAccess;
import ognl.Ognl;
import ognl.OgnlContext;
import ognl.OgnlOps;

/**
 * test 조건식을 OGNL 로 평가
 */

public class ExpressionUtils {
    /**
     * A test can reach only public members, such as a List's size(), never a private field.
     */
    private static final MemberAccess PUBLIC_MEMBER_ACCESS = new AbstractMemberAccess() {
        public boolean isAccessible(OgnlContext context, Object target, Member member, String propertyName) {
            return Modifier.isPublic(member.getModifiers());
        }
    };

    /**
     * True only where OGNL's value is true by its own rules; a name with nothing bound is null.
     */
    public static boolean isTrueExpression(String expression, ParameterMap parameterMap) {
        try {
            OgnlContext context = Ognl.createDefaultContext(parameterMap, PUBLIC_MEMBER_ACCESS);
            // Null is false, a number is true unless zero, and any other non-null object such as a
            // String is true.
            return OgnlOps.booleanValue(Ognl.getValue(Ognl.parseExpression(expression), context, parameterMap));
        } catch (Exception e) {
            // Parse and evaluation failures alike come out as this one unchecked exception,
            // carrying the expression text.
            throw new InvalidExpressionException("Invalid expression : " + expression + " (" + e.getMessage() + ")");
        }
    }
}
