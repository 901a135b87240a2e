package com.garvato.core.im;

import com.garvato.core.BaseCore;

/**
 * Holds the current sequence, the database and the user id, with no behaviour of its own.
 */
public final class ImSeqState extends BaseCore
{

	MaxSeqInfo currentSeq;
	ImDatabase imDb;
	long userId;
}
