/*
 * Base for text-input events. It carries the origin class, a default text, a hint and a line
 * limit, and subclasses decide where entered text goes through setContent. The getters turn blank
 * strings into empty strings and non-positive line limits into 100.
 */
package com.fenvania.tunine.datasource.event.input;

import com.fenvania.tunine.common.string.Strings;

public abstract class InputTextEvent {
    private Class<?> from;
    private String defText;
    private String hint;
    private int maxLines;

    public boolean hasOrigin(Class<?> o) {
        // Throws NullPointerException if setFrom was never called, because from is dereferenced
        // directly.
        return from.equals(o);
    }

    public Class<?> getFrom() {
        return from;
    }

    public void setFrom(Class<?> from) {
        this.from = from;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDefText() {
        return Strings.isBlank(defText)?"":defText;
    }

    public void setDefText(String defText) {
        this.defText = defText;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public String getHint() {
        return Strings.isBlank(hint)? "":hint;
    }

     public int getMaxLines() {
        // For example, 0 or -1 gives 100, and 3 stays 3.
        return maxLines <= 0 ? 100 : maxLines;
    }

    public abstract void setContent(String content);
}
