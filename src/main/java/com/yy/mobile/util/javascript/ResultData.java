/*
 * Reply envelope serialized to JSON; the defaults give code 0, an empty msg and an empty data
 * object.
 */
package com.yy.mobile.util.javascript;

public class ResultData {
    public int code = 0;
    public String msg = "";
    public Object data = new Object();

    public ResultData() {}

    /**
     * 构造一个失败结果, code为-1
     */
    public ResultData(byte errorFlag) {
        code = -1;
    }
}
