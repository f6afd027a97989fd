package omc.spop.dynamicsql.sqlNodes.expression;

/**
 * @Description This Exception is raised when an operation is performed on an invalid expression
 */
public class InvalidExpressionException extends RuntimeException{
	/**
	 * Unchecked, so callers need not declare it; the message is the only detail carried.
	 */
	public InvalidExpressionException(String errorMsg) {
		super(errorMsg);
	}
}
