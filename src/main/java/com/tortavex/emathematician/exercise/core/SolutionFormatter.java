package com.tortavex.emathematician.exercise.core;

/**
 * "&#92;" is the HTML entity for a backslash, so these strings yield jqMath commands such as \text
 * once read as HTML.
 */
public final class SolutionFormatter {

    /**
     * Return space wrapped in "JQMath text". Use it for write math equations inside text.
     */
    public static String jqMathSpace() {
        return "&#92;text\" \"";
    }

    /**
     * Wrap string with color tag. The text will be typed on the main solution and considered as math equation.
     *
     * @param text  the text
     * @param color html code of color with hashtag
     * @return string wrapped with "JQMath HTML"
     */
    public static String wrapInJQMathColor(String text, String color) {
        // color must include the leading '#'; text and color go in unescaped, and only the opening
        // angle brackets are written as "&lt;".
        return wrapInJQMathHTML("&lt;font color=&apos;" + color + "&apos;>&lt;i>" + text + "&lt;/i>&lt;/font>");
    }

    /**
     * Wrap inside string with "JQMath HTML" tag, so the inside string will be readen by JQMath Library as HTML tag
     * automatically.
     */
    public static String wrapInJQMathHTML(String text) {
        return "&#92;html\"" + text + "\"";
    }

    /**
     * Wrap inside string with "JQMath text" tag, so the inside string will be readen by JQMath Library as text if
     * there is no more strings wrapped inside, such as "JQMath html" or math equation
     */
    public static String wrapInJQMathText(String text) {
        return "&#92;text\"" + text + "\"";
    }

    /**
     * Wrap string within HTML table between its cell
     */
    public static String wrapInSingleTableCell(String text) {
        return "<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolor=\"#CCCCCC\" align=\"center\"><tr><td>" +
                text + "</td></tr></table>";
    }
}
