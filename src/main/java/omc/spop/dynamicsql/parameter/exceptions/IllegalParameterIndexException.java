package omc.spop.dynamicsql.parameter.exceptions;

/**
 * 파라메터의 인덱스가 지정된 범위내에 있는지 체크
 */

public class IllegalParameterIndexException extends RuntimeException {
    @Override
    public String getMessage() {
        // The range is 1 to Integer.MAX_VALUE, so parameter indexes are one-based and zero is
        // rejected.
        return "The Index for the parameter should range from 1 to " + Integer.MAX_VALUE;
    }
}
