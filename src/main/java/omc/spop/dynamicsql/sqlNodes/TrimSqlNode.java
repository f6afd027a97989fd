/*
 * Renders a trim element: the optional prefix, then each child that yields non-empty text on its
 * own line, then the optional suffix. The first non-empty child can lose a leading match of
 * prefixOverrides, and the assembled body a trailing match of suffixOverrides. display() must run
 * before getFullText(), because it loads the attribute fields that getFullText() reads and
 * rewrites into escaped patterns. Nested elements come from SimpleSqlNodeFactory and follow the
 * same display-then-getFullText order.
 */
package omc.spop.dynamicsql.sqlNodes;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import omc.spop.dynamicsql.parameter.ParameterMap;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * <trim> tag 처리
 * prefix/suffix 를 붙이고 prefixOverrides/suffixOverrides 에 맞는 앞뒤 텍스트를 제거한다.
 */

public class TrimSqlNode extends AbstractSqlNode {
    private static final Logger logger = LoggerFactory.getLogger(TrimSqlNode.class);
    private String prefix;
    private String prefixOverrides;
    private String suffixOverrides;
    private String suffix;

    public TrimSqlNode(Element element, ParameterMap parameterMap) {
        super(element, parameterMap);
    }

    public String getFullText() {
        StringBuilder stringBuilder = new StringBuilder();
        XPath xPath = DocumentHelper.createXPath("./node()");
        // Text and element children are both selected, so plain SQL between nested tags keeps its
        // position.
        List<Node> nodeList = filterEmptyNodeList(xPath.selectNodes(element));
        String childText = null;
        boolean firstMatch = true;

        // The prefix is written even when no child yields text, so an all-empty body still renders
        // prefix and suffix.
        if (prefix != null) {
            stringBuilder.append(LINE_SEPARATOR);
            stringBuilder.append(prefix);
            stringBuilder.append(LINE_SEPARATOR);
        }

        for (Node node : nodeList) {
            // 이름이 있으면 Element Node, 없으면 text node
            if(node.getName() != null) {
                SqlNode sqlNode = SimpleSqlNodeFactory.getSqlNode((Element) node, parameterMap);
                // A hidden child contributes null and is skipped like an empty one.
                childText = sqlNode.display() ? sqlNode.getFullText() : null;
            } else
                childText = parseText(node.getText());
            if(childText == null || childText.isEmpty()) continue;

            if (firstMatch) {
                // Only the first non-empty child is tested; firstMatch drops to false whether or
                // not the pattern matched.
                if(prefixOverrides != null) {
                    StringBuilder escaped = new StringBuilder();
                    for(int pos = 0; pos < prefixOverrides.length(); ++pos) {
                        if(prefixOverrides.charAt(pos) == '(' || prefixOverrides.charAt(pos) == ')')
                            escaped.append("\\");
                        escaped.append(prefixOverrides.charAt(pos));
                    }
                    // Only parentheses are escaped, so other regex characters keep their meaning,
                    // e.g. 'AND |OR ' acts as alternation; the field holds this escaped form until
                    // display() reloads it.
                    prefixOverrides = escaped.toString();
                    Pattern prefixPattern = Pattern.compile(prefixOverrides, Pattern.CASE_INSENSITIVE);
                    Matcher prefixMatcher = prefixPattern.matcher(childText);
                    StringBuffer prefixBuffer = new StringBuffer();
                    // The first match found is removed only if it starts at 0 or within the
                    // characters ltrim() drops plus one; e.g. with 'AND ' and childText '  AND a =
                    // 1', if ltrim() drops the two spaces, the match at 2 is within 3, leaving '
                    // a = 1'.
                    if(prefixMatcher.find() &&
                            (prefixMatcher.start() == 0 || prefixMatcher.start() <= (childText.length() - ltrim(childText).length()) + 1)) {
                        prefixMatcher.appendReplacement(prefixBuffer, "");
                        prefixMatcher.appendTail(prefixBuffer);
                        childText = prefixBuffer.toString();
                    }
                    firstMatch = false;
                }
            }
            stringBuilder.append(childText).append(LINE_SEPARATOR);
        }
        // (mem_id = 100 and mem_name like 'toto' and mem_age > 30 ) and ( total_purchase > 1000)
        if(suffixOverrides != null) {
            // Reversing lets a trailing match be found as a leading one: suffixOverrides ','
            // against a body ending in 'b = 2,' plus a line separator is searched from the
            // separator backwards, where the comma sits near the start.
            StringBuilder escaped = new StringBuilder();
            // The pattern is built from the last character to the first, as it is matched against
            // the reversed text.
            for(int pos = suffixOverrides.length() - 1; pos >= 0; --pos) {
                if(suffixOverrides.charAt(pos) == '(' || suffixOverrides.charAt(pos) == ')')
                    escaped.append("\\");
                escaped.append(suffixOverrides.charAt(pos));
            }
            suffixOverrides = escaped.toString();
            Pattern suffixPattern = Pattern.compile(suffixOverrides, Pattern.CASE_INSENSITIVE);
            // reverse 를 해주는것은 문자열 중간에 suffixOverrides와 Matches하게 형성된 텍스트가 있을 수 있기 때문에 rtrim을 해줌
            Matcher suffixMatcher = suffixPattern.matcher(stringBuilder.reverse());
            StringBuffer suffixBuffer = new StringBuffer();
            // Allows the match to start in the trailing whitespace plus one position; on the
            // reversed builder that whitespace is what ltrim() takes off.
            if(suffixMatcher.find() &&
                    (suffixMatcher.start() == 0 || suffixMatcher.start() <= (stringBuilder.length() - ltrim(stringBuilder.toString()).length()) + 1)) {
                // Only the first match on the reversed text, the last in reading order, is
                // removed, and only inside the allowed window.
                suffixMatcher.appendReplacement(suffixBuffer, "");
                suffixMatcher.appendTail(suffixBuffer);
                // The builder is refilled with the edited reversed text; matching is finished once
                // appendTail has run.
                stringBuilder.setLength(0);
                stringBuilder.append(suffixBuffer.toString());
            }
            // matcher(stringBuilder.reverse()) reversed the builder in place, so this reversal
            // runs whether or not anything was removed, restoring reading order.
            stringBuilder.reverse();
        }

        if(suffix != null)
            stringBuilder.append(suffix);

        return stringBuilder.toString();
    }

    /**
     * Reloads every attribute on each call, which also restores the raw override strings a
     * previous getFullText() escaped; always returns true.
     */
    public boolean display() {
        setPrefix(element.attributeValue("prefix"));
        setPrefixOverrides(element.attributeValue("prefixOverrides"));
        setSuffixOverrides(element.attributeValue("suffixOverrides"));
        setSuffix(element.attributeValue("suffix"));
        return true;
    }

    private String getPrefix() {return prefix;}

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private String getPrefixOverrides() {
        return prefixOverrides;
    }

    private void setPrefixOverrides(String prefixOverrides) {
        this.prefixOverrides = prefixOverrides;
    }

    private String getSuffixOverrides() {
        return suffixOverrides;
    }

    private void setSuffixOverrides(String suffixOverrides) {
        this.suffixOverrides = suffixOverrides;
    }

    private String getSuffix() {
        return suffix;
    }

    private void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
