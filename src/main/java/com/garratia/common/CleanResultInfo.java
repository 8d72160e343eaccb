package com.garratia.common;

/** What a cleaning run did: its task type, the result title and the summary shown on the result page. */
public class CleanResultInfo {
    private final int type;
    private final CharSequence title;
    private final CharSequence summary;

    public CleanResultInfo(int type, CharSequence title, CharSequence summary) {
        this.type = type;
        this.title = title;
        this.summary = summary;
    }

    public CharSequence getSummary() {
        return summary;
    }
}
