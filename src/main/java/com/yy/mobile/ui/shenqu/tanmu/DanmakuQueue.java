/*
 * Buffers pending messages in a deque: high-priority items go to the head and all others go to the
 * tail, and older entries are trimmed once the queue reaches 30. Both add and poll are
 * synchronized and also check a busy flag; while that flag is set, add drops the item and poll
 * returns null.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DanmakuQueue {
	
	private AtomicBoolean busy = new AtomicBoolean(false);
	private Deque<Danmaku> queue = null;
	
	public DanmakuQueue(){
		queue = new LinkedList<Danmaku>();
	}
	
	public final synchronized void add(final Danmaku danmaka) {
		if(!busy.get()) {
			busy.set(true);
			
			// Queue is full: drop the oldest entries, keeping only high-priority ones
			if(queue.size() >= 30) {
				List<Danmaku> highPriorityList = new ArrayList<Danmaku>();
				
				Danmaku dm;
				final int topNum = 20;
				for(int i=0;i<topNum;i++) {
					dm = queue.poll();
					
					if(Danmaku.PRIORITY_HIGH <= dm.priority) {
						highPriorityList.add(dm);
					}
				}
				
				// Taking 20 entries brings the size below 30 only if it started below 50;
				// otherwise the queue is emptied, including the saved items. Example: 35 entries
				// leave 15, so the saved high-priority items go back to the head, in reverse
				// order.
				if(queue.size() >= 30) {
					queue.clear();
				} else if (highPriorityList.size() > 0) {
					for(Danmaku danmu: highPriorityList) {
						queue.offerFirst(danmu);
					}
				}
			}
			
			if(Danmaku.PRIORITY_HIGH <= danmaka.priority) {
				queue.offerFirst(danmaka);
			} else {
				queue.offer(danmaka);
			}
			
			busy.set(false);
		} 
	}
	
	public final synchronized Danmaku poll() {
		Danmaku dm = null;
		if(!busy.get()) {
			busy.set(true);
			dm = queue.poll();
			busy.set(false);
		}
		return dm;
	}
}
