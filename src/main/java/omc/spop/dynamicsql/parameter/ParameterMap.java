package omc.spop.dynamicsql.parameter;

import java.util.HashMap;

import omc.spop.dynamicsql.parameter.exceptions.IllegalParameterIndexException;

/**
 * 바인딩 값 처리
 * The values by name, in a HashMap so that OGNL reads the names as properties.
 */

public class ParameterMap extends HashMap<String, Object> {

    /**
     * Position n is stored under the name "param" + n, positions starting at 1.
     */
    public Object put(int position, Object value) {
        // Position zero and below are refused before anything is stored.
        if (position < 1)
            throw new IllegalParameterIndexException();
        // Position 2 and the name "param2" are one entry, and whichever is set last wins.
        return put("param" + position, value);
    }
}
