/*
 * Node contract; the shown callers ask display() first and use getFullText() only when it returns
 * true.
 */
package omc.spop.dynamicsql.sqlNodes;

public interface SqlNode {
    String parseText(String text);
    String getFullText();
    boolean display();
}
