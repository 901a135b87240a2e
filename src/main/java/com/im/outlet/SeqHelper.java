/*
 * Orders pairs of sequence values, with the extension value breaking ties.
 */
package com.im.outlet;

import com.duowan.mobile.utils.DebugLog;
import com.im.util.SeqIdUtil;

/**
 * SEQ处理的相关函数
 * 
 */
public final class SeqHelper {

	/**
	 * 比较两个seq值的大小
	 * 
	 * @param seqId
	 *            seq1
	 * @param seqIdEx
	 *            seq1的扩展值
	 * @param anotherSeqId
	 *            seq2
	 * @param anotherSeqIdEx
	 *            seq2的扩展值
	 * @return 0, seq1等于seq2; 1, seq1大于seq2; -1, seq1小于seq2; -2, 非法的参数
	 */
	public static int compare(long seqId, long seqIdEx, long anotherSeqId, long anotherSeqIdEx) {
		// Every value must lie in 0..getMaxSeqId(); any one out of range makes the result -2
		// without comparing.
		if (seqId < 0 || seqId > SeqIdUtil.getMaxSeqId() || seqIdEx < 0 || seqIdEx > SeqIdUtil.getMaxSeqId() ||
				anotherSeqId < 0 || anotherSeqId > SeqIdUtil.getMaxSeqId() || anotherSeqIdEx < 0 || anotherSeqIdEx > SeqIdUtil.getMaxSeqId()) {
			// 参数不合法
			DebugLog.warn("ImModule", "SeqHelper.compare seqIdLeft=%d, seqIdExLeft=%d, seqIdRight=%d, seqIdExRight=%d", seqId, seqIdEx, anotherSeqId, anotherSeqIdEx);
			return -2;
		} else {
			if (seqId == anotherSeqId && seqIdEx == anotherSeqIdEx)
				return 0;
			else {
				// seqId decides first and the extension matters only when the seqIds match; (5,9)
				// vs (5,3) gives 1, and (4,9) vs (5,0) gives -1.
				if (seqId > anotherSeqId)
					return 1;
				else if (seqId < anotherSeqId)
					return -1;
				else
					return (seqIdEx > anotherSeqIdEx ? 1 : -1);
			}
		}
	}
}
