/*
 * Pairs an int duration with text; for 5 and hi, toString gives ShenquTanmuInfo{duration='5',
 * content='hi'}.
 */
package com.garvato.core.shenqu;

public final class ShenquTanmuInfo {
    public int duration;
    public String content;

    public final String toString() {
        return "ShenquTanmuInfo{duration='" + this.duration + '\'' + ", content='" + this.content + '\'' + '}';
    }
}
