/*
 * Unchecked exception that only hands its message to RuntimeException.
 */
package omc.spop.dynamicsql.sqlNodes;

public class InvalidTagNameException extends RuntimeException {
    public InvalidTagNameException(String message) {
        super(message);
    }
}
