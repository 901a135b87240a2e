/*
 * Holds one snapshot of media-session statistics: per-connection traffic counters, audio-player
 * entries, and packet and timing totals, stamped with its creation time. Callers fill the public
 * lists and fields directly. The getters then aggregate over the connection list and return -1
 * when it is empty, while printLog and getIpList render the same list as text.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.NetworkUtils;

import java.util.ArrayList;

public class MediaStatsItem {
	public ArrayList<ConnectionStatsItem> mConnectStatsItem  = null;
	public ArrayList<AudioPlayerStatsItem> mAudioPlayerStatsItem = null;
	public long timeTAG  = 0;
	public int sid    = 0;
	public int mTotalPacket  = 0;
	public int mMissingPacket  = 0;
	public int mListenTime  = 0;
	public int mSpeakTime  = 0;
	
	/**
	 * Both lists start empty, so every aggregate getter returns its empty-case value until a
	 * caller adds connection items.
	 */
	public  MediaStatsItem(){
		mConnectStatsItem  =  new ArrayList<ConnectionStatsItem>();
		mAudioPlayerStatsItem = new ArrayList<AudioPlayerStatsItem>();
		this.timeTAG = System.currentTimeMillis() ;
	}
	
	public String printLog(){		
		StringBuilder str  = new StringBuilder();		
		if( 0 == mConnectStatsItem.size() ){
			str.append("NO CONNECTION AVAILABLE ");
		}else{
			for(int i=0; i< mConnectStatsItem.size(); i++){
				ConnectionStatsItem o = mConnectStatsItem.get(i);
				// Each connection appends one run of address, ports, UDP flag, byte counters and
				// the two RTT values, with no separator between connections beyond the leading
				// space.
				str.append(" ip ").append(NetworkUtils.ipToString(o.ip)).append(" ").append(o.tcpPort).append(" ").append(o.udpConnected)
					.append(" ").append(o.udpPort)
					.append(" TBR ")
					.append(o.tcpBytesRead).append(" TBW ").append(o.tcpBytesWrite)
					.append(" UBR ")
					.append(o.udpBytesRead).append(" UBW ").append(o.udpBytesWrite)
					.append(" RTTMS ").append(o.rttMsNum).append(" RTTRS ").append(o.rttRS);
			}
		}
		
		// The packet counters are written once, whether or not any connection was listed.
		str.append(" MP ").append(mMissingPacket).append(" TP ").append(mTotalPacket);
		if( 0 == mAudioPlayerStatsItem.size() ){
			str.append(" NO AUDIOPLAYER AVAILABLE");
		}else{
			for(int i=0; i< mAudioPlayerStatsItem.size(); i++){
				AudioPlayerStatsItem o = mAudioPlayerStatsItem.get(i);
			}
		}
		
		
		return str.toString();
	}

	/**
	 * Takes the integer mean of rttMS, truncating: 30, 45 and 50 sum to 125, and 125/3 gives 41.
	 */
	public int getAvgRttMS(){	
		int avg ;
		if( 0 == mConnectStatsItem.size() ){
			avg = -1;
		}else{
			int size = mConnectStatsItem.size();
			int sum  = 0;
			for(int i=0; i< size; i++){				
				sum += mConnectStatsItem.get(i).rttMS;
			}		
			avg = sum/size;
		}
		return  avg;
	}
	
	/**
	 * Uses the same truncated mean over rttRS, with the same -1 result when there are no
	 * connections.
	 */
	public int getAvgRTTRS(){
		int avg ;
		if( 0 == mConnectStatsItem.size() ){
			avg = -1;
		}else{
			int size = mConnectStatsItem.size();
			int sum  = 0;
			for(int i=0; i< size; i++){				
				sum += mConnectStatsItem.get(i).rttRS;
			}		
			avg = sum/size;
			
		}
		return  avg;
	}
	
	public int getMissingPackage(){
		return mMissingPacket;
	}

	public int getNormalPackage(){
		return mTotalPacket;
	}
	
	/**
	 * Sums TCP and UDP bytes written across all connections. A result of -1 means there are no
	 * connections, not zero traffic.
	 */
	public int getBytesWrite(){
		int ret ;
		if( 0 == mConnectStatsItem.size() ){
			ret = -1;
		}else{
			int size = mConnectStatsItem.size();
			int sum  = 0;
			for(int i=0; i< size; i++){				
				sum += mConnectStatsItem.get(i).tcpBytesWrite+mConnectStatsItem.get(i).udpBytesWrite;
			}		
			ret = sum;
			
		}
		return  ret;
	}
	
	/**
	 * Mirrors getBytesWrite for read counters; -1 again signals an empty list.
	 */
	public int getBytesRead(){
		int ret ;
		if( 0 == mConnectStatsItem.size() ){
			ret = -1;
		}else{
			int size = mConnectStatsItem.size();
			int sum  = 0;
			for(int i=0; i< size; i++){				
				sum += mConnectStatsItem.get(i).tcpBytesRead+mConnectStatsItem.get(i).udpBytesRead;
			}		
			ret = sum;
			
		}
		return  ret;
	}
	
	/**
	 * Builds "ip:tcpPort:udpPort" entries joined by "|", writing 0 for the UDP port when UDP is
	 * not connected, so two entries look like "A:8080:0|B:8080:9000". An empty list yields "".
	 */
	public String getIpList(){
		String str  = "";
		if ( mConnectStatsItem.size()>0 ){
			StringBuilder sb = new StringBuilder();
			int count = mConnectStatsItem.size();
			for(int i=0; i<count; i++){				
				ConnectionStatsItem o = mConnectStatsItem.get(i);
				sb.append(NetworkUtils.ipToString(o.ip)).append(":").append(o.tcpPort).append(":");
				if (o.udpConnected){
					sb.append(o.udpPort);
				}else{
					sb.append("0");
				}
				sb.append("|");
			}
			str = sb.toString();
			// Strips the trailing separator that the loop leaves after the last entry.
			if(str.endsWith("|")){
				str = str.substring(0, str.length() -1);
			}
		}
		return str;
	}
	
	
}
