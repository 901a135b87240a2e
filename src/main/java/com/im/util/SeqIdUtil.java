package com.im.util;

/**无符号整数转换工具*/
public final class SeqIdUtil {
    private static String TAG = "NumberUtils";

    /**
     * Int类型转Long,int范围(-2147483648~2147483647),大于2147483648的数在int中父数形式表示，这里把 int 转
     * Long，并当成无符号整形对待，保证Int转换后都是正数
     *
     * @param src
     *            源值int类型
     * @return 正值的long值
     */
    public static long toLong(final int src) {
        // Keeps the low 32 bits as unsigned; for example, -1 becomes 4294967295.
        return src & 0xFFFFFFFFL;
    }

    /**
     * Long类型转Int,入参必须是无符号整形的范围里，即正值范围
     *
     * @param src
     *            源值long类型
     * @return 值，超出范围时返回-1
     */
    public static int toSeqId(final long src) {
        // Values outside 0..4294967295 give -1, which is also what 4294967295 itself converts to.
        if (src > getMaxSeqId() || src < 0) {
            return -1;
        }
        return (int) (src & 0xFFFFFFFFL);
    }

    public static long getMaxSeqId() {
        return 0xFFFFFFFFL;
    }
}
