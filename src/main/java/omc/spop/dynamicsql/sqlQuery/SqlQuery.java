/*
 * Declares a query contract whose setParameter overloads bind string, int, boolean or string-list
 * values by position or by name, each returning a SqlQuery so calls can chain before
 * getQueryString.
 */
package omc.spop.dynamicsql.sqlQuery;

import java.util.List;

public interface SqlQuery {
	public SqlQuery setParameter(int position,String parameter);
	public SqlQuery setParameter(int position,int parameter);
	public SqlQuery setParameter(int position,boolean parameter);
	public SqlQuery setParameter(int position,List<String> parameter);

	public SqlQuery setParameter(String name,String parameter);
	public SqlQuery setParameter(String name,boolean parameter);
	public SqlQuery setParameter(String name,int parameter);
	public SqlQuery setParameter(String name,List<String> parameter);

    public String getQueryString();
}
